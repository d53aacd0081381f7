package com.sellenia.mobile.data.entity.mapper;

import com.sellenia.mobile.domain.dto.SuggestDTO;
import com.sellenia.mobile.oldflamp.pojo.SuggestContainer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestEntityDataMapper {

    private static SuggestEntityDataMapper suggestEntityDataMapper;

    /**
     * This is a shared instance for static callers. The factory builds separate instances through
     * the public constructor, so the two are not the same object.
     */
    public static SuggestEntityDataMapper getInstance() {
        if (suggestEntityDataMapper == null) {
            suggestEntityDataMapper = new SuggestEntityDataMapper();
        }
        return suggestEntityDataMapper;
    }

    @Inject
    public SuggestEntityDataMapper() {
    }

    /**
     * Transform a {@link SuggestContainer} into a {@link SuggestDTO}.
     *
     * @param entity Object to be transformed.
     * @return {@link SuggestDTO} if valid {@link SuggestContainer}
     * otherwise null.
     */
    public SuggestDTO transform(SuggestContainer entity) {
        // Null input returns null rather than an empty DTO.
        SuggestDTO suggestDTOs = null;
        if (entity != null) {
            suggestDTOs = new SuggestDTO();
            suggestDTOs.setSuggests(entity.suggests);
        }
        return suggestDTOs;
    }

}
