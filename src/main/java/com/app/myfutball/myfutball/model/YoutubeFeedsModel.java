package com.app.myfutball.myfutball.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Video feed item. Unlike RSSFeedsModel, it has no id and does not override equals, so two
 * instances are equal only if they are the same object.
 */
public class YoutubeFeedsModel implements Parcelable{
	private String created_time;
	/**
	 * An int here but a String in RSSFeedsModel, so feed types from the two models cannot be
	 * compared directly.
	 */
	private int feed_type;
	private String feed_category;
	private String title;
	private String image_url;
	private String channel_name;
	private String videoid;

	public YoutubeFeedsModel(){}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the image_url
	 */
	public String getImage_url() {
		return image_url;
	}
	/**
	 * @param image_url the image_url to set
	 */
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	/**
	 * @return the created_time
	 */
	public String getCreated_time() {
		return created_time;
	}
	/**
	 * @param created_time the created_time to set
	 */
	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}
	/**
	 * @return the channel_name
	 */
	public String getChannel_name() {
		return channel_name;
	}
	/**
	 * @param channel_name the channel_name to set
	 */
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	/**
	 * @return the videoid
	 */
	public String getVideoid() {
		return videoid;
	}
	/**
	 * @param videoid the videoid to set
	 */
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
	/**
	 * @return the feed_type
	 */
	public int getFeed_type() {
		return feed_type;
	}
	/**
	 * @param feed_type the feed_type to set
	 */
	public void setFeed_type(int feed_type) {
		this.feed_type = feed_type;
	}
	/**
	 * @return the feed_category
	 */
	public String getFeed_category() {
		return feed_category;
	}
	
	/**
	 * @param feed_category the feed_category to set
	 */
	public void setFeed_category(String feed_category) {
		this.feed_category = feed_category;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<YoutubeFeedsModel> CREATOR = new Creator<YoutubeFeedsModel>() {
		@Override
		public YoutubeFeedsModel createFromParcel(Parcel in) {
			return new YoutubeFeedsModel(in);
		}

		@Override
		public YoutubeFeedsModel[] newArray(int size) {
			return new YoutubeFeedsModel[size];
		}
	};

	/**
	 * Reads a string, an int, then five strings, in the order writeToParcel writes them. A change
	 * on one side only shifts every later value.
	 */
	private YoutubeFeedsModel(Parcel in) {
		created_time = in.readString();
		feed_type = in.readInt();
		feed_category = in.readString();
		title = in.readString();
		image_url = in.readString();
		channel_name = in.readString();
		videoid = in.readString();
	}

	/**
	 * This order defines the parcel layout that the private Parcel constructor reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(created_time);
		dest.writeInt(feed_type);
		dest.writeString(feed_category);
		dest.writeString(title);
		dest.writeString(image_url);
		dest.writeString(channel_name);
		dest.writeString(videoid);
	}
}
