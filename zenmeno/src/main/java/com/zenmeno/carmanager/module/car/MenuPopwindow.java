/*
 * Pops up a menu list over an anchor view and reports the tapped row's index through
 * MenuInterface. The constructor sets size and touch behaviour, inflates menu_popup_more, measures
 * it and fills its ListView through initData. When the given height is 0, getHeightInPixel
 * estimates a height from the number of entries, and showPopupWindow later uses that estimate to
 * shift the popup upward. Tapping a row calls the listener and then dismisses the popup.
 */
package com.zenmeno.carmanager.module.car;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.widget.ScreenUtils;

public class MenuPopwindow extends PopupWindow{

    /**
     * These four entries are only a default; the constructor always replaces them with its menu
     * argument.
     */
    String [] menu = new String[]{
            "门店与停用","解除绑定","车辆档案","联系车主"
    };

    private Context context;
    private View view;
    private ListView listView;
    /**
     * Set from the measured content height each time the popup is shown, and used only for
     * logging.
     */
    private  int offHeight ;
    private MenuInterface menuInterface;

    public void setMenuInterface(MenuInterface menuInterface) {
        this.menuInterface = menuInterface;
    }

    /**
     * Filled only when the constructor receives height 0. Otherwise it stays 0, and
     * showPopupWindow shifts the popup up by just 15 dp.
     */
    int winHeight ;
    final int textPadding = 15;

    public interface MenuInterface{
        void onMenuItem(int position);
    }

    public MenuPopwindow(Context context, int width, int height, String[] menu) {
        this.context = context;
        this.menu = menu;
        // 设置宽度
        this.setWidth(width);
        // 设置高度
        this.setHeight(height);
        // A height of 0 asks for an estimated height, which then replaces the 0 set just above.
        if(height == 0){
            getHeightInPixel();
            this.setHeight(winHeight);
        }
        // 获得焦点
        this.setFocusable(true);
        // 可触摸
        this.setTouchable(true);
        // 点击外面消失
        this.setOutsideTouchable(true);
        // 不设置背景
        this.setBackgroundDrawable(null);

        view = LayoutInflater.from(context).inflate(R.layout.menu_popup_more, null);

        // Passing 0 for both specs measures with no size limit, so getMeasuredHeight returns real
        // values later in showPopupWindow.
        view.measure(0, 0);
        initData();
        // 加载弹出框的布局
        this.setContentView(view);
    }


    private void initData() {
        listView = (ListView) view.findViewById(R.id.title_list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {
                TextView txtView = null;
                // A recycled row keeps its styling, so only the text and click listener are set
                // again for the new position.
                if (view == null){
                    txtView = new TextView(context);
                    txtView.setTextColor(Color.rgb(32,32,32));
                    txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                    txtView.setGravity(Gravity.CENTER);
                    txtView.setPadding(0 ,textPadding, 0 ,textPadding);
                    txtView.setSingleLine(true);
                }else{
                    txtView = (TextView) view;
                }
                txtView.setText(menu[position]);
                txtView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setMenuInterface must be called before any row is tapped, because this
                        // call has no null check.
                        menuInterface.onMenuItem(position);
                        dismiss();
                    }
                });

                return txtView;
            }

            @Override
            public Object getItem(int position) {
                return menu[position];
            }

            @Override
            public int getCount() {
                return menu.length;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        });

    }

    void getHeightInPixel(){
        // The estimate is 40 dp for the frame plus two paddings per entry. If dip2px turned 40
        // into 120 and 15 into 45, four entries would give 120 + 4 × 90 = 480.
        winHeight = ScreenUtils.dip2px(context, 40) + menu.length * (2 * ScreenUtils.dip2px(context, textPadding));
        LogUtils.i(">>>winHeight:" + winHeight);
    }

    public void showPopupWindow(View parent) {
        // Calling this on a popup that is already showing dismisses it instead, so the same
        // trigger opens and closes it.
        if (!this.isShowing()) {
            offHeight = view.getMeasuredHeight();
            // The popup moves left by a third of the anchor's width and rises by its estimated
            // height plus 15 dp, so it sits above the anchor rather than below it.
            this.showAsDropDown(parent, -parent.getMeasuredWidth()/ 3, -ScreenUtils.dip2px(context, 15) - winHeight);
            LogUtils.i(">>>offHeight:" + offHeight);

        } else {
            this.dismiss();
        }
    }

}
