package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A favorite of the user. Favorite_Table stores filial as its filial_id and saves that Filial along
 * with the favorite.
 */
public class Favorite extends BaseModel {

    String favoriteID;

    String type;

    Date date_created;

    Filial filial;

    public void setFavoriteID(String favoriteID) {
        this.favoriteID = favoriteID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    public void setFilial(Filial filial) {
        this.filial = filial;
    }
}
