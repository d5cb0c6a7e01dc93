/*
 * Shows a two-level picker of external contacts and keeps the list of chosen contacts. The top
 * level holds group rows loaded through the presenter, and tapping a group shows the people in it.
 * The chosen list starts from JSON in the launching intent. It then changes through row taps,
 * group check boxes, the header's select-all box, the bottom view's deletions and merge broadcasts
 * from the search page. After each change it is pushed to the adapter and the bottom view.
 * Navigation is tracked by three fields kept in step: breadcrumbs, currentLevel and
 * contactsByLevel, which the clickable breadcrumb trail and the back key rewind. The selection
 * leaves as a JSON broadcast on confirm or back.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.di.PersonalAddressBookComponentImpl;
import com.zalterix.meet.mvp.contract.ExternalContactContract;
import com.zalterix.meet.mvp.model.callback.ErrorCodeCallback;
import com.zalterix.meet.mvp.model.entity.ExternalContact;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.presenter.PersonalAddressBookPresenter;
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
 * 选择花名册
 */
public class PersonalAddressBookActivity extends BaseConferenceActivity<PersonalAddressBookPresenter> implements ExternalContactContract.ExternalContactView {
    /**
     * Views filled by the binder class; the optional ones stay null when the inflated layout lacks
     * that id.
     */
    @BindView(R.id.arrow_close)
    @Nullable
    ImageView arrowClose;
    @BindView(R.id.toolbar_back)
    @Nullable
    View toolbarBack;
    @BindView(R.id.toolbar_title)
    @Nullable
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    @Nullable
    Toolbar toolbar;

    private OrgAndUserContactAdapter contactAdapter;
    /**
     * Top-level group rows from the last presenter result; the group check box and drill-down
     * handlers read names, ids and members from this list by adapter position.
     */
    private List<OrgUserBean> orgUsers;

