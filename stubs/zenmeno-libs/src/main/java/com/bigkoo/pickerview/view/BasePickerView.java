/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker panel at the bottom of the screen: over the activity's content, or in a dialog when
 * isDialog. On top is the custom layout (handed to the CustomListener) or a bar with 取消
 * (android:id/button2), the title (android:id/title) and 确定 (android:id/button1); below are the
 * columns, in which a tap on a row selects it.
 */
public abstract class BasePickerView {
    /**
     * Builds the panel from plain views and shows or hides it at once, unlike the library, which
     * slides it in and out with an animation; the rows are picked by tapping, not by flinging a
     * wheel.
     */
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheels;
    private final FrameLayout rootView;
    private Dialog mDialog;
    private boolean showing;
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
        rootView = new FrameLayout(context);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(makeTopBar());
        }
        wheels = new LinearLayout(context);
        // The column area is a fixed 200dp, while the library sizes its wheels from the visible
        // item count and line spacing, both of which the builders here drop.
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCancelable(options.cancelable);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
    }

    private View makeTopBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The library's own bar uses its btnCancel, btnSubmit and tvTitle ids; code that looks
        // those up finds nothing in this bar.
        TextView cancel = barText(mPickerOptions.textContentCancel, android.R.id.button2, mPickerOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(mPickerOptions.textContentTitle, android.R.id.title, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        TextView submit = barText(mPickerOptions.textContentConfirm, android.R.id.button1, mPickerOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView barText(String text, int id, int color) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    /** Reports the selected rows to the listener. */
    public abstract void returnData();

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (!showing) {
            ViewGroup decor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** One column of rows; a tap selects a row, shown in the centre colour, and runs onSelect. */
    protected class Column {
        final ScrollView scroll;
        final LinearLayout rows;
        final List<String> labels = new ArrayList<>();
        int selected;
        Runnable onSelect;

        Column() {
            scroll = new ScrollView(context);
            rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(rows);
            wheels.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        void setLabels(List<String> newLabels, int selectedIndex) {
            labels.clear();
            labels.addAll(newLabels);
            rows.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                final int index = i;
                TextView tv = new TextView(context);
                tv.setText(labels.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
                tv.setPadding(0, dp(8), 0, dp(8));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                        if (onSelect != null) {
                            onSelect.run();
                        }
                    }
                });
                rows.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            select(selectedIndex >= 0 && selectedIndex < labels.size() ? selectedIndex : 0);
        }

        void select(int index) {
            selected = index;
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView tv = (TextView) rows.getChildAt(i);
                tv.setTextColor(i == index ? mPickerOptions.textColorCenter : mPickerOptions.textColorOut);
                tv.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            }
            final View row = rows.getChildAt(index);
            if (row != null) {
                scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll.scrollTo(0, Math.max(0, row.getTop() - scroll.getHeight() / 2));
                    }
                });
            }
        }

        void setVisible(boolean visible) {
            scroll.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
