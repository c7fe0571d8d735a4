/*
 * Holds one feed post with its counts, flags, author fields and image list, and implements
 * Parcelable so an instance can be placed in an Intent or Bundle. writeToParcel flattens the
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so the two sequences must be edited together or every later field is read
 * from the wrong bytes. The public no-argument constructor plus the setters build instances in
 * code.
 */
package com.app.myfutball.myfutball.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TwitterFeedsModel implements Parcelable {

	private String feed_id;

	private long created_time;

	private String text;

	private int retweet_count;

	private boolean retweeted;

	private int favourite_count;

	private boolean favourited;

	private String user_id;

	private String username;

	private String screen_name;

	private String profile_picture;

	private ArrayList<String> images;

	public TwitterFeedsModel(){}

	/**
	 * Rebuilds the object from a Parcel; each read must match the type and position of its write
	 * in writeToParcel, e.g. the long in second position must be read with readLong.
	 */
	protected TwitterFeedsModel(Parcel in) {
		feed_id = in.readString();
		created_time = in.readLong();
		text = in.readString();
		retweet_count = in.readInt();
		// Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
		// back as true.
		retweeted = in.readByte() != 0;
		favourite_count = in.readInt();
		favourited = in.readByte() != 0;
		user_id = in.readString();
		username = in.readString();
		screen_name = in.readString();
		profile_picture = in.readString();
		// Pairs with writeStringList: a null list written there comes back as null, and an empty
		// one comes back as an empty ArrayList.
		images = in.createStringArrayList();
	}

	public void setFeed_id(String feed_id) {
		this.feed_id = feed_id;
	}

	public String getFeed_id() {
		return feed_id;
	}

	public void setCreated_time(long created_time) {
		this.created_time = created_time;
	}

	public long getCreated_time() {
		return created_time;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setRetweet_count(int retweet_count) {
		this.retweet_count = retweet_count;
	}

	public int getRetweet_count() {
		return retweet_count;
	}

	public void setRetweeted(boolean retweeted) {
		this.retweeted = retweeted;
	}

	public boolean isRetweeted() {
		return retweeted;
	}

	public void setFavourite_count(int favourite_count) {
		this.favourite_count = favourite_count;
	}

	public int getFavourite_count() {
		return favourite_count;
	}

	public void setFavourited(boolean favourited) {
		this.favourited = favourited;
	}

	public boolean isFavourited() {
		return favourited;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public void setProfile_picture(String profile_picture) {
		this.profile_picture = profile_picture;
	}

	public String getProfile_picture() {
		return profile_picture;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	public ArrayList<String> getImages() {
		return images;
	}


	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(feed_id);
		dest.writeLong(created_time);
		dest.writeString(text);
		dest.writeInt(retweet_count);
		dest.writeByte((byte) (retweeted ? 1 : 0));
		dest.writeInt(favourite_count);
		dest.writeByte((byte) (favourited ? 1 : 0));
		dest.writeString(user_id);
		dest.writeString(username);
		dest.writeString(screen_name);
		dest.writeString(profile_picture);
		dest.writeStringList(images);
	}

	/**
	 * The framework looks up this static CREATOR field by name to unparcel instances; newArray
	 * lets it allocate typed arrays.
	 */
	public static final Creator<TwitterFeedsModel> CREATOR = new Creator<TwitterFeedsModel>() {
		@Override
		public TwitterFeedsModel createFromParcel(Parcel in) {
			return new TwitterFeedsModel(in);
		}

		@Override
		public TwitterFeedsModel[] newArray(int size) {
			return new TwitterFeedsModel[size];
		}
	};
}
