package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One attribute of a filial's attribute group. filial_id holds the filial id followed by the group
 * name (FilialDataMapper), which is how AdditionalAttibutesFilial.getAttributes finds it.
 */
public class AttributesFilial extends BaseModel {

    String id;

    String tag;

    String name;

    String filial_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFilialId(String filial_id) {
        this.filial_id = filial_id;
    }
}
