/*
 * Runs a contact search screen: each change or submission of the query text rebuilds one shared
 * result list from the company contact query in ChatRecordDao2 and from phone contacts loaded once
 * in initData, then shows either the list or a no-result label. Tapping a result turns that one
 * entry into a MobilePhoneBean, sends it as JSON in a broadcast to the action passed in the "from"
 * extra, limited to this app's package, and closes the screen. The layout must supply every bound
 * view used in initData and filterContacts, even though each binding is marked optional.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.di.DaggerSearchContactComponent;
import com.zalterix.meet.mvp.contract.EmptyMvpContract;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.presenter.SearchContactActivityPresenter;
import com.zalterix.meet.mvp.ui.adapter.OrgAndUserSearchAdapter;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ContactUtils;
import com.zalterix.meet.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人
 */
public class SearchContactActivity extends BaseActivity<SearchContactActivityPresenter>
        implements EmptyMvpContract.EmptyMvpView {

    @BindView(R.id.search_cancel)
    @Nullable
    TextView searchCancelTV;
    @BindView(R.id.search_view)
    @Nullable
    SearchView searchView;
    @BindView(R.id.no_result_search)
    @Nullable
    TextView noResultTextView;
    @BindView(R.id.search_result)
    @Nullable
    RecyclerView recyclerView;
    @BindView(R.id.result_fragment)
    @Nullable
    FrameLayout resultLy;

    /**
     * Built over searchResults; filterContacts changes that list in place and then calls
     * notifyDataSetChanged, so the adapter positions match searchResults indexes.
     */
    private OrgAndUserSearchAdapter searchAdapter;

    private List<UserContactBean> searchResults = new ArrayList<>();
    /**
     * Stays null when READ_CONTACTS is not granted, and filterContacts then checks only company
     * contacts.
     */
    private List<MobilePhoneBean> phoneContacts;

    /**
     * Holds the broadcast action for the chosen contact; initData overwrites the default with the
     * "from" intent extra.
     */
    private String fromAction = "";

    /**
     * When true, filterContacts searches only phone contacts.
     */
    private boolean notNeedSearchCompany; //是否不需要搜索公司通讯录

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSearchContactComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Reads the launch extras and wires the list, click handling and query listener; phone
     * contacts load last, so a query that arrives before the user has typed can only search
     * company contacts.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        fromAction = getIntent().getStringExtra("from");
        notNeedSearchCompany = getIntent().getBooleanExtra("notNeedSearchCompany", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchView.setFocusable(true);
        searchAdapter = new OrgAndUserSearchAdapter(searchResults);
        searchAdapter.bindToRecyclerView(recyclerView);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Hides the keyboard before the broadcast is sent and the screen is closed.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                }
                // setPackage keeps the broadcast inside this app; the receiver reads "type" 1011
                // and a "data" JSON array that always holds a single contact.
                Intent intent = new Intent(fromAction);
                intent.setPackage(getPackageName());
                intent.putExtra("type", 1011);
                List<MobilePhoneBean> contacts = new ArrayList<>();
                // The position indexes searchResults directly, which works only because the
                // adapter displays that same list.
                MobilePhoneBean contact =
                        new MobilePhoneBean(
                                searchResults.get(position).getId(),
                                searchResults.get(position).getName(),
                                searchResults.get(position).getPhone(),
                                searchResults.get(position).getMail(),
                                searchResults.get(position).getPhoto());
                contact.setContactType(searchResults.get(position).getContactType());
                contacts.add(contact);
                intent.putExtra("data", (new Gson()).toJson(contacts));
                sendBroadcast(intent);
                finish();
            }
        });
        // Submit and every text change both run the same filter, and returning false leaves the
        // default SearchView handling in place.
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        filterContacts(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        filterContacts(newText);
                        return false;
                    }
                });

        loadPhoneContacts();
    }

    /**
     * An empty or null query returns at once without clearing, so the last results stay on screen
     * when the field is emptied.
     */
    private void filterContacts(String query) {

        if (query == null || query.equals("")) {
            return;
        }
        searchResults.clear();
        if (!notNeedSearchCompany) {
            // Company matches come first, followed by phone contacts in their load order.
            searchResults.addAll(ChatRecordDao2.queryContacts(query));
        }

        if (phoneContacts != null) {
            for (MobilePhoneBean mobilePhoneBean : phoneContacts) {
                // A phone contact matches when its name or its number contains the query as a
                // case-sensitive substring; for example, "138" matches the number "13812345678"
                // even when the name does not match, and empty fields are skipped.
                if (mobilePhoneBean != null
                        && (!TextUtils.isEmpty(mobilePhoneBean.getName())
                        && mobilePhoneBean.getName().contains(query)
                        || !TextUtils.isEmpty(mobilePhoneBean.getTelPhone())
                        && mobilePhoneBean.getTelPhone().contains(query))) {
                    // Converts the phone entry into the shape the adapter shows; no photo is
                    // copied over, and the department is set to the phone-contacts label.
                    UserContactBean userContactBean = new UserContactBean();
                    userContactBean.setName(mobilePhoneBean.getName());
                    userContactBean.setId(mobilePhoneBean.getId());
                    userContactBean.setMail(mobilePhoneBean.getMail());
                    userContactBean.setPhone(mobilePhoneBean.getTelPhone());
                    userContactBean.setDprtName("手机通讯录");
                    userContactBean.setContactType(mobilePhoneBean.getContactType());
                    searchResults.add(userContactBean);
                }
            }
        }

        // Switches between the list and the no-result label; notifyDataSetChanged runs in both
        // branches so that cleared rows are not left showing.
        if (searchResults != null && searchResults.size() > 0) {
            noResultTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        } else {
            noResultTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads device contacts only if READ_CONTACTS is already granted; no permission request is
     * made here.
     */
    private void loadPhoneContacts() {

        boolean iscontactPermitted;

        iscontactPermitted =
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED;
        if (iscontactPermitted) {
            phoneContacts = ContactUtils.getPhoneContacts(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A tap that ClickUtils.isFastClick reports is ignored; otherwise the keyboard is hidden and
     * the screen closes through onBackPressed.
     */
    @OnClick(R.id.search_cancel)
    @Optional
    public void searchCancel(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        KeyboardUtils.hideKeyboard(this, searchCancelTV);
        onBackPressed();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout that the base activity inflates before the views are bound and
        // initData runs.
        return R.layout.activity_search_contact;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails on a null message, then shows it as a snackbar through ArmsUtils.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showMessage(int strRes) {
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails on a null intent, then starts it through ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Context getCurrentActivityContext() {
        return null;
    }
}
