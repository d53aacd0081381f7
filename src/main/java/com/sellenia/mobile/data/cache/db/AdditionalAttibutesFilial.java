package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A named group of a filial's attributes, tied to the filial by filial_id. The attributes are not
 * a column: getAttributes reads them from their own table.
 */
public class AdditionalAttibutesFilial extends BaseModel {

    String id;

    String filial_id;

    String name;

    List<AttributesFilial> attributes;

    /**
     * Queries only when the cached list is null or empty, like Filial's list getters. The
     * attributes of this group carry the filial id followed by the group name as their filial_id.
     */
    public List<AttributesFilial> getAttributes() {
        if (attributes == null || attributes.isEmpty()) {
            attributes = SQLite.select().from(AttributesFilial.class)
                    .where(AttributesFilial_Table.filial_id.eq(filial_id + name))
                    .queryList();
        }
        return attributes;
    }

    public void setAttributes(List<AttributesFilial> attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
