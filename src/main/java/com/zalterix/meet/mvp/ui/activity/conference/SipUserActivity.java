/*
 * Lists SIP terminals loaded by the presenter, lets the user pick one or several, and invites them
 * through KTMeetEngine. showSipList turns each server bean into a MobilePhoneBean in terminals,
 * which the adapter shows. selectedList is shared with the adapter so it can mark picked rows, and
 * toggleItem edits it by id. confirm turns the selection into invite beans, shows a loading state,
 * and closes the screen once the engine reports success.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerSipUserComponent;
import com.zalterix.meet.mvp.contract.SipContract;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.model.entity.SipResponseBean;
import com.zalterix.meet.mvp.presenter.SipUserPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.SipAdapter;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 会议中邀请 SIP 终端：列出本企业的终端，勾选后呼叫入会
 */
public class SipUserActivity extends BaseConferenceActivity<SipUserPresenter> implements SipContract.SipView {

    @BindView(R.id.sip_recycler_view)
    RecyclerView sipRecyclerView;

    /**
     * Both lists are final and handed to the adapter, so they are changed in place and then
     * followed by notifyDataSetChanged instead of being replaced.
     */
    private final List<MobilePhoneBean> terminals = new ArrayList<>();
    private final List<MobilePhoneBean> selectedList = new ArrayList<>();
    private SipAdapter sipAdapter;
    /**
     * Comes from the isSingleSelect extra. When true, toggleItem clears the selection before
     * adding, so at most one terminal stays picked.
     */
    private boolean singleSelect;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSipUserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sip_user;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.call_sip);
        singleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        sipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sipAdapter = new SipAdapter(terminals);
        sipAdapter.setSingleSelect(singleSelect);
        sipAdapter.setSelectedList(selectedList);
        sipAdapter.bindToRecyclerView(sipRecyclerView);
        // The empty layout shows while terminals has no items, including before the first load
        // returns.
        sipAdapter.setEmptyView(R.layout.include_empty_contact_list);
        // Tapping a row and tapping one of its registered child views both run the same toggle.
        sipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleItem(position);
            }
        });
        sipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                toggleItem(position);
            }
        });
        mPresenter.loadSipUsers();
    }

    @Override
    public void showSipList(List<SipResponseBean> itemList) {
        // The list is cleared first, so a null result leaves an empty list. The last two
        // constructor arguments are null for every SIP entry.
        terminals.clear();
        if (itemList != null) {
            for (SipResponseBean bean : itemList) {
                terminals.add(new MobilePhoneBean(bean.getId(), bean.getName(), bean.getTel(), null, null));
            }
        }
        // Entries still in selectedList keep their ids, so rows with matching ids can show as
        // picked after a reload.
        sipAdapter.notifyDataSetChanged();
    }

    private void toggleItem(int position) {
        // Matching is by id, not by object, because showSipList builds new objects on each load.
        // Every selected entry with that id is removed. Example: with {A} picked, tapping A gives
        // {}; tapping B gives {B} in single mode and {A, B} otherwise.
        MobilePhoneBean terminal = terminals.get(position);
        boolean removed = false;
        Iterator<MobilePhoneBean> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            if (terminal.getId().equals(iterator.next().getId())) {
                iterator.remove();
                removed = true;
            }
        }
        if (!removed) {
            if (singleSelect) {
                selectedList.clear();
            }
            selectedList.add(terminal);
        }
        // The whole list is redrawn because single mode can unmark a different row.
        sipAdapter.notifyDataSetChanged();
    }

    /**
     * 呼叫选中的终端入会
     */
    @OnClick(R.id.sip_confirm)
    public void confirm(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Nothing is sent when the selection is empty; a message asks the user to pick a terminal.
        if (selectedList.isEmpty()) {
            showMessage(getString(R.string.qxzsipzd));
            return;
        }
        // Only id, name and phone number are copied into each invite.
        List<InviteMobilePhoneBean> invites = new ArrayList<>();
        for (MobilePhoneBean bean : selectedList) {
            invites.add(new InviteMobilePhoneBean(bean.getId(), bean.getName(), bean.getTelPhone()));
        }
        showLoading();
        // finish is posted through runOnUiThread, while hideLoading and showMessage run directly
        // on the thread that delivers the callback.
        KTMeetEngine.inviteSip(invites, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                hideLoading();
                showMessage(getString(R.string.yqcg));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                hideLoading();
                // On failure the screen and the selection stay, so the user can try again.
                showMessage(msg);
            }
        });
    }
}
