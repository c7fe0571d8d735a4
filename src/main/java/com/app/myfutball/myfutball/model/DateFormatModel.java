/*
 * Declares two private string fields with no accessors or other methods.
 */
package com.app.myfutball.myfutball.model;

public class DateFormatModel {
	private String dateformat;
	private String rssType;
}
