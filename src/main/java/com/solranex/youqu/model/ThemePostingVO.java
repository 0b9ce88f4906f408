/*
 * Serializable bundle of what a new post carries: title, body text, target tribe id and a list of
 * photo entries. It can be built all at once through the four-argument constructor, or created
 * empty and filled through the setters.
 */
package com.solranex.youqu.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发帖信息对象
 */
public class ThemePostingVO implements Serializable{
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 标题
	 */
	private String themeName;
	/**
	 * 内容
	 */
	private String themeContent;
	/**
	 * 部落id
	 */
	private String tribeID;
	/**
	 * 图片list
	 */
	private ArrayList<String> photos;

	/**
	 * The argument order puts photos before tribeID, unlike the field order; the list is stored by
	 * reference, so later changes to the caller's list show up here.
	 */
	public ThemePostingVO(String themeName, String themeContent,
			ArrayList<String> photos, String tribeID) {
		this.themeName = themeName;
		this.themeContent = themeContent;
		this.photos = photos;
		this.tribeID = tribeID;
	}

	public ThemePostingVO() {
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public String getThemeContent() {
		return themeContent;
	}

	public String getThemeName() {
		return themeName;
	}

	public String getTribeID() {
		return tribeID;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}

	public void setThemeContent(String themeContent) {
		this.themeContent = themeContent;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public void setTribeID(String tribeID) {
		this.tribeID = tribeID;
	}
}
