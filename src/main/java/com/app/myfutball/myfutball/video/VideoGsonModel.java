/*
 * Gson target for a JSON object whose data key holds an array of video entries, read into a list
 * of VideoModel; toString prints that list.
 */
package com.app.myfutball.myfutball.video;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoGsonModel {

	@SerializedName("data")
	private ArrayList<VideoModel> data;

	public void setData(ArrayList<VideoModel> data){
		this.data = data;
	}

	public ArrayList<VideoModel> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
