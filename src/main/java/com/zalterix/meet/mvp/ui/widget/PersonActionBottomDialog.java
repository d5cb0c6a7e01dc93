/*
 * A bottom sheet listing actions for one participant. The adapter holds the same list object as
 * bottomActionBeans, so setListData refills it in place. A tap reports the view, the participant
 * given to setClickCallback, the chosen action and its position, then closes the sheet. The cancel
 * text only closes it.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rey.material.app.BottomSheetDialog;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.adapter.PersonActionBottomDialogAdapter;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;
import com.zalterix.meetlib.model.MeetPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 对一个参会人（或一件事）可做的操作列表，从底部弹出；点选后交回选中的操作和对应的参会人
 */
public class PersonActionBottomDialog extends BottomSheetDialog {
    /**
     * Used only as a non-null check in setListData.
     */
    private Context mActivity;
    private RecyclerView mRecyclerView;
    private List<BottomActionBean> bottomActionBeans;
    private PersonActionBottomDialogAdapter adapter;
    private OnItemClickCallback clickCallback;
    private MeetPersonBean meetPersonBean;

    public PersonActionBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mActivity = context;
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.view_person_action_bottom_dialog, null, false));
        this.mRecyclerView = findViewById(R.id.tv_recycler);
        TextView mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter keeps this exact list, so it must be changed in place (clear/addAll) and
        // never replaced.
        this.bottomActionBeans = new ArrayList<>();
        this.adapter = new PersonActionBottomDialogAdapter(this.bottomActionBeans);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.adapter.bindToRecyclerView(this.mRecyclerView);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickCallback != null) {
                    // position indexes bottomActionBeans directly. meetPersonBean is null if
                    // setClickCallback was never called.
                    clickCallback.onItemClick(view, meetPersonBean, bottomActionBeans.get(position), position);
                }
                // Closes after every tap, even when no callback is set.
                dismiss();
            }
        });
    }

    public void setListData(List<BottomActionBean> list) {
        // A null list leaves the old rows. An empty list clears them.
        if (list != null && this.mActivity != null) {
            this.bottomActionBeans.clear();
            this.bottomActionBeans.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param meetPersonBean 操作针对的参会人，点选时原样交回
     */
    public void setClickCallback(OnItemClickCallback clickCallback, MeetPersonBean meetPersonBean) {
        // Callback and participant are stored together. Calling again replaces both.
        this.clickCallback = clickCallback;
        this.meetPersonBean = meetPersonBean;
    }

    public interface OnItemClickCallback {
        void onItemClick(View view, MeetPersonBean meetPersonBean, BottomActionBean bean, int position);
    }
}
