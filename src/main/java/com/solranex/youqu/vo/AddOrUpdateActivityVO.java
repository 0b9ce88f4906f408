/*
 * Response body that adds the created or changed activity's id to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

/**
 * 创建或修改活动的返回：活动 id
 */
public class AddOrUpdateActivityVO extends BaseResponse {
	private String activityId;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
}
