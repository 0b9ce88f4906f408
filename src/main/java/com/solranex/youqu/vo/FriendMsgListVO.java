/*
 * Response adding a list of FriendMsgListItem entries and a systemTime long to the BaseResponse
 * fields.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.FriendMsgListItem;

import java.util.ArrayList;

public class FriendMsgListVO extends BaseResponse {
    /**
     * Defaults to 0 when never set; its unit is whatever the sender supplies.
     */
    private long systemTime;
    /**
     * Null until setFriendMessageArray is called.
     */
    private ArrayList<FriendMsgListItem> friendMessageArray;
    public ArrayList<FriendMsgListItem> getFriendMessageArray() {
      return friendMessageArray;
    }

    public long getSystemTime() {
      return systemTime;
    }
    public void setFriendMessageArray(
        ArrayList<FriendMsgListItem> friendMessageArray) {
      this.friendMessageArray = friendMessageArray;
    }
    public void setSystemTime(long systemTime) {
      this.systemTime = systemTime;
    }
}
