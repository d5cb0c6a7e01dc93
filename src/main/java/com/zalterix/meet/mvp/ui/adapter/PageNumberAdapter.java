/*
 * Pages a ViewPager over a fixed list of prebuilt views, titled by the literal prefix plus the
 * 1-based position. Each page's key object is the view itself, so instantiateItem adds it to the
 * container, isViewFromObject compares by identity and destroyItem removes it again, which lets a
 * view be re-added after it scrolls out of range.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PageNumberAdapter extends PagerAdapter {

    private final Context context;
    private List<View> pages;

    public PageNumberAdapter(Context context, List<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 yields the prefix followed by "1".
        return "页面 " + String.valueOf(position + 1);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pages.get(position);
        // A view can have only one parent, so this relies on destroyItem having removed it before
        // the pager asks for it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
