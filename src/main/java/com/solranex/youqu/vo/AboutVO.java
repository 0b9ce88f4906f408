package com.solranex.youqu.vo;

import com.solranex.youqu.base.BaseResponse;

/**
 * 关于页的返回（只有基本字段）
 */
public class AboutVO extends BaseResponse {
}
