/*
 * Shows a conference's document list and opens a chosen document, with the mode picked by the
 * "from" intent extra: 101 loads the list through the presenter by the joined conference id, 102
 * takes it from a serialized detail bean, and 103 takes it from the DataCache entry under "data".
 * The activity, its presenter and a broadcast receiver all mutate the one documents list that the
 * adapter displays, then call notifyDataSetChanged. Opening a document goes from the item tap to
 * the presenter, which calls back removeDocument to show the download panel and
 * showDocumentWithName to display the file. selectedDocument links these steps, and a result whose
 * id does not match it is dropped. On destroy, mode 101 broadcasts that the screen closed, and
 * mode 103 reopens the ended-meeting detail page if the list changed.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zalterix.meet.R;
import com.zalterix.meet.di.ViewDocumentComponentImpl;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.mvp.contract.DocumentContract;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndBean;
import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;
import com.zalterix.meet.mvp.presenter.ViewDocumentPresenter;
import com.zalterix.meet.mvp.ui.adapter.ViewDocumentsAdapter;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.mvp.ui.view.ScaleImageView;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertDialog;
import com.zalterix.meet.mvp.ui.widget.PersonActionBottomDialog;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.DataCache;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：查看资料
 */
public class ViewDocumentActivity extends BaseConferenceActivity<ViewDocumentPresenter>
        implements DocumentContract.DocumentView {

    @BindView(R.id.conference_recycler_view)
    RecyclerView conferenceRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.document_img)
    ImageView documentImg;
    @BindView(R.id.document_title)
    TextView documentTitle;
    @BindView(R.id.document_size)
    TextView documentSize;
    @BindView(R.id.title_back2)
    ImageView titleBack2;
    @BindView(R.id.title_document_rl)
    RelativeLayout titleDocumentRl;
    @BindView(R.id.title_document_tx)
    TextView titleDocumentTx;
    @BindView(R.id.download_rl)
    RelativeLayout downloadRl;
    @BindView(R.id.tbs_layout)
    RelativeLayout tbsLayout;
    @BindView(R.id.title_host_role)
    ImageView titleHostRole;
    @BindView(R.id.title_jacrksc_tx)
    TextView titleJacrkscTx;
    /**
     * Created anew for each image shown and kept so the back key can hide it first.
     */
    private ScaleImageView imageView;
    /**
     * The same list object is handed to the adapter and is only cleared, refilled or edited in
     * place, never reassigned, so every change shows after notifyDataSetChanged.
     */
    private List<MeetDocumentBean> documents = new ArrayList<>();
    /**
     * Set only in mode 103, and read by showDocument, getDocumentName and onDestroy in that mode.
     */
    private GetConferenceEndBean endConference;
    /**
     * Set only in mode 102, where getDocumentName's last branch reads its conference id.
     */
    private ConferenceDetailResponseBean detailResponse;
    private ViewDocumentsAdapter adapter;
    /**
     * Set on an item tap. Cleared on cancel, on back, after display and on open failure, so late
     * download results for an abandoned document are ignored.
     */
    private MeetDocumentBean selectedDocument;//当前要打开的文档
    /**
     * Holds 101, 102 or 103. It is -1 when the extra is missing, which makes initData finish the
     * activity.
     */
    private int fromType;//从哪里跳转过来的
    /**
     * Set only in mode 103 when a document is removed. It tells onDestroy to push the edited
     * conference back into DataCache and reopen the detail page.
     */
    private boolean dataChanged;//文件资料列表是否已经数据改变

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component from the app component and this view, then injects this
        // activity.
        ViewDocumentComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout resource for this screen.
        return R.layout.activity_view_document;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Keeps the screen awake while documents are being read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 初始化X5引擎
        if (!GlobalApplication.x5Inited) {
            GlobalApplication.initX5();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("chat.person.page.broadcast.action");
        // The receiver is registered before any early finish() in the switch, so the unregister in
        // onDestroy has a registration to undo on every path. RECEIVER_NOT_EXPORTED stops other
        // apps from delivering to it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //查看文档列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        conferenceRecyclerView.setLayoutManager(layoutManager);

        // The adapter gets the shared list itself, so later in-place edits need no new adapter.
        adapter = new ViewDocumentsAdapter(documents);
        adapter.bindToRecyclerView(conferenceRecyclerView);
        adapter.setEmptyView(R.layout.include_empty_document_list);
        conferenceRecyclerView.setAdapter(adapter);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false, while the broadcast refresh passes true, and the
                // flag goes through to the presenter in mode 101.
                loadDocuments(false);
            }
        });
        fromType = getIntent().getIntExtra("from", -1);
        // Unknown or missing modes reach the default branch and close the screen.
        switch (fromType) {
            case 101: {//从开始会议页面过来
                if (KTMeetEngine.isMySelfIsPresenter()) {
                    //主持人
                    titleHostRole.setVisibility(View.VISIBLE);
                } else {
                    //受邀人
                    titleHostRole.setVisibility(View.GONE);
                }
                break;
            }
            case 102: {//从预约的会议详情页面过来
                titleJacrkscTx.setVisibility(View.GONE);
                titleHostRole.setVisibility(View.GONE);
                // Mode 102 has no way to reload, so refresh is disabled and the list is filled
                // once from the intent's "data" extra.
                detailResponse = (ConferenceDetailResponseBean) getIntent().getSerializableExtra("data");
                if (detailResponse == null) {
                    finish();
                    return;
                }
                srlRefresh.setEnabled(false);
                documents.clear();
                documents.addAll(detailResponse.getFileList());
                break;
            }
            case 103: {//从结束会议详情页面过来
                titleJacrkscTx.setVisibility(View.GONE);
                titleHostRole.setVisibility(View.GONE);
                Object cacheData = DataCache.getInstance().get("data");
                if (cacheData == null) {
                    finish();
                    return;
                }
                try {
                    // A cache entry of another type throws here and is caught, leaving
                    // endConference null so the next check closes the screen.
                    endConference = (GetConferenceEndBean) cacheData;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (endConference == null) {
                    finish();
                    return;
                }
                if (endConference.isHost()) {
                    // Only the host of an ended conference gets setAllowAll(true) on the adapter.
                    adapter.setAllowAll(true);
                }
                srlRefresh.setEnabled(false);
                documents.clear();
                documents.addAll(endConference.getFileList());
                break;
            }
            default: {
                finish();
                return;
            }
        }
        // Load-more is turned off in every mode. autoRefresh then starts the refresh listener,
        // which in modes 102 and 103 only stops the animation and redraws the list filled above.
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.autoRefresh();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_document_ll) {
                    //查看文档
                    MeetDocumentBean documentBean = documents.get(position);
                    // Archive names are blocked by case-insensitive suffix: for "Plan.ZIP",
                    // lowercasing gives "plan.zip", which ends with ".zip", so the no-permission
                    // dialog shows instead of a download.
                    if (documentBean == null || TextUtils.isEmpty(documentBean.getName())
                            || documentBean.getName().toLowerCase().endsWith(".rar")
                            || documentBean.getName().toLowerCase().endsWith(".zip")) {
                        showNoPermissionDialog();
                    } else {
                        selectedDocument = documents.get(position);
                        // The presenter drives the download and answers through removeDocument,
                        // showDocumentWithName or openDocument.
                        mPresenter.openDocument(selectedDocument);
                    }
                } else if (view.getId() == R.id.item_document_delete) {
                    //删除文档
                    showDeleteConfirmDialog(documents.get(position));
                }
            }
        });
        // Sets the upload-role label at once, before the presenter asks for storage permission.
        onDocumentLoadStart();
        mPresenter.requestStoragePermission();
    }

    /**
     * 加载文档列表
     */
    private void loadDocuments(boolean isForeground) {
        // In mode 101 the conference id comes from the cached join response, and an empty or
        // missing id shows the meeting_key_null message instead of loading. Other modes have no
        // remote source, so only the refresh state and the list view are reset.
        if (fromType == 101) {
            //从开始会议页面过来
            String conferenceKey = CacheDataUtil.getJoinResponseBean() != null ? CacheDataUtil.getJoinResponseBean().getConfId() : "";
            if (TextUtils.isEmpty(conferenceKey)) {
                showMessage(getString(R.string.meeting_key_null));
                return;
            }
            mPresenter.loadDocuments(conferenceKey, isForeground);
        } else {
            if (srlRefresh != null) {
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        // Rejects a null intent before starting it through the framework's helper.
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the @OnClick handler to this activity after base setup.
        ButterKnife.bind(this);
    }

    @Optional
    @OnClick({R.id.title_back, R.id.title_document_rl, R.id.title_back2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.title_back2:
                //取消下载文档
                downloadRl.setVisibility(View.GONE);
                // Clearing the selection makes a download that finishes later be ignored by
                // showDocumentWithName.
                selectedDocument = null;
                break;
            case R.id.title_back:
                //退出
                finish();
                break;
            case R.id.title_document_rl:
                //文档权限设置
                if (fromType == 101) {
                    if (KTMeetEngine.isMySelfIsPresenter()) {//主持人
                        titleHostRole.setVisibility(View.VISIBLE);
                        showUploadRoleDialog();
                    } else {//受邀人
                        titleHostRole.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void showDocuments(List<MeetDocumentBean> fileList) {
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
            srlRefresh.finishLoadMore();
        }
        if (documents == null || adapter == null) {
            return;
        }
        documents.clear();
        documents.addAll(fileList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDocument(MeetDocumentBean bean) {
        if (bean == null) {
            return;
        }
        if (documents != null) {
            Iterator iterator = documents.iterator();
            while (iterator.hasNext()) {
                MeetDocumentBean doc = (MeetDocumentBean) iterator.next();
                if (bean.getId().equals(doc.getId())) {
                    iterator.remove();
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (fromType == 103) {//从结束会议详情页面过来
                endConference.setFileList(documents);
                dataChanged = true;
            }
        }
    }

    /**
     * 移除参会人删除的文档
     */
    public void removeDocumentForParticipant(String fileId, String participantId) {
        // Reached from the DOCUMENT_DELETE broadcast. It removes only the first entry with fileId,
        // skips null entries, and when both the participant's user and the file name are known it
        // shows "<user><deleted><name>", for example "Li" + deleted + "a.pdf".
        if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(participantId)) {
            return;
        }
        MeetPersonBean meetPersonBean = KTMeetEngine.getMeetPersonBeanById(participantId);
        if (documents != null) {
            Iterator iterator = documents.iterator();
            while (iterator.hasNext()) {
                MeetDocumentBean bean = (MeetDocumentBean) iterator.next();
                if (bean == null || !fileId.equals(bean.getId())) {
                    continue;
                }
                if (meetPersonBean != null && !TextUtils.isEmpty(meetPersonBean.getUser()) && bean != null && !TextUtils.isEmpty(bean.getName())) {
                    showMessage(meetPersonBean.getUser() + getString(R.string.deleted) + bean.getName());
                }
                iterator.remove();
                break;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 新增文档
     */
    public void addDocument(MeetDocumentBean bean) {
        // New documents go to index 0, so the latest upload is listed first.
        if (bean == null) {
            return;
        }
        if (documents != null) {
            List<MeetDocumentBean> temp = new ArrayList<>();
            temp.add(bean);
            documents.addAll(0, temp);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDocumentsEmpty() {
        if (!isFinishing()) {
            // Skipped once the activity is finishing, so no message appears after the screen has
            // begun to close.
            showMessage(R.string.scsbqshzs);
        }
    }

    @Override
    public void onDocumentLoadStart() {
        // Posted to the UI thread because the presenter and the receiver can trigger it. The label
        // uses sychrksc when participant upload is allowed, otherwise jzcrksc, the same two
        // strings the upload dialog offers.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tx = getString(R.string.jzcrksc);
                if (CacheDataUtil.isAllowParticipantUpload()) {
                    tx = getString(R.string.sychrksc);
                }
                titleJacrkscTx.setText(tx);
            }
        });
    }

    @Override
    public void onDocumentDeleteFail() {
        // Shows the failure message on the UI thread, since the caller's thread is not known here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessage(getString(R.string.xgscrqxsb));
            }
        });
    }

    @Override
    public void refreshDocuments() {
        // Only stops the refresh and load-more animations and leaves the list unchanged.
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
            srlRefresh.finishLoadMore();
        }
    }

    @Override
    public String getDocumentName(MeetDocumentBean bean) {
        // Mode 103 gives base + "/downloadStartFile/" + conference id + "/", for example id "42"
        // gives ".../downloadStartFile/42/". Mode 101 defers to StorageUtils.getDocumentPath for
        // the bean, and any other mode, in practice 102, uses "/downloadEndFile/" with the detail
        // bean's id.
        if (fromType == 103) {
            return StorageUtils.getBasePath(this) + "/downloadStartFile/" + endConference.getConferenceId() + "/";
        } else if (fromType == 101) {
            return StorageUtils.getDocumentPath(this, bean);
        } else {
            return StorageUtils.getBasePath(this) + "/downloadEndFile/" + detailResponse.getConferenceId() + "/";
        }
    }

    @Override
    public void showDocumentWithName(MeetDocumentBean bean, String downloadFile) {
        // A download can finish after the user has left, so nothing is shown once the activity is
        // finishing.
        if (isFinishing()) {
            LogUtils.debugInfo("文档下载成功，页面已关闭");
            return;
        }
        // Only the document the user is still waiting for is shown. A stale or cancelled result
        // returns early and leaves the download panel as it is.
        if (selectedDocument != null && bean != null && selectedDocument.getId().equals(bean.getId())) {
            downloadRl.setVisibility(View.GONE);
        } else {
            return;
        }

        //展示文档
        if (selectedDocument.getName().toLowerCase().endsWith(".jpg")
                || selectedDocument.getName().toLowerCase().endsWith(".jpeg")
                || selectedDocument.getName().toLowerCase().endsWith(".png")) {
            // A .jpg, .jpeg or .png file is shown in a fresh zoomable view that fills tbsLayout,
            // replacing whatever the container held, and Glide loads it at original size.
            imageView = new ScaleImageView(this);
            imageView.setBackgroundColor(getResources().getColor(R.color.black));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tbsLayout.removeAllViews();
            tbsLayout.addView(imageView, layoutParams);
            Glide.with(this).load(downloadFile).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
        } else {
            // Every other type is handed to the X5 file reader with the "style" and "local"
            // parameters as given, and its callback value is only logged.
            HashMap<String, String> localExtraParams = new HashMap<String, String>();
            localExtraParams.put("style", "2");
            localExtraParams.put("local", "true");
            QbSdk.openFileReader(this, downloadFile, localExtraParams, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    logResult(value);
                }

                void logResult(String value) {
                    LogUtils.debugInfo(value);
                }
            });
        }
        // The selection is cleared once displayed, so a repeated callback for the same document
        // does nothing.
        selectedDocument = null;
    }

    @Override
    public void openDocument(MeetDocumentBean bean) {
        // This is the failure path: the pending selection is cleared even when the screen is
        // closing, and the open_document_failed message shows only while it is alive.
        selectedDocument = null;
        if (isFinishing()) {
            LogUtils.debugInfo("文档下载成功，页面已关闭");
            return;
        }
        showMessage(R.string.open_document_failed);
    }

    @Override
    public RxPermissions getRxPermissions() {
        // A new RxPermissions is created on each call and bound to this activity.
        return new RxPermissions(this);
    }

    @Override
    public void removeDocument(MeetDocumentBean bean) {
        // Fills the download panel with the type icon, name and formatted size, then shows it.
        // With a null bean the panel still shows with its earlier contents.
        if (bean != null) {
            int documentIcon = FileUtils.getDocumentIcon(bean);
            Glide.with(activityContext).load(documentIcon).into(documentImg);
            documentTitle.setText(bean.getName());
            documentSize.setText(FileUtils.formatSize(bean));
        }
        downloadRl.setVisibility(View.VISIBLE);
    }

    /////////////////////////////////////显示上传角色选择列表/////////////////////////////////////
    private PersonActionBottomDialog actionDialog;
    /**
     * Checks the network first and shows net_unstable when it is down. The single-host option
     * sends false and the all-user option sends true, and any other type is ignored.
     */
    PersonActionBottomDialog.OnItemClickCallback itemClickCallback = new PersonActionBottomDialog.OnItemClickCallback() {
        @Override
        public void onItemClick(View sender, MeetPersonBean meetPersonBean, BottomActionBean bottomActionBean, int position) {
            if (!LibConstant.isNetworkAvailable()) {
                ToastUtils.showToast(activityContext, activityContext.getString(R.string.net_unstable));
                return;
            }
            switch (bottomActionBean.getType()) {
                case "type_upload_single_host":
                    mPresenter.setAllowParticipantUpload(false);
                    break;
                case "type_upload_all_user":
                    mPresenter.setAllowParticipantUpload(true);
                    break;
            }
        }
    };

    private void showUploadRoleDialog() {
        List<BottomActionBean> actionBeans = new ArrayList<>();
        actionBeans.add(new BottomActionBean(getString(R.string.jzcrksc), "type_upload_single_host"));
        actionBeans.add(new BottomActionBean(getString(R.string.sychrksc), "type_upload_all_user"));
        // A new dialog is built on every tap, with the two options in fixed order and 300 ms in
        // and out animations. It can be closed by touching outside.
        actionDialog = new PersonActionBottomDialog(activityContext, 0);
        actionDialog.setListData(actionBeans);
        actionDialog.setClickCallback(itemClickCallback, null);
        actionDialog.setCanceledOnTouchOutside(true);
        actionDialog.setCancelable(true);
        actionDialog.inDuration(300);
        actionDialog.outDuration(300);
        actionDialog.show();
    }

    /////////////////////////////////////删除确认////////////////////////////////////////////
    private CommonSweetAlertDialog confirmDialog;

    public void showDeleteConfirmDialog(final MeetDocumentBean document) {
        // The one field holds a single dialog, so any open one is dismissed before it is replaced.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        String title = getResources().getString(R.string.qdsc) + document.getName() + "?";
        confirmDialog = new CommonSweetAlertDialog.Builder(activityContext)
                .isShowTitle(true)
                .title(title)
                .isShowContent(false)
                .isShowConfirmButton(true)
                .confirmText(getString(R.string.confirm))
                .confirmClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            confirmDialog.dismiss();
                            // Mode 103 deletes through deleteDocumentByToken and mode 101 through
                            // deleteDocument. In mode 102 confirming only closes the dialog.
                            if (fromType == 103) {
                                mPresenter.deleteDocumentByToken(document);
                            } else if (fromType == 101) {
                                mPresenter.deleteDocument(document);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .isShowCancelButton(true)
                .cancelText(getString(R.string.cancel))
                .cancelClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        confirmDialog.dismiss();
                    }
                })
                .build();
        confirmDialog.setCancel(true);
        confirmDialog.show();
    }

    public void showNoPermissionDialog() {
        // A one-button notice used for archives and nameless entries, sharing the confirmDialog
        // field with the delete dialog.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonSweetAlertDialog.Builder(activityContext)
                .isShowTitle(true)
                .title(getString(R.string.zbzcylglxwd))
                .isShowContent(false)
                .isShowConfirmButton(true)
                .confirmText(getString(R.string.understand))
                .confirmClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            confirmDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .isShowCancelButton(false)
                .build();
        confirmDialog.setCancel(true);
        confirmDialog.show();
    }

    //////////////////////监听详情变化/////////////////////////////////////
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action arrives on one action string and is told apart by the "type" extra. A
            // null intent or a missing type is ignored.
            if (intent == null) {
                return;
            }
            String type = intent.getStringExtra("type");
            if (type == null) {
                return;
            }
            switch (type) {
                case "DOCUMENT_ACITIVITY_REFRESH": {//刷新文档列表
                    // A refresh request from elsewhere reloads as foreground (true), unlike
                    // pull-to-refresh.
                    loadDocuments(true);
                    break;
                }
                case "DOCUMENTS_ACITIVITY_FINISH": {//关闭文档列表
                    if (!isFinishing()) {
                        finish();
                    }
                    break;
                }
                case "CHANGE_HOST": {//主持人发生变更
                    LogUtils.debugInfo("ViewDocumentActivity 主持人变了");
                    if (titleHostRole != null) {
                        // Re-checks the local user's role and redraws the rows, because item views
                        // may depend on who is presenter.
                        if (KTMeetEngine.isMySelfIsPresenter()) {
                            titleHostRole.setVisibility(View.VISIBLE);
                        } else {
                            titleHostRole.setVisibility(View.GONE);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                case "DOCUMENT_CHANGE_UPLOAD_ROLE": {//文档上传角色变更
                    onDocumentLoadStart();
                    break;
                }
                case "DOCUMENT_DELETE": {//删除文档
                    String data = intent.getStringExtra("data");
                    if (TextUtils.isEmpty(data)) {
                        break;
                    }
                    // The payload is "<fileId>&participantId=<participantId>", for example
                    // "f1&participantId=p9" gives ["f1","p9"]. A missing separator, a second
                    // separator or an empty participant part gives a length other than 2, so
                    // nothing is removed.
                    String[] temp = data.split("&participantId=");
                    if (temp != null && temp.length == 2) {
                        removeDocumentForParticipant(temp[0], temp[1]);
                    }
                    break;
                }
                case "DOCUMENT_ADD": {//新增文档
                    String data = intent.getStringExtra("data");
                    LogUtils.debugInfo("viewDocuments " + data);
                    Gson gson = new Gson();
                    // The payload is JSON for one document. Malformed JSON is caught, leaving bean
                    // null, so nothing is added.
                    Type type1 = new TypeToken<MeetDocumentBean>() {
                    }.getType();
                    MeetDocumentBean bean = null;
                    try {
                        bean = gson.fromJson(data, type1);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (bean != null) {
                        addDocument(bean);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes layers in order: the image viewer first, then the download panel with its
        // pending selection, and only then the activity. The hidden image view stays in tbsLayout
        // until the next image replaces it.
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
            return;
        }
        if (downloadRl != null && downloadRl.getVisibility() == View.VISIBLE) {
            downloadRl.setVisibility(View.GONE);
            selectedDocument = null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mode 101 broadcasts type 1013 with "VIEWDOUMENT_ACTIVITY" so listeners know the document
        // screen closed.
        if (fromType == 101) {
            //广播通知文档页面已关闭
            Intent intent = new Intent("contact.broadcast.action");
            intent.putExtra("type", 1013);
            intent.putExtra("data", "VIEWDOUMENT_ACTIVITY");
            sendBroadcast(intent);
        }

        // After edits in mode 103, the changed conference is put back under the shared "data"
        // cache key and the ended-meeting detail page is started again, so it shows the shorter
        // file list.
        if (fromType == 103 && dataChanged) {
            //跳转已结束会议详情页面
            DataCache.getInstance().put("data", endConference);
            Intent intent = new Intent(this, MeetingDetailEndActivity.class);
            startActivity(intent);
        }
        // Dismissing here keeps a showing dialog from outliving its activity window.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        try {
            // Wrapped in try because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getCurrentActivityContext() {
        // Hands the presenter this activity as its context.
        return this;
    }

}
