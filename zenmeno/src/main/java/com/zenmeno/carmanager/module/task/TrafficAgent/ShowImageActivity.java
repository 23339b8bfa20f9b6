/*
 * Shows one voucher image. onCreate binds the layout's image view, titles the bar, reads the image
 * location from the IMAGEADDRESS intent extra, and hands that location to Glide, which loads it
 * into the view.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;

/*
 *显示办理凭证图片
 * */
public class ShowImageActivity extends BaseActivity {
    private String imageaddress;

    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_layout);
        // Must follow setContentView, because binding looks up R.id.image and throws if the layout
        // lacks it.
        ButterKnife.bind(ShowImageActivity.this);
        mTitleBar.setTitle("办理凭证");
        mTitleBar.setVisibility(View.VISIBLE);
        imageaddress = getIntent().getStringExtra("IMAGEADDRESS");
        //加载图片
        Glide.with(ShowImageActivity.this)
                .asBitmap()
                .load(imageaddress)
                .into(image);
    }

    @OnClick({R.id.image})
    public void onViewClicked() {
    }

    @Override
    public void onFailure(String action, int code, String msg) {

    }
}
