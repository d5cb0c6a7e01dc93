/*
 * Checks that a NoScrollViewPager ignores a swipe while its no-scroll flag is set and turns the
 * page once the flag is cleared. The pager gets a two-page adapter of empty views and a fixed 1000
 * by 1000 layout. The same synthetic leftward swipe is dispatched in both states, and the current
 * item is read after each.
 */
package com.zalterix.meet.mvp.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 会中底部弹框的ViewPager：关闭滑动后手势不翻页，只能由代码切换
 */
@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {

    @Test
    public void swipeTurnsThePageOnlyWhileScrollingIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        // Minimal adapter: each page is a bare View that serves as its own key, added on
        // instantiate and removed on destroy.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(1000, 1000));
        // Measured and laid out by hand so the pages have a width and positions that the swipe can
        // be judged against.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);

        pager.setNoScroll(true);
        swipeLeft(pager);
        // With scrolling off, the swipe must leave the pager on page 0.
        assertEquals(0, pager.getCurrentItem());

        pager.setNoScroll(false);
        swipeLeft(pager);
        // With scrolling on, the same swipe must move it to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        // The finger goes down near the right edge at x 900, y 500.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 900, 500, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart step the finger 80 px each, from 820 down to 100, an 800 px
            // drag across the 1000 px page.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 900 - i * 80, 500, 0));
        }
        // The up event at 110 ms lifts at x 100, where the last move left the finger.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 100, 500, 0));
        // Runs any work the gesture queued on the main looper before the current item is read.
        ShadowLooper.idleMainLooper();
    }
}
