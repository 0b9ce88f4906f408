/*
 * Wraps a private list of EditActStatusVO entries and, unlike its neighbours, does not extend
 * BaseResponse.
 */
package com.solranex.youqu.vo;

import java.util.List;

public class AddOrDeleteVO {
    private List<EditActStatusVO> activityMemberArray;
}
