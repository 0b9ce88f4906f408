package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @description 部落消息缓存器
 */
 class CategoryMessageHolder {
     TextView title; // 标题
    TextView content; // 内容
    TextView time; // 时间
	ImageView mailNum; // 未读标记
}
