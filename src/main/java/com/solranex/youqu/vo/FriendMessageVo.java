/*
 * Response adding a list of FriendMsgPreItem entries in friendList to the BaseResponse fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.FriendMsgPreItem;

import java.util.ArrayList;

public class FriendMessageVo extends BaseResponse {
    /**
     * Starts empty, so the getter returns non-null unless null is set.
     */
    private ArrayList<FriendMsgPreItem> friendList = new ArrayList<FriendMsgPreItem>();

    public ArrayList<FriendMsgPreItem> getFriendList() {
        return friendList;
    }

    public void setFriendList(ArrayList<FriendMsgPreItem> friendList) {
        this.friendList = friendList;
    }
}
