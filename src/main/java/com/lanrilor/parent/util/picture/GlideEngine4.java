/*
 * Image loader for the Matisse picker, delegating to Glide 4. One method loads square thumbnails
 * and one loads full previews.
 */
package com.lanrilor.parent.util.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 用 Glide 4 给 Matisse 加载图片
 */
public class GlideEngine4 implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Square decode at resize × resize. centerCrop fills the cell, and the placeholder shows
        // while loading.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Decodes at the given size without cropping.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY))
                .into(imageView);
    }
}
