/*
 * Holds one cached row of the BusinessAccount table. BusinessAccount_Table reads and writes the
 * public fields directly, so the getters and setters are not the only path to the data.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class BusinessAccount extends BaseModel {

    /**
     * Integer rather than int, so id can be null. BusinessAccount_Table binds a null id as SQL
     * NULL, and a NULL read back stays null.
     */
    @PrimaryKey
    public Integer id;

    public String name, firm_id, image;

    public Integer filials_count;

    public Boolean is_premium;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirm_id() {
        return firm_id;
    }

    public void setFirm_id(String firm_id) {
        this.firm_id = firm_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getFilials_count() {
        return filials_count;
    }

    public void setFilials_count(Integer filials_count) {
        this.filials_count = filials_count;
    }

    public Boolean getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(Boolean is_premium) {
        this.is_premium = is_premium;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
