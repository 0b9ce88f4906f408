/*
 * Plain holder for one activity photo, pairing its id and image URL with a display name. Unlike
 * most of the other model classes, it is not Serializable.
 */
package com.solranex.youqu.model;

public class ActivityPhotoItem
{
	/** 活动图Id */
	private String activityPhotoId;
	/** 图片Url */
	private String imgUrl;
	/**
	 * Stored and returned unchanged, with no link to imgUrl.
	 */
	private String photoName;

	public String getActivityPhotoId()
	{
		return activityPhotoId;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	public String getPhotoName()
	{
		return photoName;
	}

	public void setActivityPhotoId(String activityPhotoId)
	{
		this.activityPhotoId = activityPhotoId;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	public void setPhotoName(String photoName)
	{
		this.photoName = photoName;
	}

}
