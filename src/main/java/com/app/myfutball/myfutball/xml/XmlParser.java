/*
 * Turns RSS XML strings into lists of RSSFeedsModel, one public parse method per feed source. Each
 * method builds a DOM with getDomElement and walks every item element. It reads fields through the
 * text, CDATA and attribute helpers and converts pubDate from a per-source pattern in
 * Constants.dateFormatMap to yyyy-MM-dd HH:mm:ss. It then sets a feed-type label and drops
 * duplicates through a HashSet while keeping document order. The DOM lookup helpers return an
 * empty string rather than null for missing elements or attributes, while getUrlFromImgTag returns
 * null when nothing matches. HTML inside descriptions is handled either by a regex or by Jsoup.
 */
package com.app.myfutball.myfutball.xml;

import android.text.TextUtils;

import com.app.myfutball.myfutball.model.RSSFeedsModel;
import com.app.myfutball.myfutball.utils.Constants;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds no fields, so one instance can serve many calls; each parse method creates its own
 * formatters and sets.
 */
public class XmlParser {

	/**
	 * Builds a namespace-aware DOM from the whole string and returns null when no builder can be
	 * created, the text is not well-formed XML, or reading fails. Default settings keep CDATA
	 * sections as separate nodes, which getElementCDataValue depends on.
	 */
	private Document getDomElement(String xml) {

		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// Do not resolve external entities; not every parser supports these features
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (ParserConfigurationException ignored) {
		}
		try {
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
		}
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);

		} catch (ParserConfigurationException e) {
			return null;
		} catch (SAXException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return doc;
	}

	/**
	 * getElementsByTagName searches all descendants, not only direct children, so a deeper nested
	 * tag of the same name also matches; only the first match is read, and a missing tag yields an
	 * empty string.
	 */
	private String getTextValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return this.getElementTextValue(n != null && n.getLength() > 0 ? n.item(0) : null);
	}

	/**
	 * position is zero-based; NodeList.item returns null past the end, so asking for index 2 of an
	 * item with only two matching tags yields an empty string.
	 */
	private String getTextValueWithPosition(Element item, String tagName, int position) {
		NodeList n = item.getElementsByTagName(tagName);
		return this.getElementTextValue(n != null && n.getLength() > 0 ? n.item(position) : null);
	}

	/**
	 * Same lookup as getTextValue but returns the first CDATA child, so an element holding only
	 * plain text yields an empty string; each field must use the helper that matches how its feed
	 * encodes it.
	 */
	private String getCDataValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return this.getElementCDataValue(n != null && n.getLength() > 0 ? n.item(0) : null);
	}

	/**
	 * Empty string when the tag is absent; otherwise the named attribute of the first matching
	 * element.
	 */
	private String getAttributeValue(Element item, String tagName, String attrName) {
		NodeList n = item.getElementsByTagName(tagName);
		return n != null && n.getLength() > 0 ? this.getNodeAttr(n.item(0), attrName) : "";
	}

	/**
	 * Matches by namespace URI and local name, so whatever prefix the feed gives the element does
	 * not matter.
	 */
	private String getNameSpaceTagAttributeValue(Element item, String tagName, String nameSpace, String attrName) {
		NodeList n = item.getElementsByTagNameNS(nameSpace, tagName);
		return n != null && n.getLength() > 0 ? this.getNodeAttr(n.item(0), attrName) : "";
	}

	/**
	 * Returns only the first direct child of type TEXT_NODE and never joins later text; an empty
	 * string when elem is null or has no such child.
	 */
	private final String getElementTextValue(Node elem) {
		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (kid = elem.getFirstChild(); kid != null; kid = kid.getNextSibling()) {
					if (kid.getNodeType() == Node.TEXT_NODE) {
						return kid.getNodeValue();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Same walk as getElementTextValue but for CDATA_SECTION_NODE children; the first CDATA
	 * section wins.
	 */
	private final String getElementCDataValue(Node elem) {
		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (kid = elem.getFirstChild(); kid != null; kid = kid.getNextSibling()) {
					if (kid.getNodeType() == Node.CDATA_SECTION_NODE) {
						return kid.getNodeValue();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Linear scan of the attribute map comparing names case-insensitively, so URL and url both
	 * match; the first hit is returned, an empty string if none, and elem must not be null.
	 */
	private String getNodeAttr(Node elem, String attrName) {
		Node attr;
		String value;
		NamedNodeMap attrs = elem.getAttributes();
		for (int y = 0; y < attrs.getLength(); y++) {
			attr = attrs.item(y);
			if (attr.getNodeName().equalsIgnoreCase(attrName)) {
				value = attr.getNodeValue();
				return value;
			}
		}
		value = "";
		return value;
	}

	/**
	 * Keeps only items whose first category is Story or Blog Post, ignoring case; other items
	 * produce no model at all. type chooses the label: isl in any case gives the -ISL suffixed
	 * label, anything else the plain one, and type must not be null.
	 */
	public ArrayList<RSSFeedsModel> parseEspnFeeds(String XML, String type) {
		Document doc = getDomElement(XML);
		RSSFeedsModel model = null;
		// Collects item elements at any depth of the document, in document order.
		NodeList nl = doc.getElementsByTagName("item");
		ArrayList<RSSFeedsModel> feedList = new ArrayList<RSSFeedsModel>();
		Element e;
		// Deduplication relies on RSSFeedsModel's equals and hashCode; add returns false for a
		// model equal to one already seen, so only the first of equal items reaches feedList.
		Set<RSSFeedsModel> uniqueSet = new HashSet<>();
		for (int i = 0; i < nl.getLength(); i++) {
			e = (Element) nl.item(i);
			String category = getTextValue(e, "category");
			if (category.equalsIgnoreCase("Story") || category.equalsIgnoreCase("Blog Post")) {
				model = new RSSFeedsModel();
				model.setId(getTextValue(e, "guid"));
				model.setTitle(getCDataValue(e, "title"));
				model.setHyperlink_url(getTextValue(e, "link"));
				model.setImage_url(getAttributeValue(e, "enclosure", "url"));
				String dateStr = getCDataValue(e, "pubDate");
				// With no pattern for this source the whole date step is skipped and created_time
				// stays unset.
				String format = Constants.dateFormatMap.get(Constants.RSS_ESPN);
				if (!TextUtils.isEmpty(format)) {
					// Locale.ENGLISH lets English month and day names parse whatever the device
					// locale is.
					SimpleDateFormat dfParse = new SimpleDateFormat(format, Locale.ENGLISH);
					Date pubdate = null;
					try {
						pubdate = dfParse.parse(dateStr);
					} catch (ParseException e1) {
						// A date that does not fit the pattern is only logged; the item is still
						// kept, just without created_time.
						e1.printStackTrace();
					}
					// Output pattern shared by every parse method here: zero-padded fields and a
					// 24-hour clock in the device's default time zone.
					SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					sdformat.setTimeZone(TimeZone.getDefault());
					if (pubdate != null) {
						String createdTime = sdformat.format(pubdate);
						model.setCreated_time(createdTime);
					}
				}
				if (type.equalsIgnoreCase("isl")) {
					model.setFeed_type("ESPN-ISL");
				} else {
					model.setFeed_type("ESPN");
				}
				model.setFeed_category(category);
				if (uniqueSet.add(model)) {
					feedList.add(model);
				}
			}
		}
		return feedList;
	}

	/**
	 * Unlike the category-filtered parser, every item is kept; the id comes from the storyid CDATA
	 * and the image from the url attribute of the media-namespace content element.
	 */
	public ArrayList<RSSFeedsModel> parseMiddayFeeds(String XML) {
		Document doc = getDomElement(XML);
		RSSFeedsModel model = null;
		NodeList nl = doc.getElementsByTagName("item");
		ArrayList<RSSFeedsModel> feedList = new ArrayList<>();
		Element e;
		Set<RSSFeedsModel> uniqueSet = new HashSet<>();
		for (int i = 0; i < nl.getLength(); i++) {
			model = new RSSFeedsModel();
			e = (Element) nl.item(i);
			model.setId(getCDataValue(e, "storyid"));
			model.setTitle(getCDataValue(e, "title"));
			model.setHyperlink_url(getCDataValue(e, "link"));
			String imageUrl = getNameSpaceTagAttributeValue(e, "content", "http://search.yahoo.com/mrss", "url");
			if (!TextUtils.isEmpty(imageUrl)) {
				// Replace the last character of the file name with "l" to get the large image
				String path = imageUrl.substring(0, imageUrl.lastIndexOf("/"));
				String fileNameSmall = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.lastIndexOf("."));
				String fileName = fileNameSmall.substring(0, fileNameSmall.length() - 1);
				String fileNameLarge = fileName + "l";
				String extension = imageUrl.substring(imageUrl.lastIndexOf(".") + 1);
				String finalImgUrl = path + "/" + fileNameLarge + "." + extension;
				model.setImage_url(finalImgUrl);
			}
			// pubDate is read as CDATA here, so a plain-text pubDate leaves dateStr empty, parse
			// throws, and only the logged branch runs.
			String dateStr = getCDataValue(e, "pubDate");
			String format = Constants.dateFormatMap.get(Constants.RSS_MIDDAY);
			if (!TextUtils.isEmpty(format)) {
				SimpleDateFormat dfParse = new SimpleDateFormat(format, Locale.ENGLISH);
				Date pubdate = null;
				try {
					pubdate = dfParse.parse(dateStr);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdformat.setTimeZone(TimeZone.getDefault());
				if (pubdate != null) {
					String createdTime = sdformat.format(pubdate);
					model.setCreated_time(createdTime);
				}
			}
			model.setFeed_type("MIDDAY");
			if (uniqueSet.add(model)) {
				feedList.add(model);
			}
		}
		return feedList;
	}

	/**
	 * No id is set for these items; the title is read as CDATA while link and pubDate are read as
	 * plain text.
	 */
	public ArrayList<RSSFeedsModel> parseFifaFeeds(String XML) {
		Document doc = getDomElement(XML);
		RSSFeedsModel model = null;
		NodeList nl = doc.getElementsByTagName("item");
		ArrayList<RSSFeedsModel> feedList = new ArrayList<>();
		Element e;
		Set<RSSFeedsModel> uniqueSet = new HashSet<>();
		for (int i = 0; i < nl.getLength(); i++) {
			model = new RSSFeedsModel();
			e = (Element) nl.item(i);
			model.setTitle(getCDataValue(e, "title"));
			model.setHyperlink_url(getTextValue(e, "link"));
			String imageUrl = getAttributeValue(e, "enclosure", "url");
			if (!TextUtils.isEmpty(imageUrl)) {
				// Replace the last five characters of the file name with "large" to get the large image
				String path = imageUrl.substring(0, imageUrl.lastIndexOf("/"));
				String fileNameSmall = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.lastIndexOf("."));
				String fileName = fileNameSmall.substring(0, fileNameSmall.length() - 5);
				String fileNameLarge = fileName + "large";
				String extension = imageUrl.substring(imageUrl.lastIndexOf(".") + 1);
				String finalImgUrl = path + "/" + fileNameLarge + "." + extension;
				model.setImage_url(finalImgUrl);
			}
			String dateStr = getTextValue(e, "pubDate");
			String format = Constants.dateFormatMap.get(Constants.RSS_FIFA);
			if (!TextUtils.isEmpty(format)) {
				SimpleDateFormat dfParse = new SimpleDateFormat(format, Locale.ENGLISH);
				Date pubdate = null;
				try {
					pubdate = dfParse.parse(dateStr);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdformat.setTimeZone(TimeZone.getDefault());
				if (pubdate != null) {
					String createdTime = sdformat.format(pubdate);
					model.setCreated_time(createdTime);
				}
			}
			model.setFeed_type("FIFA");
			// Third category element of the item; an empty string when it has fewer than three.
			model.setFeed_category(getTextValueWithPosition(e, "category", 2));
			if (uniqueSet.add(model)) {
				feedList.add(model);
			}
		}
		return feedList;
	}

	/**
	 * The image URL is pulled out of the description CDATA with a regex rather than read from an
	 * element; a null or empty result leaves image_url unset.
	 */
	public ArrayList<RSSFeedsModel> parseNews18Feeds(String XML) {
		Document doc = getDomElement(XML);
		RSSFeedsModel model = null;
		NodeList nl = doc.getElementsByTagName("item");
		ArrayList < RSSFeedsModel > feedList = new ArrayList < RSSFeedsModel > ();
		Element e;
		Set<RSSFeedsModel> uniqueSet = new HashSet<>();
		for (int i = 0; i < nl.getLength(); i++) {
			model = new RSSFeedsModel();
			e = (Element) nl.item(i);
			model.setTitle(getCDataValue(e, "title"));
			model.setHyperlink_url(getCDataValue(e, "link"));
			String descValue = getCDataValue(e, "description");
			String imageUrl = getUrlFromImgTag(descValue);
			if (!TextUtils.isEmpty(imageUrl)) {
				model.setImage_url(imageUrl);
			}
			String dateStr = getTextValue(e, "pubDate");
			String format = Constants.dateFormatMap.get(Constants.RSS_NEWS18);
			if (!TextUtils.isEmpty(format)) {
				SimpleDateFormat dfParse = new SimpleDateFormat(format, Locale.ENGLISH);
				Date pubdate = null;
				try {
					pubdate = dfParse.parse(dateStr);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdformat.setTimeZone(TimeZone.getDefault());
				if (pubdate != null) {
					String createdTime = sdformat.format(pubdate);
					model.setCreated_time(createdTime);
				}
			}
			model.setFeed_type("NEWS18");
			if (uniqueSet.add(model)) {
				feedList.add(model);
			}
		}
		return feedList;
	}

	/**
	 * The description is read as plain text, so HTML escaped with entities arrives decoded by the
	 * XML parser and is then parsed by Jsoup for its paragraphs and first image.
	 */
	public ArrayList<RSSFeedsModel> parseTumblrFeeds(String XML) {
		Document doc = getDomElement(XML);
		RSSFeedsModel model = null;
		NodeList nl = doc.getElementsByTagName("item");
		ArrayList<RSSFeedsModel> feedList = new ArrayList<RSSFeedsModel>();
		Element e;
		Set<RSSFeedsModel> uniqueSet = new HashSet<>();
		for (int i = 0; i < nl.getLength(); i++) {
			model = new RSSFeedsModel();
			e = (Element) nl.item(i);
			model.setTitle(getTextValue(e, "title"));

			String description = getTextValue(e, "description");
			if (!TextUtils.isEmpty(description)) {
				// Jsoup.parse wraps a fragment in html and body, so select finds p and img
				// elements anywhere in the description.
				org.jsoup.nodes.Document docJsoup = Jsoup.parse(description);
				if (docJsoup != null) {
					String pageContent = getParaFromString(docJsoup);
					if (!TextUtils.isEmpty(pageContent)) {
						model.setPageContent(pageContent);
					}
					String imageUrl = getImageUrlFromString(docJsoup);
					if (!TextUtils.isEmpty(imageUrl)) {
						model.setImage_url(imageUrl);
					}
				}
			}

			model.setHyperlink_url(getTextValue(e, "link"));
			String dateStr = getTextValue(e, "pubDate");
			String format = Constants.dateFormatMap.get(Constants.RSS_MYFUTBALL);
			if (!TextUtils.isEmpty(format)) {

				SimpleDateFormat dfParse = new SimpleDateFormat(format, Locale.ENGLISH);
				Date pubdate = null;
				try {
					pubdate = dfParse.parse(dateStr);
				}
				catch (ParseException e1) {
					e1.printStackTrace();
				}

				SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdformat.setTimeZone(TimeZone.getDefault());
				if (pubdate != null) {

					String createdTime = sdformat.format(pubdate);
					model.setCreated_time(createdTime);
				}
			}
			model.setFeed_type("MYFUTBALL");
			if (uniqueSet.add(model)) {
				feedList.add(model);
			}
		}
		return feedList;
	}

	/**
	 * Simplest variant: the enclosure url is used unchanged and every field is read as plain text.
	 */
	public ArrayList<RSSFeedsModel> parseGoalTransferFeeds(String XML) {
		Document doc = getDomElement(XML);
		RSSFeedsModel model = null;
		NodeList nl = doc.getElementsByTagName("item");
		ArrayList<RSSFeedsModel> feedList = new ArrayList<RSSFeedsModel>();
		Element e;
		Set<RSSFeedsModel> uniqueSet = new HashSet<>();
		for (int i = 0; i < nl.getLength(); i++) {
			model = new RSSFeedsModel();
			e = (Element) nl.item(i);
			model.setTitle(getTextValue(e, "title"));
			model.setHyperlink_url(getTextValue(e, "link"));
			String imageUrl = getAttributeValue(e, "enclosure", "url");
			if (!TextUtils.isEmpty(imageUrl)) {
				model.setImage_url(imageUrl);
			}
			String dateStr = getTextValue(e, "pubDate");
			String format = Constants.dateFormatMap.get(Constants.RSS_GOAL);
			if (!TextUtils.isEmpty(format)) {
				SimpleDateFormat dfParse = new SimpleDateFormat(format, Locale.ENGLISH);
				Date pubdate = null;
				try {
					pubdate = dfParse.parse(dateStr);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdformat.setTimeZone(TimeZone.getDefault());
				if (pubdate != null) {
					String createdTime = sdformat.format(pubdate);
					model.setCreated_time(createdTime);
				}
			}
			model.setFeed_type("GOAL");
			if (uniqueSet.add(model)) {
				feedList.add(model);
			}
		}
		return feedList;
	}

	/**
	 * Matches only single-quoted src values, ignoring case, and the first match wins; a
	 * double-quoted src is not matched. start+5 skips the five characters src=' and end-1 drops
	 * the closing quote, so <img src='x/y.jpg'> yields x/y.jpg. Returns null when nothing matches,
	 * and imgTag must not be null.
	 */
	public String getUrlFromImgTag(String imgTag) {
		String url = null;
		Pattern p = Pattern.compile("src='[^']*'", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(imgTag);
		if (m.find()) {
			url = imgTag.substring(m.start() + 5, m.end() - 1);
		}
		return url;
	}

	/**
	 * Empty string when the document has no p elements; otherwise the joined text of all of them.
	 */
	private String getParaFromString(org.jsoup.nodes.Document doc) {
		String body = "";
		Elements paragraphs = doc.select("p");
		if (paragraphs != null && !paragraphs.isEmpty()) {
			body = convertParagraphsToString(paragraphs);
		}
		return body;
	}

	/**
	 * Returns the first non-empty src among img elements in document order; if every src is empty
	 * the result is an empty string.
	 */
	private String getImageUrlFromString(org.jsoup.nodes.Document doc) {
		String url = "";
		Elements images = doc.select("img");
		if (images != null && !images.isEmpty()) {
			for (int i = 0; i < images.size(); i++) {
				url = images.get(i).attr("src");
				if (!TextUtils.isEmpty(url)) {
					break;
				}
			}
		}
		return url;
	}

	/**
	 * Each paragraph's text is trimmed, cleaned and skipped if empty; the rest are joined with a
	 * blank line after each, so a non-empty result always ends in two newlines.
	 */
	private String convertParagraphsToString(Elements paragraphs) {
		String para, paraStr = "";
		para = "";
		for (int i = 0; i < paragraphs.size(); i++) {
			paraStr = paragraphs.get(i).text().trim();
			// The sentence is used as a regex, so its periods match any character; a paragraph
			// made only of this notice becomes empty and is dropped below.
			paraStr = paraStr.replaceAll("We use \"cookies\" to collect information. Click here to read more.", "");
			// CRLF is listed before lone CR and LF so a Windows line break becomes one space, not
			// two.
			paraStr = paraStr.replaceAll("\\r\\n|\\r|\\n", " ");
			if (!TextUtils.isEmpty(paraStr)) {
				para += paraStr + "\n\n";
			}
		}
		return para;
	}
}
