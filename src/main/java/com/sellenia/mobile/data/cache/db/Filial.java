/*
 * Holds one cached filial record for DBFlow: a row of scalar columns keyed by filial_id, plus
 * references to other cached models. Favorite_Table stores only filial_id in its rows, saves the
 * Filial before each favorite and reloads it by that key, so filial_id must be set before saving
 * or linking a favorite. The three list getters query child tables by filial_id and keep the
 * result in their fields. The setters for those lists let a caller supply the lists directly, so
 * no query runs while a supplied list is non-empty. Scalar fields are public and mostly come with
 * get/set pairs that only read or assign them.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Table in SelleniaDatabase keyed by filial_id. The list fields are not loaded with the row; their
 * getters fetch them by filial_id on first use. Boxed types let each column hold NULL.
 */
@Table(database = SelleniaDatabase.class)
public class Filial extends BaseModel {

    @Column
    public String aboutCompany;

    /**
     * Runs the query when the cached list is null or empty, so a filial with no attribute rows
     * queries again on every call; a non-empty list, whether loaded here or set through
     * setAdditionalAttibutes, is returned as is without checking the database.
     */
    public List<AdditionalAttibutesFilial> getAdditionalAttibutesFilial(){
         if (additionalAttibutes == null || additionalAttibutes.isEmpty()){
             additionalAttibutes = SQLite.select().from(AdditionalAttibutesFilial.class).where(AdditionalAttibutesFilial_Table.filial_id.eq(filial_id)).queryList();
         }
         return additionalAttibutes;
    }

    /**
     * Same caching rule as getAdditionalAttibutesFilial, against the Photo table; a list set
     * through setPhotos is returned until it is emptied or set to null.
     */
    public List<Photo> getPhotos(){
        if (photos == null || photos.isEmpty()){
            photos = SQLite.select().from(Photo.class).where(Photo_Table.filial_id.eq(filial_id)).queryList();
        }
        return photos;
    }

    /**
     * Same caching rule, against the Contacts table; this class has no setter for the list, so
     * within it the list is filled only by this query.
     */
    public List<Contacts> getContacts(){
        if (contacts == null || contacts.isEmpty()){
            contacts = SQLite.select().from(Contacts.class).where(Contacts_Table.filial_id.eq(filial_id)).queryList();
        }
        return contacts;
    }

    /**
     * Replaces the cache used by getAdditionalAttibutesFilial without writing anything to the
     * database; passing null or an empty list makes the next get query the table.
     */
    public void setAdditionalAttibutes(List<AdditionalAttibutesFilial> additionalAttibutes) {
        this.additionalAttibutes = additionalAttibutes;
    }

    /**
     * The version 3 migration in SelleniaDatabase adds this column to existing databases. Renaming
     * the field needs a matching migration.
     */
    @Column
    public String adm_div;

    /**
     * Callers that unbox this or any of the Integer counts below must check for null first, since
     * unboxing null throws NullPointerException.
     */
    @Column
    public Integer project_id;

    @Column
    public String building_name;

    @Column
    public String address;

    @Column
    public String collection_link;

    @Column
    public String building_id;


    /**
     * Double, like lat, lon and rating below; a stored null and 0.0 are different values.
     */
    @Column
    public Double azimuth;

    /**
     * Primary key. Favorite rows point here through filial_filial_id, and all three list getters
     * filter their child tables by this value, so after the id changes, later lazy loads fetch the
     * children of the new id.
     */
    @Column@PrimaryKey
    public String filial_id;

    @Column
    public String name;

    @Column
    public String firm_id;

    @Column
    public String name_primary;

    @Column
    public String name_extension;

    @Column
    public String name_addition;

    @Column
    public String name_description;

    @Column
    public String name_legal_name;

    @Column
    public String city;

    @Column
    public Integer filials_count;

    @Column
    public Integer reviews_count;

    @Column
    public Integer notices_count;

    @Column
    public Integer recommendations_count;

    @Column
    public Integer waiters_count;

    @Column
    public Integer photos_count;

    @Column
    public Integer owner_photos_count;

    @Column
    public Integer public_discussions_count;

    @Column
    public Integer private_discussions_count;

    @Column
    public Integer official_answers_reviews_count;

    @Column
    public Double lat;

    @Column
    public Double lon;

    @Column
    public Double rating;

    @Column
    public Double rating_decimal;

    /**
     * The Boolean flags are boxed too; using one directly in an if or with ! throws when it is
     * null.
     */
    @Column
    public Boolean is_blocked;

    @Column
    public Boolean is_allowed_to_show_reviews;

