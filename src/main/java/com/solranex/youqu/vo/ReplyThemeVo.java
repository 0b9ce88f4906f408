/*
 * Extends BaseResponse with a list of ReplyThemeItem entries that starts empty rather than null.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ReplyThemeItem;

import java.util.ArrayList;

public class ReplyThemeVo extends BaseResponse {
	private ArrayList<ReplyThemeItem> replyArray = new ArrayList<ReplyThemeItem>();

	public ArrayList<ReplyThemeItem> getReplyArray() {
		return replyArray;
	}

	/**
	 * Stores the given reference, so a null argument replaces the empty default.
	 */
	public void setReplyArray(ArrayList<ReplyThemeItem> replyArray) {
		this.replyArray = replyArray;
	}
	
}
