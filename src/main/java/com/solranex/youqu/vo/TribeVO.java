package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.TribeInfo;

import java.util.ArrayList;

public class TribeVO extends BaseResponse{
	
	private ArrayList<TribeInfo> tribeArray;
	
	/**
	 * Starts with an empty list so getTribeArray is non-null right after construction, unlike the
	 * other list holders here; setTribeArray(null) still replaces it with null.
	 */
	public TribeVO(){
		this.tribeArray = new ArrayList<TribeInfo>();
	}

	public ArrayList<TribeInfo> getTribeArray() {
		return tribeArray;
	}

	public void setTribeArray(ArrayList<TribeInfo> tribeArray) {
		this.tribeArray = tribeArray;
	}
	
	

}
