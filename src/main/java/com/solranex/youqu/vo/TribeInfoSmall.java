/*
 * Serializable trio of strings for a tribe's id, name and photo, used as the element type of
 * UserInfoVO's tribeList. Unlike the VO classes it does not extend BaseResponse, so it carries
 * only these three fields.
 */
package com.solranex.youqu.vo;

import java.io.Serializable;

public class TribeInfoSmall implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String tribeId;
	
	private String tribeName;
	
	private String tribePhoto;

	public String getTribeId() {
		return tribeId;
	}

	public String getTribeName() {
		return tribeName;
	}

	public String getTribePhoto() {
		return tribePhoto;
	}

	public void setTribeId(String tribeId) {
		this.tribeId = tribeId;
	}

	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}

	public void setTribePhoto(String tribePhoto) {
		this.tribePhoto = tribePhoto;
	}
	
	
	

}
