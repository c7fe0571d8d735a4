/*
 * Display data for one card: avatar and background as ints, a nickname, and any number of interest
 * strings.
 */
package com.app.myfutball.myfutball.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardModel {

	private int avatar;
	private String nickname;
	private int background;
	/**
	 * The constructor copies the varargs into this list, so a call with no interests gives an
	 * empty list; the getter returns this list itself.
	 */
	private List<String> interests = new ArrayList<>();

	public CardModel(int avatar, String nickname, int background, String... interests) {
		this.avatar = avatar;
		this.nickname = nickname;
		this.background = background;
		this.interests.addAll(Arrays.asList(interests));
	}

	public int getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public int getBackground() {
		return background;
	}

	public List<String> getInterests() {
		return interests;
	}
}
