/*
 * Holds one place record as public fields (names, city, address, coordinates, ratings, counters
 * and many related lists), and flattens it into an Android Parcel and back. writeToParcel writes
 * scalars, strings, nested objects and lists in one fixed sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two must change together:
 * a Parcel stores no field names. Each list is preceded by a one-byte presence flag, so a null
 * list and an empty list come back distinct. Nested Filial lists go down the same path, so records
 * nest recursively.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and filled directly. Any field added to the parcel sequence must be written in
 * writeToParcel and read in the Parcel constructor at the same position.
 */
public class Filial extends ApiModel implements Parcelable {

    public String id;
    public String name;
    public String name_primary;
    public String name_extension;
    public String name_addition;
    public String name_description;
    public String name_legal_name;
    public String city;
    public boolean is_deleted;
    public String building_name;
    public int project_id;
    public String firm_id;
    public boolean has_official_answers;
    public int filials_count;
    public int reviews_count;
    public int notices_count;
    public int recommendations_count;
    public int waiters_count;
    public int photos_count;
    public int owner_photos_count;
    public int public_discussions_count;
    public int private_discussions_count;
    public int official_answers_reviews_count;
    /**
     * Extra counters on top of the fixed int counters above. Null and empty stay distinct when
     * parceled.
     */
    public ArrayList<AdditionalCounter> additional_counters;
    /**
     * Declared as List, but rebuilt as an ArrayList when it is read from a Parcel with its flag
     * set. It is the last item in the parcel sequence.
     */
    public List<Marker> markers;
    public double lat;
    public double lon;
    public double rating;
    public double rating_decimal;
    public Cover cover;
    public String address;
    public Contacts contacts;
    public WorkHours work_hours;
    public ArrayList<Plusone> plusone;
    public ArrayList<AdmDiv> adm_div;
    /**
     * Not part of writeToParcel or the Parcel constructor, so a Filial read back from a Parcel
     * holds null here.
     */
    public ArrayList<NearestStation> nearest_stations;
    public ArrayList<Rubric> rubrics;
    public ArrayList<Metarubric> metarubrics;
    public ArrayList<Review> reviews;
    public ArrayList<Photo> photos;
    public ArrayList<Notice> notices;       // новости
    public ArrayList<Discussion> discussions;
    public ArrayList<User> waiters;         // в подписках
    public ArrayList<User> recommend;       // рекомендуют
    /**
     * Nested Filial objects. Parceling them runs this class's own writeToParcel and constructor
     * for each element, so the parcel grows with every nesting level.
     */
    public ArrayList<Filial> filials_near;

    public String url;

    public ArrayList<AdditionalAttributes> additional_attributes;
    public ArrayList<RatingHistory> rating_history;
    public FilialAdditionalData additional_data;

    public BusinessAccount business_account;
    public boolean is_blocked;
    public boolean is_allowed_to_show_reviews;
    public boolean is_discussion_allowed;

    public String block_expires;
    public String self_link;                // Ссылка на сущность
    public String building_id;
    public BasicAttributes basic_attributes;    // Структурированные атрибуты категорий
    public Project project;

    public boolean is_about_company_allowed;
    public String publishment;      // Статус публикации фирмы
    public String legal_information;      // Юридическая информация

    /**
     * NearestStation is an inner (non-static) class, so an instance needs an enclosing Filial.
     * This returns a new one bound to this Filial, with every field at its default value.
     */
    public NearestStation getInstanceNearestStation(){
        return new NearestStation();
    }
    /**
     * Plain holder with no parcel support of its own. Each instance keeps an implicit reference to
     * the Filial that created it.
     */
    public class NearestStation {

        public String id;
        public String name;
        public String collection_link;
        public ArrayList<String> route_types;
        public String color;
        public int distance;
    }
    public AboutCompany aboutCompany;

