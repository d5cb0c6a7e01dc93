/*
 * Drives the in-meeting document screen: it lists a meeting's documents, deletes one either
 * through the meeting (conference id plus participant id) or through the login token, sets whether
 * participants may upload, and opens a document from local storage or after downloading it. Each
 * network call runs on an IO scheduler, is observed on the main thread and is bound to the view's
 * lifecycle. Every result path ends in a view callback, usually followed by hideLoading after an
 * earlier showLoading. Meeting identity comes from CacheDataUtil, so the meeting-scoped calls
 * return early until a join response with a conference id has been cached. openDocument checks for
 * a local copy and otherwise falls through to downloadDocument; both use the same
 * directory-plus-name path and the isPlainFileName guard.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.DocumentContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;
import com.zalterix.meet.util.FileDownloader;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.request.DeleteDocumentRequestBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 会中文件的加载、删除、下载与打开
 */

@ActivityScope
public class ViewDocumentPresenter extends BaseConferencePresenter<DocumentContract.DocumentModel, DocumentContract.DocumentView> {
    /**
     * Field-injected error handler, passed to every ErrorHandleSubscriber and to the permission
     * request; onDestroy sets it and the other three injected fields to null.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public ViewDocumentPresenter(DocumentContract.DocumentModel model, DocumentContract.DocumentView rootView) {
        super(model, rootView);
    }

    /**
     * 申请存储的权限
     */
    public void requestStoragePermission() {
        // Asks for both read and write external storage through the view's RxPermissions. Only the
        // success callback does anything, a debug log, and a refusal is not reported to the view.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                LogUtils.debugInfo("");
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Fetches the document list for confId using the cached login token. isShowLoading only
     * controls whether showLoading is called; hideLoading is still called on every outcome.
     */
    public void loadDocuments(String confId, boolean isShowLoading){
        if (isShowLoading){
            mRootView.showLoading();
        }
        mModel.loadDocuments(CacheDataUtil.getLoginToken(), confId).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<MeetDocumentBean>>>(errorHandler) {

                    @Override
                    public void onNext(BaseResponse<List<MeetDocumentBean>> response) {
                        handleResponse(response);
                    }

                    // A success response passes its data list straight to showDocuments. A failure
                    // response makes the view refresh and passes the code to the base presenter's
                    // handleErrorCode. The mRootView null check covers every view call, including
                    // hideLoading.
                    public void handleResponse(BaseResponse<List<MeetDocumentBean>> response) {
                        if (mRootView != null) {
                            if (response.isSuccess()) {
                                mRootView.showDocuments(response.getData());
                            } else {
                                mRootView.refreshDocuments();
                                handleErrorCode(response.getCode());
                            }
                            mRootView.hideLoading();
                        }
                    }

                    // Transport errors also reach refreshDocuments, so the view gets a refresh
                    // call whether the request fails at the server or in transit.
                    @Override
                    public void onError(Throwable t) {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.refreshDocuments();
                        }
                    }
                });
    }

    /**
     * Runs the base teardown first, then drops the injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 删除已经上传的文档，通过会议id
     */
    public void deleteDocument(MeetDocumentBean bean) {
        // Both the join response and its conference id must be cached, because the delete is
        // addressed by conference id and the cached participant id.
        if (CacheDataUtil.getJoinResponseBean() == null || TextUtils.isEmpty(CacheDataUtil.getJoinResponseBean().getConfId())) {
            LogUtils.debugInfo("删除会中文件失败，confid为空");
            return;
        }
        if (bean == null) {
            LogUtils.debugInfo("删除会中文件失败，bean为空");
            return;
        }
        mRootView.showLoading();

        // The request body takes a list of ids; here it is always a one-element list holding this
        // bean's id.
        List<String> ids = new ArrayList<>();
        ids.add(bean.getId());
        DeleteDocumentRequestBean requestBean = new DeleteDocumentRequestBean();
        requestBean.setIds(ids);
        mModel.deleteDocumentInPath(CacheDataUtil.getJoinResponseBean().getConfId(), CacheDataUtil.getJoinParticipantId(), requestBean)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    // On success the engine is told about the deletion and the cached document
                    // count drops by one (for example 5 becomes 4). Both happen before the view
                    // check, so the cache changes even if the Activity is already finishing. The
                    // engine callback is empty, so its outcome never reaches the view.
                    public void handleResponse(BaseResponse<EmptyResponseBean> response) {
                        if (response.isSuccess()) {
                        KTMeetEngine.deleteDocument(bean.getId(), CacheDataUtil.getJoinParticipantId(), new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void returnObject) {
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMessage) {

                            }
                        });
                        CacheDataUtil.setDocumentsSize(CacheDataUtil.getDocumentsSize() - 1);
                        }
                        // The view is cast to Activity, so the view implementation must be an
                        // Activity. With a null or finishing view, the result is dropped after the
                        // cache update above.
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        // A success hands the deleted bean to showDocument. A failed response goes
                        // to onDocumentsEmpty, the same callback a transport error reaches below.
                        if (response.isSuccess()) {
                            mRootView.showDocument(bean);
                        } else {
                            mRootView.onDocumentsEmpty();
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        mRootView.onDocumentsEmpty();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 删除己所上传的文档，通过token
     */
    public void deleteDocumentByToken(MeetDocumentBean bean) {
        // Unlike deleteDocument, this path needs no joined meeting: it is authorised by the login
        // token only, and it neither notifies the engine nor changes the cached document count.
        // Results reach the view the same way as in deleteDocument.
        if (bean == null) {
            LogUtils.debugInfo("删除会中文件失败，bean为空");
            return;
        }
        mRootView.showLoading();

        List<String> ids = new ArrayList<>();
        ids.add(bean.getId());
        DeleteDocumentRequestBean requestBean = new DeleteDocumentRequestBean();
        requestBean.setIds(ids);
        mModel.deleteDocument(CacheDataUtil.getLoginToken(), requestBean)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<EmptyResponseBean> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<EmptyResponseBean> response) {
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            mRootView.showDocument(bean);
                        } else {
                            mRootView.onDocumentsEmpty();
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        mRootView.onDocumentsEmpty();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 设置是否允许参会者上传文件
     *
     * @param allow  允许传true，不允许传false
     */
    public void setAllowParticipantUpload(boolean allow) {
        // Both the conference id and the participant id come from the cached join response here,
        // not from getJoinParticipantId as in deleteDocument.
        if (CacheDataUtil.getJoinResponseBean() == null || TextUtils.isEmpty(CacheDataUtil.getJoinResponseBean().getConfId())) {
            LogUtils.debugInfo("获取会中文件失败，confid为空");
            return;
        }
        mRootView.showLoading();
        // Engine callbacks are posted to the UI thread with TM.postUI before they touch the view.
        // Success ends with onDocumentLoadStart and failure with onDocumentDeleteFail; the error
        // code and message are not passed on.
        KTMeetEngine.setAllowParUpload(CacheDataUtil.getJoinResponseBean().getConfId(), CacheDataUtil.getJoinResponseBean().getParticipantId(), allow, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void returnObject) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.onDocumentLoadStart();
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        mRootView.hideLoading();
                        mRootView.onDocumentDeleteFail();
                    }
                });
            }
        });
    }


    /**
     * 打开文件
     * 如果本地文件已经存在则打开文件，如果没有则下载后打开
     */
    public void openDocument(MeetDocumentBean bean) {
        // Name and share path must both be present, and the name must be a bare file name before
        // it is joined to a directory path.
        if (bean == null || TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getSharePath())) {
            LogUtils.debugInfo("无法获取，bean为空");
            return;
        }
        if (!isPlainFileName(bean.getName())) {
            LogUtils.debugInfo("无法获取，文件名无效" + bean.getName());
            return;
        }
        // The local path is the view's directory string for this bean followed directly by the
        // file name, with no separator added. This matches the path onDownloadComplete passes to
        // the view. If a file already exists at that path, it is shown without any network access.
        File file = new File(mRootView.getDocumentName(bean) + bean.getName());
        if (file.exists()) {
            mRootView.showDocumentWithName(bean, file.getPath());
        } else {
            downloadDocument(bean);
        }
    }

    /**
     * 下载文件到本地
     */
    private void downloadDocument(MeetDocumentBean bean) {
        // Repeats openDocument's checks on its own. The name check keeps the file name from
        // pointing outside the document directory.
        if (bean == null || TextUtils.isEmpty(bean.getSharePath()) || TextUtils.isEmpty(bean.getName())) {
            LogUtils.debugInfo("无法下载下载，bean为空");
            return;
        }
        if (!isPlainFileName(bean.getName())) {
            LogUtils.debugInfo("无法下载，文件名无效" + bean.getName());
            return;
        }
        // The view's removeDocument is called with the bean before the download starts. The
        // directory from getDocumentName is created if it is missing, so FileDownloader has
        // somewhere to write.
        mRootView.removeDocument(bean);
        File file = new File(mRootView.getDocumentName(bean));
        if (!file.exists()) {
            file.mkdirs();
        }
        // Listener callbacks are posted to the UI thread and skip a null or finishing view. A
        // failed download calls the view's openDocument with the bean; a completed one shows the
        // file at directory plus name. Progress updates are ignored.
        FileDownloader fileDownloader = new FileDownloader(mRootView.getDocumentName(bean), bean.getName(), new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadFailed() {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        LogUtils.debugInfo("下载失败" + bean.getName());
                        mRootView.openDocument(bean);
                    }
                });


            }

            @Override
            public void onDownloadComplete() {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView == null || ((Activity) mRootView).isFinishing()) {
                            return;
                        }
                        LogUtils.debugInfo("下载完毕" + bean.getName());
                        mRootView.showDocumentWithName(bean, mRootView.getDocumentName(bean) + bean.getName());
                    }
                });

            }

            @Override
            public void onProgress(int progress) {

            }
        });
        // The download source is the bean's share path; the result arrives only through the
        // listener above.
        fileDownloader.download(bean.getSharePath());
    }

    /**
     * 文件名只能是单个文件名，不能包含目录
     */
    private static boolean isPlainFileName(String name) {
        // True only for a name that File.getName leaves unchanged and that is not "." or "..". For
        // example, "report.pdf" passes; "docs/report.pdf" fails because getName yields
        // "report.pdf"; ".." fails on the explicit check even though getName returns it unchanged.
        return name.equals(new File(name).getName()) && !".".equals(name) && !"..".equals(name);
    }
}
