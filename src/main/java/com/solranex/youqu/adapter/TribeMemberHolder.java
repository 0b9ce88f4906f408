/*
 * Holds the views of one TribeMemberAdapter row, stored as the row's tag.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TribeMemberHolder
{
    TextView verifiedText;
    TextView verifyButton;
    TextView nickname;
    TextView content;
    ImageView headImage;
    ImageView sexIcon;
}
