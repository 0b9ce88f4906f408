/*
 * Plain holder for one tribe's id, name and photo, each read and written through a getter and
 * setter pair.
 */
package com.solranex.youqu.model;

public class TribeItem {

	private int tribeId;
	private String tribeName;
	private String photo;
	/**
	 * Starts false; only setCheck changes it, so each new item begins unchecked.
	 */
	private boolean check = false;
	public String getPhoto() {
		return photo;
	}
	public int getTribeId() {
		return tribeId;
	}
	public String getTribeName() {
		return tribeName;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setTribeId(int tribeId) {
		this.tribeId = tribeId;
	}
	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}
}
