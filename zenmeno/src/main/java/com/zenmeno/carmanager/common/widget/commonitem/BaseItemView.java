/*
 * Builds one form row from an inflated layout: a name label plus either a selectable option text
 * or an editable field, chosen when the row is constructed. The setters id, name, content and
 * setIntervalHeight return the same instance, so calls can be chained. The isOption flag decides
 * which child content, getContent and isEmpty read or write, so it must match the visibility
 * chosen in the constructor. BaseViewUtils finds a row by its root view id and reads
 * intervalHeight and intervalColor to decide what spacer goes above it.
 */
package com.zenmeno.carmanager.common.widget.commonitem;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeno.carmanager.R;

/**
 * @describe item的基本类
 */
public class BaseItemView {
    Activity baseActivity; //上下文
    protected RelativeLayout rootView; //跟布局
    public TextView tvName;
    public TextView tvOption;
    public EditText etContent;
    public boolean isOption;
    public static final int MODEL_ITEM2 = 2;
    protected boolean isBuild = false;

    /**
     * Only style MODEL_ITEM2 inflates anything: it uses the second layout, never looks up the edit
     * field (so etContent stays null), forces option mode and clears the option text's drawables.
     */
    public BaseItemView(Activity activity, int style) {
        if (style == MODEL_ITEM2) {
            baseActivity = activity;
            // Inflated with no parent, so the row gets its layout params later, when a container
            // adds it.
            rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_info_item2, null);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvOption = (TextView) rootView.findViewById(R.id.tv_option);
            isOption = true;
            tvOption.setCompoundDrawables(null, null, null, null);
        }
    }

    public BaseItemView(Activity activity, boolean isOption) {
        baseActivity = activity;
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_info_item, null);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        etContent = (EditText) rootView.findViewById(R.id.et_content);
        tvOption = (TextView) rootView.findViewById(R.id.tv_option);
        this.isOption = isOption;
        // Exactly one of the option text and the edit field is visible, matching isOption.
        if (isOption) {
            tvOption.setVisibility(View.VISIBLE);
            etContent.setVisibility(View.GONE);
        } else {
            tvOption.setVisibility(View.GONE);
            etContent.setVisibility(View.VISIBLE);
        }
    }

    public BaseItemView id(int id) {
        rootView.setId(id);
        return this;
    }

    public int getId() {
        return rootView.getId();
    }

    public View getRoot() {
        return rootView;
    }

    public BaseItemView name(String name) {
        tvName.setText(name);
        return this;
    }

    public BaseItemView content(String content) {
        // The null checks matter for MODEL_ITEM2 rows, where etContent is null and only the option
        // branch applies.
        if (etContent != null && !isOption) {
            etContent.setText(content);
        } else if (tvOption != null && isOption) {
            tvOption.setText(content);
        }
        return this;
    }

    public String getContent() {
        if (isOption) {
            return tvOption.getText().toString();
        } else {
            return etContent.getText().toString();
        }
    }

    public boolean isEmpty() {
        if (isOption) {
            // An option row counts as empty when its text is blank or still equals the literal
            // prompt string.
            return "请选择".equals(tvOption.getText().toString()) || TextUtils.isEmpty(tvOption.getText().toString());
        } else {
            return TextUtils.isEmpty(etContent.getText().toString());
        }
    }

    /**
     * Height in pixels of a spacer that addItems places above this row; 0 means a plain divider
     * only.
     */
    public int intervalHeight;
    /**
     * Colour resource id used as the spacer's background.
     */
    public int intervalColor = R.color.bg_empty_gray;

    public BaseItemView setIntervalHeight(int intervalHeight) {
        this.intervalHeight = intervalHeight;
        return this;
    }

}
