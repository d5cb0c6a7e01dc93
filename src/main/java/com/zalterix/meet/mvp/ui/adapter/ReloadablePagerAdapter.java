/*
 * Pages a ViewPager over a list of prebuilt views that can be swapped as a whole. Each page is
 * tagged with its position when it is added, and after updatePages getItemPosition uses that tag
 * to keep only the selected page attached while the pager destroys the others and rebuilds them
 * from the new list.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ReloadablePagerAdapter extends PagerAdapter {

    private List<View> pages;
    /**
     * -1 matches no tagged position, so until updatePages is called every page is rebuilt on a
     * data change.
     */
    private int selectedPosition = -1;

    public ReloadablePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    /**
     * Call this instead of mutating the list so the selected position and the pages change
     * together before the rebind.
     */
    public void updatePages(int selectedPosition, List<View> pages) {
        this.selectedPosition = selectedPosition;
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        // getItemPosition reads this tag to tell which page a key object belongs to.
        view.setTag(position);
        container.addView(view);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        try {
            int index = (int) ((View) object).getTag();
            // -1 and -2 are PagerAdapter's POSITION_UNCHANGED and POSITION_NONE. With
            // selectedPosition 2 and pages tagged 0 to 3, page 2 keeps its current view, while
            // pages 0, 1 and 3 are removed and instantiated again from the new list.
            if (selectedPosition == index) {
                return -1;
            } else {
                return -2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.getItemPosition(object);
        }

    }


}
