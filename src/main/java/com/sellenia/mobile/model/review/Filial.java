/*
 * Models a filial as a mutable bean: every field has both a getter and a setter, so an instance
 * can be filled by parsing or by hand. The only accessor with logic is getName_primary. It
 * replaces a missing primary name with an empty string and reports the gap to Crashlytics,
 * labelling the report with the filial id. Three inner classes sit alongside: a map marker, an
 * attributes group and a nearest-station record. All three are non-static, so each of their
 * instances is tied to an enclosing Filial.
 */
package com.sellenia.mobile.model.review;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.model.AboutCompanyModel;
import com.sellenia.mobile.model.AdditionalCounterModel;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.oldflamp.pojo.Attributes;

import java.util.ArrayList;

public class Filial extends BaseModel {

    /**
     * Stored as a String, not a number. getName_primary puts it into its crash report and uses
     * "-1" when it is null or empty.
     */
    private String id;
    private String name;
    /**
     * May hold null or an empty string. Reads go through getName_primary, which never hands null
     * back to callers.
     */
    private String name_primary;
    private String name_extension;
    private String name_addition;
    private String name_legal_name;
    private String name_description;
    private String city;
    private String address;
    private String building_name; // Название строения или корпуса
    private boolean has_official_answers;
    /**
     * These counters are plain ints with no bounds checks. A counter that is never set stays at
     * the Java default of 0, so 0 cannot be told apart from a missing value.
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
    /**
     * Counters beyond the fixed ones above, kept as a list. It is null until set, not empty.
     */
    private ArrayList<AdditionalCounterModel> additional_counters;
    private double lon; // Долгота
    private double lat; // Широта
    /**
     * rating and rating_decimal are two independent doubles. Nothing in this class keeps them in
     * step, so each must be set on its own.
     */
    private double rating;
    private double rating_decimal;
    private BusinessAccountModel business_account;
    private String url;
    /**
     * Boolean flags default to false until set, so an unset is_blocked reads the same as an
     * explicit false.
     */
    private boolean is_blocked;
    private boolean is_allowed_to_show_reviews;
    private boolean is_discussion_allowed;
    /**
     * The only camelCase field in this class. Its getter and setter use the same spelling, so
     * renaming it means changing all three.
     */
    private AboutCompanyModel aboutCompany;
    private boolean is_about_company_allowed;
    /**
     * A free-form string; nothing in this class restricts its values.
     */
    private String publishment;
    private boolean is_deleted;
    private String self_link;
    /**
     * Both the getter and the setter pass the list reference itself. Changes a caller makes to the
     * returned list therefore show up in this Filial.
     */
    private ArrayList<String> payment_type;
    private boolean wifi;
    /**
     * A whole-number int; a filial with no price set reads as 0.
     */
    private int avg_price;
    private String office;
    private boolean business_lunch;
    private String collection_link;
    private int project_id;
    /**
     * Kept as a String, while project_id above is an int.
     */
    private String firm_id;
    private String legal_information;
    /**
     * Kept as raw text. Nothing here parses it or relates it to is_blocked.
     */
    private String block_expires;

    public String getId() {
        return id;
    }

    /**
     * Changing id also changes the label that getName_primary attaches to its crash report.
     */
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
     * Returns name_primary unless TextUtils.isEmpty finds it null or zero-length. In that case it
     * logs a non-fatal exception to Crashlytics and returns "", so the result is never null. For
     * example, with id "42" and name_primary null, the logged message is "name_primary is null:
     * 42" and the result is "". With id also empty, the message ends in "-1".
     */
    public String getName_primary() {
        if (TextUtils.isEmpty(name_primary)) {
            // Falls back to "-1" so the log message always carries some identifier, even when id
            // is missing.
            String logIndex = TextUtils.isEmpty(id) ? "-1" : id;
            // The exception is only built to be logged, never thrown, so the getter returns
            // normally. Each call made while the name is missing adds another report.
            Crashlytics.logException(new NullPointerException("name_primary is null: " + logIndex));
            return "";
        }
        return name_primary;
    }

    /**
     * Stores the value exactly as given, including null or empty. The check happens only when the
     * name is read.
     */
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

    public void setAdditional_counters(ArrayList<AdditionalCounterModel> additional_counters) {
        this.additional_counters = additional_counters;
    }

    /**
     * Latitude and longitude live in separate fields. Nothing here checks their range, and unset
     * values read as 0.0.
     */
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

    public BusinessAccountModel getBusiness_account() {
        return business_account;
    }

    public void setBusiness_account(BusinessAccountModel business_account) {
        this.business_account = business_account;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Boolean accessors here pair a getter named like the field (is_blocked) with a setter
     * prefixed by set (setIs_blocked). Follow that pattern when adding a flag.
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

    public ArrayList<String> getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(ArrayList<String> payment_type) {
        this.payment_type = payment_type;
    }

    /**
     * wifi and business_lunch use the isX getter form instead, so boolean getter names in this
     * class follow two patterns.
     */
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

    /**
     * Builds a fresh MarkerModel on every call. Nothing from this Filial is copied in, so the
     * marker's coordinates start at 0.0 and its ids at null until the caller sets them. Because
     * MarkerModel is non-static, each marker made here keeps a reference to this Filial.
     */
    public MarkerModel getInstanceMarker() {
        return new MarkerModel();
    }

    public String getLegal_information() {
        return legal_information;
    }

    public void setLegal_information(String legal_information) {
        this.legal_information = legal_information;
    }

    public String getBlock_expires() {
        return block_expires;
    }

    public void setBlock_expires(String block_expires) {
        this.block_expires = block_expires;
    }

    /**
     * Groups a name, a list of Attributes, rubric ids and a collection link. Being non-static, it
     * can only be created through an existing Filial, as in filial.new
     * AdditionalAttributesModel(), and it keeps that Filial reachable.
     */
    public class AdditionalAttributesModel {

        private String name;
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private ArrayList<Attributes> attributes;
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
     * Unlike the other models here, this one exposes public fields with no accessors, so callers
     * read and write them directly. It is also non-static and needs an enclosing Filial.
     */
    public class NearestStationModel {

        public String id; // Station ID
        public String name; // Station Name
        public String color;
        /**
         * A list of route type strings, null until assigned.
         */
        public ArrayList<String> route_types;
        public String collection_link;
        /**
         * A whole-number int; an unset distance reads as 0.
         */
        public int distance;
    }

    /**
     * Holds coordinates and ids for one map marker. They are separate from the enclosing Filial's
     * own lat and lon, so setting one pair does not change the other.
     */
    public class MarkerModel {

        private double lon;
        private double lat;
        /**
         * filial_id and filialIDs are two independent strings, and the second is a single String,
         * not a list. Neither is derived from the other.
         */
        private String filial_id;
        private String filialIDs;

        public String getFilial_id() {
            return filial_id;
        }

        public void setFilial_id(String filial_id) {
            this.filial_id = filial_id;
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
}
