/*
 * Serializable description of a tribe: id, name, description, photo, nickname, member count and
 * type. The type is an int meant to match one of the five constants at the top, numbered 1 to 5,
 * but setTribeType accepts any value. All other members are plain field accessors.
 */
package com.solranex.youqu.model;

import java.io.Serializable;

public class TribeInfo implements Serializable {

    /**
     * Codes for tribeType; a default-constructed object has type 0, which matches none of them
     * until setTribeType is called.
     */
    public static final int GE_REN = 1;
    public static final int SHE_TUAN = 2;
    public static final int XIAO_FANG = 3;
    public static final int GUAN_FANG = 4;
    public static final int YUAN_SHI = 5;
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 图片
     */
    private String photo;
    /**
     * 介绍
     */
    private String tribeDescribe;
    /**
     * Id
     */
    private String tribeId;
    /**
     * 部落名称
     */
    private String tribeName;
    /**
     * 部落人数
     */
    private int tribeNumber;
    /**
     * 部落类型
     */
    private int tribeType;

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTribeDescribe() {
        return tribeDescribe;
    }

    public String getTribeId() {
        return tribeId;
    }

    public String getTribeName() {
        return tribeName;
    }

    public int getTribeNumber() {
        return tribeNumber;
    }

    public int getTribeType() {
        return tribeType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTribeDescribe(String tribeDescribe) {
        this.tribeDescribe = tribeDescribe;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    /**
     * The count is an int with no checks, so negative or stale values are stored as given.
     */
    public void setTribeNumber(int tribeNumber) {
        this.tribeNumber = tribeNumber;
    }

    public void setTribeType(int tribeType) {
        this.tribeType = tribeType;
    }
}
