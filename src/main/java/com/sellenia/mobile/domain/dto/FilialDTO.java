/*
 * Holds one branch record as plain mutable state: text fields, counters, coordinates, flags and
 * lists of other DTOs. Apart from the public nearest_stations list and the public fields of
 * NearestStationDTO, each value is reached only through its getter and setter. The nested helper
 * types are inner (non-static) classes, so every instance of them is tied to an enclosing
 * FilialDTO; the getInstance... methods create such objects from an existing FilialDTO, the caller
 * fills them through their setters, then hands them to the matching setter here. No method
 * validates, copies or derives anything, and counts such as reviews_count are stored apart from
 * the lists they describe.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;

public class FilialDTO extends BaseDTO {

    /**
     * Redeclares the name AdditionalCounterDTO inside FilialDTO as a subclass of the top-level
     * class of the same name, which is why the superclass must be written fully qualified. Inside
     * this file the simple name now means this inner subclass, so additional_counters, its
     * accessors and getInstanceAdditionalCounter all use it, and that list does not accept a plain
     * top-level AdditionalCounterDTO.
     */
    public class AdditionalCounterDTO extends com.sellenia.mobile.domain.dto.AdditionalCounterDTO {
    }

    /**
     * Root of the contact tree: a ContactsDTO holds GroupContactsDTO groups, and each group holds
     * InnerContactDTO entries. As an inner class it needs an enclosing FilialDTO to be created,
     * which getInstanceContactsDTO supplies.
     */
    public class ContactsDTO {
        private ArrayList<GroupContactsDTO> groups;
        private String id;

        /**
         * Starts groups as an empty list, so getGroups().add(...) works on a fresh object.
         * GroupContactsDTO has no such constructor, so its contacts list stays null until
         * setContacts runs.
         */
        public ContactsDTO() {
            this.groups = new ArrayList<>();
        }

        public ArrayList<GroupContactsDTO> getGroups() {
            return this.groups;
        }

        /**
         * Replaces the list reference rather than copying it. Passing null brings back the null
         * case the constructor avoids, and a later getGroups().add(...) would then throw
         * NullPointerException.
         */
        public void setGroups(ArrayList<GroupContactsDTO> groups) {
            this.groups = groups;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One named group inside ContactsDTO; the name and the contact list are set separately, and
     * nothing checks that they are filled.
     */
    public class GroupContactsDTO {
        private ArrayList<InnerContactDTO> contacts;
        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns null on a fresh instance because no constructor creates the list, so a caller
         * that adds entries must call setContacts first.
         */
        public ArrayList<InnerContactDTO> getContacts() {
            return this.contacts;
        }

        public void setContacts(ArrayList<InnerContactDTO> contacts) {
            this.contacts = contacts;
        }
    }

    /**
     * A single contact entry made of six free-form strings with no checks. Its groupName is stored
     * independently of the GroupContactsDTO that holds the entry, so nothing keeps the two names
     * equal.
     */
    public class InnerContactDTO {
        private String comment;
        private String groupName;
        private String label;
        private String rawdata;
        private String type;
        private String value;

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLabel() {
            return this.label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getComment() {
            return this.comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getRawdata() {
            return this.rawdata;
        }

        public void setRawdata(String rawdata) {
            this.rawdata = rawdata;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getGroupName() {
            return this.groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    /**
     * Wraps a single text value; a fresh instance from getInstanceAboutCompany holds null until
     * setText is called.
     */
    public class AboutCompanyDTO {
        private String text;

        public String getText() {
            return this.text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * A named set of attributes. Both lists start null. rubric_ids holds strings, the same type as
     * the id of RubricDTO, but no code here resolves those ids to RubricDTO objects.
     */
    public class AdditionalAttributesDTO {
        private ArrayList<AttributesDTO> attributes;
        private String collection_link;
        private String name;
        private ArrayList<String> rubric_ids;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<AttributesDTO> getAttributes() {
            return this.attributes;
        }

        public void setAttributes(ArrayList<AttributesDTO> attributes) {
            this.attributes = attributes;
        }

        /**
         * Accessor names keep the underscores of their fields (getRubric_ids, not getRubricIds),
         * as they do throughout this file. Renaming an accessor changes the property name that any
         * name-based tool derives from it.
         */
        public ArrayList<String> getRubric_ids() {
            return this.rubric_ids;
        }

        public void setRubric_ids(ArrayList<String> rubric_ids) {
            this.rubric_ids = rubric_ids;
        }

        public String getCollection_link() {
            return this.collection_link;
        }

        public void setCollection_link(String collection_link) {
            this.collection_link = collection_link;
        }
    }

    /**
     * A name and tag pair, stored exactly as given, with no check on either value.
     */
    public class AttributesDTO {
        private String name;
        private String tag;

        public String getTag() {
            return this.tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Four independent strings; no code ties caption, type, value and register_bc_url together or
     * checks their format.
     */
    public class PlusoneDTO {
        private String caption;
        private String register_bc_url;
        private String type;
        private String value;

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCaption() {
            return this.caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRegister_bc_url() {
            return this.register_bc_url;
        }

        public void setRegister_bc_url(String register_bc_url) {
            this.register_bc_url = register_bc_url;
        }
    }

    /**
     * Rubric entry whose id is a String, while MetarubricDTO uses an int id. parent_alias is a
     * plain string that no code here resolves to another RubricDTO.
     */
    public class RubricDTO {
        private String alias;
        private String id;
        private String name;
        private String parent_alias;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return this.alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getParent_alias() {
            return this.parent_alias;
        }

        public void setParent_alias(String parent_alias) {
            this.parent_alias = parent_alias;
        }
    }

    /**
     * Mixes a double azimuth, an int distance, three flags, two counts and one string. Everything
     * except prospective_bac_by is primitive, so a fresh instance reads 0.0, 0, false and null.
     */
    public class FilialAdditionalDataDTO {
        private double azimuth;
        private int distance;
        private int followings_reviews_count;
        private boolean is_bac;
        private boolean is_favorite;
        private boolean is_subscribed;
        private int my_reviews_count;
        private String prospective_bac_by;

        /**
         * Boolean getters here are named after the field itself (is_subscribed()), while the
         * setters are setIs_...; under JavaBeans naming these give different property names
         * (_subscribed and is_subscribed), so code that pairs accessors by name does not see them
         * as one property.
         */
        public boolean is_subscribed() {
            return this.is_subscribed;
        }

        public void setIs_subscribed(boolean is_subscribed) {
            this.is_subscribed = is_subscribed;
        }

        public int getMy_reviews_count() {
            return this.my_reviews_count;
        }

        public void setMy_reviews_count(int my_reviews_count) {
            this.my_reviews_count = my_reviews_count;
        }

        public int getFollowings_reviews_count() {
            return this.followings_reviews_count;
        }

        public void setFollowings_reviews_count(int followings_reviews_count) {
            this.followings_reviews_count = followings_reviews_count;
        }

        public int getDistance() {
            return this.distance;
        }

        /**
         * distance is an int, so a fractional value has to be rounded or truncated by the caller
         * before it is set; 12.7, for example, must become 12 or 13 on the caller's side.
         */
        public void setDistance(int distance) {
            this.distance = distance;
        }

        public boolean is_favorite() {
            return this.is_favorite;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public boolean is_bac() {
            return this.is_bac;
        }

        public void setIs_bac(boolean is_bac) {
            this.is_bac = is_bac;
        }

        public String getProspective_bac_by() {
            return this.prospective_bac_by;
        }

        public void setProspective_bac_by(String prospective_bac_by) {
            this.prospective_bac_by = prospective_bac_by;
        }

        public double getAzimuth() {
            return this.azimuth;
        }

        public void setAzimuth(double azimuth) {
            this.azimuth = azimuth;
        }
    }

    /**
     * avg_price is an int and payment_type a list that starts null. The two booleans read false
     * when never set, so an unset wifi flag cannot be told apart from an explicit false.
     */
    public class BasicAttributesDTO {
        private int avg_price;
        private boolean business_lunch;
        private String collection_link;
        private String office;
        private ArrayList<String> payment_type;
        private boolean wifi;

        public ArrayList<String> getPayment_type() {
            return this.payment_type;
        }

        public void setPayment_type(ArrayList<String> payment_type) {
            this.payment_type = payment_type;
        }

        /**
         * Uses standard isWifi naming, unlike the is_... getters of FilialAdditionalDataDTO and of
         * FilialDTO itself.
         */
        public boolean isWifi() {
            return this.wifi;
        }

        public void setWifi(boolean wifi) {
            this.wifi = wifi;
        }

        public int getAvg_price() {
            return this.avg_price;
        }

        public void setAvg_price(int avg_price) {
            this.avg_price = avg_price;
        }

        public String getOffice() {
            return this.office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public boolean isBusiness_lunch() {
            return this.business_lunch;
        }

        public void setBusiness_lunch(boolean business_lunch) {
            this.business_lunch = business_lunch;
        }

        public String getCollection_link() {
            return this.collection_link;
        }

        public void setCollection_link(String collection_link) {
            this.collection_link = collection_link;
        }
    }

    /**
     * Map point with double coordinates. It carries both a single filial_id and a filialIDs
     * string, and nothing here keeps the two consistent or splits filialIDs into parts.
     */
    public class MarkerDTO {
        private double lat;
        private double lon;
        private String filial_id;
        private String building_id;
        private String filialIDs;

        public String getFilial_id() {
            return this.filial_id;
        }

        public void setFilial_id(String filial_id) {
            this.filial_id = filial_id;
        }

        public String getBuilding_id() {
            return this.building_id;
        }

        public void setBuilding_id(String building_id) {
            this.building_id = building_id;
        }

        public double getLon() {
            return this.lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return this.lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getFilialIDs() {
            return this.filialIDs;
        }

        public void setFilialIDs(String filialIDs) {
            this.filialIDs = filialIDs;
        }
    }

    /**
     * Unlike the other nested types, it exposes public fields and has no accessors, so callers
     * read and write values directly, as in station.distance = 300. Making these fields private
     * would require changing every such caller.
     */
    public class NearestStationDTO {
        public String collection_link;
        public String color;
        public int distance;
        public String id;
        public String name;
        public ArrayList<String> route_types;
    }

    /**
     * Object fields, including every list, start null, and primitive fields start at 0, 0.0 or
     * false. A never-set reviews_count and a real count of zero therefore both read 0.
     */
    private AboutCompanyDTO aboutCompany;
    /**
     * Public, unlike its neighbours, so code can change it without calling setNearest_stations;
     * both paths act on the same list reference.
     */
    public ArrayList<NearestStationDTO> nearest_stations;
    private ArrayList<AdditionalAttributesDTO> additional_attributes;
    private ArrayList<AdditionalCounterDTO> additional_counters;
    private ArrayList<AdmDivDTO> adm_div;
    private String address;
    private ContactsDTO contacts;
    private CoverDTO cover;
    private String city;
    private String firm_id;
    private int filials_count;
    /**
     * Holds further FilialDTO objects, so the structure can nest: each nearby filial carries its
     * own lists, including its own filials_near.
     */
    private ArrayList<FilialDTO> filials_near;
    private boolean has_official_answers;
    private double lat;
    private double lon;
    private ArrayList<NoticeDTO> notices;
    private int notices_count;
    private int official_answers_reviews_count;
    private int owner_photos_count;
    private ArrayList<PhotoDTO> photos;
    private int photos_count;
    private int private_discussions_count;
    private int public_discussions_count;
    /**
     * rating and rating_decimal are two separate doubles; no code converts one into the other or
     * keeps them in step.
     */
    private double rating;
    private double rating_decimal;
    private ArrayList<RatingHistoryDTO> rating_history;
    private ArrayList<RubricDTO> rubrics;
    private ArrayList<MetarubricDTO> metarubrics;
    private String self_link;
    private ArrayList<UserDTO> recommend;
    private int recommendations_count;
    private ArrayList<ReviewDTO> reviews;
    /**
     * Kept apart from the reviews list: calling setReviews with three items leaves
     * getReviews_count() at whatever was last set, which is 0 on a fresh object. The other *_count
     * fields relate to their lists in the same way.
     */
    private int reviews_count;
    private String url;
    private ArrayList<UserDTO> waiters;
    private int waiters_count;
    private WorkHoursDTO work_hours;
    private ArrayList<PlusoneDTO> plusone;
    private BusinessAccountDTO business_account;
    private ProjectDTO project;
    private int project_id;
    private FilialAdditionalDataDTO additional_data;
    private BasicAttributesDTO basic_attributes;
    private boolean is_blocked;
    private boolean is_allowed_to_show_reviews;
    private boolean is_discussion_allowed;
    private boolean is_about_company_allowed;
    private String publishment;
    private String legal_information;
    private String name_legal_name;
    private String name_description;
    private String name_addition;
    private String name_extension;
    private String name_primary;
    private String name;
    private String id;
    private boolean is_deleted;
    private ArrayList<MarkerDTO> markers;
    private String building_name;
    private String building_id;
    private String block_expires;

    /**
     * Returns the stored list itself, so a caller's add or remove changes this object; it returns
     * null if no list was ever set.
     */
    public ArrayList<AdmDivDTO> getAdm_div() {
        return this.adm_div;
    }

    public String getBuilding_id() {
        return this.building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    /**
     * Stores the given reference without copying it and accepts null; all setters in this file
     * behave this way.
     */
    public void setAdm_div(ArrayList<AdmDivDTO> adm_div) {
        this.adm_div = adm_div;
    }

    /**
     * Creates a new ContactsDTO bound to this object, with an empty groups list. It is not stored
     * in contacts, so the caller must pass it to setContacts before getContacts returns it, and
     * two calls yield two unrelated objects.
     */
    public ContactsDTO getInstanceContactsDTO() {
        return new ContactsDTO();
    }

    public String getId() {
        return this.id;
    }

    public CoverDTO getCover() {
        return this.cover;
    }

    public void setCover(CoverDTO cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_primary() {
        return this.name_primary;
    }

    public void setName_primary(String name_primary) {
        this.name_primary = name_primary;
    }

    public String getName_extension() {
        return this.name_extension;
    }

    public void setName_extension(String name_extension) {
        this.name_extension = name_extension;
    }

    public String getName_addition() {
        return this.name_addition;
    }

    public void setName_addition(String name_addition) {
        this.name_addition = name_addition;
    }

    public String getName_description() {
        return this.name_description;
    }

    public void setName_description(String name_description) {
        this.name_description = name_description;
    }

    public String getName_legal_name() {
        return this.name_legal_name;
    }

    public void setName_legal_name(String name_legal_name) {
        this.name_legal_name = name_legal_name;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuilding_name() {
        return this.building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public int getProject_id() {
        return this.project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getFirm_id() {
        return this.firm_id;
    }

    public void setFirm_id(String firm_id) {
        this.firm_id = firm_id;
    }

    public boolean isHas_official_answers() {
        return this.has_official_answers;
    }

    public void setHas_official_answers(boolean has_official_answers) {
        this.has_official_answers = has_official_answers;
    }

    public int getFilials_count() {
        return this.filials_count;
    }

    public void setFilials_count(int filials_count) {
        this.filials_count = filials_count;
    }

    public int getReviews_count() {
        return this.reviews_count;
    }

    public void setReviews_count(int reviews_count) {
        this.reviews_count = reviews_count;
    }

    public int getNotices_count() {
        return this.notices_count;
    }

    public void setNotices_count(int notices_count) {
        this.notices_count = notices_count;
    }

    public int getRecommendations_count() {
        return this.recommendations_count;
    }

    public void setRecommendations_count(int recommendations_count) {
        this.recommendations_count = recommendations_count;
    }

    public int getWaiters_count() {
        return this.waiters_count;
    }

    public void setWaiters_count(int waiters_count) {
        this.waiters_count = waiters_count;
    }

    public int getPhotos_count() {
        return this.photos_count;
    }

    public void setPhotos_count(int photos_count) {
        this.photos_count = photos_count;
    }

    public int getOwner_photos_count() {
        return this.owner_photos_count;
    }

    public void setOwner_photos_count(int owner_photos_count) {
        this.owner_photos_count = owner_photos_count;
    }

    public int getPublic_discussions_count() {
        return this.public_discussions_count;
    }

    public void setPublic_discussions_count(int public_discussions_count) {
        this.public_discussions_count = public_discussions_count;
    }

    public int getPrivate_discussions_count() {
        return this.private_discussions_count;
    }

    public void setPrivate_discussions_count(int private_discussions_count) {
        this.private_discussions_count = private_discussions_count;
    }

    public int getOfficial_answers_reviews_count() {
        return this.official_answers_reviews_count;
    }

    public void setOfficial_answers_reviews_count(int official_answers_reviews_count) {
        this.official_answers_reviews_count = official_answers_reviews_count;
    }

    public ArrayList<AdditionalCounterDTO> getAdditional_counters() {
        return this.additional_counters;
    }

    public void setAdditional_counters(ArrayList<AdditionalCounterDTO> additional_counters) {
        this.additional_counters = additional_counters;
    }

    /**
     * Coordinates are stored with no range check; a fresh object reads 0.0, 0.0, the same as a
     * point actually placed there.
     */
    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return this.lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getRating() {
        return this.rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getRating_decimal() {
        return this.rating_decimal;
    }

    public void setRating_decimal(double rating_decimal) {
        this.rating_decimal = rating_decimal;
    }

    public ContactsDTO getContacts() {
        return this.contacts;
    }

    public void setContacts(ContactsDTO contacts) {
        this.contacts = contacts;
    }

    public WorkHoursDTO getWork_hours() {
        return this.work_hours;
    }

    public void setWork_hours(WorkHoursDTO work_hours) {
        this.work_hours = work_hours;
    }

    public ArrayList<PlusoneDTO> getPlusone() {
        return this.plusone;
    }

    public void setPlusone(ArrayList<PlusoneDTO> plusone) {
        this.plusone = plusone;
    }

    public BusinessAccountDTO getBusiness_account() {
        return this.business_account;
    }

    public void setBusiness_account(BusinessAccountDTO business_account) {
        this.business_account = business_account;
    }

    public ProjectDTO getProject() {
        return this.project;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public ArrayList<RubricDTO> getRubrics() {
        return this.rubrics;
    }

    public void setRubrics(ArrayList<RubricDTO> rubrics) {
        this.rubrics = rubrics;
    }

    public ArrayList<MetarubricDTO> getMetarubrics() {
        return this.metarubrics;
    }

    public void setMetarubrics(ArrayList<MetarubricDTO> metarubrics) {
        this.metarubrics = metarubrics;
    }

    public ArrayList<ReviewDTO> getReviews() {
        return this.reviews;
    }

    public void setReviews(ArrayList<ReviewDTO> reviews) {
        this.reviews = reviews;
    }

    public ArrayList<PhotoDTO> getPhotos() {
        return this.photos;
    }

    public void setPhotos(ArrayList<PhotoDTO> photos) {
        this.photos = photos;
    }

    public ArrayList<NoticeDTO> getNotices() {
        return this.notices;
    }

    public void setNotices(ArrayList<NoticeDTO> notices) {
        this.notices = notices;
    }

    public ArrayList<UserDTO> getWaiters() {
        return this.waiters;
    }

    public void setWaiters(ArrayList<UserDTO> waiters) {
        this.waiters = waiters;
    }

    public ArrayList<UserDTO> getRecommend() {
        return this.recommend;
    }

    public void setRecommend(ArrayList<UserDTO> recommend) {
        this.recommend = recommend;
    }

    /**
     * Returns the live list of nested FilialDTO objects; code that walks it recursively has to
     * stop by itself, since no depth limit exists here.
     */
    public ArrayList<FilialDTO> getFilials_near() {
        return this.filials_near;
    }

    public void setFilials_near(ArrayList<FilialDTO> filials_near) {
        this.filials_near = filials_near;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<AdditionalAttributesDTO> getAdditional_attributes() {
        return this.additional_attributes;
    }

    public void setAdditional_attributes(ArrayList<AdditionalAttributesDTO> additional_attributes) {
        this.additional_attributes = additional_attributes;
    }

    public ArrayList<RatingHistoryDTO> getRating_history() {
        return this.rating_history;
    }

    public void setRating_history(ArrayList<RatingHistoryDTO> rating_history) {
        this.rating_history = rating_history;
    }

    public FilialAdditionalDataDTO getAdditional_data() {
        return this.additional_data;
    }

    public void setAdditional_data(FilialAdditionalDataDTO additional_data) {
        this.additional_data = additional_data;
    }

    public BasicAttributesDTO getBasic_attributes() {
        return this.basic_attributes;
    }

    public void setBasic_attributes(BasicAttributesDTO basic_attributes) {
        this.basic_attributes = basic_attributes;
    }

    /**
     * The block flag and the block_expires string are independent fields, and no code compares the
     * expiry with the flag.
     */
    public boolean is_blocked() {
        return this.is_blocked;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public boolean is_allowed_to_show_reviews() {
        return this.is_allowed_to_show_reviews;
    }

    public void setIs_allowed_to_show_reviews(boolean is_allowed_to_show_reviews) {
        this.is_allowed_to_show_reviews = is_allowed_to_show_reviews;
    }

    public boolean is_discussion_allowed() {
        return this.is_discussion_allowed;
    }

    public void setIs_discussion_allowed(boolean is_discussion_allowed) {
        this.is_discussion_allowed = is_discussion_allowed;
    }

    public AboutCompanyDTO getAboutCompany() {
        return this.aboutCompany;
    }

    public void setAboutCompany(AboutCompanyDTO aboutCompany) {
        this.aboutCompany = aboutCompany;
    }

    public boolean is_about_company_allowed() {
        return this.is_about_company_allowed;
    }

    public void setIs_about_company_allowed(boolean is_about_company_allowed) {
        this.is_about_company_allowed = is_about_company_allowed;
    }

    public String getPublishment() {
        return this.publishment;
    }

    public void setPublishment(String publishment) {
        this.publishment = publishment;
    }

    public String getLegal_information() {
        return this.legal_information;
    }

    public void setLegal_information(String legal_information) {
        this.legal_information = legal_information;
    }

    /**
     * Reads false until setIs_deleted(true) is called; nothing else in this class consults it.
     */
    public boolean is_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getSelf_link() {
        return this.self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public ArrayList<MarkerDTO> getMarkers() {
        return this.markers;
    }

    public void setMarkers(ArrayList<MarkerDTO> markers) {
        this.markers = markers;
    }

    /**
     * Like every getInstance... method, this returns a new object that is not stored anywhere. It
     * is the inner AdditionalCounterDTO subclass, the element type that additional_counters
     * accepts.
     */
    public AdditionalCounterDTO getInstanceAdditionalCounter() {
        return new AdditionalCounterDTO();
    }

    public GroupContactsDTO getInstanceGroupContacts() {
        return new GroupContactsDTO();
    }

    public InnerContactDTO getInstanceInnerContacts() {
        return new InnerContactDTO();
    }

    public AboutCompanyDTO getInstanceAboutCompany() {
        return new AboutCompanyDTO();
    }

    public AdditionalAttributesDTO getInstanceAdditionalAttributes() {
        return new AdditionalAttributesDTO();
    }

    public AttributesDTO getInstanceAttributes() {
        return new AttributesDTO();
    }

    public PlusoneDTO getInstancePlusone() {
        return new PlusoneDTO();
    }

    public RubricDTO getInstanceRubric() {
        return new RubricDTO();
    }

    /**
     * The returned object holds default values (0.0, 0, false, null) until its setters run, and
     * reaches this FilialDTO only through setAdditional_data.
     */
    public FilialAdditionalDataDTO getInstanceFilialAdditionalData() {
        return new FilialAdditionalDataDTO();
    }

    public ArrayList<NearestStationDTO> getNearest_stations() {
        return this.nearest_stations;
    }

    public void setNearest_stations(ArrayList<NearestStationDTO> nearest_stations) {
        this.nearest_stations = nearest_stations;
    }

    /**
     * The returned station has all of its public fields null or 0; it has to be filled by direct
     * assignment and then added to nearest_stations.
     */
    public NearestStationDTO getInstanceNearestStation() {
        return new NearestStationDTO();
    }

    public BasicAttributesDTO getInstanceBasicAttributes() {
        return new BasicAttributesDTO();
    }

    /**
     * The new marker starts at 0.0, 0.0 with null ids, and is not part of markers until the caller
     * adds it to that list.
     */
    public MarkerDTO getInstanceMarker() {
        return new MarkerDTO();
    }

    /**
     * Returned exactly as stored; no code here parses this string as a time.
     */
    public String getBlock_expires() {
        return this.block_expires;
    }

    public void setBlock_expires(String block_expires) {
        this.block_expires = block_expires;
    }
}
