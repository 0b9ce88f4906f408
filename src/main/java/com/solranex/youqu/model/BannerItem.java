/*
 * Plain holder for one banner: id, image, name, an int bannerType, a creation time as a long,
 * jumpId and a url.
 */
package com.solranex.youqu.model;

public class BannerItem {
	/**
	 * These static getters return the TYPE_ constants declared below. As compile-time constants,
	 * those values are available even though they appear later in the file.
	 */
	public static int getTypeActivity() {
		return TYPE_ACTIVITY;
	}
	public static int getTypeTribe() {
		return TYPE_TRIBE;
	}
	public static int getTypeUrl() {
		return TYPE_URL;
	}
	private String bannerId;
	private String bannerImg;
	private String bannerName;
	private int bannerType;
	private long createTime;
	/**活动或部落id*/
	private String jumpId;
	private String url;
	/**
	 * Candidate values for bannerType; setBannerType accepts any int, and nothing here links a
	 * type to jumpId or url.
	 */
	public static final int TYPE_ACTIVITY = 1;
	public static final int TYPE_TRIBE = 2;
	public static final int TYPE_URL = 3;
	public String getBannerId() {
		return bannerId;
	}
	public String getBannerImg() {
		return bannerImg;
	}
	public String getBannerName() {
		return bannerName;
	}
	public int getBannerType() {
		return bannerType;
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public String getJumpId() {
		return jumpId;
	}
	public String getUrl() {
		return url;
	}
	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}
	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}
	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}
	public void setBannerType(int bannerType) {
		this.bannerType = bannerType;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setJumpId(String jumpId) {
		this.jumpId = jumpId;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
