/*
 * A bottom action sheet that lists BottomActionBean rows with a cancel button. The constructor
 * inflates the layout, makes cancel dismiss the sheet, and backs a PersonActionBottomDialogAdapter
 * with an internal list. setListData replaces that list's contents. Tapping a row reports its
 * view, bean and position to the optional OnItemClickCallback and then dismisses the sheet.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rey.material.app.BottomSheetDialog;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.adapter.PersonActionBottomDialogAdapter;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomDialog extends BottomSheetDialog {
    private Context mActivity;
    private RecyclerView mRecyclerView;
    private LayoutInflater mInflater;
    private List<BottomActionBean> bottomActionBeans;
    private PersonActionBottomDialogAdapter adapter;
    private TextView mTvCancel;

    /**
     * The callback is read at click time, so it can be set or replaced at any point before a row
     * is tapped.
     */
    public void setClickCallback(OnItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    private OnItemClickCallback clickCallback;


    public CommonBottomDialog(@NonNull Context context) {
        this(context, 0);
    }

    public CommonBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mActivity = context;
        this.mInflater = LayoutInflater.from(this.mActivity);
        this.setContentView(mInflater.inflate(R.layout.view_person_action_bottom_dialog, null, false));
        this.mRecyclerView = findViewById(R.id.tv_recycler);
        this.mTvCancel = findViewById(R.id.tv_cancel);
        this.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter keeps this same list instance, which is why setListData changes its contents
        // in place instead of assigning a new list.
        this.bottomActionBeans = new ArrayList<>();
        this.adapter = new PersonActionBottomDialogAdapter(this.bottomActionBeans);
        this.adapter.bindToRecyclerView(this.mRecyclerView);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickCallback != null) {
                    // The position indexes the same list the adapter shows; for example, tapping
                    // the third row gives position 2 and the bean at index 2.
                    clickCallback.onItemClick(view, bottomActionBeans.get(position), position);
                }
                // The sheet closes after any row tap, whether or not a callback is set.
                dismiss();
            }
        });
        this.mRecyclerView.setAdapter(this.adapter);
    }

    public void setListData(List<BottomActionBean> list) {
        // A null list is ignored and the current rows stay. An empty list clears every row.
        if (list != null && this.mActivity != null) {
            this.bottomActionBeans.clear();
            this.bottomActionBeans.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemClickCallback {
        void onItemClick(View view, BottomActionBean bean, int position);
    }
}
