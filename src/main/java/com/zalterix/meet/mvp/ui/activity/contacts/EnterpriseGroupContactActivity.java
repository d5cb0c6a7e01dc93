/*
 * Shows an organisation's groups as a drill-down contact picker, letting the user tick individual
 * people or whole groups and hand the selection back to the calling screens by broadcast. The
 * presenter's loadGroupContacts result arrives in showGroupContacts, which builds the top-level
 * group rows; tapping a group replaces the shared displayedList with that group's users and raises
 * currentLevel. Selection state lives in selectedList and selectedDeptIds and is pushed to both
 * the adapter and the bottom view after each change. A clickable breadcrumb built from
 * deptPathNames jumps back to a level through levelCache. A search screen can merge more people in
 * through the registered receiver.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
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
import com.zalterix.meet.R;
import com.zalterix.meet.di.EnterpriseGroupContactComponentImpl;
import com.zalterix.meet.mvp.contract.GroupContactContract;
import com.zalterix.meet.mvp.model.callback.ErrorCodeCallback;
import com.zalterix.meet.mvp.model.entity.GroupContact;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.model.entity.UserContactForGroupBean;
import com.zalterix.meet.mvp.presenter.EnterpriseGroupContactPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.OrgAndUserContactAdapter;
import com.zalterix.meet.mvp.ui.bean.OrgUserBean;
import com.zalterix.meet.mvp.ui.util.ContactUtils;
import com.zalterix.meet.mvp.ui.view.MyBottomView;
import com.zalterix.meet.util.ActivityStackUtils;
import com.zalterix.meet.util.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements View2 so the presenter can deliver group data through showGroupContacts.
 */
public class EnterpriseGroupContactActivity extends BaseConferenceActivity<EnterpriseGroupContactPresenter> implements GroupContactContract.View2 {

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
    @BindView(R.id.contact_leave_name)
    TextView contactLeaveNametx;
    @BindView(R.id.bottom_tip)
    TextView tipTextView;
    private OrgAndUserContactAdapter contactAdapter;
    private CheckBox allCheckBox;
    /**
     * Top-level group rows from showGroupContacts; child and item clicks read a group's id, name
     * and members from this list by adapter position.
     */
    private List<OrgUserBean> orgUserList;

