/*
 * A temperature value and its unit string from the JSON, carried through a Parcel as a double
 * followed by a string.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Temperature implements Parcelable{

	/**
	 * The number is kept as parsed, in whatever unit the "unit" string names; nothing here
	 * converts between units.
	 */
	@SerializedName("temp")
	private double temp;

	@SerializedName("unit")
	private String unit;

	public Temperature(){}

	/**
	 * Reads the double before the string, as writeToParcel writes them; reversing the two would
	 * misread both values.
	 */
	protected Temperature(Parcel in) {
		temp = in.readDouble();
		unit = in.readString();
	}

	public void setTemp(double temp){
		this.temp = temp;
	}

	public double getTemp(){
		return temp;
	}

	public void setUnit(String unit){
		this.unit = unit;
	}

	public String getUnit(){
		return unit;
	}

	@Override
 	public String toString(){
		return 
			"Temperature{" + 
			"temp = '" + temp + '\'' + 
			",unit = '" + unit + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(temp);
		dest.writeString(unit);
	}

	public static final Creator<Temperature> CREATOR = new Creator<Temperature>() {
		@Override
		public Temperature createFromParcel(Parcel in) {
			return new Temperature(in);
		}

		@Override
		public Temperature[] newArray(int size) {
			return new Temperature[size];
		}
	};
}
