/*
 * Holds the data of one filial in mutable fields with matching getters and setters.
 * getName_primary is the one getter that substitutes a value: an empty name_primary is reported to
 * Crashlytics and comes back as an empty string. Lists and nested models are stored and returned
 * by reference, so a caller that edits a returned list edits this object. Four inner classes are
 * non-static, so each instance is bound to a FilialModel, and the four getInstance methods create
 * them. No method here calls another, and setters can be called in any order.
 */
package com.sellenia.mobile.model;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.oldflamp.pojo.Attributes;

import java.util.ArrayList;

/**
 * Fields start at Java defaults until assigned: null for objects and lists, 0 for counts, 0.0 for
 * coordinates and ratings, and false for flags. A zero count or a false flag therefore cannot be
 * told apart from a value that was never set.
 */
public class FilialModel extends BaseModel {
    private String id;
    private String name;
    /**
     * Read through getName_primary, which never returns null, unlike the plain getter for name
     * above it.
     */
    private String name_primary;
    private String name_extension;
    private String name_addition;
    private String name_description;
    private String name_legal_name;
    private String city;
    private String address;
    private String building_name;
    private CoverModel cover;
    private int project_id;
    private String firm_id;
    private boolean has_official_answers;
    /**
     * Each count is stored apart from any list it may relate to, and no code here keeps the two in
     * step.
     */
    private int filials_count;
    private int reviews_count;
    private int notices_count;
    private int recommendations_count;
    private int waiters_count;
    private int photos_count;
    private int owner_photos_count;
    private int public_discussions_count;
    private int private_discussions_count;
    private int official_answers_reviews_count;
    private ArrayList<AdditionalCounterModel> additional_counters;
    /**
     * lat and lon read as 0.0 when never set, and getLat and getLon return that with no sign that
     * the position is missing.
     */
    private double lat;
    private double lon;
    /**
     * rating and rating_decimal are independent doubles; setting one does not change the other.
     */
    private double rating;
    private double rating_decimal;
    private ContactsModel contacts;
    private WorkHoursModel work_hours;
    private ArrayList<PlusoneModel> plusone;
    private BusinessAccountModel business_account;
    private ProjectModel project;
    private ArrayList<RubricModel> rubrics;
    private ArrayList<MetarubricModel> metarubrics;
    private ArrayList<ReviewModel> reviews;
    private ArrayList<PhotoModel> photos;
    private ArrayList<NoticeModel> notices;
    private ArrayList<UserModel> waiters;
    private ArrayList<UserModel> recommend;
    /**
     * Holds further FilialModel objects of this same class, so one instance can nest others, and
     * each nested one may carry its own filials_near.
     */
    private ArrayList<FilialModel> filials_near;
    private String url;
    private ArrayList<AdditionalAttributesModel> additional_attributes;
    private ArrayList<RatingHistoryModel> rating_history;
    private boolean is_blocked;
    private boolean is_allowed_to_show_reviews;
    private boolean is_discussion_allowed;
    private boolean is_about_company_allowed;
    private boolean is_deleted;
    private boolean is_subscribed;
    /**
     * The only public field of FilialModel, so code can replace or edit it directly as well as
     * through setNearest_stations. Its elements are the inner NearestStationModel, built with
     * getInstanceNearestStation.
     */
    public ArrayList<NearestStationModel> nearest_stations;
    private AboutCompanyModel aboutCompany;

    private String publishment;
    private String self_link;
    private String building_id;
    private int my_reviews_count;
    private int followings_reviews_count;
    private int distance;
    private boolean is_favorite;
    /**
     * Read through isBac, not is_bac(), although the setter is setIs_bac.
     */
    private boolean is_bac;
    private String prospective_bac_by;
    private double azimuth;
    /**
     * Plain strings with no check on their values; null until setPayment_type is called.
     */
    private ArrayList<String> payment_type;
    private boolean wifi;
    private int avg_price;
    private String office;
    private boolean business_lunch;
    private String collection_link;
    private ArrayList<MarkerModel> markers;
    private String legal_information;
    private String block_expires;

    private ArrayList<AdmDivModel> adm_div;

