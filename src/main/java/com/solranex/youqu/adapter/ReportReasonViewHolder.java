/*
 * Holds one report reason row's checkbox and root view, reused through the view tag, along with
 * the owning adapter.
 */
package com.solranex.youqu.adapter;

import android.view.View;
import android.widget.CheckBox;

class ReportReasonViewHolder {
    public CheckBox checkBox;

    public View rootView;

    final ReportReasonAdapter adapter;

    ReportReasonViewHolder(ReportReasonAdapter adapter) {
        this.adapter = adapter;
    }

}
