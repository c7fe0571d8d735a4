package com.app.myfutball.myfutball.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Feed item that is passed between components as a Parcelable.
 */
public class RSSFeedsModel implements Parcelable{

	/**
	 * Equality uses only id, feed_type and title. Items that differ only in time, category, URLs
	 * or content count as equal, so sets and contains() treat them as duplicates.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RSSFeedsModel that = (RSSFeedsModel) o;

		if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
		if (getFeed_type() != null ? !getFeed_type().equals(that.getFeed_type()) : that.getFeed_type() != null)
			return false;
		return getTitle() != null ? getTitle().equals(that.getTitle()) : that.getTitle() == null;

	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, and the two must stay in step. A null field adds
		// 0. For example, id and feed_type null with title "a" gives 31*(31*0+0)+97 = 97.
		int result = getId() != null ? getId().hashCode() : 0;
		result = 31 * result + (getFeed_type() != null ? getFeed_type().hashCode() : 0);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		return result;
	}

	private String id;
	/**
	 * Text in the form yyyy-MM-dd HH:mm:ss, which FeedAscending uses to order items.
	 */
	private String created_time;
	private String feed_type;
	private String feed_category;
	private String title;
	private String image_url;
	private String hyperlink_url;
	private String pageContent;

	public RSSFeedsModel(){}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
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
	 * @return the hyperlink_url
	 */
	public String getHyperlink_url() {
		return hyperlink_url;
	}
	/**
	 * @param hyperlink_url the hyperlink_url to set
	 */
	public void setHyperlink_url(String hyperlink_url) {
		this.hyperlink_url = hyperlink_url;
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
	 * @return the feed_type
	 */
	public String getFeed_type() {
		return feed_type;
	}
	/**
	 * @param feed_type the feed_type to set
	 */
	public void setFeed_type(String feed_type) {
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
	/**
	 * @return the pageContent
	 */
	public String getPageContent() {
		return pageContent;
	}
	/**
	 * @param pageContent the pageContent to set
	 */
	public void setPageContent(String pageContent) {
		this.pageContent = pageContent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RSSFeedsModel> CREATOR = new Creator<RSSFeedsModel>() {
		@Override
		public RSSFeedsModel createFromParcel(Parcel in) {
			return new RSSFeedsModel(in);
		}

		@Override
		public RSSFeedsModel[] newArray(int size) {
			return new RSSFeedsModel[size];
		}
	};

	/**
	 * Reads eight strings in the same order writeToParcel writes them. Any of them may be null,
	 * because writeString accepts null.
	 */
	private RSSFeedsModel(Parcel in) {
		id = in.readString();
		created_time = in.readString();
		feed_type = in.readString();
		feed_category = in.readString();
		title = in.readString();
		image_url = in.readString();
		hyperlink_url = in.readString();
		pageContent = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(created_time);
		dest.writeString(feed_type);
		dest.writeString(feed_category);
		dest.writeString(title);
		dest.writeString(image_url);
		dest.writeString(hyperlink_url);
		dest.writeString(pageContent);
	}
}
