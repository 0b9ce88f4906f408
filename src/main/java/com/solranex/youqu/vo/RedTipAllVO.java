/*
 * Extends BaseResponse and groups five lists, each holding a different record type from this
 * package. Every list starts empty, so the getters return non-null lists unless a setter was given
 * null.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

import java.util.ArrayList;

public class RedTipAllVO extends BaseResponse {

	/**
	 * Each getter hands back the live list, so adding to it changes this object.
	 */
	private ArrayList<RedTipEditTribeListVO> editTribe = new ArrayList<RedTipEditTribeListVO>();
	private ArrayList<RedTipAddOrdelUserListVO> addOrdelUser = new ArrayList<RedTipAddOrdelUserListVO>();
	private ArrayList<RedTipEditActivityVO> editActivit = new ArrayList<RedTipEditActivityVO>();
	private ArrayList<RedTipCreateCardVO> createCard = new ArrayList<RedTipCreateCardVO>();
	private ArrayList<RedTipCreateCommentVO> createComment = new ArrayList<RedTipCreateCommentVO>();

	public ArrayList<RedTipAddOrdelUserListVO> getAddOrdelUser() {
		return addOrdelUser;
	}

	public ArrayList<RedTipCreateCardVO> getCreateCard() {
		return createCard;
	}

	public ArrayList<RedTipCreateCommentVO> getCreateComment() {
		return createComment;
	}

	public ArrayList<RedTipEditActivityVO> getEditActivit() {
		return editActivit;
	}

	public ArrayList<RedTipEditTribeListVO> getEditTribe() {
		return editTribe;
	}

	public void setAddOrdelUser(ArrayList<RedTipAddOrdelUserListVO> addOrdelUser) {
		this.addOrdelUser = addOrdelUser;
	}

	public void setCreateCard(ArrayList<RedTipCreateCardVO> createCard) {
		this.createCard = createCard;
	}

	public void setCreateComment(ArrayList<RedTipCreateCommentVO> createComment) {
		this.createComment = createComment;
	}

	public void setEditActivit(ArrayList<RedTipEditActivityVO> editActivit) {
		this.editActivit = editActivit;
	}

	public void setEditTribe(ArrayList<RedTipEditTribeListVO> editTribe) {
		this.editTribe = editTribe;
	}

	@Override
	public String toString() {
		// Each list prints through ArrayList.toString, which calls each element's own toString. An
		// empty list prints "[]" and a list set to null prints "null". One tribe edit gives
		// "editTribe=[RedTipEditTribeListVO [tribeId=1, userId=2, timeStatus=0]]".
		return "RedTipAllVO [editTribe=" + editTribe + ", addOrdelUser=" + addOrdelUser + ", editActivit="
				+ editActivit + ", createCard=" + createCard + ", createComment=" + createComment + "]";
	}

}