    @Column
    public Boolean is_discussion_allowed;

    @Column
    public Boolean is_about_company_allowed;

    @Column
    public Boolean has_official_answers;

    @Column
    public String publishment;

    @Column
    public Boolean is_deleted;

    @Column
    public String self_link;

    @Column
    public Boolean is_subscribed;

    @Column
    public Integer my_reviews_count;

    @Column
    public Integer followings_reviews_count;

    @Column
    public Integer distance;

    @Column
    public Boolean is_favorite;

    @Column
    public Boolean is_bac;

    @Column
    public String prospective_bac_by;

    @Column
    public String office;

    /**
     * Declared ahead of the field they serve; they only read and write the public field, so direct
     * field access behaves the same.
     */
    public Integer getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(Integer avg_price) {
        this.avg_price = avg_price;
    }

    @Column
    public Integer avg_price;

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public Boolean getBusiness_lunch() {
        return business_lunch;
    }

    public void setBusiness_lunch(Boolean business_lunch) {
        this.business_lunch = business_lunch;
    }

    @Column
    public Boolean business_lunch;

    public BusinessAccount getBusinessAccount() {
        return businessAccount;
    }

    public void setBusinessAccount(BusinessAccount businessAccount) {
        this.businessAccount = businessAccount;
    }

    /**
     * Package-private, so code outside this package reaches this reference only through the getter
     * and setter above.
     */
    @ForeignKey
    BusinessAccount businessAccount;

    public NearestStation getNearestStation() {
        return nearestStation;
    }

    public void setNearestStation(NearestStation nearestStation) {
        this.nearestStation = nearestStation;
    }

    /**
     * Same package-private foreign key pattern as businessAccount.
     */
    @ForeignKey
    NearestStation nearestStation;

    public Boolean getWifi() {
        return wifi;
    }

    public void setWifi(Boolean wifi) {
        this.wifi = wifi;
    }

    @Column
    public Boolean wifi;

    /**
     * Backing cache for getAdditionalAttibutesFilial; read it through that getter, since the field
     * stays null until the first call unless setAdditionalAttibutes has assigned it.
     */
    @ForeignKey
    List<AdditionalAttibutesFilial> additionalAttibutes;

    public WorkHours getWorkHours() {
        return workHours;
    }

    public void setWorkHours(WorkHours workHours) {
        this.workHours = workHours;
    }

    /**
     * Single WorkHours reference, handled like businessAccount; the list-valued relations use lazy
     * getters instead.
     */
    @ForeignKey
    WorkHours workHours;

