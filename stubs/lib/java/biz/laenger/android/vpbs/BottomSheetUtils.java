/*
 * Stand-in for ViewPagerBottomSheet (biz.laenger.android.vpbs), written for this project: no registry
 * serves it. Only what the app calls; the bottom sheet itself is the Material library's.
 */
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalterix.meet.R;

/**
 * The bottom sheet's behaviour follows the scrolling view it finds first in the sheet: with a ViewPager
 * in the sheet that must be the one of the page shown. So on each page change, nested scrolling is
 * turned off in the other pages (and back on in the page shown) and the sheet laid out again.
 */
public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        final View bottomSheet = findBottomSheet(viewPager);
        if (bottomSheet == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        followCurrentPage(viewPager);
                        bottomSheet.requestLayout();
                    }
                });
            }
        });
    }

    private static View findBottomSheet(View view) {
        View current = view;
        while (current != null) {
            ViewGroup.LayoutParams params = current.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                return current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /** The page shown is the child under the ViewPager's left edge. */
    private static void followCurrentPage(ViewPager viewPager) {
        int left = viewPager.getScrollX() + viewPager.getPaddingLeft();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            setNestedScrolling(page, page.getLeft() <= left && left < page.getRight());
        }
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (enabled && Boolean.TRUE.equals(view.getTag(R.id.lib_vpbs_nested_scrolling_off))) {
            view.setTag(R.id.lib_vpbs_nested_scrolling_off, null);
            ViewCompat.setNestedScrollingEnabled(view, true);
        } else if (!enabled && ViewCompat.isNestedScrollingEnabled(view)) {
            view.setTag(R.id.lib_vpbs_nested_scrolling_off, Boolean.TRUE);
            ViewCompat.setNestedScrollingEnabled(view, false);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
    }
}
