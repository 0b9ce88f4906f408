/*
 * Response adding a list of ActUserInfo entries to the BaseResponse fields; the list stays null
 * until setUsers is called.
 */
package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.model.ActUserInfo;

import java.util.ArrayList;

public class ActPersonVO extends BaseResponse {
    private ArrayList<ActUserInfo> users;

    public ArrayList<ActUserInfo> getUsers(){
        return users;
    }

    public void setUsers(ArrayList<ActUserInfo> users){
        this.users = users;
    }
}
