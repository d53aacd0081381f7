/*
 * Turns favorite DTOs into Favorite cache entities or into FavoriteModel objects for the UI, with
 * single-item and list overloads for each. The attached filial goes through FilialDataMapper,
 * using transformToDB for entities and transform for models. The overloads that take a boolean
 * follow the entity path.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.data.cache.db.Favorite;
import com.sellenia.mobile.domain.dto.FavoriteDTO;
import com.sellenia.mobile.model.FavoriteModel;
import com.sellenia.mobile.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteDataMapper {
        private static FavoriteDataMapper favoriteDataMapper;

    public static FavoriteDataMapper getInstance() {
        if (favoriteDataMapper == null) {
            favoriteDataMapper = new FavoriteDataMapper();
        }
        return favoriteDataMapper;
    }

    /**
     * Copies the DTO id into favoriteID. A null DTO yields null, and a missing filial leaves the
     * entity's filial unset.
     */
    public Favorite transform(FavoriteDTO favoriteDTO, boolean isDB) {
        Favorite favorite = null;
        if (favoriteDTO != null) {
            favorite = new Favorite();
            favorite.setFavoriteID(favoriteDTO.getId());
            favorite.setType(favoriteDTO.getType());
            favorite.setDate_created(favoriteDTO.getDate_created());
            if (favoriteDTO.getFilial() != null) {
                favorite.setFilial(FilialDataMapper.getInstance().transformToDB(favoriteDTO.getFilial()));
            }
        }
        return favorite;
    }

    public FavoriteModel transform(FavoriteDTO favoriteDTO) {
        FavoriteModel favorite = null;
        if (favoriteDTO != null) {
            favorite = new FavoriteModel();
            favorite.setId(favoriteDTO.getId());
            favorite.setType(favoriteDTO.getType());
            favorite.setDate_created(favoriteDTO.getDate_created());
            if (favoriteDTO.getFilial() != null) {
                Logger.d(FavoriteDataMapper.class.getSimpleName(), " associate filial");
                favorite.setFilial(FilialDataMapper.getInstance().transform(favoriteDTO.getFilial()));
            }
        }
        return favorite;
    }

    /**
     * Null or empty input gives Collections.emptyList(), which rejects additions. Otherwise there
     * is one model per DTO in list order, and a null DTO gives a null entry.
     */
    public List<FavoriteModel> transform(List<FavoriteDTO> favoriteDTOs) {
        List<FavoriteModel> favoriteModelCollection;

        if (favoriteDTOs != null && !favoriteDTOs.isEmpty()) {
            favoriteModelCollection = new ArrayList<>();
            for (FavoriteDTO favoriteDTO : favoriteDTOs) {
                favoriteModelCollection.add(transform(favoriteDTO));
            }
        } else {
            favoriteModelCollection = Collections.emptyList();
        }

        return favoriteModelCollection;
    }

    /**
     * Works like the model list overload but builds cache entities, passing the flag on to each
     * single-item call.
     */
    public List<Favorite> transform(List<FavoriteDTO> favoriteDTOs, boolean isDB) {
        List<Favorite> favoriteCollection;

        if (favoriteDTOs != null && !favoriteDTOs.isEmpty()) {
            favoriteCollection = new ArrayList<>();
            for (FavoriteDTO favoriteDTO : favoriteDTOs) {
                favoriteCollection.add(transform(favoriteDTO, isDB));
            }
        } else {
            favoriteCollection = Collections.emptyList();
        }

        return favoriteCollection;
    }
}
