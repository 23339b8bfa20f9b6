package com.zenmeno.carmanager.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

/**
 * The title bar of every screen: a back icon with an optional text on the left, the title (with an
 * optional icon to its right), and on the right an icon with a red new-message dot and a text.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private View vMsgRed;
    public TextView tvRight;
    /**
     * The right-hand button some screens show (the order-detail page's 费用明细); it is the right text.
     */
    public TextView btnRight;
    private OnBarClickListener onBarClickListener;
    /**
     * Whether the right icon's red dot should show; kept by the screens that share the bar.
     */
    public boolean hasNewMsg;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        ivLeft = findViewById(R.id.iv_title_left);
        tvLeft = findViewById(R.id.tv_title_left);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_title_right);
        vMsgRed = findViewById(R.id.v_title_msg_red);
        tvRight = findViewById(R.id.tv_right);
        btnRight = tvRight;
        findViewById(R.id.ll_title_left).setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onBarClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_title_left) {
            onBarClickListener.onLeftClick();
        } else if (id == R.id.tv_title) {
            onBarClickListener.onTitleClick();
        } else if (id == R.id.iv_title_right) {
            onBarClickListener.onRightIconClick();
        } else if (id == R.id.tv_right) {
            onBarClickListener.onRightTextClick();
        }
    }

    public void setOnBarClickListener(OnBarClickListener onBarClickListener) {
        this.onBarClickListener = onBarClickListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    /**
     * An icon right of the title (e.g. a drop-down arrow).
     */
    public void setTitleTextRightIcon(int resId) {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), resId), null);
    }

    public void setTitleTextDrawableInvisible() {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setLeftIconVisible(boolean visible) {
        ivLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isLeftIconVisible() {
        return ivLeft.getVisibility() == VISIBLE;
    }

    public void setRightIconVisiable(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
        vMsgRed.setVisibility(visible && hasNewMsg ? VISIBLE : GONE);
    }

    public void setImageViewRightIcon(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setImageViewRightVisibility(boolean visible) {
        setRightIconVisiable(visible);
    }

    public ImageView getImageViewRight() {
        return ivRight;
    }

    /**
     * The red dot on the right icon.
     */
    public void showNewMsgRed(boolean show) {
        vMsgRed.setVisibility(show && ivRight.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void setTextRight(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setTextRightGone() {
        tvRight.setVisibility(GONE);
    }

    public void setTextRightIconNull() {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void showBtnRight() {
        if (tvRight.length() == 0) tvRight.setText("费用明细");
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * A plain background colour instead of the gradient.
     */
    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public interface OnBarClickListener {
        void onLeftClick();

        void onTitleClick();

        void onRightIconClick();

        void onRightTextClick();
    }
}