    /**
     * Chosen contacts; replaced by the parsed intent JSON in initData, then changed in place and
     * handed to the adapter and bottom view after each change.
     */
    private List<MobilePhoneBean> selectedContacts = new ArrayList<>();
    //选中的部门ID
    private List<String> checkedDeptIds;
    private CheckBox allCheckBox;
    /**
     * Raw extra from the launching intent; in onWarnTip it picks whether the warning names mail
     * addresses or phone numbers.
     */
    private String inviteType;
    /**
     * One label per visible level, with the page title at index 0; breadcrumb span indexes point
     * into this list.
     */
    private List<String> breadcrumbs = new ArrayList<>();
    /**
     * 0 while the group list is shown, incremented on each drill-down and decremented by the back
     * key.
     */
    private int currentLevel = 0;
    /**
     * The list the adapter was built on; it is cleared and refilled rather than reassigned, so the
     * adapter keeps reading the same object.
     */
    private List<OrgUserBean> displayedContacts = new ArrayList<>();
    /**
     * Rows shown at each level, keyed by currentLevel, so a breadcrumb click can restore that
     * level without rebuilding it.
     */
    private HashMap<Integer, List<OrgUserBean>> contactsByLevel = new HashMap<>();
    @BindView(R.id.phone_contacts_recycler_view)
    @Nullable
    RecyclerView phoneContactsRecyclerView;
    @BindView(R.id.my_bottom_view)
    @Nullable
    MyBottomView my_bottom_view;
    @BindView(R.id.contact_leave_name)
    @Nullable
    TextView contactLeaveNametx;
    /**
     * Required binding: the binder throws if the layout has no bottom_tip view, unlike the
     * optional fields above.
     */
    @BindView(R.id.bottom_tip)
    TextView tipTextView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal_address_book;
    }

    /**
     * Builds the injection component for this view, which supplies mPresenter before initData
     * calls loadAddressBook.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        PersonalAddressBookComponentImpl
                .newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Receives the breadcrumb index clicked in the trail; assigned near the end of initData and
     * passed to every span built by setBreadcrumbText.
     */
    private ErrorCodeCallback breadcrumbListener;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.grtxl));
        // The title becomes breadcrumb 0, the level-0 entry that onErrorCode keeps when trimming.
        breadcrumbs.add(getString(R.string.grtxl));

        String selectData = getIntent().getStringExtra("selectData");
        inviteType = getIntent().getStringExtra("inviteType");
        // With no selectData extra the selection starts empty; otherwise it is replaced by the
        // decoded list.
        selectedContacts = new ArrayList<>();
        if (!TextUtils.isEmpty(selectData)) {
            Gson gson = new Gson();
            selectedContacts = gson.fromJson(selectData, new TypeToken<List<MobilePhoneBean>>() {
            }.getType());
        }
        phoneContactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new OrgAndUserContactAdapter(displayedContacts);
        contactAdapter.bindToRecyclerView(phoneContactsRecyclerView);
        contactAdapter.setEmptyView(R.layout.include_empty_contact_list);
        contactAdapter.setSelectedUsers(selectedContacts);
        // A header row carrying the select-all box; it is added as the adapter header above the
        // contact rows.
        View headView = getLayoutInflater().inflate(R.layout.item_org_head, null);
        allCheckBox = headView.findViewById(R.id.all_check);
        contactAdapter.setHeaderView(headView);
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already flipped, so its new state picks
                // deselect or select, and setChecked only repeats that state.
                if (!allCheckBox.isChecked()) {
                    deselectAllContacts(); // 取消全选
                    allCheckBox.setChecked(false);
                } else if (allCheckBox.isChecked()) {
                    selectAllContacts(); // 全选
                    allCheckBox.setChecked(true);
                }
                // Both selection lists are pushed and the whole list redrawn, since one tap can
                // change every visible row and group.
                contactAdapter.setSelectedDeptIds(checkedDeptIds);
                contactAdapter.setSelectedUsers(selectedContacts);
                contactAdapter.notifyDataSetChanged();
                my_bottom_view.notifyData(selectedContacts);

            }
        });
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The person check box toggles one contact; the group check box toggles a whole
                // group with all its members.
                if (R.id.week_check == view.getId()) {
                    toggleItem(position);
                } else if (R.id.group_check == view.getId()) {
                    selectDept(orgUsers.get(position).getDeptId(), orgUsers.get(position).getContact());
                }
            }
        });

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a group drills in: its name is added to the trail, the level goes up by
                // one, and its members become the new rows, cached under the new level for
                // breadcrumb jumps. Tapping a person toggles it instead.
                if (displayedContacts.get(position).isDept()) {
                    String deptName = orgUsers.get(position).getDeptName();
                    breadcrumbs.add(deptName);
                    refreshBreadcrumb();
                    currentLevel++;
                    displayedContacts.clear();
                    List<OrgUserBean> childContacts = buildContactItems(orgUsers.get(position).getContact(), true);
                    contactsByLevel.put(currentLevel, childContacts);
                    displayedContacts.addAll(childContacts);
                    contactAdapter.notifyDataSetChanged();
                } else {
                    //点击事件
                    toggleItem(position);
                }
            }
        });
        phoneContactsRecyclerView.setAdapter(contactAdapter);
        // Results come back through showExternalContacts, which fills the level-0 rows and draws
        // the first breadcrumb trail.
        mPresenter.loadAddressBook();
        my_bottom_view.setInviteType(inviteType);
        my_bottom_view.setCallBack(new MyBottomView.BottomViewDeleteDataCallBack() {
            @Override
            public void onData(List<MobilePhoneBean> selectedUsersData) {
                selectedContacts.clear();
                selectedContacts.addAll(selectedUsersData);
                contactAdapter.setSelectedUsers(selectedContacts);
                contactAdapter.notifyDataSetChanged();

            }

            @Override
            public void onClick() {
                // Confirm: closes every screen above ContactsActivity, then sends the selection as
                // JSON with type 1010 on the in-app contact broadcast before finishing.
                ActivityStackUtils.finishAllExcept(new String[]{ContactsActivity.class.getName()});
                Intent intent = new Intent("contact.broadcast.action");
                intent.setPackage(getPackageName());
                intent.putExtra("type", 1010);
                intent.putExtra("data", new Gson().toJson(selectedContacts));
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onWarnTip(int count) {
                // Shows the warning only when count is positive and inviteType is set. The
                // warn_tip format takes the count and a noun: mail invites get the mail-address
                // string and phone invites the phone-number string. For example, a count of 3 on a
                // mail invite fills warn_tip with 3 and that string.
                if (count > 0) {
                    tipTextView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(inviteType)) {
                        String warnTip = getResources().getString(R.string.warn_tip);
                        String tip = null;
                        if (inviteType.equals("type_person_item_invite_by_mail")) {
                            tip = String.format(warnTip, count, getString(R.string.yxdd));
                        } else if (inviteType.equals("type_person_item_invite_by_telphone")) {
                            tip = String.format(warnTip, count, getString(R.string.sjhm));
                        }
                        tipTextView.setText(tip);
                    } else {
                        tipTextView.setVisibility(View.GONE);
                    }
                } else {
                    tipTextView.setVisibility(View.GONE);
                }
            }
        });

        my_bottom_view.notifyData(selectedContacts);
        // 创建IntentFilter并添加要接收的广播Action
        IntentFilter filter = new IntentFilter("contact.personal.address.activity.action");
        // 注册BroadcastReceiver
        ContextCompat.registerReceiver(this, contactReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        breadcrumbListener = new ErrorCodeCallback() {
            @Override
            public void onErrorCode(int errorCode) {
                // errorCode is the clicked breadcrumb index. With the trail [title, GroupA],
                // clicking index 0 trims it to [title], sets the level to 0, drops cached levels
                // above 0 and restores the cached level-0 rows. Any exception is printed and the
                // screen is left as it was at that point.
                try {
                    if (!breadcrumbs.isEmpty()) {
                        //移除多余元素
                        List<String> sublist = new ArrayList<>();
                        // subList returns a view backed by the old list, so it is copied into a
                        // new list before being kept.
                        sublist = breadcrumbs.subList(0, errorCode + 1);
                        breadcrumbs = new ArrayList<>(sublist);
                        refreshBreadcrumb();
                    }
                    currentLevel = errorCode;
                    for (Map.Entry<Integer, List<OrgUserBean>> entry : contactsByLevel.entrySet()) {
                        if (entry.getKey() > currentLevel) {
                            contactsByLevel.remove(entry.getKey()); // 移除键值对
                        }
                    }
                    displayedContacts.clear();
                    displayedContacts.addAll(contactsByLevel.get(currentLevel));
                    contactAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

    }

    /**
     * 全选操作
     */
    private void selectAllContacts() {
        // Reads the adapter's group ids, so ids added here feed straight into setSelectedDeptIds
        // in the header click handler.
        checkedDeptIds = contactAdapter.getSelectedDeptIds();
        for (OrgUserBean contactItem : displayedContacts) {
            // A visible group adds its id once and all its members; a visible person is added as a
            // new bean unless ContactUtils.containsContact already finds it.
            if (contactItem.isDept()) {
                boolean isAdd = false;
                outerLoop:
                for (String deptId : checkedDeptIds) {
                    if (contactItem.getDeptId().equals(deptId)) {
                        isAdd = true;
                        break outerLoop;
                    }
                }
                if (!isAdd) {
                    if (checkedDeptIds != null) {
                        checkedDeptIds.add(contactItem.getDeptId());
                    }
                }
                addContacts(contactItem.getContact());

            } else {
                MobilePhoneBean contactBean = new MobilePhoneBean(contactItem.getUserId(), contactItem.getUserName(), contactItem.getPhone(), contactItem.getMail(), contactItem.getPhoto());
                contactBean.setContactType(contactItem.getContactType());
                if (selectedContacts != null) {
                    if (!ContactUtils.containsContact(contactBean, selectedContacts)) {
                        selectedContacts.add(contactBean);
                    }
                }

            }
        }
    }

    /**
     * 取消全选操作
     */
    private void deselectAllContacts() {
        // The mirror of selectAllContacts: drops each visible group's id and its members by id, or
        // a visible person by id.
        for (OrgUserBean contactItem : displayedContacts) {
            if (contactItem.isDept()) {
                removeDeptId(contactItem.getDeptId());
                if (contactItem.getContact() != null) {
                    for (UserContactBean userContactBean : contactItem.getContact()) {
                        removeContactById(userContactBean.getId());
                    }
                }

            } else {
                removeContactById(contactItem.getUserId());
            }
        }
    }

    /**
     * 刷新面包屑
     */
    private void refreshBreadcrumb() {
        // Builds the prefix followed by ">" and each label; for example breadcrumbs [A, B] give
        // the prefix then ">A>B", which setBreadcrumbText splits back into clickable parts.
        String text = getResources().getString(R.string.lxr);
        if (!breadcrumbs.isEmpty()) {
            for (String breadcrumb : breadcrumbs) {
                text += ">" + breadcrumb;
            }
        }
        setBreadcrumbText(contactLeaveNametx, text);
    }

    /**
     * 接收其他页面选中的联系人并合并到已选列表
     */
    private final BroadcastReceiver contactReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Merges contacts sent back from another page with type 1011, skipping any that
            // containsContact already finds. Only the bottom view is refreshed here, not the
            // adapter.
            if (intent == null) {
                return;
            }
            int type = intent.getIntExtra("type", 0);
            if (type == 1011) {
                String data = intent.getStringExtra("data");
                Gson gson = new Gson();
                List<MobilePhoneBean> chooseUser = gson.fromJson(data, new TypeToken<List<MobilePhoneBean>>() {
                }.getType());
                for (MobilePhoneBean contactItem : chooseUser) {
                    if (!ContactUtils.containsContact(contactItem, selectedContacts)) {
                        selectedContacts.add(contactItem);
                    }
                }
                my_bottom_view.notifyData(selectedContacts);

            }
        }
    };

    /**
     * 选中单个条目切换操作
     *
     * @param position
     */
    private void toggleItem(int position) {
        boolean isAdd = false;
        // Whether the row is selected is decided by matching its user id against the adapter's
        // selected list. If no match is found a new bean is added; otherwise every entry with that
        // id is removed.
        for (MobilePhoneBean userContactBean : contactAdapter.getSelectedUsers()) {
            if (displayedContacts.get(position).getUserId().equals(userContactBean.getId())) {
                isAdd = true;
                break;
            }
        }

        if (!isAdd) {
            MobilePhoneBean contactBean = new MobilePhoneBean(displayedContacts.get(position).getUserId(), displayedContacts.get(position).getUserName(), displayedContacts.get(position).getPhone(), displayedContacts.get(position).getMail(), displayedContacts.get(position).getPhoto());
            contactBean.setContactType(displayedContacts.get(position).getContactType());
            if (selectedContacts != null) {
                selectedContacts.add(contactBean);
            }

        } else {
            String contactId = displayedContacts.get(position).getUserId();
            removeContactById(contactId);
        }
        // Pushes the new selection to the adapter and bottom view so check marks and the
        // chosen-count bar agree.
        contactAdapter.setSelectedUsers(selectedContacts);
        contactAdapter.notifyDataSetChanged();
        my_bottom_view.notifyData(selectedContacts);
    }

    /**
     * 根据部门切换部门的选中状态
     */
    private void selectDept(String deptId, List<UserContactBean> contacts) {
        // Same toggle as toggleItem but for a group. If the id is not yet checked, the id and all
        // members are added, skipping duplicates. If it is already checked, the id and every
        // member id are removed.
        boolean isAdd = false;
        checkedDeptIds = contactAdapter.getSelectedDeptIds();
        for (String id : checkedDeptIds) {
            if (deptId.equals(id)) {
                isAdd = true;
                break;
            }
        }
        if (!isAdd) {
            //添加
            if (checkedDeptIds != null) {
                checkedDeptIds.add(deptId);
            }
            addContacts(contacts);
        } else {
            //删除
            removeDeptId(deptId);
            for (UserContactBean userContactBean : contacts) {
                removeContactById(userContactBean.getId());
            }
        }
        contactAdapter.setSelectedDeptIds(checkedDeptIds);
        contactAdapter.setSelectedUsers(selectedContacts);
        contactAdapter.notifyDataSetChanged();
        my_bottom_view.notifyData(selectedContacts);
    }


    /***
     * 添加到选中人员
     * @param contacts
     */
    private void addContacts(List<UserContactBean> contacts) {
        // A null or empty member list adds nothing; each member is converted to a MobilePhoneBean
        // keeping its contact type and added only if not already present.
        if (contacts == null || contacts.size() == 0) {
            return;
        }
        for (UserContactBean contactItem : contacts) {
            MobilePhoneBean contactBean = new MobilePhoneBean(contactItem.getId(), contactItem.getName(), contactItem.getPhone(), contactItem.getMail(), contactItem.getPhoto());
            contactBean.setContactType(contactItem.getContactType());
            if (selectedContacts != null) {
                if (!ContactUtils.containsContact(contactBean, selectedContacts)) {
                    selectedContacts.add(contactBean);
                }
            }
        }
    }

    /**
     * 从选中列表删除选中的用户
     */
    private void removeContactById(String userId) {
        // An empty id is ignored; otherwise every entry with a matching id is removed through the
        // iterator, so duplicates are cleared too and the loop avoids concurrent-modification
        // errors.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (selectedContacts != null) {
            Iterator<MobilePhoneBean> iterator = selectedContacts.iterator();
            while (iterator.hasNext()) {
                // 使用迭代器的remove方法删除元素
                MobilePhoneBean itemToRemove = iterator.next();
                if (userId.equals(itemToRemove.getId())) {
                    iterator.remove();
                }
            }
        }
    }

    /***
     * 从选中部门中删除部门
     */
    private void removeDeptId(String deptId) {
        // An empty id is ignored; every matching id is removed, so a group added twice is fully
        // unchecked.
        if (TextUtils.isEmpty(deptId)) {
            return;
        }
        if (checkedDeptIds != null) {
            Iterator<String> iterator = checkedDeptIds.iterator();
            while (iterator.hasNext()) {
                // 使用迭代器的remove方法删除元素
                String itemToRemove = iterator.next();
                if (deptId.equals(itemToRemove)) {
                    iterator.remove();
                }
            }
        }
    }

    /***
     * 显示数据
     * @param orgUserBean
     */
    @Override
    public void showExternalContacts(List<ExternalContact> orgUserBean) {
        // Replaces the visible rows with the new group rows, caches them under the current level
        // and redraws the trail, which also creates the clickable spans.
        orgUsers = buildOrgUsers(orgUserBean);
        displayedContacts.clear();
        displayedContacts.addAll(orgUsers);
        contactAdapter.notifyDataSetChanged();
        contactsByLevel.put(currentLevel, orgUsers);
        refreshBreadcrumb();

    }

    /***
     * 创建一级的UI数据
     * @param categories
     * @return
     */
    private List<OrgUserBean> buildOrgUsers(List<ExternalContact> categories) {
        // Turns each category into one group row keyed by group id and name. Its members are
        // tagged as external contacts and saved through ChatRecordDao2 under the group name before
        // being attached. A null or empty input gives an empty list.
        List<OrgUserBean> contactItems = new ArrayList<>();
        if (categories != null && categories.size() > 0) {
            for (ExternalContact category : categories) {
                OrgUserBean deptItem = new OrgUserBean(category.getGroupId(), category.getGroupName(), true);
                if (category.getContacts() != null && !category.getContacts().isEmpty()) {
                    for (UserContactBean userContactBean : category.getContacts()) {
                        userContactBean.setContactType(MobilePhoneBean.ContactType.EXTERNAL_CONTACT);
                    }
                    ChatRecordDao2.saveContacts(category.getContacts(), category.getGroupName());
                }
                deptItem.setContact(category.getContacts());
                deptItem.setContactType(MobilePhoneBean.ContactType.EXTERNAL_CONTACT);
                contactItems.add(deptItem);
            }
        }
        return contactItems;
    }

    /***
     * 创建下一级的UI
     * @param users
     * @return
     */
    private List<OrgUserBean> buildContactItems(List<UserContactBean> users, boolean isItem) {
        // One person row per user, with the type forced to external regardless of what the user
        // carried; a null or empty list gives no rows.
        List<OrgUserBean> contactItems = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (UserContactBean user : users) {
                OrgUserBean userItem = new OrgUserBean(user.getId(), user.getPhone(), user.getName(), user.getMail(), user.getPhoto(), user.getContactType());
                userItem.setContactType(MobilePhoneBean.ContactType.EXTERNAL_CONTACT);
                contactItems.add(userItem);
            }
        }
        return contactItems;
    }

    // 打开联系人搜索页
    @OnClick(R.id.search)
    @Optional
    public void clickView(View view) {
        // Repeated fast clicks are dropped. The broadcast tells the search page which action to
        // reply on before it is opened.
        if (ClickUtils.isFastClick(view)){
            return;
        }
        if (view.getId() == R.id.search) {
            Intent intent = new Intent("contact.search.activity.action");
            intent.setPackage(getPackageName());
            intent.putExtra("from", "contact.personal.address.activity.action");
            sendBroadcast(intent);
            ArmsUtils.startActivity(SearchContactActivity.class);
        }
    }

    /**
     * 为面包屑中的每一级设置可点击的Span
     */
    private void setBreadcrumbText(TextView textView, String content) {
        // With no separator there is only the prefix, so plain text is shown and nothing is
        // clickable.
        if (!content.contains(">")) {
            textView.setText(String.valueOf(content));
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Each label after a ">" gets a span whose index matches its breadcrumbs position. Tracing
        // "P>A>B": start is the index of the first ">". The loop finds the second ">" and spans
        // "A" with index 0. No further ">" remains, so the final span covers "B" with index 1. The
        // prefix P is never clickable.
        int start = content.indexOf(">", 0);
        int end = 0;
        int errorCode = 0;// 标签点击的标识符
        while (content.indexOf(">", start + 1) != -1) {
            end = content.indexOf(">", start + 1);
            // start is 0 only when the text begins with ">", and then the span also covers that
            // separator.
            if (start == 0) {
                builder.setSpan(new ContactClickableSpan(this, errorCode++, breadcrumbListener), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ContactClickableSpan(this, errorCode++, breadcrumbListener), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        // Covers the last label, from the last separator to the end; with a single separator, as
        // in "P>A", the loop never runs and this span alone gives "A" index 0.
        if (start != 0) {
            builder.setSpan(new ContactClickableSpan(this, errorCode, breadcrumbListener), start + 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what routes touches on the text to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    @Override
    public void onBackPressed() {
        // At the group list the selection is sent as JSON with type 1005 on the choose broadcast
        // and the page closes. Deeper in, the level goes down by one, the group rows are shown
        // again and the last breadcrumb is dropped.
        if (currentLevel == 0) {
            Intent intent = new Intent("contact.choose.broadcast.action");
            intent.setPackage(getPackageName());
            intent.putExtra("type", 1005);
            intent.putExtra("data", new Gson().toJson(selectedContacts));
            // 发送广播
            sendBroadcast(intent);
            super.onBackPressed();
        } else {
            currentLevel--;
            displayedContacts.clear();
            displayedContacts.addAll(orgUsers);
            contactAdapter.notifyDataSetChanged();
            // 删除当前级别的内容，并更新面包屑
            if (!breadcrumbs.isEmpty()) {
                breadcrumbs.remove(breadcrumbs.size() - 1);
                refreshBreadcrumb();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 在onDestroy中反注册BroadcastReceiver
        if (contactReceiver != null) {
            unregisterReceiver(contactReceiver);
        }
        super.onDestroy();
    }

}
