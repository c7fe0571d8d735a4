/*
 * Plain mutable holder for one feed post and its author, with a no-argument constructor and one
 * getter/setter pair per field. It has no Gson annotations and no Parcelable support, so it is
 * filled field by field through the setters. Every field stays null, or 0 for the timestamp, until
 * it is set.
 */
package com.app.myfutball.myfutball.model;

public class InstagramFeedsModel {

	private String feed_id;

	/**
	 * The only numeric field; no unit is fixed here, so whoever writes it and whoever compares it
	 * must use the same one.
	 */
	private long created_time;

	private String link;

	private String caption;

	private String video;

	private String image;

	private String user_id;

	private String full_name;

	private String username;

	private String profile_picture;

	/**
	 * The no-argument constructor lets an instance be built empty and then filled through the
	 * setters below.
	 */
	public InstagramFeedsModel(){}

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

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideo() {
		return video;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setProfile_picture(String profile_picture) {
		this.profile_picture = profile_picture;
	}

	public String getProfile_picture() {
		return profile_picture;
	}
}
