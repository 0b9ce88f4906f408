/*
 * Extends BaseResponse with a list of TribeItem entries and a separate imgServer string, each set
 * and read on its own.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.TribeItem;

import java.util.ArrayList;

public class GetOriginalTribeVO extends BaseResponse {
	/**
	 * Null until set. The setter keeps the caller's list reference rather than making a copy.
	 */
	private ArrayList<TribeItem> tribeArray;
	/**
	 * Stored as given; nothing in this class combines it with the items.
	 */
	private String imgServer;

	public String getImgServer() {
		return imgServer;
	}

	public ArrayList<TribeItem> getTribeArray() {
		return tribeArray;
	}

	public void setImgServer(String imgServer) {
		this.imgServer = imgServer;
	}

	public void setTribeArray(ArrayList<TribeItem> tribeArray) {
		this.tribeArray = tribeArray;
	}

}
