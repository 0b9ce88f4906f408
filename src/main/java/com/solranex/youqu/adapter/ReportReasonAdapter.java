/*
 * Presents report reasons as a single-choice list of checkboxes. selectedPosition starts at -1,
 * and ReportReasonClickListener writes it and refreshes the list. getView checks and disables the
 * selected box and re-enables the rest, and getSelectedItem returns the chosen ReportTypeItem or
 * null.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.ReportTypeItem;

import java.util.ArrayList;

public class ReportReasonAdapter extends BaseAdapter {

    /**
     * -1 means nothing is chosen; the field is package-private so ReportReasonClickListener can
     * set it.
     */
    int selectedPosition = -1;

    private ArrayList<ReportTypeItem> reportTypes;

    private LayoutInflater inflater;

    public ReportReasonAdapter(Context context,ArrayList<ReportTypeItem> reportTypes){
        this.inflater = LayoutInflater.from(context);
        this.reportTypes = reportTypes;
        this.selectedPosition = -1;
    }

    public ReportTypeItem getSelectedItem() {
        // Null when nothing is chosen or the index no longer fits the list, for example
        // selectedPosition 5 after setReportTypes supplied three items.
        return getCount() > selectedPosition && selectedPosition >= 0 ? reportTypes.get(selectedPosition):null;
    }

    public void setReportTypes(ArrayList<ReportTypeItem> reportTypes) {
        // selectedPosition is kept across the swap, so the same index stays selected in the new
        // list if it is in range.
        this.reportTypes = reportTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reportTypes != null?reportTypes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return reportTypes != null && reportTypes.size() > position && position >= 0?reportTypes.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportReasonViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_lv_report_reason,null);
            holder =  new ReportReasonViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_box);
            holder.rootView = convertView.findViewById(R.id.rl_root);
            convertView.setTag(holder);
        }else{
            holder =  (ReportReasonViewHolder) convertView.getTag();
        }

        ReportTypeItem item = reportTypes.get(position);
        holder.checkBox.setText(item.getReportTypeName());
        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
            // A disabled box ignores taps, so the chosen reason cannot be unchecked; the selection
            // only moves when another row is tapped.
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(true);
        }
        // A fresh listener on each bind ties the box to this row's current position.
        holder.checkBox.setOnClickListener(new ReportReasonClickListener(this, position));
        return convertView;
    }

}
