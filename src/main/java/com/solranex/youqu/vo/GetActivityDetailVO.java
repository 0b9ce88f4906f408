/*
 * Response carrying one activity's details on top of the BaseResponse fields: ids, name,
 * description, tag, site, start and end times, cost and limit settings, several counts, a nickname
 * and user id, and the tribe. Every field has a plain getter and setter, and no method checks or
 * converts a value, so whatever is delivered is stored as is.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

public class GetActivityDetailVO extends BaseResponse {
    /**
     * Values named for isLimit; setIsLimit stores any int unchecked, so code reading it should
     * handle values other than 0 and 1.
     */
    public static final int IS_LIMIT_NO = 0; //不限制

    public static final int IS_LIMIT_YES = 1; //限制

    /**
     * Three values named for cost, 0 through 2; setCost stores any int unchecked, so readers
     * should handle anything outside that range.
     */
    public static final int COST_WOQINGKE = 0;//我请客

    public static final int COST_FEIYONGJUNTAN = 1; //费用均摊

    public static final int COST_QIUQINGKE = 2; //求请客
    private String activityDescribe;
    /**
     * Ids here are Strings, while EditActStatusVO carries activityId as an int, so moving an id
     * between the two needs a parse.
     */
    private String activityId;
    private String activityName;
    /**
     * activityStatus, activityType, charge, isApply and isAttention are bare int codes with no
     * named constants in this class; each defaults to 0 when absent.
     */
    private int activityStatus;
    private String activityTag; //活动标签
    private String activityTagId;
    private int activityType;
    private int charge;
    private int commentCount;
    private int cost;
    /**
     * endTime and startTime are longs with no unit fixed here; they default to 0 if never set, and
     * nothing checks that start comes before end.
     */
    private long endTime;
    private int isApply;
    private int isAttention;
    private int isLimit; //是否限制人数
    private String nickname;
    /**
     * Distinct from number below; both are ints defaulting to 0, and nothing here relates either
     * of them to isLimit.
     */
    private int memberCount; //参与人数
    private int number;
    private String photo;
    /**
     * Stored as given; no format check is done.
     */
    private String shareUrl;
    private String site;//活动地点
    private long startTime;
    /**
     * A String like the other ids, matching CreateTribeVO's tribeId type, while TribeItem holds
     * tribeId as an int.
     */
    private String tribeId;
    private String tribeName; //部落名字
    private String userId;
    public String getActivityDescribe() {
      return activityDescribe;
    }
    public String getActivityId() {
      return activityId;
    }
    public String getActivityName() {
      return activityName;
    }
    public int getActivityStatus() {
      return activityStatus;
    }
    public String getActivityTag() {
      return activityTag;
    }
    public String getActivityTagId() {
      return activityTagId;
    }
    public int getActivityType() {
      return activityType;
    }
    public int getCharge() {
      return charge;
    }
    public int getCommentCount() {
      return commentCount;
    }
    public int getCost() {
      return cost;
    }
    public long getEndTime() {
      return endTime;
    }
    public int getIsApply() {
      return isApply;
    }
    public int getIsAttention() {
      return isAttention;
    }
    public int getIsLimit() {
      return isLimit;
    }
    public int getMemberCount() {
      return memberCount;
    }
    public String getNickname() {
      return nickname;
    }
    public int getNumber() {
      return number;
    }
    public String getPhoto() {
      return photo;
    }
    public String getShareUrl() {
      return shareUrl;
    }
    public String getSite() {
      return site;
    }
    public long getStartTime() {
      return startTime;
    }
    public String getTribeId() {
      return tribeId;
    }
    public String getTribeName() {
      return tribeName;
    }
    public String getUserId() {
      return userId;
    }
    public void setActivityDescribe(String activityDescribe) {
      this.activityDescribe = activityDescribe;
    }
    public void setActivityId(String activityId) {
      this.activityId = activityId;
    }
    public void setActivityName(String activityName) {
      this.activityName = activityName;
    }
    public void setActivityStatus(int activityStatus) {
      this.activityStatus = activityStatus;
    }
    public void setActivityTag(String activityTag) {
      this.activityTag = activityTag;
    }
    public void setActivityTagId(String activityTagId) {
      this.activityTagId = activityTagId;
    }
    public void setActivityType(int activityType) {
      this.activityType = activityType;
    }
    public void setCharge(int charge) {
      this.charge = charge;
    }
    public void setCommentCount(int commentCount) {
      this.commentCount = commentCount;
    }
    public void setCost(int cost) {
      this.cost = cost;
    }
    public void setEndTime(long endTime) {
      this.endTime = endTime;
    }
    public void setIsApply(int isApply) {
      this.isApply = isApply;
    }
    public void setIsAttention(int isAttention) {
      this.isAttention = isAttention;
    }
    public void setIsLimit(int isLimit) {
      this.isLimit = isLimit;
    }
    public void setMemberCount(int memberCount) {
      this.memberCount = memberCount;
    }
    public void setNickname(String nickname) {
      this.nickname = nickname;
    }
    public void setNumber(int number) {
      this.number = number;
    }
    public void setPhoto(String photo) {
      this.photo = photo;
    }
    public void setShareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
    }
    public void setSite(String site) {
      this.site = site;
    }
    public void setStartTime(long startTime) {
      this.startTime = startTime;
    }
    public void setTribeId(String tribeId) {
      this.tribeId = tribeId;
    }
    public void setTribeName(String tribeName) {
      this.tribeName = tribeName;
    }
    public void setUserId(String userId) {
      this.userId = userId;
    }  
}
