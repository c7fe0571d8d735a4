/*
 * Weather data read from JSON: code, type and icon strings, a nested Temperature, clouds and
 * humidity strings, and a nested Wind. It goes through a Parcel field by field, with the two
 * nested objects written as Parcelables in their places.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WeatherReport implements Parcelable{

	@SerializedName("code")
	private String code;

	@SerializedName("type")
	private String type;

	@SerializedName("icon")
	private String icon;

	@SerializedName("temperature")
	private Temperature temperature;

	/**
	 * Clouds and humidity are strings, kept exactly as the JSON gives them, with no number
	 * parsing.
	 */
	@SerializedName("clouds")
	private String clouds;

	@SerializedName("humidity")
	private String humidity;

	@SerializedName("wind")
	private Wind wind;

	public WeatherReport(){}

	/**
	 * Reading order must follow writeToParcel exactly: three strings, Temperature, two strings,
	 * then Wind. The nested types are rebuilt with their own class loaders and come back null when
	 * written null.
	 */
	protected WeatherReport(Parcel in) {
		code = in.readString();
		type = in.readString();
		icon = in.readString();
		temperature = in.readParcelable(Temperature.class.getClassLoader());
		clouds = in.readString();
		humidity = in.readString();
		wind = in.readParcelable(Wind.class.getClassLoader());
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setTemperature(Temperature temperature){
		this.temperature = temperature;
	}

	public Temperature getTemperature(){
		return temperature;
	}

	public void setClouds(String clouds){
		this.clouds = clouds;
	}

	public String getClouds(){
		return clouds;
	}

	public void setHumidity(String humidity){
		this.humidity = humidity;
	}

	public String getHumidity(){
		return humidity;
	}

	public void setWind(Wind wind){
		this.wind = wind;
	}

	public Wind getWind(){
		return wind;
	}

	@Override
 	public String toString(){
		return 
			"WeatherReport{" + 
			"code = '" + code + '\'' + 
			",type = '" + type + '\'' + 
			",icon = '" + icon + '\'' + 
			",temperature = '" + temperature + '\'' + 
			",clouds = '" + clouds + '\'' + 
			",humidity = '" + humidity + '\'' + 
			",wind = '" + wind + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A new field must go in the same position here and in the Parcel constructor, or every
		// later field is read from the wrong slot.
		dest.writeString(code);
		dest.writeString(type);
		dest.writeString(icon);
		dest.writeParcelable(temperature, flags);
		dest.writeString(clouds);
		dest.writeString(humidity);
		dest.writeParcelable(wind, flags);
	}

	public static final Creator<WeatherReport> CREATOR = new Creator<WeatherReport>() {
		@Override
		public WeatherReport createFromParcel(Parcel in) {
			return new WeatherReport(in);
		}

		@Override
		public WeatherReport[] newArray(int size) {
			return new WeatherReport[size];
		}
	};
}