    /**
     * Returns id unchanged, possibly null; getName_primary reads the same field to tag its report.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns name unchanged, null or empty included, with none of the fallback or reporting that
     * getName_primary applies.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never returns null: a null or zero-length name_primary is reported and replaced by an empty
     * string, and any other value comes back unchanged.
     */
    public String getName_primary() {
        String result;
        // TextUtils.isEmpty is true for null and for a zero-length string but not for whitespace,
        // so a value of " " is returned as is and is not reported.
        if(TextUtils.isEmpty(name_primary)){
            // Tags the report with the id, or with "-1" when id is null or empty. For example,
            // with id null and name_primary null, the logged message is "name_primary is null:
            // -1".
            String logId = TextUtils.isEmpty(id) ? "-1" : id;
            // The exception is only built and passed to Crashlytics.logException, never thrown, so
            // the getter goes on. Every call made while the name is empty sends another report.
            Crashlytics.logException(new NullPointerException("name_primary is null: "+logId));
            // Callers get "" rather than null, so string calls on the result do not fail on a
            // missing name.
            result = "";
        }else{
            result = name_primary;
        }
        return result;
    }

    /**
     * Returns the stored list itself, or null if setAdm_div was never called.
     */
    public ArrayList<AdmDivModel> getAdm_div() {
        return adm_div;
    }

    public void setAdm_div(ArrayList<AdmDivModel> adm_div) {
        this.adm_div = adm_div;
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

    /**
     * May return null; no empty CoverModel is created as a default.
     */
    public CoverModel getCover() {
        return cover;
    }

    public void setCover(CoverModel cover) {
        this.cover = cover;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getFirm_id() {
        return firm_id;
    }

    public void setFirm_id(String firm_id) {
        this.firm_id = firm_id;
    }

    public boolean isHas_official_answers() {
        return has_official_answers;
    }

    public void setHas_official_answers(boolean has_official_answers) {
        this.has_official_answers = has_official_answers;
    }

    public int getFilials_count() {
        return filials_count;
    }

    public void setFilials_count(int filials_count) {
        this.filials_count = filials_count;
    }

    public int getReviews_count() {
        return reviews_count;
    }

    /**
     * Sets the stored count only. It is not checked against the size of the reviews list, so the
     * two can differ.
     */
    public void setReviews_count(int reviews_count) {
        this.reviews_count = reviews_count;
    }

    public int getNotices_count() {
        return notices_count;
    }

    public void setNotices_count(int notices_count) {
        this.notices_count = notices_count;
    }

    public int getRecommendations_count() {
        return recommendations_count;
    }

    public void setRecommendations_count(int recommendations_count) {
        this.recommendations_count = recommendations_count;
    }

    public int getWaiters_count() {
        return waiters_count;
    }

    public void setWaiters_count(int waiters_count) {
        this.waiters_count = waiters_count;
    }

    public int getPhotos_count() {
        return photos_count;
    }

    public void setPhotos_count(int photos_count) {
        this.photos_count = photos_count;
    }

    public int getOwner_photos_count() {
        return owner_photos_count;
    }

    public void setOwner_photos_count(int owner_photos_count) {
        this.owner_photos_count = owner_photos_count;
    }

    public int getPublic_discussions_count() {
        return public_discussions_count;
    }

    public void setPublic_discussions_count(int public_discussions_count) {
        this.public_discussions_count = public_discussions_count;
    }

    public int getPrivate_discussions_count() {
        return private_discussions_count;
    }

    public void setPrivate_discussions_count(int private_discussions_count) {
        this.private_discussions_count = private_discussions_count;
    }

    public int getOfficial_answers_reviews_count() {
        return official_answers_reviews_count;
    }

    public void setOfficial_answers_reviews_count(int official_answers_reviews_count) {
        this.official_answers_reviews_count = official_answers_reviews_count;
    }

    public ArrayList<AdditionalCounterModel> getAdditional_counters() {
        return additional_counters;
    }

    /**
     * Keeps the given list object itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setAdditional_counters(ArrayList<AdditionalCounterModel> additional_counters) {
        this.additional_counters = additional_counters;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getRating_decimal() {
        return rating_decimal;
    }

    public void setRating_decimal(double rating_decimal) {
        this.rating_decimal = rating_decimal;
    }

    public ContactsModel getContacts() {
        return contacts;
    }

    public void setContacts(ContactsModel contacts) {
        this.contacts = contacts;
    }

    public WorkHoursModel getWork_hours() {
        return work_hours;
    }

    public void setWork_hours(WorkHoursModel work_hours) {
        this.work_hours = work_hours;
    }

    public ArrayList<PlusoneModel> getPlusone() {
        return plusone;
    }

    public void setPlusone(ArrayList<PlusoneModel> plusone) {
        this.plusone = plusone;
    }

    public BusinessAccountModel getBusiness_account() {
        return business_account;
    }

    public void setBusiness_account(BusinessAccountModel business_account) {
        this.business_account = business_account;
    }

    public ProjectModel getProject() {
        return project;
    }

    public void setProject(ProjectModel project) {
        this.project = project;
    }

    public ArrayList<RubricModel> getRubrics() {
        return rubrics;
    }

    public void setRubrics(ArrayList<RubricModel> rubrics) {
        this.rubrics = rubrics;
    }

    public ArrayList<MetarubricModel> getMetarubrics() {
        return metarubrics;
    }

    public void setMetarubrics(ArrayList<MetarubricModel> metarubrics) {
        this.metarubrics = metarubrics;
    }

    /**
     * Returns the stored list itself. Adding to it changes this model, but reviews_count is not
     * updated.
     */
    public ArrayList<ReviewModel> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<ReviewModel> reviews) {
        this.reviews = reviews;
    }

    public ArrayList<PhotoModel> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoModel> photos) {
        this.photos = photos;
    }

