/*
 * Renders tribe themes as item_lv_tribe_theme rows, each with the author's avatar, nickname,
 * school and gender, plus the title, emoji-aware content, praise and reply counts, time and an
 * optional image grid. getView and the three click listeners read the values stored by
 * setSystemTime and setTribeInfo. The listeners read them at click time, so both setters must run
 * before a row is tapped, or 0 and null are sent. Each bind attaches fresh body, content and head
 * listeners for the current theme.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.model.EmojiParser;
import com.solranex.youqu.model.TribeThemeItem;
import com.solranex.youqu.util.EmojiUtil;
import com.solranex.youqu.util.ScreenUtil;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.vo.TribeDetailVO;

import java.util.ArrayList;

public class TribeThemeAdapter extends BaseAdapter {

    private ArrayList<TribeThemeItem> themes;
    /**
     * Package-private so the click listeners can read it; it is passed to TimeFormat and sent as
     * the "systemTime" extra.
     */
    long systemTime;

    Context context;
    private LayoutInflater inflater;
    private int itemWidth;
    /**
     * Read by the body and content listeners and sent as the "tribeInfo" extra.
     */
    TribeDetailVO tribeInfo;
    /**
     * When true, the listeners open ThemeDetailSingelActivity; when false, ThemeDetailActivity.
     */
    boolean singleMode;

    public TribeThemeAdapter(Context context, boolean singleMode) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.singleMode = singleMode;
        // Width of one grid image: the screen width minus four gaps of R.dimen.eight, split across
        // three columns. With a 1080 px screen and a 24 px gap, this gives (1080 - 96) / 3 = 328
        // px, and integer division drops any remainder.
        itemWidth = (ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.eight) * 4) / 3;
    }

    public TribeThemeAdapter(Context context, boolean singleMode, ArrayList<TribeThemeItem> themes) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.singleMode = singleMode;
        this.themes = themes;
        itemWidth = (ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.eight) * 4) / 3;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }


    public void setTribeInfo(TribeDetailVO tribeInfo) {
        this.tribeInfo = tribeInfo;
    }

    @Override
    public int getCount() {
        return themes != null ? themes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; each listener is handed its theme directly when created.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeThemeHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_tribe_theme, null);
            holder = new TribeThemeHolder(this);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.school = (TextView) convertView.findViewById(R.id.tv_school);
            holder.zan = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.reply = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.imgs = (GridView) convertView.findViewById(R.id.gv_imgs);
            holder.themeTitle = (TextView) convertView.findViewById(R.id.tv_theme_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.body = convertView.findViewById(R.id.ll_body);
            holder.headLayout = convertView.findViewById(R.id.ll_head);
            convertView.setTag(holder);
        } else {
            holder = (TribeThemeHolder) convertView.getTag();
        }

        TribeThemeItem theme = themes.get(position);
        PhotoGridAdapter photoGridAdapter = null;
        ImageLoader.getInstance().displayImage(theme.getHeadPhoto(), holder.head, AppState.headDisplayOptions);
        holder.nick.setText(theme.getNickname());

        // The title and the content go through two separate emoji helpers, so a change to emoji
        // handling has to touch both lines.
        holder.themeTitle.setText(EmojiParser.getInstance(context).parseEmoji(theme.getThemeName()));

        holder.content.setText(EmojiUtil.getEmojiSpannable(context,theme.getThemeContent()));

        holder.school.setText(theme.getUniversityName() + "");
        switch (theme.getGender()) {
            case 1:
                holder.sex.setImageResource(R.drawable.icon_sex_boy);
                break;
            case 2:
                holder.sex.setImageResource(R.drawable.icon_sex_gril);
                break;
            default:
                holder.sex.setImageDrawable(null);
                break;
        }
        holder.zan.setText(theme.getPraise());
        holder.reply.setText(theme.getReplyNumber());

        TimeFormat.setRelativeTime(holder.time, theme.getCreateTime(), systemTime);
        // An empty photo string hides the grid. Otherwise each comma-separated URL becomes one
        // cell, so "a.jpg,b.jpg" gives two. A new PhotoGridAdapter is built on each bind so a
        // reused row never shows the previous theme's images.
        if (!"".equals(theme.getThemePhoto())) {
            String[] thumbUrls = theme.getThemePhoto().split(",");
            photoGridAdapter = new PhotoGridAdapter(context, itemWidth);
            photoGridAdapter.appendUrls(thumbUrls);
            holder.imgs.setAdapter(photoGridAdapter);
            holder.imgs.setVisibility(View.VISIBLE);
        } else {
            holder.imgs.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, not just at inflate time, because each holds the theme
        // it was made for; keeping the old ones would open the previous theme.
        holder.body.setOnClickListener(new ThemeBodyClickListener(this,theme));
        holder.content.setOnClickListener(new ThemeContentClickListener(this,theme));
        holder.head.setOnClickListener(new ThemeHeadClickListener(this ,theme));
        return convertView;
    }
}
