/*
 * Shows one image full-screen from the URL passed as the "imageUrl" extra, which
 * GpsImgShowActivity sets. onCreate reads the URL in initData and then starts the Glide load in
 * initView.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;

public class ImageDetailActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.bind(this);
        mTitleBar.setTitle("图片查看");
        initData();
        initView();


    }

    private void initData() {
        url = getIntent().getStringExtra("imageUrl");
    }

    private void initView() {

        // Loading into a SimpleTarget instead of the view means the drawable must be set by hand
        // in onResourceReady; on failure a short toast is shown instead.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.bg_default_210))
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivImage.setImageDrawable(resource);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtils.showShort("加载失败请稍后重试");
                    }
                });

    }

    /**
     * This screen makes no presenter calls, so the callback has no work.
     */
    @Override
    public void onFailure(String action, int errorCode, String message) {

    }
}
