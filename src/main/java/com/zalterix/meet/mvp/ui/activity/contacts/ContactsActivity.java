/*
 * Collects contacts to invite and sends them through KTMeetEngine. selectedList is the one
 * selection shared by the phone-contact adapter and the bottom bar. It changes when phone contacts
 * are tapped, when the bottom bar's delete callback runs, and when sub-pages (enterprise, group,
 * personal, search) broadcast back while this screen stays open. initData registers the receiver
 * and requests contacts permission, and the presenter's callback then fills phoneContacts from the
 * device. invite maps the chosen contacts to invite beans and picks the engine call from
 * inviteType; onDestroy clears the inviting flag and unregisters the receiver.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.di.ContactsComponentImpl;
import com.zalterix.meet.mvp.contract.PermissionContract;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.presenter.ContactsPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.MobileContactAdapter;
import com.zalterix.meet.mvp.ui.util.ContactUtils;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.view.MyBottomView;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 邀请联系人入会：从企业通讯录、企业群组、个人通讯录和手机通讯录里选人，确认后邀请。
 * 从人员列表按电话或邮件邀请时（inviteType）发电话或邮件邀请，否则邀请入会
 */
public class ContactsActivity extends BaseConferenceActivity<ContactsPresenter> implements PermissionContract.View2 {

    /**
     * Handed to the presenter through getRxPermissions for the contacts permission request.
     */
    @Inject
    RxPermissions rxPermissions;
    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @BindView(R.id.title_close)
    TextView titleClose;
    @BindView(R.id.phone_contacts_recycler_view)
    RecyclerView phoneContactsRecyclerView;
    @BindView(R.id.my_bottom_view)
    MyBottomView my_bottom_view;
    @BindView(R.id.bottom_tip)
    TextView tipTextView;

