/*
 * Caches the photo and name views of one gallery cell so GalleryPersonInfoAdapter can rebind it
 * when it is recycled.
 */
package com.solranex.youqu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GalleryViewHolder
{
  ImageView photoView;
  TextView nameView;
  final GalleryPersonInfoAdapter adapter;
  
  GalleryViewHolder(GalleryPersonInfoAdapter adapter)
  {
	  this.adapter = adapter;
  }
}
