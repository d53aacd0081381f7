/*
 * A DBFlow model row for the stop nearest a filial, made of plain fields with setters. Only name,
 * distance and route type have getters, so color and collection link cannot be read back through
 * this class.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The public transport stop nearest to a filial; Filial stores it as nearestStation_id.
 */
public class NearestStation extends BaseModel {

    String id;

    String name;

    /**
     * In meters.
     */
    int distance;

    /**
     * "metro" or "bus".
     */
    String routeType;

    String color;

    String collectionLink;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Meters as stored; a row whose distance was never set reads 0.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCollectionLink(String collectionLink) {
        this.collectionLink = collectionLink;
    }
}
