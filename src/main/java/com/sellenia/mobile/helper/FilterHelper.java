/*
 * Holds a FilterData of search filters and exposes setters for sort, three filter flags and
 * time-now, then builds the filials search URL from them. It is Parcelable by writing the
 * FilterData as a single value, so FilterData must itself be supported by Parcel.writeValue. The
 * constructors and reset give a non-null FilterData, but updateData and setData store whatever is
 * passed, null included.
 */
package com.sellenia.mobile.helper;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.data.cache.FilterData;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.util.Util;

/**
 * Помощник для работы с фильтром
 */

public class FilterHelper implements Parcelable {
    private FilterData filterData;
    public static final String NAME = "name";
    public static final String DISTANCE = "distance";
    public static final String RATING = "rating";

    /**
     * Конструктор при создании
     */
    public FilterHelper(){
        this.filterData = new FilterData();
    }

    /**
     * Конструктор
     * @param data сохраненный фильтр
     */

    public FilterHelper(FilterData data){
        // A null saved filter becomes a fresh empty one.
        this.filterData = data == null ? new FilterData() : data;
    }

    /**
     * Получить данные
     */
    public FilterData getData(){
        return filterData;
    }

    /**
     * Обновить данные
     */
    public void updateData(FilterData data){
        this.filterData = data;
    }

    public void setSort(String sort){
        this.filterData.sort = sort;
    }

    public void withReviews(boolean value){
        this.filterData.defaultHasReviews = value;
    }

    public void withSite(boolean value){
        this.filterData.defaultHasSite = value;
    }

    public void withCard(boolean value){
        this.filterData.generalPaymentTypeCard = value;
    }

    public void timeNow(boolean value){
        this.filterData.timeNow = value;
    }

    /**
     * Получить ссылку для поиска
     */
    public String getSearchUrl(String searchText, boolean isRubric){
        // E.g. sort "rating", not rubric: domain + api/2.0/filials?what=<text after
        // Util.getDecodeText>&limit=12&sort=rating&project=<id>&with_markers=true, then one
        // filters pair per true flag. Sort "distance" adds lon and lat from
        // SessionCache.location[0] and [1] with radius=10000, and sort must be non-null since
        // equals is called on it.
        StringBuilder url_sb = new StringBuilder();
        url_sb.append(SessionCache.domen + "api/2.0/").append("filials").append("?").append("" + (isRubric ? "metarubric=" : "what=") + Util.getDecodeText(searchText) ).append("&")
                .append("limit=" + 12).append("&").append("sort=" + filterData.sort + "&")
                .append(filterData.sort.equals("distance") ? "lon=" + SessionCache.location[0] + "&lat=" + SessionCache.location[1] + "&radius=10000&" : "")
                .append("project=" + SessionCache.searchProjectID).append("&").append("with_markers=true")
                .append(filterData.timeNow? "&" + "filters=now" : "")
                .append(filterData.defaultHasReviews? "&" + "filters[default_has_reviews_on_sellenia]=true" : "")
                .append(filterData.defaultHasSite? "&" + "filters[default_has_site]=true" : "")
                .append(filterData.generalPaymentTypeCard? "&" + "filters[general_payment_type_card]=true" : "");
        return url_sb.toString();
    }
    //-----------------------------------------------------------------
    // Parcelable implements

    protected FilterHelper(Parcel in) {
        // Reads back the single value written by writeToParcel using FilterData's class loader.
        filterData = (FilterData) in.readValue(FilterData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(filterData);
    }

    public static final Creator<FilterHelper> CREATOR = new Creator<FilterHelper>() {
        @Override
        public FilterHelper createFromParcel(Parcel in) {
            return new FilterHelper(in);
        }

        @Override
        public FilterHelper[] newArray(int size) {
            return new FilterHelper[size];
        }
    };

    public void reset() {
        this.filterData = new FilterData();
    }

    public void setData(FilterData filterData) {
        this.filterData = filterData;
    }
}
