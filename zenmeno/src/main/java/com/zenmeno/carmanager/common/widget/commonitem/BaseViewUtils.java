/*
 * Static helpers for a vertical LinearLayout of BaseItemView rows. addItems appends each row with
 * 1-pixel gray dividers, optional spacer blocks and a click listener that drops clicks too close
 * together. getBaseView later finds a row by its root view id. Clicks report the row's index in
 * the list, not its child index in the layout.
 */
package com.zenmeno.carmanager.common.widget.commonitem;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.utils.ClickUtils;

import java.util.List;

public class BaseViewUtils {
    /**
     * Returns the first item whose root id equals id, or null for a null or empty list or when
     * nothing matches.
     */
    public static BaseItemView getBaseView(List<BaseItemView> itemViewList, int id) {
        if (itemViewList == null || itemViewList.isEmpty()) {
            return null;
        }
        for (BaseItemView baseItemView : itemViewList) {
            if (baseItemView.getRoot().getId() == id) {
                return baseItemView;
            }
        }
        return null;
    }


    /**
     * Example with three items, where the second has intervalHeight 20 and the third has 0 and is
     * visible: divider, item0, divider, 20-pixel spacer, divider, item1, divider indented by
     * dp_16, item2, bottom divider. Every row gets the same width and height.
     */
    public static void addItems(final Activity activity, List<BaseItemView> baseItemViews, final LinearLayout viewGroup,
                                int width, int height, final onItemClick itemClickListener) {
        if (activity == null || baseItemViews == null || baseItemViews.isEmpty())
            return;

        final int dp16_int = (int) activity.getResources().getDimension(R.dimen.dp_16);
        int size = baseItemViews.size();
        for (int i = 0; i < size; i++) {
            BaseItemView baseItemView = baseItemViews.get(i);
            View dividerLine = new View(activity);
            dividerLine.setBackgroundResource(R.color.bg_empty_gray);
            // -1 is MATCH_PARENT, so the divider spans the full width at 1 pixel high.
            LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(-1, 1);
            if (i > 0) {
                if (baseItemView.intervalHeight != 0) {
                    viewGroup.addView(dividerLine, dividerParam);
                    View interval = new View(activity);
                    interval.setBackgroundResource(baseItemView.intervalColor);
                    viewGroup.addView(interval, new LinearLayout.LayoutParams(-1, baseItemView.intervalHeight));
                    dividerLine = new View(activity);
                    dividerLine.setBackgroundResource(R.color.bg_empty_gray);
                    viewGroup.addView(dividerLine, new LinearLayout.LayoutParams(-1, 1));
                } else if (baseItemView.getRoot().getVisibility() == View.VISIBLE) {
                    dividerParam.leftMargin = dp16_int;

                    viewGroup.addView(dividerLine, dividerParam);
                }
            } else {
                viewGroup.addView(dividerLine, dividerParam);
            }
            LinearLayout.LayoutParams introductionParam = new LinearLayout.LayoutParams(width, height);
            View root = baseItemView.getRoot();
            viewGroup.addView(baseItemView.getRoot(), introductionParam);
            // The tag stores the root id as an Integer.
            root.setTag(root.getId());
            // Final copy of the loop index so the listener reports this row's list position.
            final int position = i;
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ClickUtils.isTooWorryClick reports true, so the callback
                    // is skipped.
                    if (ClickUtils.isTooWorryClick())
                        return;
                    if (itemClickListener != null)
                        itemClickListener.click(viewGroup, position, v);
                }
            });
            // Only the last row adds the full-width divider that closes the list.
            if (i == size - 1) {
                View bottomDivider = new View(activity);
                bottomDivider.setBackgroundResource(R.color.bg_empty_gray);
                LinearLayout.LayoutParams bottomDividerParam = new LinearLayout.LayoutParams(-1, 1);
                viewGroup.addView(bottomDivider, bottomDividerParam);
            }
        }
    }


    /**
     * Receives the container, the row's list index and the clicked root view.
     */
    public interface onItemClick {
        public void click(LinearLayout viewGroup, int position, View view);
    }

}
