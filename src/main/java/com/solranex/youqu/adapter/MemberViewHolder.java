/*
 * Caches a member row's views so MemberAdapter finds them once per inflated row.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
    ImageView headImage;

    ImageView sexImage;

    TextView nickText;

    TextView contentText;

    TextView verifyButton;

    TextView verifiedText;
}
