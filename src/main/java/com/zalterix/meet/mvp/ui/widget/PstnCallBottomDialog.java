/*
 * A bottom sheet listing dial-in numbers for joining by phone. It reuses the participant-action
 * layout and adds a header TextView showing the meeting key. The adapter shares the pstnList
 * object, which setListData refills in place. Tapping a number reports it and its position. Unlike
 * the participant sheet, it stays open afterwards; only cancel or the caller closes it.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rey.material.app.BottomSheetDialog;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.adapter.PstnCallBottomDialogAdapter;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话入会：从底部弹出可拨打的入会号码，上方显示要输入的会议号；点选号码后交回该号码
 */
public class PstnCallBottomDialog extends BottomSheetDialog {
    private RecyclerView mRecyclerView;
    private TextView meetingKeyView;
    private List<LoginResponseBean.PstnBean> pstnList;
    private PstnCallBottomDialogAdapter adapter;
    private OnItemClickCallback clickCallback;

    public PstnCallBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.setContentView(inflater.inflate(R.layout.view_person_action_bottom_dialog, null, false));
        this.mRecyclerView = findViewById(R.id.tv_recycler);
        TextView mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.pstnList = new ArrayList<>();
        this.adapter = new PstnCallBottomDialogAdapter(this.pstnList);
        // 号码列表上方的会议号
        this.meetingKeyView = new TextView(context);
        // The header sits above the number rows.
        this.adapter.setHeaderView(meetingKeyView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.adapter.bindToRecyclerView(this.mRecyclerView);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickCallback != null) {
                    // position indexes pstnList directly. The sheet is not dismissed here.
                    clickCallback.onItemClick(view, pstnList.get(position), position);
                }
            }
        });
    }

    /**
     * @param list       入会号码
     * @param meetingKey 拨通后要输入的会议号，为空时不显示
     */
    public void setListData(List<LoginResponseBean.PstnBean> list, String meetingKey) {
        // Rows are always cleared first, so a null list leaves the sheet empty.
        this.pstnList.clear();
        if (list != null) {
            this.pstnList.addAll(list);
        }
        // A null or empty key hides the header. Key 123456 shows the huiyihao2 text, a full-width
        // colon, then 123456.
        if (TextUtils.isEmpty(meetingKey)) {
            meetingKeyView.setVisibility(View.GONE);
        } else {
            meetingKeyView.setText(getContext().getString(R.string.huiyihao2) + "：" + meetingKey);
            meetingKeyView.setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();
    }

    public void setClickCallback(OnItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface OnItemClickCallback {
        void onItemClick(View view, LoginResponseBean.PstnBean bean, int position);
    }
}