    public ArrayList<NoticeModel> getNotices() {
        return notices;
    }

    public void setNotices(ArrayList<NoticeModel> notices) {
        this.notices = notices;
    }

    public ArrayList<UserModel> getWaiters() {
        return waiters;
    }

    public void setWaiters(ArrayList<UserModel> waiters) {
        this.waiters = waiters;
    }

    public ArrayList<UserModel> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<UserModel> recommend) {
        this.recommend = recommend;
    }

    public ArrayList<FilialModel> getFilials_near() {
        return filials_near;
    }

    /**
     * Stores the given list as is. Elements are full FilialModel objects, so the nesting can go as
     * deep as the data does.
     */
    public void setFilials_near(ArrayList<FilialModel> filials_near) {
        this.filials_near = filials_near;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<AdditionalAttributesModel> getAdditional_attributes() {
        return additional_attributes;
    }

    public void setAdditional_attributes(ArrayList<AdditionalAttributesModel> additional_attributes) {
        this.additional_attributes = additional_attributes;
    }

    public ArrayList<RatingHistoryModel> getRating_history() {
        return rating_history;
    }

    public void setRating_history(ArrayList<RatingHistoryModel> rating_history) {
        this.rating_history = rating_history;
    }

    /**
     * Named like the field rather than in an isX form. Most flags follow this;
     * isHas_official_answers, isBac, isWifi and isBusiness_lunch do not.
     */
    public boolean is_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public boolean is_allowed_to_show_reviews() {
        return is_allowed_to_show_reviews;
    }

    public void setIs_allowed_to_show_reviews(boolean is_allowed_to_show_reviews) {
        this.is_allowed_to_show_reviews = is_allowed_to_show_reviews;
    }

    public boolean is_discussion_allowed() {
        return is_discussion_allowed;
    }

    public void setIs_discussion_allowed(boolean is_discussion_allowed) {
        this.is_discussion_allowed = is_discussion_allowed;
    }

    /**
     * Returns the same list that the public field holds, so reads here see any direct changes made
     * to the field.
     */
    public ArrayList<NearestStationModel> getNearest_stations() {
        return nearest_stations;
    }

    public void setNearest_stations(ArrayList<NearestStationModel> nearest_stations) {
        this.nearest_stations = nearest_stations;
    }

    public AboutCompanyModel getAboutCompany() {
        return aboutCompany;
    }

    public void setAboutCompany(AboutCompanyModel aboutCompany) {
        this.aboutCompany = aboutCompany;
    }

    public boolean is_about_company_allowed() {
        return is_about_company_allowed;
    }

    public void setIs_about_company_allowed(boolean is_about_company_allowed) {
        this.is_about_company_allowed = is_about_company_allowed;
    }

    public String getPublishment() {
        return publishment;
    }

    public void setPublishment(String publishment) {
        this.publishment = publishment;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public boolean is_subscribed() {
        return is_subscribed;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public int getMy_reviews_count() {
        return my_reviews_count;
    }

    public void setMy_reviews_count(int my_reviews_count) {
        this.my_reviews_count = my_reviews_count;
    }

    public int getFollowings_reviews_count() {
        return followings_reviews_count;
    }

    public void setFollowings_reviews_count(int followings_reviews_count) {
        this.followings_reviews_count = followings_reviews_count;
    }

    /**
     * Stored as an int and returned unchanged; no value is computed from lat and lon here.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * The only accessor for is_bac; code looking for an is_bac() method will not find it.
     */
    public boolean isBac() {
        return is_bac;
    }

    public void setIs_bac(boolean is_bac) {
        this.is_bac = is_bac;
    }

    public String getProspective_bac_by() {
        return prospective_bac_by;
    }

    public void setProspective_bac_by(String prospective_bac_by) {
        this.prospective_bac_by = prospective_bac_by;
    }

    /**
     * Returned as stored; nothing here derives it from lat, lon or markers.
     */
    public double getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(double azimuth) {
        this.azimuth = azimuth;
    }

    public ArrayList<String> getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(ArrayList<String> payment_type) {
        this.payment_type = payment_type;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public int getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(int avg_price) {
        this.avg_price = avg_price;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public boolean isBusiness_lunch() {
        return business_lunch;
    }

    public void setBusiness_lunch(boolean business_lunch) {
        this.business_lunch = business_lunch;
    }

    public String getCollection_link() {
        return collection_link;
    }

    public void setCollection_link(String collection_link) {
        this.collection_link = collection_link;
    }

    public ArrayList<MarkerModel> getMarkers() {
        return markers;
    }

    public void setMarkers(ArrayList<MarkerModel> markers) {
        this.markers = markers;
    }

    public String getLegal_information() {
        return legal_information;
    }

    public void setLegal_information(String legal_information) {
        this.legal_information = legal_information;
    }

    /**
     * Kept as an unparsed string; no date handling takes place in this class.
     */
    public String getBlock_expires() {
        return block_expires;
    }

    public void setBlock_expires(String block_expires) {
        this.block_expires = block_expires;
    }

    /**
     * Non-static inner class with public fields and no accessors, so values are set by direct
     * assignment. Creating one needs an enclosing FilialModel, which getInstanceNearestStation
     * supplies.
     */
    public class NearestStationModel{
        public String id;
        public String collection_link;
        public String name;
        public String color;
        public int distance;
        /**
         * Null until assigned; no list is created by default.
         */
        public ArrayList<String> route_types;
    }

    /**
     * Non-static inner class with private fields and accessors. Its attributes list holds the
     * Attributes type from the oldflamp pojo package.
     */
    public class AdditionalAttributesModel {
        private String name;
        private ArrayList<Attributes> attributes;
        /**
         * Plain ids with no check against the rubrics of the enclosing FilialModel.
         */
        private ArrayList<String> rubric_ids;
        private String collection_link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Attributes> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<Attributes> attributes) {
            this.attributes = attributes;
        }

        public ArrayList<String> getRubric_ids() {
            return rubric_ids;
        }

        public void setRubric_ids(ArrayList<String> rubric_ids) {
            this.rubric_ids = rubric_ids;
        }

        public String getCollection_link() {
            return collection_link;
        }

        public void setCollection_link(String collection_link) {
            this.collection_link = collection_link;
        }
    }

    /**
     * Non-static inner class that exposes its two fields both as public fields and through
     * accessors, so either path reads or writes the same values.
     */
    public class RatingHistoryModel{
        /**
         * Held as a string and never parsed here, so any ordering or formatting is left to
         * callers.
         */
        public String date;
        public double rating;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getRating() {
            return rating;
        }

        public void setRating(double rating) {
            this.rating = rating;
        }
    }

    /**
     * Each call returns a new, empty instance bound to this FilialModel. Nothing adds it to
     * additional_attributes, so the caller has to do that through the list or
     * setAdditional_attributes.
     */
    public AdditionalAttributesModel getInstanceAdditionalAttributes(){
        return new AdditionalAttributesModel();
    }

    /**
     * Each call returns a new, empty instance bound to this FilialModel, and it is not added to
     * rating_history. The local variable does not change the result.
     */
    public RatingHistoryModel getInstanceRatingHistoryModel(){
        RatingHistoryModel ratingHistoryModel = new RatingHistoryModel();
        return ratingHistoryModel;
    }

    /**
     * Non-static inner class holding one map point. Its coordinates are separate from the lat and
     * lon of the enclosing FilialModel.
     */
    public class MarkerModel{
        private double lat;
        private double lon;
        private String building_id;
        private String filial_id;
        /**
         * A second string beside filial_id; neither is derived from or checked against the other.
         */
        private String filialIDs;

        public String getFilial_id() {
            return filial_id;
        }

        public void setFilial_id(String filial_id) {
            this.filial_id = filial_id;
        }

        public String getBuilding_id() {
            return building_id;
        }

        public void setBuilding_id(String building_id) {
            this.building_id = building_id;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getFilialIDs() {
            return filialIDs;
        }

        public void setFilialIDs(String filialIDs) {
            this.filialIDs = filialIDs;
        }
    }

    /**
     * Each call returns a new, empty MarkerModel bound to this FilialModel; add it to markers
     * yourself if it belongs there.
     */
    public MarkerModel getInstanceMarker(){
        return new MarkerModel();
    }

    /**
     * Each call returns a new NearestStationModel with null and zero fields. It is not added to
     * nearest_stations.
     */
    public NearestStationModel getInstanceNearestStation(){
        return new NearestStationModel();
    }


}
