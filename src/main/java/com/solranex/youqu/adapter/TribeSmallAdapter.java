/*
 * Shows tribes as small cells of photo and name. getView looks up the tribe and reuses or inflates
 * item_gallery_person_info with a TribeSmallHolder on its tag. It then loads the photo through
 * ImageLoader with AppState's shared display options and sets the name.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.vo.TribeInfoSmall;

import java.util.ArrayList;

public class TribeSmallAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TribeInfoSmall> tribes;
    
    public TribeSmallAdapter(Context context,ArrayList<TribeInfoSmall> tribes){
        this.context = context;
        this.tribes = tribes;
    }

    @Override
    public int getCount() {
        // A null list yields no cells, so getView is not asked for any.
        return tribes!=null?tribes.size():0;
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; other positions go straight to the list.
        return tribes!=null?tribes.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeInfoSmall tribe = tribes.get(position);
        TribeSmallHolder holder;
        if(convertView==null){
            holder  = new TribeSmallHolder();
            convertView = View.inflate(context, R.layout.item_gallery_person_info, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_gallery_person_info);
            holder.name = (TextView) convertView.findViewById(R.id.tv_gallery_person_info);
            convertView.setTag(holder);
        }else{
            holder = (TribeSmallHolder) convertView.getTag();
        }
        // Photo and name are set on every bind so reused cells show the current tribe.
        ImageLoader.getInstance().displayImage(tribe.getTribePhoto(), holder.image,AppState.actDisplayOptions);
        holder.name.setText(tribe.getTribeName());
        return convertView;
    }

}
