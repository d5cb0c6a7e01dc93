/*
 * Lets the user walk an organisation tree one department at a time and pick people, either singly
 * or a whole department subtree at once, then hands the picks back by broadcast. The presenter
 * supplies the tree through showContactDept; showDept renders a department's child departments
 * followed by its own members and pushes it onto deptPath, which back navigation pops.
 * selectedList is the shared selection: row taps, department toggles, the bottom bar and the
 * search receiver all change it, and refreshSelection pushes each change to the list and the
 * bottom bar. Leaving by back sends the selection as a type 1002 broadcast; the bottom bar's
 * confirm sends it as type 1010.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalterix.meet.R;
import com.zalterix.meet.di.EnterpriseContactComponentImpl;
import com.zalterix.meet.mvp.contract.ContactDeptContract;
import com.zalterix.meet.mvp.model.entity.ContactOrgAndUserResponseBean;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.presenter.EnterpriseContactPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.OrgAndUserContactAdapter;
import com.zalterix.meet.mvp.ui.bean.OrgUserBean;
import com.zalterix.meet.mvp.ui.util.ContactUtils;
import com.zalterix.meet.mvp.ui.view.MyBottomView;
import com.zalterix.meet.util.ActivityStackUtils;
import com.zalterix.meet.util.ClickUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 企业通讯录：按部门逐级浏览企业的组织结构，勾选人员或整个部门
 */
public class EnterpriseContactActivity extends BaseConferenceActivity<EnterpriseContactPresenter> implements ContactDeptContract.View2 {

