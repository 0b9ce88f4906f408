/*
 * Response adding a list of ActivityPhotoItem entries to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActivityPhotoItem;

import java.util.ArrayList;

public class GetActivityPhotoVO extends BaseResponse{
	/**
	 * Package-private and null until setActivityPhoto is called.
	 */
	ArrayList<ActivityPhotoItem> activityPhoto;

	public ArrayList<ActivityPhotoItem> getActivityPhoto() {
		return activityPhoto;
	}

	public void setActivityPhoto(ArrayList<ActivityPhotoItem> activityPhoto) {
		this.activityPhoto = activityPhoto;
	}
	
		
}
