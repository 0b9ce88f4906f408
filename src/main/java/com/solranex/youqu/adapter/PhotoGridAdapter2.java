package com.solranex.youqu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.e.a.b.f_2;
import com.e.a.b.g_2;
import com.solranex.youqu.R;
import com.solranex.youqu.model.ImageItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PhotoGridAdapter2 extends BaseAdapter {
	List<ImageItem> imageItems;
	Context context;
	private int itemHeight;
	private g_2 imageLoader;

	public PhotoGridAdapter2(List<ImageItem> imageItems, Context context,
			int itemHeight) {
		this.imageItems = imageItems;
		this.context = context;
		this.itemHeight = itemHeight;
		imageLoader = g_2.a();
	}

	PhotoGridHolder holder = null;
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	@Override
	public int getCount() {
		return imageItems.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if (viewCache.get(position) == null) {
			holder = new PhotoGridHolder(this);
			view = View.inflate(context, R.layout.item_gv_choose, null);
			holder.image = (ImageView) view.findViewById(R.id.iv_reg_icon);
			holder.check = (CheckBox) view.findViewById(R.id.cb_reg_check);
			holder.check.setVisibility(View.GONE);
			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (PhotoGridHolder) view.getTag();
		}

		ViewGroup.LayoutParams param = holder.image.getLayoutParams();
		param.height = itemHeight;
		holder.image.setLayoutParams(param);

		switch (position) {
		case 0:
			holder.image.setOnClickListener(new StudentCardClickListener(this));
			holder.image.setImageResource(R.drawable.camera);
			holder.check.setVisibility(View.GONE);
			break;

		default:
			String newPath = imageItems.get(position - 1).getPath();
			Uri uri = Uri.fromFile(new File(newPath));
			imageLoader.a(Uri.decode(uri.toString()), holder.image,
					new f_2()
							.a(R.drawable.icon_register_img)
							.b(R.drawable.icon_register_img)
							.c(R.drawable.icon_register_img)
							.c(false)
							.b(true)
							.e(true)
							.a(com.e.a.b.a.e.EXACTLY)
							.a(Bitmap.Config.RGB_565)
							.a(new ThumbnailProcessor(this)).a());

			view.setOnClickListener(new PhotoItemClickListener(this, position));

			break;
		}

		return view;
	}
}
