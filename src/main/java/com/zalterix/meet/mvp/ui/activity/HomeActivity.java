/*
 * Hosts the app's main screen as three fixed tabs, each showing a fragment inside a paging view
 * that is joined to a tab indicator. setupActivityComponent injects the presenter and initView
 * supplies the layout. initData runs once the views exist and wires the indicator and pager
 * together through HomePagerAdapter. The first back key press shows a toast, and a second press
 * within two seconds exits the app.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerHomeComponent;
import com.zalterix.meet.mvp.contract.DormantContract;
import com.zalterix.meet.mvp.presenter.HomePresenter;
import com.zalterix.meet.mvp.ui.fragment.ConferenceRecordFragment;
import com.zalterix.meet.mvp.ui.fragment.HomeFragment;
import com.zalterix.meet.mvp.ui.fragment.MineFragment;
import com.zalterix.meet.util.ToastUtils;

public class HomeActivity extends BaseConferenceActivity<HomePresenter> implements DormantContract.View2 {

    @BindView(R.id.tab_main_indicator)
    @Nullable
    FixedIndicatorView tabMainIndicator;
    @BindView(R.id.tab_main_viewPager)
    @Nullable
    SViewPager tabMainViewPager;

    private IndicatorViewPager indicatorPager;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // 设置文字选中效果
        tabMainIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.f_55A949), Color.GRAY));

        // 初始化指示器和viewpager的adapter
        indicatorPager = new IndicatorViewPager(tabMainIndicator, tabMainViewPager);
        // The adapter supplies both the tab views and the page fragments, so the indicator and the
        // pager share one position numbering.
        indicatorPager.setAdapter(new HomeActivity.HomePagerAdapter(getSupportFragmentManager(), activityContext));

        tabMainViewPager.setCanScroll(false);
        // A limit of 3 covers every other page of the three, so once a tab's fragment is created
        // it is not torn down when switching tabs.
        tabMainViewPager.setOffscreenPageLimit(3);
    }

    // 双击退出程序
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 ms is
            // only 1500 ms later, so it falls through and exits, while a press at 12500 ms would
            // show the hint again.
            if (curTime - lastBackPressTime > 2000) {
                ToastUtils.show(this, getString(R.string.login_exit_msg));
                lastBackPressTime = curTime;
                // Returning true consumes the key so the default back handling does not finish the
                // activity.
                return true;
            }
            ArmsUtils.exitApp();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Description: Fragment adapter
     */
    private class HomePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] tabTitles = {"首页", "会议记录", "我的"};
        /**
         * Icons are looked up by the same position as tabTitles, so both arrays must keep the same
         * length and order.
         */
        private int[] tabIcons = {R.drawable.maintab_1_selector, R.drawable.maintab_2_selector,
                R.drawable.maintab_3_selector};
        private LayoutInflater inflater;

        public HomePagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A previously created tab view is reused when one is passed in. Otherwise a new one
            // is inflated without attaching it, which leaves placement to the container.
            TextView tab = (TextView) convertView;
            if (tab == null) {
                tab = (TextView) inflater.inflate(R.layout.tab_main, container, false);
            }
            String title = tabTitles[position];
            tab.setText(title);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            return tab;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            // Positions match getCount's three tabs, and any other position returns null.
            switch (position) {
                case 0:
                    fragment = HomeFragment.newInstance();
                    break;
                case 1:
                    fragment = ConferenceRecordFragment.newInstance();
                    break;
                case 2:
                    fragment = MineFragment.newInstance();
                    break;
            }
            return fragment;
        }
    }
}
