/*
 * Horizontal strip of selected contacts with a confirm button whose label carries the selection
 * count. A caller pushes the full selection through notifyData; the view copies it into the list
 * the adapter already holds, redraws, relabels the button and, when an invite type is set, reports
 * through onWarnTip how many entries lack the phone number or mail that type needs. Tapping an
 * item removes every entry with that item's id, refreshes label and warning, and hands the
 * remaining list back through onData; tapping the button only forwards onClick.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.ui.adapter.BottomRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyBottomView extends RelativeLayout {

    private RecyclerView recyclerView;
    private RoundTextView roundTextView;
    private BottomViewDeleteDataCallBack callback;
    /**
     * Backing list of the adapter, handed to it in the constructor, so it is only ever changed in
     * place (clear, addAll, iterator removal); assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<MobilePhoneBean> cacheMobilePhoneBeanList = new ArrayList<>();
    private BottomRecyclerViewAdapter bottomRecyclerViewAdapter;
    /**
     * Decides which field counts as missing when warnings are computed; null or empty means no
     * warning is reported at all.
     */
    private String inviteType;

    public MyBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.bottom_recyclerview, this, true);
        recyclerView = findViewById(R.id.bottom_recyclerview);
        // 修复加减闪烁bug
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        roundTextView = findViewById(R.id.start_conference);

        // 点击创建会议
        roundTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; until setCallBack is called, button taps do nothing.
                if (callback != null) {
                    callback.onClick();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares cacheMobilePhoneBeanList itself, so notifyDataSetChanged after
        // editing that list is enough to redraw.
        bottomRecyclerViewAdapter = new BottomRecyclerViewAdapter(cacheMobilePhoneBeanList);
        bottomRecyclerViewAdapter.bindToRecyclerView(recyclerView);

        bottomRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the shared list directly; after removal the callback
                // receives that same live list, not a copy.
                deleteCacheUserById(cacheMobilePhoneBeanList.get(position).getId());
                if (callback != null) {
                    callback.onData(cacheMobilePhoneBeanList);
                }
            }
        });
        recyclerView.setAdapter(bottomRecyclerViewAdapter);
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
        // Does not recount warnings itself; set this before notifyData so the next count uses the
        // right field.
        bottomRecyclerViewAdapter.setInviteType(inviteType);
    }

    // 返回有没有未填写的邮箱或手机号
    private void updateWarnTip() {
        // With the telephone type, a list of three where one entry has an empty phone gives
        // onWarnTip(1); any other non-empty type matches neither branch and reports 0.
        int count = 0;
        if (!TextUtils.isEmpty(inviteType)) {
            if (inviteType.equals("type_person_item_invite_by_telphone")) {
                for (MobilePhoneBean mobilePhoneBean : cacheMobilePhoneBeanList) {
                    if (TextUtils.isEmpty(mobilePhoneBean.getTelPhone())) {
                        count++;
                    }
                }
            } else if (inviteType.equals("type_person_item_invite_by_mail")) {
                for (MobilePhoneBean mobilePhoneBean : cacheMobilePhoneBeanList) {
                    if (TextUtils.isEmpty(mobilePhoneBean.getMail())) {
                        count++;
                    }
                }
            }
            if (count >= 0) {
                callback.onWarnTip(count);
            }
        }
    }

    public void notifyData(List<MobilePhoneBean> list) {
        // Clearing and refilling keeps the list instance the adapter holds; the incoming list is
        // only read.
        cacheMobilePhoneBeanList.clear();
        cacheMobilePhoneBeanList.addAll(list);

        int count = 0;
        if (!TextUtils.isEmpty(inviteType)) {
            if (inviteType.equals("type_person_item_invite_by_telphone")) {
                for (MobilePhoneBean mobilePhoneBean : cacheMobilePhoneBeanList) {
                    if (TextUtils.isEmpty(mobilePhoneBean.getTelPhone())) {
                        count++;
                    }
                }
            } else if (inviteType.equals("type_person_item_invite_by_mail")) {
                for (MobilePhoneBean mobilePhoneBean : cacheMobilePhoneBeanList) {
                    if (TextUtils.isEmpty(mobilePhoneBean.getMail())) {
                        count++;
                    }
                }
            }
            if (count >= 0) {
                callback.onWarnTip(count);
            }
        }
        bottomRecyclerViewAdapter.notifyDataSetChanged();
        // Label suffix: an empty list shows the bare confirm text, 5 entries show confirm plus
        // "5", and 150 entries show confirm plus "99+".
        String templateCount = "";
        if (list.size() == 0) {
            templateCount = "";
        } else if (list.size() < 100) {
            templateCount = templateCount + list.size();
        } else {
            templateCount = "99+";
        }
        roundTextView.setText(getResources().getString(R.string.confirm) + templateCount);
    }

    public void setCallBack(BottomViewDeleteDataCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * onData fires after a tap removes entries, onClick on the confirm button, and onWarnTip
     * whenever the missing-field count is recomputed with an invite type set.
     */
    public interface BottomViewDeleteDataCallBack {
        void onData(List<MobilePhoneBean> cacheMobilePhoneBeanList);

        void onClick();

        void onWarnTip(int count);
    }

    /**
     * Empty or null ids remove nothing, yet the adapter, label and warning are still refreshed
     * below.
     */
    private void deleteCacheUserById(String passNo) {
        if (!TextUtils.isEmpty(passNo)) {
            if (cacheMobilePhoneBeanList != null) {
                Iterator<MobilePhoneBean> iterator = cacheMobilePhoneBeanList.iterator();
                while (iterator.hasNext()) {
                    MobilePhoneBean mobilePhoneBean = iterator.next();
                    if (passNo.equals(mobilePhoneBean.getId())) {
                        // Removing through the iterator lets the loop drop several entries sharing
                        // the id without a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
        }
        bottomRecyclerViewAdapter.notifyDataSetChanged();
        String templateCount = "";
        // Unlike notifyData, an empty list here yields confirm plus "0", and the cap starts at 100
        // entries.
        if (cacheMobilePhoneBeanList.size() > 99) {
            templateCount = "99+";
        } else {
            templateCount = templateCount + cacheMobilePhoneBeanList.size();
        }
        roundTextView.setText(getResources().getString(R.string.confirm) + templateCount);
        // Recounted after removal because a deleted entry may have been one of those missing a
        // phone or mail.
        updateWarnTip();
    }

}
