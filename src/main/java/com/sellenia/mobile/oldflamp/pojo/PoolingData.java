/*
 * Plain data holder with public fields and no Parcel methods of its own; message is a nested
 * Message object.
 */
package com.sellenia.mobile.oldflamp.pojo;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

public class PoolingData extends ApiModel {

    public Message message;
    public String  type;
    public int     count;

    public int     owner_id;
    public String  owner_type;
    public int     contact_id;
    public String  contact_type;
}
