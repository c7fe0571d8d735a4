/*
 * A wind speed string and an int degree read from JSON and carried through a Parcel.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wind implements Parcelable{

	@SerializedName("speed")
	private String speed;

	/**
	 * Stays 0 when the key is missing from the JSON.
	 */
	@SerializedName("degree")
	private int degree;

	public Wind(){}

	/**
	 * Reads the string before the int, matching writeToParcel; a different order would read the
	 * wrong types and misplace both values.
	 */
	protected Wind(Parcel in) {
		speed = in.readString();
		degree = in.readInt();
	}

	public void setSpeed(String speed){
		this.speed = speed;
	}

	public String getSpeed(){
		return speed;
	}

	public void setDegree(int degree){
		this.degree = degree;
	}

	public int getDegree(){
		return degree;
	}

	@Override
 	public String toString(){
		return 
			"Wind{" + 
			"speed = '" + speed + '\'' + 
			",degree = '" + degree + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(speed);
		dest.writeInt(degree);
	}

	public static final Creator<Wind> CREATOR = new Creator<Wind>() {
		@Override
		public Wind createFromParcel(Parcel in) {
			return new Wind(in);
		}

		@Override
		public Wind[] newArray(int size) {
			return new Wind[size];
		}
	};
}
