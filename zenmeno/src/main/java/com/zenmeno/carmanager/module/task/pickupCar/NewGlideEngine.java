/*
 * Implements Matisse's ImageEngine with Glide, so the picker's thumbnails and previews load
 * through Glide. Every method center-crops to the size it is given. Thumbnails also show the given
 * placeholder while loading, and still-image previews get high priority. The GIF methods go
 * through asGif so those images animate.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class NewGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                              Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        // asBitmap decodes a single still frame, so a GIF passed here does not animate; override
        // makes Glide decode at resize by resize pixels.
        Glide.with(context).asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                                 Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        Glide.with(context).asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        int imgW = resizeX;
        int imgH = resizeY;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(imgW, imgH)
                .priority(Priority.HIGH);
        // Without asBitmap or asGif, Glide picks the decoded type from the source, so an animated
        // image can still animate here.
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        int imgW = resizeX;
        int imgH = resizeY;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(imgW, imgH);
        Glide.with(context).asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }

}
