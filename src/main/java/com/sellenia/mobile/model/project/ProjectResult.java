/*
 * Wraps a single ProjectModel object.
 */
package com.sellenia.mobile.model.project;

import com.sellenia.mobile.model.ProjectModel;

public class ProjectResult {

    private ProjectModel project;

    public ProjectModel getProject() {
        return project;
    }
}
