/*
 * Holds one match's score data, which Gson fills from JSON and Android passes between components
 * in a Parcel. Gson fills the fields through the no-argument constructor, using the keys in the
 * SerializedName annotations. The Parcel constructor and writeToParcel move the same seven fields
 * in one fixed order, and CREATOR links them for the framework.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Scores implements Parcelable{

	@SerializedName("ht_score")
	private String htScore;

	@SerializedName("localteam_score")
	private int localteamScore;

	@SerializedName("localteam_pen_score")
	private int localteamPenScore;

	@SerializedName("visitorteam_score")
	private int visitorteamScore;

	@SerializedName("ft_score")
	private String ftScore;

	@SerializedName("et_score")
	private String etScore;

	@SerializedName("visitorteam_pen_score")
	private int visitorteamPenScore;

	/**
	 * Gson builds objects through this constructor, so a key missing from the JSON leaves its
	 * string field null or its int field 0.
	 */
	public Scores(){}

	/**
	 * Reads values in exactly the order writeToParcel writes them: string, three ints, two
	 * strings, int. Reordering either side shifts every later value into the wrong field.
	 */
	public Scores(Parcel in) {
		htScore = in.readString();
		localteamScore = in.readInt();
		localteamPenScore = in.readInt();
		visitorteamScore = in.readInt();
		ftScore = in.readString();
		etScore = in.readString();
		visitorteamPenScore = in.readInt();
	}

	public void setHtScore(String htScore){
		this.htScore = htScore;
	}

	public String getHtScore(){
		return htScore;
	}

	public void setLocalteamScore(int localteamScore){
		this.localteamScore = localteamScore;
	}

	public int getLocalteamScore(){
		return localteamScore;
	}

	public void setLocalteamPenScore(int localteamPenScore){
		this.localteamPenScore = localteamPenScore;
	}

	public int getLocalteamPenScore(){
		return localteamPenScore;
	}

	public void setVisitorteamScore(int visitorteamScore){
		this.visitorteamScore = visitorteamScore;
	}

	public int getVisitorteamScore(){
		return visitorteamScore;
	}

	public void setFtScore(String ftScore){
		this.ftScore = ftScore;
	}

	public String getFtScore(){
		return ftScore;
	}

	public void setEtScore(String etScore){
		this.etScore = etScore;
	}

	public String getEtScore(){
		return etScore;
	}

	public void setVisitorteamPenScore(int visitorteamPenScore){
		this.visitorteamPenScore = visitorteamPenScore;
	}

	public int getVisitorteamPenScore(){
		return visitorteamPenScore;
	}

	/**
	 * Labels each value with its JSON key rather than its Java field name.
	 */
	@Override
 	public String toString(){
		return 
			"Scores{" + 
			"ht_score = '" + htScore + '\'' + 
			",localteam_score = '" + localteamScore + '\'' + 
			",localteam_pen_score = '" + localteamPenScore + '\'' + 
			",visitorteam_score = '" + visitorteamScore + '\'' + 
			",ft_score = '" + ftScore + '\'' + 
			",et_score = '" + etScore + '\'' + 
			",visitorteam_pen_score = '" + visitorteamPenScore + '\'' + 
			"}";
		}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(htScore);
		dest.writeInt(localteamScore);
		dest.writeInt(localteamPenScore);
		dest.writeInt(visitorteamScore);
		dest.writeString(ftScore);
		dest.writeString(etScore);
		dest.writeInt(visitorteamPenScore);
	}

	/**
	 * Android calls createFromParcel to rebuild a Scores from a Parcel and newArray to allocate
	 * arrays of them.
	 */
	public static final Creator<Scores> CREATOR = new Creator<Scores>() {
		@Override
		public Scores createFromParcel(Parcel in) {
			return new Scores(in);
		}

		@Override
		public Scores[] newArray(int size) {
			return new Scores[size];
		}
	};
}
