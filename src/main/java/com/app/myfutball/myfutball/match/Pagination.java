/*
 * The current and total page numbers of a paged response, read from "current_page" and
 * "total_pages".
 */
package com.app.myfutball.myfutball.match;

import com.google.gson.annotations.SerializedName;

public class Pagination{

	/**
	 * A key missing from the JSON leaves its int at 0; page 2 of 5 reads as 2 and 5, while a
	 * missing key reads as 0.
	 */
	@SerializedName("current_page")
	private int currentPage;

	@SerializedName("total_pages")
	private int totalPages;

	public void setCurrentPage(int currentPage){
		this.currentPage = currentPage;
	}

	public int getCurrentPage(){
		return currentPage;
	}

	public void setTotalPages(int totalPages){
		this.totalPages = totalPages;
	}

	public int getTotalPages(){
		return totalPages;
	}

	@Override
 	public String toString(){
		return 
			"Pagination{" + 
			"current_page = '" + currentPage + '\'' + 
			",total_pages = '" + totalPages + '\'' + 
			"}";
		}
}
