package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * App-wide settings kept in one row with id 1; domen is the server address ORMHelper.writeDomen
 * stores and getCommonCache reads back into SessionCache.
 */
public class CommonCache extends BaseModel {

    int id;

    String domen;
}
