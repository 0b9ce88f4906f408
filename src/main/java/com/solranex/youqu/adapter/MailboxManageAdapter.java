/*
 * Shows a fixed list of four mailbox kinds: friend, tribe, activity and system. Each row's label
 * comes from a string resource picked by position. The row's views are cached in a
 * MailboxManageHolder on its tag.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;

public class MailboxManageAdapter extends BaseAdapter {

    private Context context;
    
    public MailboxManageAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed and does not depend on any data.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // No data object backs a row, so every position gives null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MailboxManageHolder holder;
        if(convertView==null){
            holder = new MailboxManageHolder();
            convertView = View.inflate(context, R.layout.item_mailbox_manage, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_mailbox_manage);
            holder.count = (TextView) convertView.findViewById(R.id.tv_manage_count);
            holder.content= (TextView) convertView.findViewById(R.id.tv_manage_content);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_manage_box);
            convertView.setTag(holder);
        }
        // Read back from the tag in both branches, which works for new rows because the tag was
        // just set above.
        holder = (MailboxManageHolder) convertView.getTag();
        switch(position){
        case 0:
            holder.content.setText(R.string.mailbox_kind_friend);
            // Only the friend row gets a count, the literal "1"; the others set empty text so a
            // reused row clears it.
            holder.count.setText("1");
            break;
        case 1:
            holder.content.setText(R.string.mailbox_kind_tribe);
            holder.count.setText("");
            break;
        case 2:
            holder.content.setText(R.string.mailbox_kind_act);
            holder.count.setText("");
            break;
        case 3:
            holder.content.setText(R.string.mailbox_kind_sys);
            holder.count.setText("");
            break;
        // With getCount fixed at 4, positions stay 0 to 3, so the list never reaches this case.
        default:
            holder.content.setText("");
            break;
        }
        return convertView;
    }

}
