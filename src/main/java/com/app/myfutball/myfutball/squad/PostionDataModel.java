/*
 * Gson target for a position entry holding only its name; implementing java.io.Serializable lets
 * it pass through Java serialization, e.g. as an Intent extra.
 */
package com.app.myfutball.myfutball.squad;

import com.google.gson.annotations.SerializedName;

public class PostionDataModel implements java.io.Serializable {

	@SerializedName("name")
	private String name;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	@Override
 	public String toString(){
		return 
			"PostionDataModel{" + 
			"name = '" + name + '\'' + 
			"}";
		}
}
