/*
 * Plain holder of an activity id, a user id, two status ints and an add flag, not tied to
 * BaseResponse.
 */
package com.solranex.youqu.vo;

public class EditActStatusVO {
    private int activityId;
    private int timeHyStatus;
    private int timeStatus;
    private int userId;
    /**
     * Capitalized name AddUser, unlike the others; getAddUser and setAddUser read and write it,
     * and the getter is named get rather than is.
     */
    private boolean AddUser;
    public int getActivityId() {
      return activityId;
    }
    public boolean getAddUser() {
      return AddUser;
    }
    public int getTimeHyStatus() {
      return timeHyStatus;
    }
    public int getTimeStatus() {
      return timeStatus;
    }
    public int getUserId() {
      return userId;
    }
    public void setActivityId(int activityId) {
      this.activityId = activityId;
    }
    public void setAddUser(boolean addUser) {
      AddUser = addUser;
    }
    public void setTimeHyStatus(int timeHyStatus) {
      this.timeHyStatus = timeHyStatus;
    }
    public void setTimeStatus(int timeStatus) {
      this.timeStatus = timeStatus;
    }
    public void setUserId(int userId) {
      this.userId = userId;
    }
}
