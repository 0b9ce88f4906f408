/*
 * Pairs an ArrayList of TribeThemeItem with a long systemTime; neither is derived here, and the
 * time reads 0 and the list null until their setters run.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.TribeThemeItem;

import java.util.ArrayList;

public class TribeThemeListVO extends BaseResponse{
	
	private long systemTime;

	private ArrayList<TribeThemeItem> tribeThemeArray;

	public long getSystemTime() {
		return systemTime;
	}

	public ArrayList<TribeThemeItem> getTribeThemeArray() {
		return tribeThemeArray;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}

	public void setTribeThemeArray(ArrayList<TribeThemeItem> tribeThemeArray) {
		this.tribeThemeArray = tribeThemeArray;
	}
	
	
	

}
