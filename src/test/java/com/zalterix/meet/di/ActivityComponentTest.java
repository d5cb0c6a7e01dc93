/*
 * Opens the search screen the way the enterprise group contacts screen does, then reads private
 * fields by reflection to confirm the injection wiring. The activity's presenter must be a
 * SearchContactActivityPresenter bound back to this activity, holding a
 * SearchContactActivityModel, the application and an error handler. The test then checks that the
 * view fields are the very views found by id, and that clicking the cancel button finishes the
 * activity.
 */
package com.zalterix.meet.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.BasePresenter;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.SearchContactActivityModel;
import com.zalterix.meet.mvp.presenter.SearchContactActivityPresenter;
import com.zalterix.meet.mvp.ui.activity.contacts.SearchContactActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 界面的 Dagger 组件：打开界面时注入它的 presenter（presenter 拿到 model 与界面本身），ButterKnife 绑定它的控件与点击。
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityComponentTest {

    @Test
    public void screenOpenedByItsCallerGetsItsPresenterAndItsViews() throws Exception {
        // 企业群组通讯录打开搜索页的方式（EnterpriseGroupContactActivity.clickView）
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContactActivity.class);
        // The caller's extra is passed so the screen starts from the same intent content it gets
        // in the app.
        intent.putExtra("from", "contact.enterprise.group.activity.action");
        SearchContactActivity activity = Robolectric.buildActivity(SearchContactActivity.class, intent).setup().get();

        // mPresenter is declared on BaseActivity, so that class must be named: getDeclaredField
        // does not search superclasses.
        Object presenter = field(BaseActivity.class, activity, "mPresenter");
        assertTrue(presenter instanceof SearchContactActivityPresenter);
        // assertSame, not equals: the presenter must hold this exact activity as its view.
        assertSame(activity, field(BasePresenter.class, presenter, "mRootView"));
        Object model = field(BasePresenter.class, presenter, "mModel");
        assertTrue(model instanceof SearchContactActivityModel);
        assertSame(activity.getApplication(), field(SearchContactActivityModel.class, model, "application"));
        assertSame(activity.getApplication(), field(SearchContactActivityPresenter.class, presenter, "application"));
        assertNotNull(field(SearchContactActivityPresenter.class, presenter, "errorHandler"));

        // Identity with the views found by id shows that ButterKnife bound the fields to the
        // inflated layout.
        assertSame(activity.findViewById(R.id.search_view), field(SearchContactActivity.class, activity, "searchView"));
        assertSame(activity.findViewById(R.id.search_result), field(SearchContactActivity.class, activity, "recyclerView"));
        activity.findViewById(R.id.search_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的防连点在主线程上恢复点击
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads a field declared directly on owner from target, ignoring its access modifier; throws
     * NoSuchFieldException if owner does not declare that name.
     */
    private static Object field(Class<?> owner, Object target, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
