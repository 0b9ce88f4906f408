/*
 * Moves the ReportReasonAdapter selection to this row's position and redraws the list. A tap on
 * the row that is already selected changes nothing and skips the refresh.
 */
package com.solranex.youqu.adapter;

import android.view.View;

class ReportReasonClickListener implements View.OnClickListener {
    final ReportReasonAdapter adapter;
    private final int position;

    ReportReasonClickListener(ReportReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position != adapter.selectedPosition) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
