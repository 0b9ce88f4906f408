/*
 * Caches the name and image views of one small tribe cell.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TribeSmallHolder {
    TextView name;
    ImageView image;
}