    public Filial() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. That order differs from
     * declaration order (address follows city, for example), so mirror writeToParcel, not the
     * field list, when editing. Reading one item too many or too few shifts every later value.
     */
    protected Filial(Parcel in) {
        id = in.readString();
        name = in.readString();
        name_primary = in.readString();
        name_extension = in.readString();
        name_addition = in.readString();
        name_description = in.readString();
        name_legal_name = in.readString();
        city = in.readString();
        address = in.readString();
        building_name = in.readString();
        project_id = in.readInt();
        firm_id = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        has_official_answers = in.readByte() != 0;
        filials_count = in.readInt();
        reviews_count = in.readInt();
        notices_count = in.readInt();
        recommendations_count = in.readInt();
        waiters_count = in.readInt();
        photos_count = in.readInt();
        owner_photos_count = in.readInt();
        public_discussions_count = in.readInt();
        private_discussions_count = in.readInt();
        official_answers_reviews_count = in.readInt();
        // Presence flag: 0x01 means a list follows and is appended into a fresh ArrayList. Any
        // other byte leaves the field null and reads no list data. An empty list written as 0x01
        // plus zero items comes back empty, not null.
        if (in.readByte() == 0x01) {
            additional_counters = new ArrayList<AdditionalCounter>();
            in.readList(additional_counters, AdditionalCounter.class.getClassLoader());
        } else {
            additional_counters = null;
        }
        lat = in.readDouble();
        lon = in.readDouble();
        rating = in.readDouble();
        rating_decimal = in.readDouble();
        // readValue returns null where writeValue wrote a null, so these object fields may be null
        // after reading. The class loader is used to resolve the stored type.
        contacts = (Contacts) in.readValue(Contacts.class.getClassLoader());
        work_hours = (WorkHours) in.readValue(WorkHours.class.getClassLoader());
        if (in.readByte() == 0x01) {
            plusone = new ArrayList<Plusone>();
            in.readList(plusone, Plusone.class.getClassLoader());
        } else {
            plusone = null;
        }
        business_account = (BusinessAccount) in.readValue(BusinessAccount.class.getClassLoader());
        project = (Project) in.readValue(Project.class.getClassLoader());
        cover = (Cover) in.readValue(Cover.class.getClassLoader());

        if (in.readByte() == 0x01) {
            rubrics = new ArrayList<Rubric>();
            in.readList(rubrics, Rubric.class.getClassLoader());
        } else {
            rubrics = null;
        }
        if (in.readByte() == 0x01) {
            adm_div = new ArrayList<AdmDiv>();
            in.readList(adm_div, AdmDiv.class.getClassLoader());
        } else {
            adm_div = null;
        }
        if (in.readByte() == 0x01) {
            metarubrics = new ArrayList<Metarubric>();
            in.readList(metarubrics, Metarubric.class.getClassLoader());
        } else {
            metarubrics = null;
        }
        if (in.readByte() == 0x01) {
            reviews = new ArrayList<Review>();
            in.readList(reviews, Review.class.getClassLoader());
        } else {
            reviews = null;
        }
        if (in.readByte() == 0x01) {
            photos = new ArrayList<Photo>();
            in.readList(photos, Photo.class.getClassLoader());
        } else {
            photos = null;
        }
        if (in.readByte() == 0x01) {
            notices = new ArrayList<Notice>();
            in.readList(notices, Notice.class.getClassLoader());
        } else {
            notices = null;
        }
        if (in.readByte() == 0x01) {
            discussions = new ArrayList<Discussion>();
            in.readList(discussions, Discussion.class.getClassLoader());
        } else {
            discussions = null;
        }
        if (in.readByte() == 0x01) {
            waiters = new ArrayList<User>();
            in.readList(waiters, User.class.getClassLoader());
        } else {
            waiters = null;
        }
        if (in.readByte() == 0x01) {
            recommend = new ArrayList<User>();
            in.readList(recommend, User.class.getClassLoader());
        } else {
            recommend = null;
        }
        if (in.readByte() == 0x01) {
            // Each element is built by this same constructor through CREATOR, so reading recurses
            // once per nesting level.
            filials_near = new ArrayList<Filial>();
            in.readList(filials_near, Filial.class.getClassLoader());
        } else {
            filials_near = null;
        }
        url = in.readString();
        if (in.readByte() == 0x01) {
            additional_attributes = new ArrayList<AdditionalAttributes>();
            in.readList(additional_attributes, AdditionalAttributes.class.getClassLoader());
        } else {
            additional_attributes = null;
        }
        if (in.readByte() == 0x01) {
            rating_history = new ArrayList<RatingHistory>();
            in.readList(rating_history, RatingHistory.class.getClassLoader());
        } else {
            rating_history = null;
        }
        additional_data = (FilialAdditionalData) in.readValue(FilialAdditionalData.class.getClassLoader());
        basic_attributes = (BasicAttributes) in.readValue(BasicAttributes.class.getClassLoader());
        is_blocked = in.readByte() != 0;
        is_allowed_to_show_reviews = in.readByte() != 0;
        is_discussion_allowed = in.readByte() != 0;
        aboutCompany = (AboutCompany) in.readValue(AboutCompany.class.getClassLoader());
        is_about_company_allowed = in.readByte() != 0;
        publishment = in.readString();
        legal_information = in.readString();
        is_deleted = in.readByte() != 0x00;
        building_id = in.readString();
        self_link = in.readString();
        block_expires = in.readString();
        // Markers close the sequence. A field appended after this must also be written after
        // markers in writeToParcel.
        if (in.readByte() == 0x01) {
            markers = new ArrayList<Marker>();
            in.readList(markers, Marker.class.getClassLoader());
        } else {
            markers = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(name_primary);
        dest.writeString(name_extension);
        dest.writeString(name_addition);
        dest.writeString(name_description);
        dest.writeString(name_legal_name);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(building_name);
        dest.writeInt(project_id);
        dest.writeString(firm_id);
        // true becomes 1 and false becomes 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (has_official_answers ? 1 : 0));
        dest.writeInt(filials_count);
        dest.writeInt(reviews_count);
        dest.writeInt(notices_count);
        dest.writeInt(recommendations_count);
        dest.writeInt(waiters_count);
        dest.writeInt(photos_count);
        dest.writeInt(owner_photos_count);
        dest.writeInt(public_discussions_count);
        dest.writeInt(private_discussions_count);
        dest.writeInt(official_answers_reviews_count);
        // Example: null writes only the byte 0x00. An empty list writes 0x01, then a size of zero.
        // A list of two counters writes 0x01, then the size 2, then each element as a Parcel
        // value.
        if (additional_counters == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(additional_counters);
        }
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(rating);
        dest.writeDouble(rating_decimal);
        // writeValue tags each object with its type, or with a null marker, so readValue can
        // rebuild it or return null.
        dest.writeValue(contacts);
        dest.writeValue(work_hours);
        if (plusone == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(plusone);
        }
        dest.writeValue(business_account);
        dest.writeValue(project);
        dest.writeValue(cover);
        if (rubrics == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(rubrics);
        }
        if (adm_div == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(adm_div);
        }
        if (metarubrics == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(metarubrics);
        }
        if (reviews == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(reviews);
        }
        if (photos == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(photos);
        }
        if (notices == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(notices);
        }
        if (discussions == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(discussions);
        }
        if (waiters == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(waiters);
        }
        if (recommend == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(recommend);
        }
        if (filials_near == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            // Each nested Filial is written through its own writeToParcel, including that Filial's
            // filials_near.
            dest.writeList(filials_near);
        }
        dest.writeString(url);
        if (additional_attributes == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(additional_attributes);
        }
        if (rating_history == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(rating_history);
        }
        dest.writeValue(additional_data);
        dest.writeValue(basic_attributes);
        dest.writeByte((byte) (is_blocked ? 1 : 0));
        dest.writeByte((byte) (is_allowed_to_show_reviews ? 1 : 0));
        dest.writeByte((byte) (is_discussion_allowed ? 1 : 0));
        dest.writeValue(aboutCompany);
        dest.writeByte((byte) (is_about_company_allowed ? 1 : 0));
        dest.writeString(publishment);
        dest.writeString(legal_information);
        dest.writeByte((byte) (is_deleted ? 0x01 : 0x00));
        dest.writeString(building_id);
        dest.writeString(self_link);
        dest.writeString(block_expires);
        if (markers == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(markers);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Filial> CREATOR = new Parcelable.Creator<Filial>() {
        @Override
        public Filial createFromParcel(Parcel in) {
            return new Filial(in);
        }

        @Override
        public Filial[] newArray(int size) {
            return new Filial[size];
        }
    };
}