    private MobileContactAdapter mobileContactAdapter;
    /**
     * Device contacts shown in the list. It stays empty until onPermissionDenied fills it.
     */
    private List<MobilePhoneBean> phoneContacts = new ArrayList<>();
    /**
     * The current picks, shared by reference with the adapter and passed to the bottom bar through
     * notifyData.
     */
    private List<MobilePhoneBean> selectedList = new ArrayList<>();
    /**
     * Null, or any value other than the phone and mail types, means inviting into the current
     * meeting. Any non-empty value makes the bottom tip appear once something is picked.
     */
    private String inviteType;
    private BroadcastReceiver contactReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored once the screen is closing.
            if (intent == null || isFinishing()) {
                return;
            }
            // The data extra holds a JSON array of MobilePhoneBean. If the extra is missing, Gson
            // returns null and the broadcast is dropped below.
            List<MobilePhoneBean> list = new Gson().fromJson(intent.getStringExtra("data"), new TypeToken<List<MobilePhoneBean>>() {
            }.getType());
            if (list == null) {
                return;
            }
            // A missing type extra defaults to 0, which does nothing.
            switch (intent.getIntExtra("type", 0)) {
                case 1002://企业通讯录、企业群组、个人通讯录返回时带回的选择
                case 1003:
                case 1005:
                    // These sub-pages received the current selection as selectData and send back
                    // the whole set, so it replaces the selection instead of merging with it.
                    selectedList.clear();
                    selectedList.addAll(list);
                    refreshSelection();
                    break;
                case 1010://在下一级页面确认
                    // Confirming on a sub-page invites that page's list directly, without going
                    // through selectedList.
                    invite(list);
                    break;
                case 1011://搜索选中
                    // Search results are merged, skipping any contact that containsContact already
                    // finds in selectedList.
                    for (MobilePhoneBean bean : list) {
                        if (!ContactUtils.containsContact(bean, selectedList)) {
                            selectedList.add(bean);
                        }
                    }
                    refreshSelection();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ContactsComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contacts;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.lxr));
        inviteType = getIntent().getStringExtra("inviteType");
        //从会议中打开时没有上一级，只能关闭
        boolean fromConference = "conference_activity".equals(getIntent().getStringExtra("startFrom"));
        // The back arrow and the close button are shown one at a time.
        toolbarBack.setVisibility(fromConference ? View.GONE : View.VISIBLE);
        titleClose.setVisibility(fromConference ? View.VISIBLE : View.GONE);
        phoneContactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mobileContactAdapter = new MobileContactAdapter(phoneContacts);
        // The adapter keeps the same selectedList to draw checked rows, so later in-place changes
        // show after a notify.
        mobileContactAdapter.setContacts(selectedList);
        mobileContactAdapter.bindToRecyclerView(phoneContactsRecyclerView);
        BaseQuickAdapter.OnItemClickListener toggle = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes phoneContacts, the list the adapter renders.
                togglePhoneContact(phoneContacts.get(position));
            }
        };
        mobileContactAdapter.setOnItemClickListener(toggle);
        mobileContactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                togglePhoneContact(phoneContacts.get(position));
            }
        });
        my_bottom_view.setInviteType(inviteType);
        my_bottom_view.setCallBack(new MyBottomView.BottomViewDeleteDataCallBack() {
            @Override
            public void onData(List<MobilePhoneBean> list) {
                // The bottom bar hands back the remaining picks after a delete. They are copied
                // into selectedList in place because the adapter holds that reference.
                selectedList.clear();
                selectedList.addAll(list);
                mobileContactAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClick() {
                // Invites a copy of the current selection.
                invite(new ArrayList<>(selectedList));
            }

            @Override
            public void onWarnTip(int size) {
                // The tip shows only when something is picked and inviteType is set. Example: 3
                // picks with the mail type formats warn_tip with 3 and the yxdd string; any other
                // type uses sjhm.
                tipTextView.setVisibility(size > 0 && !TextUtils.isEmpty(inviteType) ? View.VISIBLE : View.GONE);
                if (size > 0 && !TextUtils.isEmpty(inviteType)) {
                    String item = getString(inviteType.equals("type_person_item_invite_by_mail") ? R.string.yxdd : R.string.sjhm);
                    tipTextView.setText(String.format(getString(R.string.warn_tip), size, item));
                }
            }
        });
        // First sync of the bottom bar with the selection.
        my_bottom_view.notifyData(selectedList);
        // Three actions are accepted. The receiver does not check which action arrived, only the
        // type extra.
        IntentFilter filter = new IntentFilter("contact.choose.broadcast.action");
        filter.addAction("contact.broadcast.action");
        filter.addAction("contact.contacts.activity.action");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, contactReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The result arrives through onPermissionDenied or onPermissionsResult.
        mPresenter.requestContactsPermission();
    }

    @OnClick({R.id.enterprise_contact, R.id.enterprise_group, R.id.personal_address_book, R.id.search})
    public void clickView(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Intent intent;
        // Search gets the action name to broadcast back on. The other pages get the current
        // selection as JSON and the invite type.
        if (view.getId() == R.id.search) {
            intent = new Intent(this, SearchContactActivity.class);
            intent.putExtra("from", "contact.contacts.activity.action");
        } else {
            // Any id other than enterprise_contact and enterprise_group opens the personal address
            // book.
            Class<?> page = view.getId() == R.id.enterprise_contact ? EnterpriseContactActivity.class
                    : view.getId() == R.id.enterprise_group ? EnterpriseGroupContactActivity.class : PersonalAddressBookActivity.class;
            intent = new Intent(this, page);
            intent.putExtra("selectData", new Gson().toJson(selectedList));
            intent.putExtra("inviteType", inviteType);
        }
        // This screen stays open underneath, so its receiver can take what the sub-page sends
        // back.
        ArmsUtils.startActivity(intent);
    }

    @OnClick(R.id.title_close)
    public void clickCloseView(View view) {
        finish();
    }

    private void togglePhoneContact(MobilePhoneBean contact) {
        // Phone contacts are matched by phone number. Every entry with that number is removed; if
        // none matched, the contact is added.
        boolean removed = false;
        Iterator<MobilePhoneBean> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            if (contact.getTelPhone().equals(iterator.next().getTelPhone())) {
                iterator.remove();
                removed = true;
            }
        }
        if (!removed) {
            selectedList.add(contact);
        }
        refreshSelection();
    }

    /**
     * Keeps the adapter and the bottom bar in step. List taps and broadcast changes all come
     * through here.
     */
    private void refreshSelection() {
        mobileContactAdapter.notifyDataSetChanged();
        my_bottom_view.notifyData(selectedList);
    }

    /**
     * 邀请选中的人：电话邀请、邮件邀请，或者邀请进入当前会议
     */
    private void invite(List<MobilePhoneBean> contacts) {
        // An empty list sends nothing and leaves the screen open.
        if (contacts.isEmpty()) {
            return;
        }
        List<InviteMobilePhoneBean> invites = new ArrayList<>();
        for (MobilePhoneBean contact : contacts) {
            InviteMobilePhoneBean bean = new InviteMobilePhoneBean(contact.getId(), contact.getName(), contact.getTelPhone());
            // Mail is set separately because the constructor takes only id, name and phone.
            bean.setMail(contact.getMail());
            invites.add(bean);
        }
        MeetCallBack<Void> callBack = new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                hideLoading();
                showMessage(getString(R.string.yqcg));
                // finish is posted to the UI thread; hideLoading and showMessage run on the
                // callback's own thread.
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
                showMessage(msg);
            }
        };
        showLoading();
        // Routing: the phone type calls inviteUserByPstn, the mail type calls inviteUserBySms, and
        // anything else, including null, calls inviteUserInMeeting. The literal-first equals
        // handles a null inviteType.
        if ("type_person_item_invite_by_telphone".equals(inviteType)) {
            KTMeetEngine.inviteUserByPstn(invites, callBack);
        } else if ("type_person_item_invite_by_mail".equals(inviteType)) {
            KTMeetEngine.inviteUserBySms(invites, callBack);
        } else {
            KTMeetEngine.inviteUserInMeeting(invites, callBack);
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * 通讯录权限已允许：列出手机通讯录
     */
    @Override
    public void onPermissionDenied() {
        // Replaces the list instead of appending, so a repeat call does not duplicate rows.
        phoneContacts.clear();
        phoneContacts.addAll(com.zalterix.meet.util.ContactUtils.getPhoneContacts(this));
        mobileContactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPermissionsResult(List<String> permissions) {
        // Here the device list stays empty and only a message is shown.
        showMessage(getString(R.string.premission_no_allow));
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared inviting flag and unregisters the receiver registered in initData,
        // before the base teardown.
        LibConstant.isInviting = false;
        unregisterReceiver(contactReceiver);
        super.onDestroy();
    }
}
