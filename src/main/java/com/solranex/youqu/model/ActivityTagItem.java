/*
 * Tag with an id, a name and a checked flag. Because it extends BaseResponse, each tag also
 * carries the response fields that class defines.
 */
package com.solranex.youqu.model;

import com.solranex.youqu.base.BaseResponse;

import java.io.Serializable;

// 标签bean
public class ActivityTagItem extends BaseResponse implements Serializable
{
	private static final long serialVersionUID = 1L;
	/** 标签 */
	private String activityTagId;
	/** 标签名称 */
	private String tagName;
	private boolean checked ;

	public ActivityTagItem()
	{
	}
	
	/**
	 * super() runs BaseResponse's no-argument constructor first, and checked is left at false.
	 */
	public ActivityTagItem(String activityTagId,String tagName)
	{
		super();
		this.activityTagId = activityTagId;
		this.tagName = tagName;
	}

	public String getActivityTagId()
	{
		return activityTagId;
	}

	public String getTagName()
	{
		return tagName;
	}

	public void setActivityTagId(String activityTagId)
	{
		this.activityTagId = activityTagId;
	}

	public void setTagName(String tagName)
	{
		this.tagName = tagName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