    @Nullable
    @BindView(R.id.title_close)
    TextView titleClose;
    @Nullable
    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @Nullable
    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.phone_contacts_recycler_view)
    RecyclerView phoneContactsRecyclerView;
    @Nullable
    @BindView(R.id.my_bottom_view)
    MyBottomView my_bottom_view;
    @Nullable
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @Nullable
    @BindView(R.id.contact_leave_name)
    TextView contactLeaveNametx;
    @BindView(R.id.bottom_tip)
    TextView tipTextView;

    private OrgAndUserContactAdapter contactAdapter;
    //从企业根节点到当前部门的路径
    private List<ContactOrgAndUserResponseBean> deptPath = new ArrayList<>();
    /**
     * The adapter is built over this list, and showDept refills it in place before
     * notifyDataSetChanged, so it is never reassigned.
     */
    private List<OrgUserBean> displayedList = new ArrayList<>();
    /**
     * Seeded from the selectData extra in initData, then changed by row taps, department toggles,
     * the bottom bar and the search receiver.
     */
    private List<MobilePhoneBean> selectedList = new ArrayList<>();
    /**
     * Ids of departments whose group checkbox is on; toggleDept uses membership here to decide
     * whether a tap selects or deselects the department.
     */
    private List<String> selectedDeptIds = new ArrayList<>();
    private String inviteType;
    /**
     * Merges contacts chosen elsewhere into selectedList, skipping any that
     * ContactUtils.containsContact reports as already present; only intents whose type extra is
     * 1011 are handled.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getIntExtra("type", 0) != 1011) {
                return;
            }
            List<MobilePhoneBean> list = new Gson().fromJson(intent.getStringExtra("data"), new TypeToken<List<MobilePhoneBean>>() {
            }.getType());
            for (MobilePhoneBean mobilePhoneBean : list) {
                if (!ContactUtils.containsContact(mobilePhoneBean, selectedList)) {
                    selectedList.add(mobilePhoneBean);
                }
            }
            refreshSelection();
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        EnterpriseContactComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_enterprise_contact;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.qytxl));
        String selectData = getIntent().getStringExtra("selectData");
        inviteType = getIntent().getStringExtra("inviteType");
        if (!TextUtils.isEmpty(selectData)) {
            // Parsed before setSelectedUsers and notifyData below, so both get the restored list
            // rather than the empty initial one.
            selectedList = new Gson().fromJson(selectData, new TypeToken<List<MobilePhoneBean>>() {
            }.getType());
        }
        phoneContactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new OrgAndUserContactAdapter(displayedList);
        contactAdapter.bindToRecyclerView(phoneContactsRecyclerView);
        contactAdapter.setEmptyView(R.layout.include_empty_contact_list);
        contactAdapter.setSelectedUsers(selectedList);
        contactAdapter.setSelectedDeptIds(selectedDeptIds);
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the group_check child toggles the whole department; a tap on any other
                // clickable child toggles the row as a person.
                if (R.id.group_check == view.getId()) {
                    toggleDept(displayedList.get(position));
                } else {
                    toggleUser(displayedList.get(position));
                }
            }
        });
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgUserBean item = displayedList.get(position);
                // A department row opens that department: its id is matched against the children
                // of the department at the top of deptPath, and the matching node is pushed by
                // showDept; a person row toggles selection.
                if (item.isDept()) {
                    //进入下一级部门
                    for (ContactOrgAndUserResponseBean child : currentDept().getChildren()) {
                        if (item.getDeptId().equals(child.getDprtId())) {
                            showDept(child);
                            break;
                        }
                    }
                } else {
                    toggleUser(item);
                }
            }
        });
        // Pull-to-refresh asks the presenter to reload the tree; the spinner is stopped in
        // hideLoading.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadContacts();
            }
        });
        my_bottom_view.setInviteType(inviteType);
        my_bottom_view.setCallBack(new MyBottomView.BottomViewDeleteDataCallBack() {
            @Override
            public void onData(List<MobilePhoneBean> list) {
                // Mirrors removals made in the bottom bar: the reported list replaces the
                // selection in place, keeping the same selectedList object used everywhere else.
                selectedList.clear();
                selectedList.addAll(list);
                contactAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClick() {
                //回到联系人页，由它邀请选中的人
                ActivityStackUtils.closeActivities(new String[]{ContactsActivity.class.getName()});
                // setPackage limits delivery to receivers in this app.
                Intent intent = new Intent("contact.broadcast.action");
                intent.setPackage(getPackageName());
                intent.putExtra("type", 1010);
                intent.putExtra("data", new Gson().toJson(selectedList));
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onWarnTip(int size) {
                // The tip shows only when size is positive and an invite type was passed; with
                // inviteType "type_person_item_invite_by_mail" the message is formatted with size
                // and R.string.yxdd, otherwise with size and R.string.sjhm.
                tipTextView.setVisibility(size > 0 && !TextUtils.isEmpty(inviteType) ? View.VISIBLE : View.GONE);
                if (size > 0 && !TextUtils.isEmpty(inviteType)) {
                    String item = getString(inviteType.equals("type_person_item_invite_by_mail") ? R.string.yxdd : R.string.sjhm);
                    tipTextView.setText(String.format(getString(R.string.warn_tip), size, item));
                }
            }
        });
        my_bottom_view.notifyData(selectedList);
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching dataReceiver; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, dataReceiver, new IntentFilter("contact.enterprise.activity.action"), ContextCompat.RECEIVER_NOT_EXPORTED);
        showLoading();
        mPresenter.loadContacts();
    }

    @Override
    public void showContactDept(ContactOrgAndUserResponseBean dept) {
        // Clearing first makes dept the only entry of deptPath, so each tree the presenter
        // delivers is shown from its root with a one-level breadcrumb.
        deptPath.clear();
        showDept(dept);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // srlRefresh is bound as nullable, so the check covers layouts without it; finishRefresh
        // ends the pull-to-refresh animation.
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
        }
    }

    /**
     * Precondition: deptPath is non-empty, which holds once the first showDept has run; on an
     * empty path this throws IndexOutOfBoundsException.
     */
    private ContactOrgAndUserResponseBean currentDept() {
        return deptPath.get(deptPath.size() - 1);
    }

    /**
     * 显示部门：先是下级部门，再是部门里的人员
     */
    private void showDept(ContactOrgAndUserResponseBean dept) {
        // Because the department is pushed here, callers going back must pop the target themselves
        // before passing it in.
        deptPath.add(dept);
        displayedList.clear();
        if (dept.getChildren() != null) {
            for (ContactOrgAndUserResponseBean child : dept.getChildren()) {
                // Each department row carries every member of that department's whole subtree,
                // which toggleDept selects or deselects in one go.
                OrgUserBean bean = new OrgUserBean(child.getDprtId(), child.getName(), true);
                bean.setContact(collectUsers(child, new ArrayList<UserContactBean>()));
                displayedList.add(bean);
            }
        }
        if (dept.getContact() != null) {
            for (UserContactBean user : dept.getContact()) {
                displayedList.add(new OrgUserBean(user.getId(), user.getPhone(), user.getName(), user.getMail(), user.getPhoto(), MobilePhoneBean.ContactType.INTERNAL_CONTACT));
            }
        }
        contactAdapter.notifyDataSetChanged();
        // Breadcrumb is the R.string.lxr text followed by ">" and each name on the path; a path
        // Root then Sales appends ">Root>Sales".
        StringBuilder breadcrumb = new StringBuilder(getString(R.string.lxr));
        for (ContactOrgAndUserResponseBean path : deptPath) {
            breadcrumb.append(">").append(path.getName());
        }
        contactLeaveNametx.setText(breadcrumb);
    }

    /**
     * 部门及其下级部门的全部人员
     */
    private List<UserContactBean> collectUsers(ContactOrgAndUserResponseBean dept, List<UserContactBean> users) {
        // Depth-first: the department's own members first, then each child subtree in order; a
        // person listed in two departments appears twice in the result.
        if (dept.getContact() != null) {
            users.addAll(dept.getContact());
        }
        if (dept.getChildren() != null) {
            for (ContactOrgAndUserResponseBean child : dept.getChildren()) {
                collectUsers(child, users);
            }
        }
        return users;
    }

    private void toggleUser(OrgUserBean item) {
        // A true result from removeUser means the person was selected, so the tap deselects;
        // otherwise a new bean is built from the row and added. A null user id matches nothing, so
        // such a row is always added.
        if (!removeUser(item.getUserId())) {
            MobilePhoneBean selectBean = new MobilePhoneBean(item.getUserId(), item.getUserName(), item.getPhone(), item.getMail(), item.getPhoto());
            selectBean.setContactType(item.getContactType());
            selectedList.add(selectBean);
        }
        refreshSelection();
    }

    private void toggleDept(OrgUserBean dept) {
        // Deselecting removes every subtree member by id, including people also picked
        // individually or through another department.
        if (selectedDeptIds.remove(dept.getDeptId())) {
            for (UserContactBean user : dept.getContact()) {
                removeUser(user.getId());
            }
        } else {
            selectedDeptIds.add(dept.getDeptId());
            for (UserContactBean user : dept.getContact()) {
                MobilePhoneBean selectBean = new MobilePhoneBean(user.getId(), user.getName(), user.getPhone(), user.getMail(), user.getPhoto());
                selectBean.setContactType(MobilePhoneBean.ContactType.INTERNAL_CONTACT);
                // People that containsContact reports as already selected are skipped, so
                // overlapping departments add no duplicates.
                if (!ContactUtils.containsContact(selectBean, selectedList)) {
                    selectedList.add(selectBean);
                }
            }
        }
        refreshSelection();
    }

    private boolean removeUser(String userId) {
        // Removes every entry with this id, not only the first, and reports whether any was
        // removed.
        boolean removed = false;
        Iterator<MobilePhoneBean> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            MobilePhoneBean bean = iterator.next();
            if (userId != null && userId.equals(bean.getId())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    private void refreshSelection() {
        // Both the rows' check state and the bottom bar are refreshed on every selection change.
        contactAdapter.notifyDataSetChanged();
        my_bottom_view.notifyData(selectedList);
    }

    @Optional
    @OnClick(R.id.search)
    public void clickView(View view) {
        // Returns early when ClickUtils.isFastClick reports the view as tapped too recently.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Intent searchIntent = new Intent(this, SearchContactActivity.class);
        // The from extra equals the action that dataReceiver is registered for.
        searchIntent.putExtra("from", "contact.enterprise.activity.action");
        ArmsUtils.startActivity(searchIntent);
    }

    @Optional
    @OnClick(R.id.title_close)
    public void clickCloseView(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Inside a sub-department, back goes up one level: the current department is popped, then
        // the parent is popped too because showDept pushes it again; Root>Sales>East becomes
        // Root>Sales.
        if (deptPath.size() > 1) {
            deptPath.remove(deptPath.size() - 1);
            showDept(deptPath.remove(deptPath.size() - 1));
            return;
        }
        //把选中的人带回联系人页
        Intent intent = new Intent("contact.choose.broadcast.action");
        intent.setPackage(getPackageName());
        intent.putExtra("type", 1002);
        intent.putExtra("data", new Gson().toJson(selectedList));
        sendBroadcast(intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the receiver registration in initData.
        unregisterReceiver(dataReceiver);
        super.onDestroy();
    }
}
