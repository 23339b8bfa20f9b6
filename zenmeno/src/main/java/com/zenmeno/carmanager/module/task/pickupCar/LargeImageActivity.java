/*
 * Full-screen preview for one image, taken from an Intent extra: a local path ("filePath" or
 * "filePath2") or a network URL ("url"). onCreate sets the layout and reads the extras. onResume
 * then loads the first available source into previewImage with Glide, in the order File, path
 * string, Bitmap, URL. Tapping the image or the close button finishes the activity.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;

import java.io.File;

public class LargeImageActivity extends BaseActivity {

    ImageView previewImage;
    ImageView largeImageClose;
    RelativeLayout rlLarge;

    private File file;  //相机或相册  File方式传递
    private String filePath2;  //相机或相册   String方式传递
    private String url;    //网络路径
    private Bitmap bitMap;


    protected void initView() {
        setContentView(R.layout.activity_larger_image);
        // Fills previewImage, largeImageClose and rlLarge and routes their clicks to
        // onViewClicked; it must follow setContentView so the views exist, and precede
        // StatusBarUtil, which uses rlLarge.
        ButterKnife.bind(this);
        showTitleBarVisible(false);

        StatusBarUtil.setTranslucentForWindow(this, 255,
                StatusBarUtil.ColorResourseType.Rdrawable, R.drawable.bg_title_bar_gradient, rlLarge);
    }

    protected void initData() {
        // Each extra is optional and a missing one leaves its field null; if several are given,
        // onResume shows only the first in its order.
        if (getIntent().getStringExtra("filePath") != null) {
            String filePath = getIntent().getStringExtra("filePath");
            file = new File(filePath);
        }
        if (getIntent().getStringExtra("filePath2") != null) {
            filePath2 = getIntent().getStringExtra("filePath2");
        }
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate repeats it on every return to the foreground;
        // thumbnail(0.5f) shows a half-size version while the full image loads.
        if (previewImage != null) {
            if (file != null) {  //File格式文件
                Glide.with(this).load(file).thumbnail(0.5f).into(previewImage);  //加载压缩过的图片
            } else if (filePath2 != null) {
                Glide.with(this).load(filePath2).thumbnail(0.5f).into(previewImage);
            } else if (bitMap != null) {
                previewImage.setImageBitmap(bitMap);

            } else if (!TextUtils.isEmpty(url)) {
                Glide.with(this).asBitmap().load(url).into(previewImage);
            }


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    @Override
    public void onFailure(String content, int code, String urlContent) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.large_image_close:
            case R.id.preview_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