    /**
     * Backing cache for getPhotos; setPhotos assigns it without saving anything to the Photo
     * table.
     */
    @ForeignKey
    List<Photo> photos;
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }


    /**
     * Backing cache for getContacts; this class offers no setter for it.
     */
    @ForeignKey
    List<Contacts> contacts;


    /**
     * Returns the key that Favorite_Table stores in its filial_filial_id column.
     */
    public String getFilial_id() {
        return filial_id;
    }

    /**
     * Sets the key used by saves, by Favorite lookups and by the lazy list queries, so set it
     * before the first save.
     */
    public void setFilial_id(String filial_id) {
        this.filial_id = filial_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_primary() {
        return name_primary;
    }

    public void setName_primary(String name_primary) {
        this.name_primary = name_primary;
    }

    public String getName_extension() {
        return name_extension;
    }

    public void setName_extension(String name_extension) {
        this.name_extension = name_extension;
    }

    public String getName_addition() {
        return name_addition;
    }

    public void setName_addition(String name_addition) {
        this.name_addition = name_addition;
    }

    public String getName_description() {
        return name_description;
    }

    public void setName_description(String name_description) {
        this.name_description = name_description;
    }

    public String getName_legal_name() {
        return name_legal_name;
    }

    public void setName_legal_name(String name_legal_name) {
        this.name_legal_name = name_legal_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getFirm_id() {
        return firm_id;
    }

    public void setFirm_id(String firm_id) {
        this.firm_id = firm_id;
    }

    public Boolean getHas_official_answers() {
        return has_official_answers;
    }

    public void setHas_official_answers(Boolean has_official_answers) {
        this.has_official_answers = has_official_answers;
    }

    public Integer getProject_id() {
        return project_id;
    }

    public void setProject_id(Integer project_id) {
        this.project_id = project_id;
    }


    /**
     * The count accessors pass null through unchanged; they supply no default of 0.
     */
    public Integer getFilials_count() {
        return filials_count;
    }

    public void setFilials_count(Integer filials_count) {
        this.filials_count = filials_count;
    }

    public Integer getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(Integer reviews_count) {
        this.reviews_count = reviews_count;
    }

    public Integer getNotices_count() {
        return notices_count;
    }

    public void setNotices_count(Integer notices_count) {
        this.notices_count = notices_count;
    }

    public Integer getRecommendations_count() {
        return recommendations_count;
    }

    public void setRecommendations_count(Integer recommendations_count) {
        this.recommendations_count = recommendations_count;
    }

    public Integer getWaiters_count() {
        return waiters_count;
    }

    public void setWaiters_count(Integer waiters_count) {
        this.waiters_count = waiters_count;
    }

    public Integer getPhotos_count() {
        return photos_count;
    }

    public void setPhotos_count(Integer photos_count) {
        this.photos_count = photos_count;
    }

    public Integer getOwner_photos_count() {
        return owner_photos_count;
    }

    public void setOwner_photos_count(Integer owner_photos_count) {
        this.owner_photos_count = owner_photos_count;
    }

    public Integer getPublic_discussions_count() {
        return public_discussions_count;
    }

    public void setPublic_discussions_count(Integer public_discussions_count) {
        this.public_discussions_count = public_discussions_count;
    }

    public Integer getPrivate_discussions_count() {
        return private_discussions_count;
    }

    public void setPrivate_discussions_count(Integer private_discussions_count) {
        this.private_discussions_count = private_discussions_count;
    }

    public Integer getOfficial_answers_reviews_count() {
        return official_answers_reviews_count;
    }

    public void setOfficial_answers_reviews_count(Integer official_answers_reviews_count) {
        this.official_answers_reviews_count = official_answers_reviews_count;
    }

    /**
     * Coordinates are returned exactly as stored, so null means no value was saved.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Double getRating_decimal() {
        return rating_decimal;
    }

    public void setRating_decimal(Double rating_decimal) {
        this.rating_decimal = rating_decimal;
    }

    public Boolean getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(Boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public Boolean getIs_allowed_to_show_reviews() {
        return is_allowed_to_show_reviews;
    }

    public void setIs_allowed_to_show_reviews(Boolean is_allowed_to_show_reviews) {
        this.is_allowed_to_show_reviews = is_allowed_to_show_reviews;
    }

    public Boolean getIs_discussion_allowed() {
        return is_discussion_allowed;
    }

    public void setIs_discussion_allowed(Boolean is_discussion_allowed) {
        this.is_discussion_allowed = is_discussion_allowed;
    }

    public Boolean getIs_about_company_allowed() {
        return is_about_company_allowed;
    }

    public void setIs_about_company_allowed(Boolean is_about_company_allowed) {
        this.is_about_company_allowed = is_about_company_allowed;
    }

    public String getPublishment() {
        return publishment;
    }

    public void setPublishment(String publishment) {
        this.publishment = publishment;
    }

    public Boolean getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public Boolean getIs_subscribed() {
        return is_subscribed;
    }

    public void setIs_subscribed(Boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public Integer getMy_reviews_count() {
        return my_reviews_count;
    }

    public void setMy_reviews_count(Integer my_reviews_count) {
        this.my_reviews_count = my_reviews_count;
    }

    public Integer getFollowings_reviews_count() {
        return followings_reviews_count;
    }

    public void setFollowings_reviews_count(Integer followings_reviews_count) {
        this.followings_reviews_count = followings_reviews_count;
    }

    /**
     * Integer like the counts, and null when no value is stored.
     */
    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Boolean getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(Boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public Boolean getIs_bac() {
        return is_bac;
    }

    public void setIs_bac(Boolean is_bac) {
        this.is_bac = is_bac;
    }

    public String getProspective_bac_by() {
        return prospective_bac_by;
    }

    public void setProspective_bac_by(String prospective_bac_by) {
        this.prospective_bac_by = prospective_bac_by;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getCollection_link() {
        return collection_link;
    }

    public void setCollection_link(String collection_link) {
        this.collection_link = collection_link;
    }

    public Double getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(Double azimuth) {
        this.azimuth = azimuth;
    }
    /**
     * Accessors for the column that the version 3 migration adds; like the other accessors they
     * pass null through.
     */
    public String getAdm_div() {
        return adm_div;
    }

    public void setAdm_div(String adm_div) {
        this.adm_div = adm_div;
    }

    /**
     * Accessors for the aboutCompany column declared at the top of the class.
     */
    public String getAboutCompany() {
        return aboutCompany;
    }

    public void setAboutCompany(String aboutCompany) {
        this.aboutCompany = aboutCompany;
    }
}
