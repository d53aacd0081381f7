package com.sellenia.mobile.mapper;

import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.domain.dto.ProjectDTO;
import com.sellenia.mobile.model.ProjectModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Converts project DTOs into view models and into rows for the local database cache.
 */
public class ProjectDataMapper {

    private static ProjectDataMapper projectDataMapper;

    /**
     * Creates one shared instance on the first call and returns it afterwards. The public
     * constructor can still produce separate instances.
     */
    public static ProjectDataMapper getInstance(){
        if(projectDataMapper == null) {projectDataMapper = new ProjectDataMapper();}
        return projectDataMapper;
    }

    public ProjectDataMapper() {
    }

    /**
     * Returns null for a null DTO, so callers can pass an optional nested project straight
     * through.
     */
    public ProjectModel transform(ProjectDTO emailDTO) {
        if (emailDTO == null){
            return null;
        }
        ProjectModel email = new ProjectModel();
        email.setId(emailDTO.getId());
        email.setName(emailDTO.getName());
        email.setCode(emailDTO.getCode());
        email.setTimezone(emailDTO.getTimezone());
        email.setLanguage(emailDTO.getLanguage());
        email.setFilials_count(emailDTO.getFilials_count());
        email.setReviews_count(emailDTO.getReviews_count());
        email.setUsers_count(emailDTO.getUsers_count());
        // Declensions and search placeholders are copied into new lists, so changing the model's
        // lists leaves the DTO's lists unchanged. Both getters must return non-null lists, because
        // the ArrayList copy constructor throws on null.
        email.setDeclensions(new ArrayList<>(emailDTO.getDeclensions()));
        email.setCitizen(emailDTO.getCitizen());
        email.setSearchPlaceholders(new ArrayList<>(emailDTO.getSearchPlaceholders()));
        email.setImage(emailDTO.getImage());
        email.setIcon(emailDTO.getIcon());
        email.setIs_blog_enabled(emailDTO.is_blog_enabled());
        email.setIs_topics_enabled(emailDTO.is_topics_enabled());
        email.setSelf_link(emailDTO.getSelf_link());
        email.setLon(emailDTO.getLon());
        email.setLat(emailDTO.getLat());
        email.setZoom(emailDTO.getZoom());
        email.setIs_blog_subscribed(emailDTO.is_blog_subscribed());
        email.setReviews_draft_count(emailDTO.getReviews_draft_count());
        email.setTopics_draft_count(emailDTO.getTopics_draft_count());
        email.setIs_subscribed_to_topics(emailDTO.is_subscribed_to_topics());
        return email;
    }

    /**
     * Null or empty input gives the shared immutable empty list, so callers must not add to the
     * result. A null element becomes a null entry.
     */
    public Collection<ProjectModel> transform(Collection<ProjectDTO> filialDTOCollection) {
        Collection<ProjectModel> categoryModelCollection;
        if (filialDTOCollection != null && !filialDTOCollection.isEmpty()) {
            categoryModelCollection = new ArrayList<>();
            for (ProjectDTO filialDTO : filialDTOCollection) {
                categoryModelCollection.add(transform(filialDTO));
            }
        } else {
            categoryModelCollection = Collections.emptyList();
        }
        return categoryModelCollection;
    }

    /**
     * Builds one Project row per DTO, in list order. The list itself must not be null. Only the
     * fields below are stored, and timezone_offset is mapped here but not in the model mapping.
     */
    public List<Project> transformToProjectDB(List<ProjectDTO> filialDTOCollectionorgs){
        List<Project>elements=new ArrayList<>();
        for (int i=0;i<filialDTOCollectionorgs.size();i++) {
            Project projectDB =new Project();
            ProjectDTO projectDTO=filialDTOCollectionorgs.get(i);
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
            // The DTO id goes into project_id.
            projectDB.project_id=projectDTO.getId();;
            projectDB.lon=projectDTO.getLon();
            projectDB.lat=projectDTO.getLat();
            projectDB.zoom=projectDTO.getZoom();

            elements.add(projectDB);
        }
        return elements;
    }
}
