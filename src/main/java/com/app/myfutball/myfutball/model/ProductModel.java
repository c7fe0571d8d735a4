/*
 * Gson target for one product entry: each field is bound by @SerializedName to the JSON key with
 * the same text, so renaming a Java field leaves parsing intact but changing an annotation string
 * breaks it. Every value, including price, is kept as a String, so any arithmetic needs a parse
 * first.
 */
package com.app.myfutball.myfutball.model;

import com.google.gson.annotations.SerializedName;

public class ProductModel {

	@SerializedName("title")
	private String title;

	@SerializedName("price")
	private String price;

	@SerializedName("pow_buy")
	private String pow_buy;

	@SerializedName("img")
	private String img;

	@SerializedName("buy_now_url")
	private String buy_now_url;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setPow_buy(String pow_buy) {
		this.pow_buy = pow_buy;
	}

	public String getPow_buy() {
		return pow_buy;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg() {
		return img;
	}

	public void setBuy_now_url(String buy_now_url) {
		this.buy_now_url = buy_now_url;
	}

	public String getBuy_now_url() {
		return buy_now_url;
	}
}