    //新建数组，保存层级名称
    private List<String> deptPathNames = new ArrayList<>();
    /**
     * The same list object is given to the adapter, so it is always changed in place (clear then
     * addAll) followed by notifyDataSetChanged rather than reassigned.
     */
    private List<OrgUserBean> displayedList = new ArrayList<>();
    /**
     * People passed in as "excludeData"; the adapter shows them disabled and toggleItem ignores
     * taps on any row whose user id matches one of them.
     */
    private List<MobilePhoneBean> excludeList = new ArrayList<>();
    private List<MobilePhoneBean> selectedList = new ArrayList<>();
    /**
     * Reassigned from the adapter's selected group ids at the start of selectAll and toggleDept,
     * then handed back with setSelectedDeptIds.
     */
    private List<String> selectedDeptIds = new ArrayList<>();
    private String inviteType;
    /**
     * 0 while the group list is shown, +1 per drill-down; used as the key into levelCache.
     */
    private int currentLevel = 0;
    /**
     * Receives the "contact.enterprise.group.activity.action" broadcasts; type 1011 carries a JSON
     * list of people, which are merged into selectedList with duplicates skipped by
     * ContactUtils.containsContact before adapter and bottom view are refreshed.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            int type = intent.getIntExtra("type", 0);
            String data = intent.getStringExtra("data");
            switch (type) {
                case 1011:
                    Gson gs = new Gson();
                    List<MobilePhoneBean> list = gs.fromJson(data, new TypeToken<List<MobilePhoneBean>>() {
                    }.getType());
                    for (MobilePhoneBean mobilePhoneBean : list) {
                        if (!ContactUtils.containsContact(mobilePhoneBean, selectedList)) {
                            selectedList.add(mobilePhoneBean);
                        }
                    }

                    contactAdapter.setSelectedUsers(selectedList);
                    contactAdapter.notifyDataSetChanged();
                    my_bottom_view.notifyData(selectedList);
                    break;
            }
        }
    };
    /**
     * Rows shown at each level, keyed by level number, so a breadcrumb click can restore a level
     * without rebuilding it.
     */
    private HashMap<Integer, List<OrgUserBean>> levelCache = new HashMap<>();
    /**
     * Reuses ErrorCodeCallback to carry the clicked breadcrumb index as errorCode.
     */
    private ErrorCodeCallback spanClickListener;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        EnterpriseGroupContactComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //设置标题
        setTitle(getString(R.string.qyqz));
        // The title is breadcrumb level 0, keeping deptPathNames aligned with currentLevel.
        deptPathNames.add(getString(R.string.qyqz));
        //已经选择的人员
        String selectData = getIntent().getStringExtra("selectData");
        inviteType = getIntent().getStringExtra("inviteType");
        if (!TextUtils.isEmpty(selectData)) {
            Gson gson = new Gson();
            selectedList = gson.fromJson(selectData, new TypeToken<List<MobilePhoneBean>>() {
            }.getType());
        }
        // Guards against a "selectData" payload that Gson parses to null, so later code can add to
        // selectedList without checks.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // A malformed "excludeData" is only logged; excludeList then keeps its empty default.
        try {
            String excludeData = getIntent().getStringExtra("excludeData");
            if (!TextUtils.isEmpty(excludeData)) {
                Gson gson = new Gson();
                excludeList = gson.fromJson(excludeData, new TypeToken<List<MobilePhoneBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneContactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new OrgAndUserContactAdapter(displayedList);
        contactAdapter.bindToRecyclerView(phoneContactsRecyclerView);
        contactAdapter.setEmptyView(R.layout.include_empty_contact_list);

        //刷新默认选中数据
        contactAdapter.setSelectedUsers(selectedList);
        contactAdapter.setDisabledUsers(excludeList);
        phoneContactsRecyclerView.setAdapter(contactAdapter);
        // The header row holds the select-all checkbox, which acts only on the rows currently
        // displayed.
        View HeaderView = getLayoutInflater().inflate(R.layout.item_org_head, null);
        allCheckBox = HeaderView.findViewById(R.id.all_check);
        contactAdapter.setHeaderView(HeaderView);
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already flipped when onClick runs, so an unchecked state means
                // the user asked to clear the displayed rows.
                if (!allCheckBox.isChecked()) {
                    //没选中就是未选择状态，需要去掉选择;
                    deselectAll();
                    allCheckBox.setChecked(false);
                } else {
                    //全选了
                    selectAll();
                    allCheckBox.setChecked(true);
                }
                contactAdapter.setSelectedDeptIds(selectedDeptIds);
                contactAdapter.setSelectedUsers(selectedList);
                contactAdapter.notifyDataSetChanged();
                my_bottom_view.notifyData(selectedList);

            }
        });
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // week_check is a person's checkbox and group_check a group's; a group tick adds
                // or removes all of its members at once.
                if (R.id.week_check == view.getId()) {
                    //Person 的多选（单个）
                    toggleItem(position);
                } else if (R.id.group_check == view.getId()) {
                    //组织的列表多选
                    toggleDept(orgUserList.get(position).getDeptId(), orgUserList.get(position).getContact());
                }
            }
        });

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Group rows drill down one level; person rows toggle selection like their
                // checkbox.
                if (displayedList.get(position).isDept()) {

                    //获取组织名字
                    String deptName = orgUserList.get(position).getDeptName();
                    //将层级名称依次放入数组
                    deptPathNames.add(deptName);
                    //根据数组中的层级名称显示
                    updateBreadcrumb();
                    //记录当前层级
                    currentLevel++;
                    displayedList.clear();
                    List<OrgUserBean> list = buildUsers(orgUserList.get(position).getContact(), true);
                    displayedList.addAll(list);
                    contactAdapter.notifyDataSetChanged();
                    //记录下科所层级列表
                    levelCache.put(currentLevel, list);
                } else {
                    //处理勾选用户
                    toggleItem(position);
                }
            }
        });
        // The result comes back through showGroupContacts, which needs the adapter created above.
        mPresenter.loadGroupContacts();
        my_bottom_view.setInviteType(inviteType);
        // onData replaces the whole selection with the bottom view's list after people are removed
        // there.
        my_bottom_view.setCallBack(new MyBottomView.BottomViewDeleteDataCallBack() {
            @Override
            public void onData(List<MobilePhoneBean> list) {
                selectedList.clear();
                selectedList.addAll((List<MobilePhoneBean>) list);
                contactAdapter.setSelectedUsers(selectedList);
                contactAdapter.notifyDataSetChanged();
            }

            // Confirm: removes ContactsActivity from the activity stack and sends the adapter's
            // selected users as JSON, type 1010, on "contact.broadcast.action"; setPackage keeps
            // the broadcast inside this app.
            @Override
            public void onClick() {
                //退出当前页面
                ActivityStackUtils.closeActivities(new String[]{ContactsActivity.class.getName()});
                Intent intent = new Intent("contact.broadcast.action");
                intent.setPackage(getPackageName());
                intent.putExtra("type", 1010);
                intent.putExtra("data", new Gson().toJson(contactAdapter.getSelectedUsers()));
                sendBroadcast(intent);
                finish();
            }

            // size > 0 shows the warning, formatted with the count and the mail or phone label
            // chosen by inviteType; an empty inviteType or a size of 0 hides it.
            @Override
            public void onWarnTip(int size) {
                if (size > 0) {
                    tipTextView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(inviteType)) {
                        tipTextView.setVisibility(View.GONE);
                    } else {
                        String tips = getResources().getString(R.string.warn_tip);
                        String freeTip = null;
                        if (inviteType.equals("type_person_item_invite_by_mail")) {
                            freeTip = String.format(tips, size, getString(R.string.yxdd));
                        } else if (inviteType.equals("type_person_item_invite_by_telphone")) {
                            freeTip = String.format(tips, size, getString(R.string.sjhm));
                        }
                        tipTextView.setText(freeTip);
                    }
                } else {
                    tipTextView.setVisibility(View.GONE);
                }
            }
        });
        // Seeds the bottom view with the preselected people before any tap.
        my_bottom_view.notifyData(selectedList);

        //注册内部广播
        IntentFilter intentFilter = new IntentFilter("contact.enterprise.group.activity.action");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as the search
        // screen's type 1011 result.
        ContextCompat.registerReceiver(this, dataReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //面包屑的回调处理
        spanClickListener = new ErrorCodeCallback() {
            @Override
            public void onErrorCode(int errorCode) {
                try {
                    if (!deptPathNames.isEmpty()) {
                        List<String> newList = new ArrayList<>();
                        // subList(0, errorCode + 1) keeps segments 0..errorCode; copying into a
                        // new ArrayList detaches the result from the old list.
                        List<String> sub = deptPathNames.subList(0, errorCode + 1);
                        deptPathNames = new ArrayList<>(sub);
                        updateBreadcrumb();
                    }
                    currentLevel = errorCode;
                    // Cached levels deeper than the target are dropped, so the next drill-down
                    // refills them.
                    for (Map.Entry<Integer, List<OrgUserBean>> entry : levelCache.entrySet()) {
                        if (entry.getKey() > currentLevel) {
                            levelCache.remove(entry.getKey());
                        }
                    }
                    displayedList.clear();
                    displayedList.addAll(levelCache.get(currentLevel));
                    contactAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    @Optional
    @OnClick({R.id.search})
    public void clickView(View view) {
        if (ClickUtils.isFastDoubleClick(view)) return;
        int i = view.getId();
        if (i == R.id.search) {
            Intent searchIntent = new Intent(this, SearchContactActivity.class);
            searchIntent.putExtra("from", "contact.enterprise.group.activity.action");
            ArmsUtils.startActivity(searchIntent);
        }
    }

    /**
     * Turns each GroupContact into a group row (third constructor argument true) carrying copies
     * of its users as UserContactBean; null or empty input yields an empty list. contactType
     * arrives as a string: "2" becomes 2, an empty value keeps the bean's default, and a
     * non-numeric value such as "abc" falls back to MANUAL_CONTACT.
     */
    private List<OrgUserBean> buildGroups(List<GroupContact> groupContact) {
        List<OrgUserBean> orgBeans = new ArrayList<>();
        if (groupContact != null && groupContact.size() > 0) {
            for (GroupContact group : groupContact) {
                OrgUserBean bean = new OrgUserBean(group.getGroupId(), group.getGroupName(), true);
                List<UserContactBean> users = new ArrayList<>();
                if (group.getUsers() != null && !group.getUsers().isEmpty()) {
                    for (UserContactForGroupBean user : group.getUsers()) {
                        UserContactBean userBean = new UserContactBean();
                        userBean.setDprtId(user.getDprtId());
                        userBean.setDprtName(user.getDprtName());
                        userBean.setId(user.getId());
                        userBean.setPhone(user.getPhone());
                        userBean.setMail(user.getMail());
                        userBean.setName(user.getName());
                        try {
                            String gt = user.getContactType();
                            if (!TextUtils.isEmpty(gt)) {
                                userBean.setContactType(Integer.valueOf(gt));
                            }
                        } catch (Exception e) {
                            userBean.setContactType(MobilePhoneBean.ContactType.MANUAL_CONTACT);
                        }
                        users.add(userBean);
                    }
                }
                bean.setContact(users);
                orgBeans.add(bean);
            }
        }
        return orgBeans;
    }

    /**
     * Maps each member to a person row with id, phone, name, mail, photo and contact type; null or
     * empty input yields an empty list.
     */
    private List<OrgUserBean> buildUsers(List<UserContactBean> groupContact, boolean deleteSelf) {
        List<OrgUserBean> orgBeans = new ArrayList<>();
        if (groupContact != null && groupContact.size() > 0) {
            for (UserContactBean group : groupContact) {
                OrgUserBean bean = new OrgUserBean(group.getId(), group.getPhone(), group.getName(), group.getMail(), group.getPhoto(), group.getContactType());
                orgBeans.add(bean);
            }
        }
        return orgBeans;
    }

    @Override
    public void onBackPressed() {
        if (currentLevel == 0) {
            Intent intent = new Intent("contact.choose.broadcast.action");
            intent.setPackage(getPackageName());
            intent.putExtra("type", 1003);
            intent.putExtra("data", new Gson().toJson(contactAdapter.getSelectedUsers()));
            sendBroadcast(intent);
            super.onBackPressed();
        } else {
            currentLevel--;
            displayedList.clear();
            displayedList.addAll(orgUserList);
            contactAdapter.notifyDataSetChanged();
            if (!deptPathNames.isEmpty()) {
                //刷新面包屑数据
                deptPathNames.remove(deptPathNames.size() - 1);
                updateBreadcrumb();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (dataReceiver != null) {
            unregisterReceiver(dataReceiver);
        }
        super.onDestroy();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_enterprise_group_contact;
    }

    @Override
    public void showGroupContacts(List<GroupContact> groupContactList) {
        orgUserList = buildGroups(groupContactList);
        displayedList.clear();
        displayedList.addAll(orgUserList);
        contactAdapter.notifyDataSetChanged();
        levelCache.put(currentLevel, orgUserList);
        updateBreadcrumb();
    }

    /**
     * For each displayed row, a group adds its id to selectedDeptIds if it is missing, plus all
     * its members, and a person is added unless already present. Selections made elsewhere are
     * left untouched.
     */
    private void selectAll() {
        List<String> preSelectedGroupIds = contactAdapter.getSelectedDeptIds();
        this.selectedDeptIds = preSelectedGroupIds;
        for (OrgUserBean orgUserBean : displayedList) {
            if (orgUserBean.isDept()) {
                boolean add = false;
                for (String gId : preSelectedGroupIds) {
                    if (orgUserBean.getDeptId().equals(gId)) {
                        add = true;
                        break;
                    }
                }
                if (!add && selectedDeptIds != null) {
                    selectedDeptIds.add(orgUserBean.getDeptId());
                }
                addUsersToSelection(orgUserBean.getContact());
            } else {
                MobilePhoneBean selectBean = new MobilePhoneBean(orgUserBean.getUserId(), orgUserBean.getUserName(), orgUserBean.getPhone(), orgUserBean.getMail(), orgUserBean.getPhoto());
                selectBean.setContactType(orgUserBean.getContactType());
                if (selectedList != null && !ContactUtils.containsContact(selectBean, selectedList)) {
                    selectedList.add(selectBean);
                }
            }
        }
    }

    /**
     * Mirror of selectAll: removes each displayed group's id and members, and each displayed
     * person, by id.
     */
    private void deselectAll() {
        for (OrgUserBean orgUserBean : displayedList) {
            if (orgUserBean.isDept()) {
                removeDept(orgUserBean.getDeptId());
                if (orgUserBean.getContact() != null) {
                    for (UserContactBean bean : orgUserBean.getContact()) {
                        removeUser(bean.getId());
                    }
                }
            } else {
                removeUser(orgUserBean.getUserId());
            }
        }
    }


    /**
     * Taps on excluded people do nothing. Selection is judged by id against the adapter's selected
     * users; the person is then added, or every selectedList entry with that id is removed, and
     * adapter and bottom view are refreshed.
     */
    private void toggleItem(int position) {
        OrgUserBean orgUserBean = displayedList.get(position);
        if (orgUserBean == null) {
            return;
        }
        boolean disable = false;
        if (excludeList != null && excludeList.size() > 0) {
            for (MobilePhoneBean disableBean : excludeList) {
                if (!TextUtils.isEmpty(disableBean.getId()) && disableBean.getId().equals(orgUserBean.getUserId())) {
                    disable = true;
                    break;
                }
            }
            if (disable) {
                return;
            }
        }
        boolean isSelected = false;
        List<MobilePhoneBean> list = contactAdapter.getSelectedUsers();
        for (MobilePhoneBean bean : list) {
            if (orgUserBean.getUserId().equals(bean.getId())) {
                isSelected = true;
                break;
            }
        }
        if (!isSelected) {
            MobilePhoneBean selectBean = new MobilePhoneBean(orgUserBean.getUserId(), orgUserBean.getUserName(), orgUserBean.getPhone(), orgUserBean.getMail(), orgUserBean.getPhoto());
            selectBean.setContactType(orgUserBean.getContactType());
            if (selectedList != null) {
                selectedList.add(selectBean);
            }
        } else {
            removeUser(orgUserBean.getUserId());
        }
        contactAdapter.setSelectedUsers(selectedList);
        contactAdapter.notifyDataSetChanged();
        my_bottom_view.notifyData(selectedList);
    }

    /**
     * If groupId is among the adapter's selected group ids, the group and all its members are
     * deselected, including members chosen one by one earlier; otherwise the id is added and its
     * members are merged in without duplicates.
     */
    private void toggleDept(String groupId, List<UserContactBean> contact) {
        boolean haveIt = false;
        List<String> preSelectedGroupIds = contactAdapter.getSelectedDeptIds();
        this.selectedDeptIds = preSelectedGroupIds;
        for (String gId : preSelectedGroupIds) {
            if (groupId.equals(gId)) {
                haveIt = true;
                break;
            }
        }
        if (!haveIt) {
            //添加
            if (selectedDeptIds != null) {
                selectedDeptIds.add(groupId);
            }
            addUsersToSelection(contact);
        } else {
            //删除
            removeDept(groupId);
            for (UserContactBean bean : contact) {
                removeUser(bean.getId());
            }
        }
        contactAdapter.setSelectedDeptIds(selectedDeptIds);
        contactAdapter.setSelectedUsers(selectedList);
        contactAdapter.notifyDataSetChanged();
        my_bottom_view.notifyData(selectedList);
    }

    /**
     * Copies each member into a MobilePhoneBean and appends those containsContact does not find;
     * null or empty input does nothing.
     */
    private void addUsersToSelection(List<UserContactBean> userContacts) {
        if (userContacts == null || userContacts.size() == 0) {
            return;
        }
        for (UserContactBean userContact : userContacts) {
            MobilePhoneBean selectBean = new MobilePhoneBean(userContact.getId(), userContact.getName(), userContact.getPhone(), userContact.getMail(), userContact.getPhoto());
            selectBean.setContactType(userContact.getContactType());
            if (selectedList != null && !ContactUtils.containsContact(selectBean, selectedList)) {
                selectedList.add(selectBean);
            }
        }
    }

    /**
     * Removes every entry with a matching id, not just the first; iterator.remove avoids a
     * ConcurrentModificationException while iterating. An empty userId does nothing.
     */
    private void removeUser(String userId) {
        if (!TextUtils.isEmpty(userId) && selectedList != null) {
            Iterator<MobilePhoneBean> iterator = selectedList.iterator();
            while (iterator.hasNext()) {
                MobilePhoneBean mobilePhoneBean = iterator.next();
                String id = mobilePhoneBean.getId();
                if (userId.equals(id)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same pattern as removeUser for group ids.
     */
    private void removeDept(String deptId) {
        if (!TextUtils.isEmpty(deptId) && selectedDeptIds != null) {
            Iterator<String> iterator = selectedDeptIds.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if (deptId.equals(id)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Builds "label>seg0>seg1…" from the R.string.lxr label and deptPathNames, e.g. "L>T>A" with
     * title T and group A.
     */
    private void updateBreadcrumb() {
        String text = getResources().getString(R.string.lxr);
        if (!deptPathNames.isEmpty()) {
            for (String path : deptPathNames) {
                text += ">" + path;
            }
        }
        this.setBreadcrumbText(contactLeaveNametx, text);
    }

    /**
     * Spans every segment after the first ">" with its index. Tracing "L>T>A": start=1; the loop
     * finds ">" at 3 and spans 2..3 ("T") as 0, then start=3; no further ">" ends the loop, and
     * the last span 4..5 ("A") gets 1. The start==0 branch handles text that begins with ">".
     */
    private void setBreadcrumbText(TextView breadcrumbText, String text) {
        //为每一层级设置可点击区域，点击某一层级时回调对应的层级序号
        if (!text.contains(">")) {
            breadcrumbText.setText(text);
            return;
        }
        SpannableStringBuilder cs = new SpannableStringBuilder(text);

        int start = text.indexOf(">", 0);
        int count = 0;
        //遍历设置点击分割
        while (text.indexOf(">", start + 1) != -1) {
            if (start == 0) {
                cs.setSpan(new ContactClickableSpan(EnterpriseGroupContactActivity.this, count++, spanClickListener), start, text.indexOf(">", start + 1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = text.indexOf(">", start + 1);
            } else {
                cs.setSpan(new ContactClickableSpan(EnterpriseGroupContactActivity.this, count++, spanClickListener), start + 1, text.indexOf(">", start + 1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = text.indexOf(">", start + 1);
            }
        }
        //最后一个
        if (start != 0)
            cs.setSpan(new ContactClickableSpan(EnterpriseGroupContactActivity.this, count++, spanClickListener), start + 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        breadcrumbText.setMovementMethod(LinkMovementMethod.getInstance());
        breadcrumbText.setText(cs);
    }
}
