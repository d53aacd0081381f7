/*
 * Use case that forwards an object and a link to ProjectRepository.projects and returns the
 * resulting Observable untouched. The executors go to the UseCase constructor.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.ProjectRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetProjectList extends UseCase {

    private final ProjectRepository projectRepository;

    @Inject
    protected GetProjectList(ProjectRepository projectRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.projectRepository = projectRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object obj, String nextLink) {
        return projectRepository.projects(obj, nextLink);
    }

    @Override
    protected Observable buildUseCaseObservable(String type, String text, int size) {
        return null;
    }
}
