/*
 * Holds one news-feed item as Gson fills it from JSON and lets it travel between Android
 * components as a Parcelable. Gson sets each annotated field from its JSON key. writeToParcel and
 * the Parcel constructor move every field in one fixed order, so the two must always change
 * together. The platform rebuilds instances through the static CREATOR, which hands the parcel to
 * that constructor.
 */
package com.app.myfutball.myfutball.retrofitmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedListModel  implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("feed_url")
    private String feed_url;

    @SerializedName("feed_image_url")
    private String feed_image_url;

    @SerializedName("guid")
    private String guid;

    @SerializedName("rss_type")
    private String rss_type;

    @SerializedName("publishdate")
    private String publishdate;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("updated_at")
    private String updated_at;

    @SerializedName("feed_video_url")
    private String feed_video_url;

    @SerializedName("media_type")
    private String media_type;

    /**
     * The JSON key is "category", but the field and its accessors are named categories.
     */
    @SerializedName("category")
    private String categories;

    private int primary_id;

    @SerializedName("wp_url")
    private String wp_url;

    /**
     * Like primary_id, this is filled only from a matching "new_feed" key or the setter, and
     * defaults to 0.
     */
    private int new_feed;

    /**
     * Stays null when the response has no "post_images" key, so callers must check for null before
     * reading it.
     */
    @SerializedName("post_images")
    private ArrayList<String> post_images;

    @SerializedName("ad_image")
    private String ad_image;

    @SerializedName("adv_link")
    private String adv_link;

    /**
     * No-argument constructor used by Gson and by code that builds items by hand.
     */
    public FeedListModel(){}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeed_url() {
        return feed_url;
    }

    public void setFeed_url(String feed_url) {
        this.feed_url = feed_url;
    }

    public String getFeed_image_url() {
        return feed_image_url;
    }

    public void setFeed_image_url(String feed_image_url) {
        this.feed_image_url = feed_image_url;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getRss_type() {
        return rss_type;
    }

    public void setRss_type(String rss_type) {
        this.rss_type = rss_type;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getFeed_video_url() {
        return feed_video_url;
    }

    public void setFeed_video_url(String feed_video_url) {
        this.feed_video_url = feed_video_url;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public int getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(int primary_id) {
        this.primary_id = primary_id;
    }

    public String getWp_url() {
        return wp_url;
    }

    public void setWp_url(String wp_url) {
        this.wp_url = wp_url;
    }

    public int getNew_feed() {
        return new_feed;
    }

    public void setNew_feed(int new_feed) {
        this.new_feed = new_feed;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getAdv_link() {
        return adv_link;
    }

    public void setAdv_link(String adv_link) {
        this.adv_link = adv_link;
    }

    /**
     * Returns the stored list itself, so changes made through it change this item.
     */
    public ArrayList<String> getPost_images() {
        return post_images;
    }

    public void setPost_images(ArrayList<String> post_images) {
        this.post_images = post_images;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the parcel format: each write must match the read at the same position in the
        // Parcel constructor. Because many neighbouring fields are strings, swapping two
        // writeString calls would not fail; the two values would just come back swapped.
        dest.writeInt(this.id);
        dest.writeInt(this.primary_id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.feed_url);
        dest.writeString(this.feed_image_url);
        dest.writeString(this.guid);
        dest.writeString(this.rss_type);
        dest.writeString(this.publishdate);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.feed_video_url);
        dest.writeString(this.media_type);
        dest.writeString(this.categories);
        dest.writeString(this.wp_url);
        dest.writeInt(this.new_feed);
        // The list sits between new_feed and ad_image, and the constructor reads it back at that
        // same position with createStringArrayList.
        dest.writeStringList(post_images);
        dest.writeString(this.ad_image);
        dest.writeString(this.adv_link);
    }

    /**
     * Android looks up this static field by name to unparcel the type. createFromParcel delegates
     * to the protected constructor, and newArray builds typed arrays.
     */
    public static final Creator<FeedListModel> CREATOR = new Creator<FeedListModel>() {
        @Override
        public FeedListModel createFromParcel(Parcel source) {
            return new FeedListModel(source);
        }

        @Override
        public FeedListModel[] newArray(int size) {
            return new FeedListModel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them: two ints, thirteen strings, an
     * int, the string list, then two strings.
     */
    protected FeedListModel(Parcel in) {
        this.id = in.readInt();
        this.primary_id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.feed_url = in.readString();
        this.feed_image_url = in.readString();
        this.guid = in.readString();
        this.rss_type = in.readString();
        this.publishdate = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.feed_video_url = in.readString();
        this.media_type = in.readString();
        this.categories = in.readString();
        this.wp_url = in.readString();
        this.new_feed = in.readInt();
        post_images = in.createStringArrayList();
        this.ad_image = in.readString();
        this.adv_link = in.readString();
    }
}
