/*
 * Carries one search request between Android components as a Parcelable. It holds a type (TEXT,
 * LOCATION, or -1 when set out of range), free text, a coordinate array and a near flag. Callers
 * fill it through setters, and CREATOR rebuilds it from a parcel through the protected
 * constructor.
 */
package com.sellenia.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Query implements Parcelable {
	public static int TEXT = 0;
	public static int LOCATION = 1;
	
	private int mType;
	private String mTextQuery;
	private double[] mLocation;
	/**
	 * Kept as an int, 1 for on and 0 for off, so it can travel through writeInt; isNear() is true
	 * only for exactly 1.
	 */
	private int isNear = 0;
	
	public Query(){}
	
	/**
	 * Reads fields in the same order writeToParcel writes them: type, near flag, text, then location.
	 * Changing one side without the other misreads the parcel.
	 */
	protected Query(Parcel in) {
		mType = in.readInt();
		isNear = in.readInt();
		mTextQuery = in.readString();
		mLocation = in.createDoubleArray();
	}

	public static final Creator<Query> CREATOR = new Creator<Query>() {
		@Override
		public Query createFromParcel(Parcel in) {
			return new Query(in);
		}

		@Override
		public Query[] newArray(int size) {
			return new Query[size];
		}
	};

	public void setType(int type){
		// Any type above LOCATION or below TEXT becomes -1 instead of being rejected; setType(5)
		// stores -1, and setType(1) stores 1.
		this.mType = type > LOCATION || type < TEXT? -1 : type;
	}
	public void setText(String textQuery){
		this.mTextQuery = textQuery;
	}
	public void setLocation(double[] location){
		this.mLocation = location;
	}
	public int getType(){
		return this.mType;
	}
	public String getTextQuery(){
		return this.mTextQuery;
	}
	public double[] getLocation(){
		return this.mLocation;
	}
	public void setNearEnabled(boolean isEnable){
		this.isNear = isEnable? 1: 0;
	}
	public boolean isNear(){
		return isNear == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mType);
		dest.writeInt(this.isNear);
		dest.writeString(this.mTextQuery);
		dest.writeDoubleArray(this.mLocation);
	}
}
