/*
 * Builds a bottom sheet in code: a vertical layout holding a title row, a ListView with one
 * centred row per item, and a cancel row set 8dp below the list. A tap on a row goes to the
 * OnOperItemClickL listener if one is set, and the sheet stays open until that listener closes it.
 * The cancel row calls dismiss(). Each styling setter returns the dialog, so calls can be chained
 * before show(). The window is placed at the bottom, given full width and a transparent
 * background.
 */
package com.zenmeno.carmanager.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeno.carmanager.common.widget.ScreenUtils;

/**
 * A sheet at the bottom of the screen: a title, one row per item and a cancel row. Styled by the
 * chained setters, which return the dialog.
 */
public class ActionSheetDialog extends Dialog {
    private final TextView tvTitle;
    private final ListView lvItems;
    private final TextView tvCancel;
    private final String[] items;
    /**
     * Read each time a row view is built, so a new value only shows after a rebind, which
     * itemTextColor(int) does.
     */
    private int itemTextColor = Color.parseColor("#333333");
    /**
     * Null until setOnOperItemClickL; row taps are ignored while it is null. It is read at tap
     * time, so it may be set before or after show().
     */
    private OnOperItemClickL onOperItemClickL;

    /**
     * animateView is the view the sheet animates from; null for none.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
        // Must come before setContentView below, because the platform rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels once and used as the padding on all four sides of both the
        // title row and the cancel row.
        int pad = ScreenUtils.dip2px(context, 12);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad);
        tvTitle.setBackgroundColor(Color.WHITE);
        root.addView(tvTitle);

        lvItems = new ListView(context);
        lvItems.setBackgroundColor(Color.WHITE);
        root.addView(lvItems);

        tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(pad, pad, pad, pad);
        tvCancel.setBackgroundColor(Color.WHITE);
        // The 8dp top margin leaves a gap between the list and the cancel row. The root layout and
        // the window have no background, so whatever is behind the dialog shows through that gap.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtils.dip2px(context, 8);
        tvCancel.setLayoutParams(lp);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(tvCancel);
        setContentView(root);
        bindItems();
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the ListView's own arguments through unchanged, so position indexes into
                // the items array as it was given.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        // Bottom gravity together with MATCH_PARENT width pins the sheet across the foot of the
        // screen. The transparent background removes the default dialog frame, so only the white
        // rows are drawn.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attrs);
        }
    }

    /**
     * Sets a fresh adapter each time it is called. The getView override centres the text and
     * applies the current itemTextColor to every row, including recycled ones.
     */
    private void bindItems() {
        lvItems.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because android.R.layout.simple_list_item_1 is a single TextView.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(itemTextColor);
                return tv;
            }
        });
    }

    public ActionSheetDialog title(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Colours the list area only; the title and cancel rows keep their own backgrounds.
     */
    public ActionSheetDialog lvBgColor(int color) {
        lvItems.setBackgroundColor(color);
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * Rebinding is what makes the new colour reach rows that are already built; setting the field
     * alone would not.
     */
    public ActionSheetDialog itemTextColor(int color) {
        itemTextColor = color;
        bindItems();
        return this;
    }

    public ActionSheetDialog titleBgColor(int color) {
        tvTitle.setBackgroundColor(color);
        return this;
    }

    /**
     * The colour of the cancel row's text.
     */
    public ActionSheetDialog cancelText(int color) {
        tvCancel.setTextColor(color);
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        tvCancel.setText(text);
        return this;
    }

    /**
     * The size is in sp, so it scales with the user's font-size setting.
     */
    public ActionSheetDialog titleTextSize_SP(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * The controller animates the list's rows as they are laid out.
     */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController controller) {
        lvItems.setLayoutAnimation(controller);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    /**
     * Closes the sheet at once.
     */
    public void superDismiss() {
        super.dismiss();
    }
}
