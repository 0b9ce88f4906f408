/*
 * Holds the views of one message-management row, looked up once at inflate time and then reused
 * through the row's tag.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * @description 部落消息缓存器
 */
 class CategoryMessageManageHolder {
     final CategoryMessageManageAdapter adapter;
    TextView title; // 标题
    TextView content; // 内容
    TextView time; // 时间
    CheckBox check; // 选择状态

    CategoryMessageManageHolder(CategoryMessageManageAdapter adapter) {
        this.adapter = adapter;
    }
}
