/*
 * Converts project data received as DTOs into two other shapes: ProjectModel objects for the
 * presentation layer and Project rows for the local database cache. The collection overload calls
 * the single-item transform once per element, while transformToProjectDB copies fields straight
 * into the cache rows. A shared instance is created on the first getInstance call, and the public
 * constructor also allows separate instances. The class keeps no state of its own besides that
 * static instance. Other mappers, such as the user mapper, reach it through getInstance.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.domain.dto.ProjectDTO;
import com.sellenia.mobile.model.ProjectModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ProjectDataMapper {

    /**
     * Filled on the first getInstance call and returned unchanged afterwards; the check and
     * assignment are not wrapped in any lock.
     */
    private static ProjectDataMapper projectDataMapper;

    public static ProjectDataMapper getInstance(){
        if(projectDataMapper == null) {projectDataMapper = new ProjectDataMapper();}
        return projectDataMapper;
    }

    public ProjectDataMapper() {
    }

    /**
     * Returns null for a null DTO, so callers can pass an optional nested project straight through
     * without checking it. Otherwise each field is copied one to one onto a new model.
     */
    public ProjectModel transform(ProjectDTO projectDTO) {
        if (projectDTO == null){
            return null;
        }
        ProjectModel projectModel = new ProjectModel();
        projectModel.setId(projectDTO.getId());
        projectModel.setName(projectDTO.getName());
        projectModel.setCode(projectDTO.getCode());
        projectModel.setTimezone(projectDTO.getTimezone());
        projectModel.setLanguage(projectDTO.getLanguage());
        projectModel.setFilials_count(projectDTO.getFilials_count());
        projectModel.setReviews_count(projectDTO.getReviews_count());
        projectModel.setUsers_count(projectDTO.getUsers_count());
        // new ArrayList copies the list, so later changes to the DTO list do not reach the model;
        // the DTO's declensions and search placeholders must be non-null, because the ArrayList
        // copy constructor throws NullPointerException on null.
        projectModel.setDeclensions(new ArrayList<>(projectDTO.getDeclensions()));
        projectModel.setCitizen(projectDTO.getCitizen());
        projectModel.setSearchPlaceholders(new ArrayList<>(projectDTO.getSearchPlaceholders()));
        projectModel.setImage(projectDTO.getImage());
        projectModel.setIcon(projectDTO.getIcon());
        projectModel.setIs_blog_enabled(projectDTO.is_blog_enabled());
        projectModel.setIs_topics_enabled(projectDTO.is_topics_enabled());
        projectModel.setSelf_link(projectDTO.getSelf_link());
        projectModel.setLon(projectDTO.getLon());
        projectModel.setLat(projectDTO.getLat());
        projectModel.setZoom(projectDTO.getZoom());
        projectModel.setIs_blog_subscribed(projectDTO.is_blog_subscribed());
        projectModel.setReviews_draft_count(projectDTO.getReviews_draft_count());
        projectModel.setTopics_draft_count(projectDTO.getTopics_draft_count());
        projectModel.setIs_subscribed_to_topics(projectDTO.is_subscribed_to_topics());
        return projectModel;
    }

    /**
     * Null or empty input gives Collections.emptyList(), which is immutable, so callers cannot add
     * to it; otherwise the result is a new ArrayList with one model per DTO in iteration order,
     * and null elements become null entries.
     */
    public Collection<ProjectModel> transform(Collection<ProjectDTO> projectDTOCollection) {
        Collection<ProjectModel> projectModelCollection;
        if (projectDTOCollection != null && !projectDTOCollection.isEmpty()) {
            projectModelCollection = new ArrayList<>();
            for (ProjectDTO projectDTO : projectDTOCollection) {
                projectModelCollection.add(transform(projectDTO));
            }
        } else {
            projectModelCollection = Collections.emptyList();
        }
        return projectModelCollection;
    }

    /**
     * projectDTOs must be non-null, since size() is called on it directly; an empty list yields an
     * empty list. Compared with transform, this copy also stores timezone_offset but leaves out
     * declensions, search placeholders, the subscription flags and the draft counters.
     */
    public List<Project> transformToProjectDB(List<ProjectDTO> projectDTOs){
        List<Project>elements=new ArrayList<>();
        for (int i=0;i<projectDTOs.size();i++) {
            Project projectDB =new Project();
            ProjectDTO projectDTO=projectDTOs.get(i);
            projectDB.name=projectDTO.getName();
            projectDB.code=projectDTO.getCode();
            projectDB.timezone=projectDTO.getTimezone();
            projectDB.timezone_offset =projectDTO.getTimezone_offset();
            projectDB.language=projectDTO.getLanguage();
            projectDB.filials_count=projectDTO.getFilials_count();
            projectDB.reviews_count=projectDTO.getReviews_count();
            projectDB.users_count=projectDTO.getUsers_count();
            projectDB.citizen=projectDTO.getCitizen();
            projectDB.image=projectDTO.getImage();
            projectDB.icon=projectDTO.getIcon();
            projectDB.is_blog_enabled=projectDTO.is_blog_enabled();
            projectDB.is_topics_enabled=projectDTO.is_topics_enabled();
            projectDB.self_link=projectDTO.getSelf_link();
            // The DTO id is stored in project_id on the cache row.
            projectDB.project_id=projectDTO.getId();;
            projectDB.lon=projectDTO.getLon();
            projectDB.lat=projectDTO.getLat();
            projectDB.zoom=projectDTO.getZoom();

            elements.add(projectDB);
        }
        return elements;
    }
}
