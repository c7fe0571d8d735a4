/*
 * One squad member's season figures, such as appearances, minutes, goals, cards and substitutions,
 * together with nested player and position objects. Gson fills it from JSON, and it passes between
 * components as a Parcelable. The parcel layout is fourteen ints plus the injured flag as a byte
 * in seventh place, then the player as a nested parcelable and the position as a Serializable. The
 * Parcel constructor reads these back in exactly that order.
 */
package com.app.myfutball.myfutball.squad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SquadDataModel implements Parcelable {

	@SerializedName("substitute_out")
	private int substituteOut;

	@SerializedName("minutes")
	private int minutes;

	@SerializedName("substitute_in")
	private int substituteIn;

	@SerializedName("appearences")
	private int appearences;

	@SerializedName("lineups")
	private int lineups;

	@SerializedName("number")
	private int number;

	@SerializedName("injured")
	private boolean injured;

	@SerializedName("yellowred")
	private int yellowred;

	@SerializedName("redcards")
	private int redcards;

	@SerializedName("player_id")
	private int playerId;

	@SerializedName("assists")
	private int assists;

	@SerializedName("substitutes_on_bench")
	private int substitutesOnBench;

	@SerializedName("yellowcards")
	private int yellowcards;

	@SerializedName("position_id")
	private int positionId;

	@SerializedName("goals")
	private int goals;

	/**
	 * Nested player object, parcelled through its own Parcelable implementation.
	 */
	@SerializedName("player")
	private Player player;

	/**
	 * Nested position wrapper, carried in the parcel by Java serialization instead of as a
	 * Parcelable.
	 */
	@SerializedName("position")
	private Position position;

	public SquadDataModel() {
	}

	/**
	 * Must mirror writeToParcel field by field. A reordered read would, for example, put the
	 * minutes value into substituteOut.
	 */
	public SquadDataModel(Parcel in) {
		substituteOut = in.readInt();
		minutes = in.readInt();
		substituteIn = in.readInt();
		appearences = in.readInt();
		lineups = in.readInt();
		number = in.readInt();
		// The boolean travels as one byte, and any nonzero byte reads back as true.
		injured = in.readByte() != 0;
		yellowred = in.readInt();
		redcards = in.readInt();
		playerId = in.readInt();
		assists = in.readInt();
		substitutesOnBench = in.readInt();
		yellowcards = in.readInt();
		positionId = in.readInt();
		goals = in.readInt();
		// Passing Player's class loader lets the nested parcelable's class be found when the
		// parcel is read in another component.
		player = in.readParcelable(Player.class.getClassLoader());
		// readSerializable returns Object, so a cast is needed. The cast succeeds for a written
		// Position or null.
		position = (Position) in.readSerializable();
	}

	/**
	 * Android calls this creator to rebuild squad entries, or arrays of them, from a parcel.
	 */
	public static final Creator<SquadDataModel> CREATOR = new Creator<SquadDataModel>() {
		@Override
		public SquadDataModel createFromParcel(Parcel in) {
			return new SquadDataModel(in);
		}

		@Override
		public SquadDataModel[] newArray(int size) {
			return new SquadDataModel[size];
		}
	};

	public void setSubstituteOut(int substituteOut){
		this.substituteOut = substituteOut;
	}

	public int getSubstituteOut(){
		return substituteOut;
	}

	public void setMinutes(int minutes){
		this.minutes = minutes;
	}

	public int getMinutes(){
		return minutes;
	}

	public void setSubstituteIn(int substituteIn){
		this.substituteIn = substituteIn;
	}

	public int getSubstituteIn(){
		return substituteIn;
	}

	public void setAppearences(int appearences){
		this.appearences = appearences;
	}

	public int getAppearences(){
		return appearences;
	}

	public void setLineups(int lineups){
		this.lineups = lineups;
	}

	public int getLineups(){
		return lineups;
	}

	public void setNumber(int number){
		this.number = number;
	}

	public int getNumber(){
		return number;
	}

	public void setInjured(boolean injured){
		this.injured = injured;
	}

	public boolean isInjured(){
		return injured;
	}

	public void setYellowred(int yellowred){
		this.yellowred = yellowred;
	}

	public int getYellowred(){
		return yellowred;
	}

	public void setRedcards(int redcards){
		this.redcards = redcards;
	}

	public int getRedcards(){
		return redcards;
	}

	public void setPlayerId(int playerId){
		this.playerId = playerId;
	}

	public int getPlayerId(){
		return playerId;
	}

	public void setAssists(int assists){
		this.assists = assists;
	}

	public int getAssists(){
		return assists;
	}

	public void setSubstitutesOnBench(int substitutesOnBench){
		this.substitutesOnBench = substitutesOnBench;
	}

	public int getSubstitutesOnBench(){
		return substitutesOnBench;
	}

	public void setYellowcards(int yellowcards){
		this.yellowcards = yellowcards;
	}

	public int getYellowcards(){
		return yellowcards;
	}

	public void setPositionId(int positionId){
		this.positionId = positionId;
	}

	public int getPositionId(){
		return positionId;
	}

	public void setGoals(int goals){
		this.goals = goals;
	}

	public int getGoals(){
		return goals;
	}

	public void setPlayer(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	@Override
 	public String toString(){
		// Debug string keyed by the JSON names. It covers the counts and the player but not the
		// position object.
		return 
			"DataItem{" + 
			"substitute_out = '" + substituteOut + '\'' + 
			",minutes = '" + minutes + '\'' + 
			",substitute_in = '" + substituteIn + '\'' + 
			",appearences = '" + appearences + '\'' + 
			",lineups = '" + lineups + '\'' + 
			",number = '" + number + '\'' + 
			",injured = '" + injured + '\'' + 
			",yellowred = '" + yellowred + '\'' + 
			",redcards = '" + redcards + '\'' + 
			",player_id = '" + playerId + '\'' + 
			",assists = '" + assists + '\'' + 
			",substitutes_on_bench = '" + substitutesOnBench + '\'' + 
			",yellowcards = '" + yellowcards + '\'' + 
			",position_id = '" + positionId + '\'' + 
			",goals = '" + goals + '\'' + 
			",player = '" + player + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(substituteOut);
		dest.writeInt(minutes);
		dest.writeInt(substituteIn);
		dest.writeInt(appearences);
		dest.writeInt(lineups);
		dest.writeInt(number);
		// Encodes injured as 1 or 0 for the byte that the constructor reads back.
		dest.writeByte((byte) (injured ? 1 : 0));
		dest.writeInt(yellowred);
		dest.writeInt(redcards);
		dest.writeInt(playerId);
		dest.writeInt(assists);
		dest.writeInt(substitutesOnBench);
		dest.writeInt(yellowcards);
		dest.writeInt(positionId);
		dest.writeInt(goals);
		// The flags are passed through, so the nested player is written with the same parcelable
		// flags.
		dest.writeParcelable(player, flags);
		// Java serialization of Position also serializes its data field. That field must therefore
		// be serializable too, or this write fails.
		dest.writeSerializable(position);
	}
}
