/*
 * Converts a parsed server response into a ResponseDTO by copying the next-page link, the raw
 * response and the common info. Items are mapped to comment DTOs only when the request format is
 * one of the two comment formats.
 */
package com.sellenia.mobile.data.entity.mapper.post;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Класс для маппинга данных из {@link ResponseObject} в {@link ResponseDTO}
 */
@Singleton
public class PostEntityDataMapper {

    @Inject
    public PostEntityDataMapper () {

    }

    /**
     * responseObject must be non-null. A null or empty list sets the DTO list to null. A non-empty
     * list with any other format never calls setList, so format 58 with three items gives three
     * comment DTOs, but another format gives none.
     */
    public ResponseDTO transform (ResponseObject responseObject) {
        ResponseDTO dto = new ResponseDTO();
        dto.setNextLink (responseObject.getLink ());
        dto.setRaw (responseObject.getResponse ());
        dto.setCommonDTO(CommonEntityDataMapper.getInstance ().transform (responseObject.getCommonInfo ()));
        if (responseObject.getList () != null && responseObject.getList ().size () > 0) {
                // форматы запросов, отдающих комментарии
                if (responseObject.getFormatRequest() == 58 || responseObject.getFormatRequest() == 37) {
                    Log.w (PostEntityDataMapper.class.getSimpleName (), " PostEntityDataMapper ADD_NEW_COMMENT");
                    dto.setList(CommentEntityDataMapper.getInstance ().transformCollection ((ArrayList) responseObject.getList()));
                }
        } else {
            dto.setList (null);
        }
        return dto;
    }


}
