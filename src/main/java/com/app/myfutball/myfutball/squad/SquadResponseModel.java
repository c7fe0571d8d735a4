/*
 * Top-level response holder whose "data" object Gson maps onto a SquadMainGsonModel.
 */
package com.app.myfutball.myfutball.squad;

import com.google.gson.annotations.SerializedName;

public class SquadResponseModel {

	@SerializedName("data")
	private SquadMainGsonModel data;

	public SquadMainGsonModel getData() {
		return data;
	}

	public void setData(SquadMainGsonModel data) {
		this.data = data;
	}
}
