/*
 * Shows themes in item_lv_tribe_theme_manage rows with a CheckBox for selecting them, plus the
 * avatar, nickname, title, content, counts, time and an image grid. The constructor keeps the list
 * by reference and no setter replaces it. setSystemTime supplies the time passed to TimeFormat and
 * should run before rows are drawn, or 0 is used. Rows are reused via a TribeThemeManageHolder in
 * the view's tag.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.model.TribeThemeItem;
import com.solranex.youqu.util.ScreenUtil;
import com.solranex.youqu.util.TimeFormat;

import java.util.ArrayList;

public class TribeThemeManageAdapter extends BaseAdapter {

    private ArrayList<TribeThemeItem> themes;
    private Context context;
    private long systemTime;

    private LayoutInflater inflater;
    private int itemWidth;

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public TribeThemeManageAdapter(Context context, ArrayList<TribeThemeItem> themes) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.themes = themes;
        // Horizontal padding of R.dimen.ten on both sides, taken off the width before it is split
        // into three columns.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.ten) * 2;
        // With a 1080 px screen, eight at 24 px and ten at 30 px, this gives (1080 - 96 - 60) / 3
        // = 308 px per image, rounded down.
        itemWidth = (ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.eight)
                * 4 - padding) / 3;
    }

    @Override
    public int getCount() {
        return themes != null ? themes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeThemeManageHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_tribe_theme_manage, null);
            holder = new TribeThemeManageHolder(this);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.zan = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.reply = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.imgs = (GridView) convertView.findViewById(R.id.gv_imgs);
            holder.themeTitle = (TextView) convertView.findViewById(R.id.tv_theme_title);
            holder.imgLayout = convertView.findViewById(R.id.ll_img);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (TribeThemeManageHolder) convertView.getTag();
        }

        TribeThemeItem theme = themes.get(position);
        // The check state comes from the model on each bind, so a recycled row does not keep
        // another theme's check. The theme id in the tag lets code holding only the CheckBox find
        // its theme.
        holder.check.setChecked(theme.isCheck());
        holder.check.setTag(theme.getTribeThemeID());
        // Loaded without display options, unlike TribeThemeAdapter, so the ImageLoader's
        // configured defaults apply.
        ImageLoader.getInstance().displayImage(theme.getHeadPhoto(), holder.head);
        holder.nick.setText(theme.getNickname());
        holder.content.setText(theme.getThemeContent());
        holder.themeTitle.setText(theme.getThemeName());
        holder.zan.setText(theme.getPraise());
        holder.reply.setText(theme.getReplyNumber());
        TimeFormat.setRelativeTime(holder.time, theme.getCreateTime(), systemTime);

        // An empty string hides the whole image layout. Otherwise the photo string is split on
        // commas, so "x.jpg,y.jpg" fills two cells and a trailing comma adds none.
        if ("".equals(theme.getThemePhoto()))
            holder.imgLayout.setVisibility(View.GONE);
        else {
            holder.imgLayout.setVisibility(View.VISIBLE);
            PhotoGridAdapter photoGridAdapter = null;
            String imgsUrl = theme.getThemePhoto();
            String[] thumbUrls = imgsUrl.split(",");
            photoGridAdapter = new PhotoGridAdapter(context, itemWidth);
            photoGridAdapter.appendUrls(thumbUrls);
            holder.imgs.setAdapter(photoGridAdapter);

        }
        // Runs on every row, even when the image layout is hidden, so the grid is never clickable
        // or pressed in this list.
        holder.imgs.setClickable(false);
        holder.imgs.setPressed(false);
        holder.imgs.setEnabled(false);
        return convertView;
    }

}
