/*
 * Holds the profile settings and serializes them to a Parcel in one fixed order: strings and ints,
 * the birthdate as milliseconds with -1 for none, the password flag as a byte, then the accounts
 * and subscriptions lists, each behind a presence byte. The Parcel constructor reads the same
 * sequence, and CREATOR hands it to Android.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * Profile settings of the signed-in user.
 */
public class Settings extends ApiModel {

    public String id;
    public String name;
    public String alias;
    public int sex;
    public int project_id;
    public Date birthdate;
    public String image;
    public String email;
    public String new_email;
    public boolean has_password;
    public String self_link;
    public ArrayList<Account> accounts;
    public ArrayList<Subscription> subscriptions;

    public Settings() {
    }

    protected Settings(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.sex = in.readInt();
        this.project_id = in.readInt();
        // -1 is the marker writeToParcel uses for a null birthdate. Every other long, including 0,
        // becomes a Date.
        long tmpBirthdate = in.readLong();
        this.birthdate = tmpBirthdate != -1 ? new Date(tmpBirthdate) : null;
        this.image = in.readString();
        this.email = in.readString();
        this.new_email = in.readString();
        // Non-zero means true, matching the 1 or 0 byte written for has_password.
        this.has_password = in.readByte() != 0;
        this.self_link = in.readString();
        // A 0x01 byte comes before a written list. With 0x00 the field stays null, so a null list
        // does not come back as an empty one.
        if (in.readByte() == 0x01) {
            this.accounts = new ArrayList<Account>();
            in.readList(this.accounts, Account.class.getClassLoader());
        } else {
            this.accounts = null;
        }
        // Subscriptions use the same presence byte. This read must stay after the accounts block
        // because both share the stream position.
        if (in.readByte() == 0x01) {
            this.subscriptions = new ArrayList<Subscription>();
            in.readList(this.subscriptions, Subscription.class.getClassLoader());
        } else {
            this.subscriptions = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeInt(this.sex);
        dest.writeInt(this.project_id);
        // Writing a long keeps the instant to the millisecond. A null date becomes -1, the value
        // the constructor checks for.
        dest.writeLong(this.birthdate != null ? this.birthdate.getTime() : -1);
        dest.writeString(this.image);
        dest.writeString(this.email);
        dest.writeString(this.new_email);
        dest.writeByte((byte) (this.has_password ? 1 : 0));
        dest.writeString(this.self_link);
        if (this.accounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.accounts);
        }
        if (this.subscriptions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.subscriptions);
        }
    }

    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
