/*
 * Converts favorite entities parsed from the network into domain DTOs, either one at a time or as
 * a whole paged response. The response overload copies the next link and the common info, then
 * maps each list element through the single-entity overload. Filial and common parts are handed to
 * the shared instances of their own mappers. Instances come either from injection or from the
 * lazily created static instance.
 */
package com.sellenia.mobile.data.entity.mapper.favorite;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper;
import com.sellenia.mobile.domain.dto.FavoriteDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.Favorite;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FavoriteEntityDataMapper {

    private static FavoriteEntityDataMapper favoriteEntityDataMapper;

    @Inject
    public FavoriteEntityDataMapper() {}

    /**
     * Creates one shared instance on the first call and returns it on every later call; it is
     * separate from the instances that injection builds.
     */
    public static FavoriteEntityDataMapper getInstance() {
        if (favoriteEntityDataMapper == null) {
            favoriteEntityDataMapper = new FavoriteEntityDataMapper();
        }
        return favoriteEntityDataMapper;
    }


    /**
     * Returns null for a null entity, and leaves filial unset when the entity has none.
     */
    public FavoriteDTO transform(Favorite entity) {
        FavoriteDTO objectDTO = null;
        if (entity != null) {
            objectDTO = new FavoriteDTO();
            objectDTO.setId(entity.id);
            objectDTO.setType(entity.type);
            objectDTO.setDate_created(entity.date_created);
            if(entity.filial != null){
                objectDTO.setFilial(FilialEntityDataMapper.getInstance().transform(entity.filial));
            }
        }
        return objectDTO;
    }


    public ResponseDTO transform(ResponseObject responseObject) {
        ResponseDTO responseDTO = new ResponseDTO();
        List<FavoriteDTO> list = new ArrayList<>();
        responseDTO.setNextLink(responseObject.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));

        // Only the first element's type is checked, so a null element later in the list adds a
        // null DTO. A null, empty or non-Favorite list still yields an empty list, never null.
        if (responseObject.getList() != null && responseObject.getList().size() > 0
                && responseObject.getList().get(0) instanceof Favorite) {

            for (int i = 0; i < responseObject.getList().size(); i++) {
                list.add(this.transform((Favorite) responseObject.getList().get(i)));
            }
        }

        responseDTO.setList(list);
        return responseDTO;
    }


}
