/*
 * Drives the main screen's conference-record list and the server calls around it. The request
 * methods share one pattern: they call the injected model with the cached login token, run the
 * call on the io scheduler, deliver the reply on the main thread bound to the view's lifecycle,
 * and pass the outcome to the view. createMeetingLog wires the adapter's clicks to view callbacks
 * and to endConference. endConference, leaveConference and a -618 reply in loadConferenceDetail
 * all rebuild the list through loadRecords(true, 1), which fills the shared conferenceRecords list
 * that the click handlers read by position. checkUpdateStatus falls back to showForceUpdate when
 * no optional update is offered.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ConferenceContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.OrgTagsBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.model.request.EndConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceListRequestBean;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * One instance per activity scope; mModel, mRootView, errorHandler, handleErrorCode and
 * checkTokenOverdue come from the base presenter chain.
 */
@ActivityScope
public class MainPresenter extends
        BaseJoinConferencePresenter<ConferenceContract.ConferenceModel2, ConferenceContract.ConferenceView> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Records shown by recordAdapter; loadRecords appends to it or replaces its contents, and the
     * click listeners index it with the adapter position, so its entries are expected to line up
     * with the adapter rows.
     */
    @Inject
    List<ConferenceRecordResponseBean> conferenceRecords;
    @Inject
    MainRecordAdapter recordAdapter;

    /**
     * Disposed in onDestroy and at the start of loadRecords whenever it is set.
     */
    private Disposable disposable;

    /**
     * Page number of the last successful loadRecords; only the success branch sets it, so a failed
     * load keeps the previous value.
     */
    private int currentPage = 0;

    @Inject
    public MainPresenter(ConferenceContract.ConferenceModel2 model, ConferenceContract.ConferenceView rootView) {
        super(model, rootView);
    }

    /**
     * Installs the row click handlers; call it once before the user can tap rows. Child clicks are
     * dispatched by view id, and a tap elsewhere on a row opens the record through
     * onRecordStarted, the same as the content area.
     */
    public void createMeetingLog() {
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mRootView != null) {
                    switch (view.getId()) {
                        case R.id.content_layout:
                            mRootView.onRecordStarted(conferenceRecords.get(position));
                            break;
                        case R.id.join_button:
                            // A repeated tap that ClickUtils judges too fast is dropped, so
                            // showRecord does not run twice for one double tap.
                            if (ClickUtils.isFastClick(view)) {
                                return;
                            }
                            mRootView.showRecord(conferenceRecords.get(position));
                            break;
                        case R.id.share_conference:
                            mRootView.onRecordEnded(conferenceRecords.get(position));
                            break;
                        case R.id.end_conference: //结束会议
                            // On success endConference reloads the list from page 1, so the ended
                            // meeting's new state comes from the server.
                            endConference(conferenceRecords.get(position).getId());
                            break;
                    }
                }
            }
        });
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRootView.onRecordStarted(conferenceRecords.get(position));
            }
        });
    }

    /**
     * 加载历史记录
     */
    public void loadRecords(boolean isRefresh, int page) {
        // Releases any held disposable before the new request is issued.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Asks for page number page with a page size of 20; the lifecycle binding stops delivery
        // once the view is gone.
        mModel.queryConferenceRecords(CacheDataUtil.getLoginToken(), new ScheduleConferenceListRequestBean(20, page))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object baseResponse) {
                        // The subscriber is untyped, so each reply is cast to BaseResponse and
                        // handed to the typed handler below; the other request methods follow the
                        // same pattern.
                        handleResponse((BaseResponse) baseResponse);
                    }

                    public void handleResponse(BaseResponse<List<ConferenceRecordResponseBean>> response) {
                        if (mRootView != null) {
                            if (response.isSuccess()) {
                                currentPage = page;
                                // isRefresh false appends the page to the records already shown;
                                // isRefresh true clears the list first, so loadRecords(true, 1)
                                // replaces everything with page 1.
                                if (!isRefresh) {
                                    mRootView.hideLoading();
                                    conferenceRecords.addAll(response.getData());
                                    // Emptiness is judged on the whole list after appending, so an
                                    // empty page 3 after two full pages still hides progress
                                    // instead of showing the empty view.
                                    if (conferenceRecords.size() == 0) { //空页面
                                        mRootView.onEmpty();
                                    } else {
                                        mRootView.hideProgress();
                                    }
                                } else {
                                    conferenceRecords.clear();
                                    mRootView.hideProgress();
                                    conferenceRecords.addAll(response.getData());
                                    if (conferenceRecords.size() == 0) { //空页面
                                        mRootView.onEmpty();
                                    } else {
                                        mRootView.hideProgress();
                                    }
                                }
                            } else {
                                // A non-success code goes to the inherited handleErrorCode and
                                // leaves the list and currentPage unchanged.
                                handleErrorCode(response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures end both the loading and the refresh indicators; the
                        // throwable message is passed to checkTokenOverdue even when the view is
                        // already gone.
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.onRefreshDone();
                        }
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 加载会议详细信息
     */
    public void loadConferenceDetail(String conferenceId, int conferenceType, ConferenceRecordResponseBean record) {
        // Loading is shown first and both the reply and the error path hide it. record is passed
        // through untouched so the view can pair the detail with the row that was tapped.
        mRootView.showLoading();
        mModel.queryConferenceDetail(CacheDataUtil.getLoginToken(), conferenceId, conferenceType)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object baseResponse) {
                        handleResponse((BaseResponse) baseResponse);
                    }

                    public void handleResponse(BaseResponse<ConferenceDetailResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            mRootView.showConferenceDetail(response.getData(), record);

                        } else {
                            // Code -618 triggers a full reload of the records from page 1 instead
                            // of the generic error handling.
                            if (response.getCode() == -618) {
                                loadRecords(true, 1); //重新请求数据
                            } else {
                                handleErrorCode(response.getCode());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // super.onError hands the failure to the injected error handler before the
                        // token check runs.
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 结束会议
     */
    public void endConference(String conferenceId) {
        // Sends the end request for conferenceId; only a successful reply refreshes the list, and
        // the reply data is not read.
        mRootView.showLoading();
        mModel.endConference(CacheDataUtil.getLoginToken(), new EndConferenceRequestBean(conferenceId))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object baseResponse) {
                        handleResponse((BaseResponse) baseResponse);
                    }

                    public void handleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> response) {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            if (response.isSuccess()) {
                                loadRecords(true, 1);//请求数据
                            } else {
                                handleErrorCode(response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base error handling runs only while the view exists, but
                        // checkTokenOverdue runs in every case.
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            super.onError(t);
                        }
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 离开会议
     */
    public void leaveConference(String conferenceId, int conferenceType) {
        // Calls the model's queryScheduleIds with the conference id and type; a successful reply
        // only triggers loadRecords(true, 1), its data is not read.
        mRootView.showLoading();
        mModel.queryScheduleIds(CacheDataUtil.getLoginToken(), conferenceId, conferenceType)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object baseResponse) {
                        handleResponse((BaseResponse) baseResponse);
                    }

                    public void handleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> response) {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            if (response.isSuccess()) {
                                loadRecords(true, 1);//请求数据
                            } else {
                                handleErrorCode(response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            super.onError(t);
                        }
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }


    /**
     * 检查版本更新
     */
    public void checkVersion(String version) {
        // The version string is logged before the request is sent.
        LogUtils.debugInfo("getUniVersion:" + version);

        mModel.checkRoomVersion(CacheDataUtil.getLoginToken(), version)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object loginResponseBaseResponse) {
                        handleResponse((BaseResponse) loginResponseBaseResponse);
                    }

                    public void handleResponse(BaseResponse<UpdateApkBean> response) {
                        mRootView.hideLoading();
                        // The view is told only for a non-null, successful reply whose data says
                        // an update is needed; every other reply just hides loading.
                        if (response != null && response.isSuccess() && response.getData() != null && response.getData().isNeedUpdate()) {
                            mRootView.showVersion(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });

    }

    /**
     * 检查apk的版本
     */
    public void checkUpdateStatus(String versionName) {
        // First step of a two-step check: if fetchVersion reports an update, the dialog is shown
        // with false; a reply without an update, an unsuccessful reply or a transport failure all
        // fall through to showForceUpdate(versionName), which can show the dialog with true. One
        // call therefore shows at most one dialog.
        mModel.fetchVersion(CacheDataUtil.getLoginToken(), versionName)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object loginResponseBaseResponse) {
                        handleResponse((BaseResponse) loginResponseBaseResponse);
                    }

                    public void handleResponse(BaseResponse<UpdateApkBean> response) {
                        mRootView.hideLoading();
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null && response.getData().isNeedUpdate()) {
                                mRootView.showVersionDialog(response.getData(), false);
                            } else {
                                showForceUpdate(versionName);
                            }
                        } else {
                            showForceUpdate(versionName);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        // A transport failure also falls back to the second check, after the error
                        // handler has processed it.
                        showForceUpdate(versionName);
                    }
                });
    }

    /**
     * 检查是否需要强制更新
     */
    public void showForceUpdate(String versionName) {
        // checkUpdate takes only the version name, without a login token; failures and replies
        // without an update show nothing.
        mModel.checkUpdate(versionName)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object loginResponseBaseResponse) {
                        handleResponse((BaseResponse) loginResponseBaseResponse);
                    }

                    public void handleResponse(BaseResponse<UpdateApkBean> response) {
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null && response.getData().isNeedUpdate()) {
                                mRootView.showVersionDialog(response.getData(), true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * 加载org的tag标签
     */
    public void loadOrgTags() {
        // The try block catches exceptions thrown while building or subscribing the chain;
        // failures of the request itself arrive in onError instead.
        try {
            // The tags live in the static Constans.currentOrgTags, so once a successful reply
            // stores them later calls send no request; an unsuccessful reply leaves the field null
            // and the next call tries again.
            if (Constans.currentOrgTags == null) {
                mModel.fetchOrgTags(CacheDataUtil.getLoginToken(), CacheDataUtil.getOrgId())
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new ErrorHandleSubscriber(errorHandler) {
                            @Override
                            public void onNext(Object loginResponseBaseResponse) {
                                handleResponse((BaseResponse) loginResponseBaseResponse);
                            }

                            public void handleResponse(BaseResponse<OrgTagsBean> response) {
                                if (response.isSuccess()) {
                                    Constans.currentOrgTags = response.getData();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are dropped and any held
        // subscription is disposed.
        super.onDestroy();
        this.conferenceRecords = null;

        this.recordAdapter = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
