/*
 * Caches the views of one member row for reuse by TribeMemberAdapter2.
 */
package com.solranex.youqu.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class TribeMemberHolder2 {
    final TribeMemberAdapter2 adapter;
    ImageView head;
    TextView nick;
    ImageView sex;
    CheckBox check;

    TribeMemberHolder2(TribeMemberAdapter2 adapter) {
        this.adapter = adapter;
    }
}
