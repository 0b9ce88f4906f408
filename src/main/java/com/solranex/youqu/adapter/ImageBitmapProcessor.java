package com.solranex.youqu.adapter;

import android.graphics.Bitmap;

import com.solranex.youqu.util.BitmapUtil;

class ImageBitmapProcessor implements com.e.a.b.g.a_2{
    final ImageGridAdapter2 adapter;
    ImageBitmapProcessor(ImageGridAdapter2 imagegridadapter2)
    {
        this.adapter = imagegridadapter2;
    }

	@Override
	public Bitmap a(Bitmap bitmap) {
		Bitmap map = BitmapUtil.scaleBitmap(bitmap, 150, 150);
		return map;
	}

}
