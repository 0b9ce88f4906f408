/*
 * Serializable holder for an activity's id, name and photo, with plain accessors and no
 * validation. serialVersionUID is fixed at 1, so the serialized form stays compatible while the
 * fields are unchanged.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class ActInfoSmall implements Serializable{
	private static final long serialVersionUID = 1L;
	private String activityId;
	private String activityName;
	private String activityPhoto;
	public String getActivityId() {
		return activityId;
	}
	public String getActivityName() {
		return activityName;
	}
	public String getActivityPhoto() {
		return activityPhoto;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public void setActivityPhoto(String activityPhoto) {
		this.activityPhoto = activityPhoto;
	}
	
	
}
