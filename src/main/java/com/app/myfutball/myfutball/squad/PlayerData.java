/*
 * Player profile record that Gson fills from JSON through the serialized names and that passes
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel share one
 * field order of fourteen values, eleven strings and three ints. teamId is held as an untyped
 * Object and has no slot in that layout. toString lists every field, including teamId, for
 * logging.
 */
package com.app.myfutball.myfutball.squad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlayerData implements Parcelable {

	@SerializedName("birthcountry")
	private String birthcountry;

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("birthdate")
	private String birthdate;

	@SerializedName("weight")
	private String weight;

	/**
	 * Typed as Object, so Gson stores whatever JSON value appears here without converting it to a
	 * fixed type. It is not parcelled, so a copy rebuilt from a parcel has it null.
	 */
	@SerializedName("team_id")
	private Object teamId;

	@SerializedName("lastname")
	private String lastname;

	@SerializedName("player_id")
	private int playerId;

	@SerializedName("nationality")
	private String nationality;

	@SerializedName("birthplace")
	private String birthplace;

	@SerializedName("image_path")
	private String imagePath;

	@SerializedName("fullname")
	private String fullname;

	@SerializedName("common_name")
	private String commonName;

	@SerializedName("country_id")
	private int countryId;

	@SerializedName("position_id")
	private int positionId;

	@SerializedName("height")
	private String height;

	/**
	 * The no-arg constructor lets Gson and callers create an empty instance and then set its
	 * fields.
	 */
	public PlayerData() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Strings and ints are mixed,
	 * so one swapped read would shift every later value.
	 */
	public PlayerData(Parcel in) {
		birthcountry = in.readString();
		firstname = in.readString();
		birthdate = in.readString();
		weight = in.readString();
		lastname = in.readString();
		playerId = in.readInt();
		nationality = in.readString();
		birthplace = in.readString();
		imagePath = in.readString();
		fullname = in.readString();
		commonName = in.readString();
		countryId = in.readInt();
		positionId = in.readInt();
		height = in.readString();
	}

	/**
	 * Android calls this creator to rebuild a PlayerData, or an array of them, from a parcel.
	 */
	public static final Parcelable.Creator<PlayerData> CREATOR = new Parcelable.Creator<PlayerData>() {
		@Override
		public PlayerData createFromParcel(Parcel in) {
			return new PlayerData(in);
		}

		@Override
		public PlayerData[] newArray(int size) {
			return new PlayerData[size];
		}
	};

	public void setBirthcountry(String birthcountry){
		this.birthcountry = birthcountry;
	}

	public String getBirthcountry(){
		return birthcountry;
	}

	public void setFirstname(String firstname){
		this.firstname = firstname;
	}

	public String getFirstname(){
		return firstname;
	}

	public void setBirthdate(String birthdate){
		this.birthdate = birthdate;
	}

	public String getBirthdate(){
		return birthdate;
	}

	public void setWeight(String weight){
		this.weight = weight;
	}

	public String getWeight(){
		return weight;
	}

	public void setTeamId(Object teamId){
		this.teamId = teamId;
	}

	public Object getTeamId(){
		return teamId;
	}

	public void setLastname(String lastname){
		this.lastname = lastname;
	}

	public String getLastname(){
		return lastname;
	}

	public void setPlayerId(int playerId){
		this.playerId = playerId;
	}

	public int getPlayerId(){
		return playerId;
	}

	public void setNationality(String nationality){
		this.nationality = nationality;
	}

	public String getNationality(){
		return nationality;
	}

	public void setBirthplace(String birthplace){
		this.birthplace = birthplace;
	}

	public String getBirthplace(){
		return birthplace;
	}

	public void setImagePath(String imagePath){
		this.imagePath = imagePath;
	}

	public String getImagePath(){
		return imagePath;
	}

	public void setFullname(String fullname){
		this.fullname = fullname;
	}

	public String getFullname(){
		return fullname;
	}

	public void setCommonName(String commonName){
		this.commonName = commonName;
	}

	public String getCommonName(){
		return commonName;
	}

	public void setCountryId(int countryId){
		this.countryId = countryId;
	}

	public int getCountryId(){
		return countryId;
	}

	public void setPositionId(int positionId){
		this.positionId = positionId;
	}

	public int getPositionId(){
		return positionId;
	}

	public void setHeight(String height){
		this.height = height;
	}

	public String getHeight(){
		return height;
	}

	@Override
 	public String toString(){
		// Builds a debugging string that labels each field with its JSON key name.
		return 
			"Data{" + 
			"birthcountry = '" + birthcountry + '\'' + 
			",firstname = '" + firstname + '\'' + 
			",birthdate = '" + birthdate + '\'' + 
			",weight = '" + weight + '\'' + 
			",team_id = '" + teamId + '\'' + 
			",lastname = '" + lastname + '\'' + 
			",player_id = '" + playerId + '\'' + 
			",nationality = '" + nationality + '\'' + 
			",birthplace = '" + birthplace + '\'' + 
			",image_path = '" + imagePath + '\'' + 
			",fullname = '" + fullname + '\'' + 
			",common_name = '" + commonName + '\'' + 
			",country_id = '" + countryId + '\'' + 
			",position_id = '" + positionId + '\'' + 
			",height = '" + height + '\'' + 
			"}";
		}

		@Override
		public int describeContents() {
			// Returns 0 because no file descriptors are written.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order here defines the parcel layout. A new field must be written and read
			// at the same position here and in the Parcel constructor.
			dest.writeString(birthcountry);
			dest.writeString(firstname);
			dest.writeString(birthdate);
			dest.writeString(weight);
			dest.writeString(lastname);
			dest.writeInt(playerId);
			dest.writeString(nationality);
			dest.writeString(birthplace);
			dest.writeString(imagePath);
			dest.writeString(fullname);
			dest.writeString(commonName);
			dest.writeInt(countryId);
			dest.writeInt(positionId);
			dest.writeString(height);
	}
}
