/*
 * Response adding a list of FriendMsgPreItem previews and a systemTime long to the BaseResponse
 * fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.FriendMsgPreItem;

import java.util.ArrayList;

public class FriendMsgPreVO extends BaseResponse {
    /**
     * Defaults to 0 if never set.
     */
    private long systemTime;
    /**
     * Null until setFriendMessagePreviewArray runs, unlike FriendMessageVo's list of the same item
     * type, which starts empty.
     */
    private ArrayList<FriendMsgPreItem> friendMessagePreviewArray;

    public ArrayList<FriendMsgPreItem> getFriendMessagePreviewArray() {
      return friendMessagePreviewArray;
    }

    public long getSystemTime() {
      return systemTime;
    }

    public void setFriendMessagePreviewArray(
        ArrayList<FriendMsgPreItem> friendMessagePreviewArray) {
      this.friendMessagePreviewArray = friendMessagePreviewArray;
    }

    public void setSystemTime(long systemTime) {
      this.systemTime = systemTime;
    }

}
