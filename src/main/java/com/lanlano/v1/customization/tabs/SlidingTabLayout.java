/*
 * Horizontally scrolling tab row tied to a ViewPager, with one centred white TextView per page
 * title inside an inner TabStrip. setViewPager builds the tabs from the adapter and registers the
 * page listener. A tap on a tab sets the pager's page, and each page change marks that tab,
 * redraws the bar and scrolls the tab towards the middle. TabStrip keeps the selected index and
 * draws a 3 dp bar under that tab in the colorizer's colour, or white when no colorizer is set.
 * setDistributeEvenly must be called before setViewPager, because the tabs read it only while they
 * are built.
 */
package com.lanlano.v1.customization.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per ViewPager page, with a bar under the current page's tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour for the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Sole child of the scroll view; holds the tab views and draws the indicator.
     */
    private final TabStrip strip;
    private final float density;
    private boolean distributeEvenly;
    private TabColorizer colorizer;
    /**
     * Held so that tab clicks can change the page.
     */
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    strip.select(position);
                    View tab = strip.getChildAt(position);
                    if (tab != null) {
                        // Scrolls so the tab's centre lines up with the view's centre: a tab with
                        // left 300 and width 100 in a 400 wide view gives 300 - (400 - 100) / 2 =
                        // 150.
                        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                    }
                }
            };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Makes the strip at least as wide as the scroll view, which the equal weights of
        // setDistributeEvenly need.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * True: the tabs share the width equally. False: each tab takes its natural width.
     * Takes effect on the next setViewPager call.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        // Redraws so the bar takes the new colour at once.
        strip.invalidate();
    }

    /**
     * Makes one tab per page title of the pager and follows its page changes.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removes the old tabs, so a second call does not stack new tabs onto them.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Converts dp to whole pixels with rounding: at density 2, 16 * 2 + 0.5 = 32.5 becomes 32.
        int padH = (int) (16 * density + 0.5f);
        int padV = (int) (12 * density + 0.5f);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy of the index for the click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(padH, padV, padH, padV);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the page fires onPageSelected, which moves the bar.
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives every tab the same share of the strip.
            LinearLayout.LayoutParams lp = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            strip.addView(tab, lp);
        }
        // The listener reports only later changes, so the pager's current page is marked here.
        strip.select(pager.getCurrentItem());
        pager.addOnPageChangeListener(pageListener);
    }

    /**
     * The row holding the tabs; draws the indicator bar under the selected tab.
     */
    private class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        /**
         * Index of the tab under which the bar is drawn.
         */
        private int selected;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        void select(int position) {
            selected = position;
            for (int i = 0; i < getChildCount(); i++) {
                // Sets the selected state of every child, so only the given tab is selected.
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first so the bar lies over them.
            super.dispatchDraw(canvas);
            View tab = getChildAt(selected);
            // No child at the index, as when there are no tabs: nothing is drawn.
            if (tab == null) {
                return;
            }
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(selected) : Color.WHITE);
            // Bar height of 3 dp in pixels, e.g. 6 at density 2.
            int height = (int) (3 * density + 0.5f);
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), paint);
        }
    }
}
