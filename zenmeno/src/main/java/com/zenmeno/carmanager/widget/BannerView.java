/*
 * A FrameLayout that stacks a ViewPager under a bottom row of dot views. setAdapter wraps the
 * BannerAdapter in a PagerAdapter with 400 virtual positions, and each position maps to a real
 * page by modulo; page selection colours the dots the same way. startLoop posts the next runnable
 * on a main-looper handler, and that runnable posts itself again every LOOP_DELAY ms.
 */
package com.zenmeno.carmanager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An endless banner: a pager over the adapter's pages (position modulo the count), with one dot per
 * page, turning by itself every few seconds once startLoop is called (only with two or more pages).
 */
public class BannerView extends FrameLayout {
    private static final long LOOP_DELAY = 4000;
    /**
     * Every virtual position from 0 to 399 shows real page position % count.
     */
    private static final int VIRTUAL_COUNT = 400;
    private final ViewPager viewPager;
    private final LinearLayout dots;
    /**
     * Bound to the main looper so the turns run on the UI thread even when startLoop is called
     * from elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter adapter;
    private boolean looping;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (looping && adapter != null && adapter.getCount() > 1) {
                int current = viewPager.getCurrentItem();
                // At the last virtual position, jump to the same page in the middle without
                // animation, then animate one step forward.
                if (current + 1 >= VIRTUAL_COUNT) {
                    // Back to the same page in the middle, so either way is open to a swipe again.
                    current = VIRTUAL_COUNT / 2 - VIRTUAL_COUNT / 2 % adapter.getCount() + current % adapter.getCount();
                    viewPager.setCurrentItem(current, false);
                }
                viewPager.setCurrentItem(current + 1);
                // The runnable posts itself again only inside this check, so the loop ends once
                // the adapter is gone or has fewer than two pages.
                handler.postDelayed(this, LOOP_DELAY);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        // The dots follow every selected page, whether it was swiped or turned by the loop.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private int dp(int v) {
        // The + 0.5f rounds to the nearest pixel; for example, 6 dp at density 2.75 gives 16.5 +
        // 0.5, which becomes 17.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(final BannerAdapter bannerAdapter) {
        this.adapter = bannerAdapter;
        viewPager.setAdapter(new PagerAdapter() {
            private final List<View> recycled = new ArrayList<>();

            @Override
            public int getCount() {
                // With no real pages the pager has no positions, so instantiateItem never takes a
                // modulo by zero.
                return bannerAdapter.getCount() == 0 ? 0 : VIRTUAL_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view is itself the key object that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views dropped by destroyItem come back as convertView in the order they were
                // removed, so getView can receive a view last used for any page.
                View convert = recycled.isEmpty() ? null : recycled.remove(0);
                View view = bannerAdapter.getView(position % bannerAdapter.getCount(), convert);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                recycled.add((View) object);
            }
        });
        dots.removeAllViews();
        for (int i = 0; i < bannerAdapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        // onPageSelected does not fire for the page already current, so the dots are coloured here
        // for it.
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        int count = dots.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // With no dots the loop body never runs, so position % count is never taken with count
            // 0.
            d.setColor(i == position % count ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dots.getChildAt(i).setBackground(d);
        }
    }

    /**
     * How long one automatic page turn takes, in ms.
     */
    public void setScrollerDuration(final int duration) {
        try {
            // Swaps the pager's private mScroller for one that ignores the duration the pager
            // computes and always uses the given one. If the field cannot be set, the trace is
            // printed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), (Interpolator) null) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLoop() {
        looping = true;
        // Removing the pending post first keeps at most one turn queued when startLoop is called
        // again.
        handler.removeCallbacks(next);
        if (adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(next, LOOP_DELAY);
        }
    }

    /**
     * Where the dots sit: 0 centre, 1 left, 2 right.
     */
    public void setDotGravity(int gravity) {
        // Any value other than 1 or 2 centres the dots.
        int g = gravity == 1 ? Gravity.LEFT : gravity == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | g;
        dots.setLayoutParams(lp);
    }

    public ViewPager getBannerViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued turn, which holds a reference to this view through the runnable.
        handler.removeCallbacks(next);
    }
}
