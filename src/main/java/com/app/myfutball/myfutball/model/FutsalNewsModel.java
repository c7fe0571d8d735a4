/*
 * A news item's id, image and title strings, filled through setters and carried through a Parcel.
 */
package com.app.myfutball.myfutball.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FutsalNewsModel implements Parcelable {

	private String id;

	private String image;

	private String title;

	public FutsalNewsModel(){}

	/**
	 * The read order id, image, title must match writeToParcel. All three are strings, so a swap
	 * goes unnoticed and shows, for example, the image value as the title.
	 */
	protected FutsalNewsModel(Parcel in) {
		id = in.readString();
		image = in.readString();
		title = in.readString();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null values are written and restored as null.
		dest.writeString(id);
		dest.writeString(image);
		dest.writeString(title);
	}

	public static final Creator<FutsalNewsModel> CREATOR = new Creator<FutsalNewsModel>() {
		@Override
		public FutsalNewsModel createFromParcel(Parcel in) {
			return new FutsalNewsModel(in);
		}

		@Override
		public FutsalNewsModel[] newArray(int size) {
			return new FutsalNewsModel[size];
		}
	};
}
