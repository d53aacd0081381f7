/*
 * Maps Project entities and parsed project-list responses into ProjectDTO and ResponseDTO objects
 * for the domain layer. The response overload copies the next link and common info, then maps each
 * list element through the single-project overload. Besides instances built by injection, a lazily
 * created static instance is available through getInstance.
 */
package com.sellenia.mobile.data.entity.mapper.project;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.domain.dto.ProjectDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.Project;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Класс для трансформации объектов от слоя Data до UI
 */
@Singleton
public class ProjectEntityDataMapper {

    /**
     * Holds the object returned by getInstance; it is separate from any mapper created through the
     * injected constructor.
     */
    private static ProjectEntityDataMapper projectEntityDataMapper;

    @Inject
    public ProjectEntityDataMapper() {

    }

    /**
     * Creates the mapper on the first call and returns that same object on every later call.
     */
    public static ProjectEntityDataMapper getInstance() {
        if (projectEntityDataMapper == null) {
            projectEntityDataMapper = new ProjectEntityDataMapper();
        }
        return projectEntityDataMapper;
    }

    /**
     * Трансформация {@link Project} в {@link com.sellenia.mobile.domain.dto.ProjectDTO}
     *
     * @param projectEntity
     * @return
     */
    public ProjectDTO transform(Project projectEntity) {
        // A null entity gives a null DTO rather than an exception.
        ProjectDTO projectDTO = null;
        if (projectEntity != null) {
            projectDTO = new ProjectDTO();
            projectDTO.setId(projectEntity.id);
            projectDTO.setName(projectEntity.name);
            projectDTO.setCode(projectEntity.code);
            projectDTO.setTimezone(projectEntity.timezone);
            projectDTO.setTimezone_offset(projectEntity.timezone_offset);
            projectDTO.setLanguage(projectEntity.language);
            projectDTO.setFilials_count(projectEntity.filials_count);
            projectDTO.setReviews_count(projectEntity.reviews_count);
            projectDTO.setUsers_count(projectEntity.users_count);
            // declensions and searchPlaceholders must be non-null because the ArrayList copy
            // constructor throws on null. Copying keeps later changes to the entity's lists out of
            // the DTO.
            projectDTO.setDeclensions(new ArrayList<String>(projectEntity.declensions));
            projectDTO.setCitizen(projectEntity.citizen);
            projectDTO.setSearchPlaceholders(new ArrayList<String>(projectEntity.searchPlaceholders));
            projectDTO.setImage(projectEntity.image);
            projectDTO.setIcon(projectEntity.icon);
            projectDTO.setIs_blog_enabled(projectEntity.is_blog_enabled);
            projectDTO.setIs_topics_enabled(projectEntity.is_topics_enabled);
            projectDTO.setSelf_link(projectEntity.self_link);
            projectDTO.setLon(projectEntity.lon);
            projectDTO.setLat(projectEntity.lat);
            projectDTO.setZoom(projectEntity.zoom);
            projectDTO.setIs_blog_subscribed(projectEntity.is_blog_subscribed);
            projectDTO.setReviews_draft_count(projectEntity.reviews_draft_count);
            projectDTO.setTopics_draft_count(projectEntity.topics_draft_count);
            projectDTO.setIs_subscribed_to_topics(projectEntity.is_subscribed_to_topics);
        }
        return projectDTO;
    }

    /**
     * Трансформация {@link ResponseObject} в {@link ResponseDTO}
     *
     * @param responseObject
     * @return
     */
    public ResponseDTO transform(ResponseObject responseObject) {
        // responseObject must be non-null. Unlike the post mapper, this overload does not copy the
        // raw response.
        ResponseDTO dto = new ResponseDTO();
        dto.setNextLink(responseObject.getLink());
        dto.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));
        List<ProjectDTO> dtoList = new ArrayList<ProjectDTO>();
        // Only the first element is type-checked. [Project, Project] yields two DTOs, while a
        // null, empty or non-Project-first list yields an empty list rather than null. A later
        // non-Project element throws ClassCastException, and a later null element becomes a null
        // DTO.
        if (responseObject.getList() != null && responseObject.getList().size() > 0 && responseObject.getList().get(0) instanceof Project) {
            for (int i = 0; i < responseObject.getList().size(); i++) {
                dtoList.add(transform((Project) responseObject.getList().get(i)));
            }
        }
        dto.setList(dtoList);
        return dto;
    }
}
