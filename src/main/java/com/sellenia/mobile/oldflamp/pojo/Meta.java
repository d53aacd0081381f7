/*
 * Holds conversation metadata: owner and contact ids, types, names, images and User objects, as
 * plain public fields. It carries no parcel code of its own.
 */
package com.sellenia.mobile.oldflamp.pojo;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

public class Meta extends ApiModel {

    public String owner_id;
    public String owner_type;
    public String owner_image;
    public String contact_image;
    public String contact_id;
    public String contact_type;
    public String contact_name;
    public String owner_has_messages;
    public String owner_name;
    public User owner;
    public User contact;

}
