/*
 * Checks that two bottom dialogs hand the tapped row back through their click callbacks. Each test
 * builds a plain activity, fills the dialog's list, shows it and taps a row through clickRow,
 * which lays the RecyclerView out so its view holders exist before the click. The person dialog
 * must report the person it was given with the chosen action's type and position, then close. The
 * PSTN dialog also takes a meeting key, which occupies a row above the numbers.
 */
package com.zalterix.meet.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.model.MeetPersonBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 底部弹框：点选的那一项（和它针对的参会人）交回调用方
 */
@RunWith(RobolectricTestRunner.class)
public class BottomDialogsTest {

    @Test
    public void personActionDialogReportsTheChosenActionForItsPerson() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetPersonBean person = new MeetPersonBean("p1", "part1", "Alice");
        final List<Object> reported = new ArrayList<>();
        PersonActionBottomDialog dialog = new PersonActionBottomDialog(activity, R.style.dialog_bottom);
        // Two actions, so adapter row 1 is the second one and the expected report is its type
        // "type_person_item_remove" with position 1.
        dialog.setListData(Arrays.asList(
                new BottomActionBean("mute", "type_person_item_mute"),
                new BottomActionBean("remove", "type_person_item_remove")));
        // The person is passed next to the callback and comes back as the callback's first
        // argument.
        dialog.setClickCallback(new PersonActionBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, MeetPersonBean meetPersonBean, BottomActionBean bean, int position) {
                reported.addAll(Arrays.asList(meetPersonBean, bean.getType(), position));
            }
        }, person);
        dialog.show();

        clickRow(dialog.findViewById(R.id.tv_recycler), 1);

        assertEquals(Arrays.asList(person, "type_person_item_remove", 1), reported);
        // Tapping an action also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pstnDialogReportsTheChosenNumberBelowTheMeetingKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> reported = new ArrayList<>();
        PstnCallBottomDialog dialog = new PstnCallBottomDialog(activity, R.style.dialog_bottom);
        dialog.setClickCallback(new PstnCallBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, LoginResponseBean.PstnBean bean, int position) {
                reported.addAll(Arrays.asList(bean.getDisplayNumber(), position));
            }
        });
        // The meeting key passed here takes adapter row 0, so the two numbers sit at rows 1 and 2.
        dialog.setListData(Arrays.asList(
                new LoginResponseBean.PstnBean("China", "010 1234", "1"),
                new LoginResponseBean.PstnBean("China", "021 5678", "2")), "123456789");
        dialog.show();

        RecyclerView recycler = dialog.findViewById(R.id.tv_recycler);
        clickRow(recycler, 2); // 第0行是会议号

        // Adapter row 2 is the second number, yet the callback reports position 1: the index into
        // the list of numbers, not the adapter row.
        assertEquals(Arrays.asList("021 5678", 1), reported);
    }

    private static void clickRow(RecyclerView recycler, int row) {
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition has nothing to return; width is fixed at 1000 and
        // height capped at 2000 so every row is laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1000, recycler.getMeasuredHeight());
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs anything the click posted to the main looper before the assertions read the result.
        ShadowLooper.idleMainLooper();
    }
}
