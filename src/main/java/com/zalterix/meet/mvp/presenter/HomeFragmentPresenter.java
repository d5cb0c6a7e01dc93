/*
 * Runs the home screen's conference list and join flow. loadConferences pulls the user's
 * conference records with the cached login token into the injected list, and the listener set by
 * setItemClickListener reads that same list by position to act on a record according to which row
 * button was tapped. Ending or cancelling a conference reloads the list in refresh mode on
 * success. Joining first obtains camera and microphone permission, then registers with the server,
 * caches the returned ids, enters the meeting engine and opens ConferenceActivity. Every request
 * subscribes on the io scheduler, delivers on the main thread, is bound to the view's lifecycle
 * and sends failures through the inherited error and token-expiry handling.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.JoinResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.request.EndConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.JoinRequestBean;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;
import com.zalterix.meet.util.DeviceInfoUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class HomeFragmentPresenter extends BaseConferencePresenter<JoinConferenceContract.Model, JoinConferenceContract.View2> {
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * The list that loadConferences fills and that the click handler indexes by adapter position,
     * so each position the adapter reports must be a valid index into it.
     */
    @Inject
    List<ConferenceRecordResponseBean> conferenceRecords;
    @Inject
    ConferenceRecordAdapter conferenceAdapter;

    @Inject
    public HomeFragmentPresenter(JoinConferenceContract.Model model, JoinConferenceContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 设置会议列表条目中按钮的点击事件
     */
    public void setItemClickListener() {
        // Must be called after injection and before the user can tap row buttons; each child view
        // id maps to one action on the record at the tapped position.
        conferenceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //修改会议
                    case R.id.update_conference:
                        // Type 0 records go to setJoinStatus with their id and type, and every
                        // other type goes to showJoinError; for example a record with type 2
                        // reaches showJoinError(id, 2).
                        if (conferenceRecords.get(position).getType() == 0) {
                            mRootView.setJoinStatus(conferenceRecords.get(position).getId(), conferenceRecords.get(position).getType());

                        } else {
                            mRootView.showJoinError(conferenceRecords.get(position).getId(), conferenceRecords.get(position).getType());
                        }
                        break;
                    //取消会议
                    case R.id.cancel_conference:
                        // A type 0 record is cancelled directly, passing the fixed value 1 as the
                        // request type; for any other type only the view's onJoinPasswordNeeded is
                        // called with the id, and no request is made.
                        if (conferenceRecords.get(position).getType() == 0) {
                            cancelConference(conferenceRecords.get(position).getId(), 1);
                        } else {
                            mRootView.onJoinPasswordNeeded(conferenceRecords.get(position).getId());
                        }
                        break;
                    //结束会议
                    case R.id.end_conference:
                        // Ending needs no type check; the server call and the list refresh both
                        // happen in endConference.
                        endConference(conferenceRecords.get(position).getId());
                        break;
                    //加入会议
                    case R.id.join_conference:
                        // Join and share hand the whole record to the view and start no request
                        // here.
                        mRootView.showConferenceRecord(conferenceRecords.get(position));
                        break;
                    //分享
                    case R.id.share_conference:
                        mRootView.onConferenceRecordDeleted(conferenceRecords.get(position));
                        break;
                }
            }
        });
    }

    /**
     * 加载会议列表
     */
    public void loadConferences(boolean isRefresh) {
        // The loading indicator is shown only when isRefresh is false, and on success it is hidden
        // only in that same branch, so refresh calls never touch it on the success path.
        if (!isRefresh){
            mRootView.showLoading();
        }
        mModel.listConferenceRecords(CacheDataUtil.getLoginToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<List<ConferenceRecordResponseBean>> response) {
                        if (response.isSuccess()) {
                            // A first load appends to whatever the list already holds, while a
                            // refresh clears it first so the response replaces it; a list holding
                            // 3 records that receives 5 ends with 8 on a first load and 5 on a
                            // refresh.
                            if (!isRefresh) {
                                mRootView.hideLoading();
                                conferenceRecords.addAll(response.getData());
                                // An empty result calls onJoinStart and a non-empty one
                                // onJoinSuccess, judged on the list size after the add.
                                if (conferenceRecords.size() == 0) {
                                    mRootView.onJoinStart();
                                } else {
                                    mRootView.onJoinSuccess();
                                }
                            } else {
                                conferenceRecords.clear();
                                conferenceRecords.addAll(response.getData());
                                if (conferenceRecords.size() == 0) {
                                    mRootView.onJoinStart();
                                } else {
                                    mRootView.onJoinSuccess();
                                }
                            }
                        } else {
                            // A failed response hides loading in both modes before its code goes
                            // to the shared error handling.
                            mRootView.hideLoading();
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // Unlike the other requests here, a load failure also tells the view
                        // through onJoinFailed before the error handler and token check run.
                        mRootView.onJoinFailed();
                        super.onError(t);
                        // token过期
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 结束会议
     */
    public void endConference(String conferenceId) {
        mRootView.showLoading();
        mModel.endConference(CacheDataUtil.getLoginToken(), new EndConferenceRequestBean(conferenceId))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            // After the server confirms the end, the list is fetched again in
                            // refresh mode so it is cleared and rebuilt; loading was already
                            // hidden just above, and the refresh path does not show it again.
                            loadConferences(true);
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 取消会议
     */
    public void cancelConference(String conferenceId, final int type) {
        mRootView.showLoading();
        // Cancelling goes through getScheduleConferenceIds with the token, id and type; only the
        // response's success flag and code are read, never its body.
        mModel.getScheduleConferenceIds(CacheDataUtil.getLoginToken(), conferenceId, type)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<ScheduleConferenceIdsResponseBean> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            // As with endConference, success triggers a refresh load that replaces
                            // the list.
                            loadConferences(true);
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        // token过期登录
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }

    /**
     * 加入会议
     */
    public void joinConference(final String conferenceId, final String password, final String name, final String userId,
                               final String phone, final String email) {
        // Camera and microphone permissions are requested first, and the join request is sent only
        // from the success callback. A plain denial and a never-ask-again denial are handled the
        // same way, passing the denied permission names to the view.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.showLoading();
                sendJoinRequest(conferenceId, password, name, userId, phone, email);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.onPermissionsResult(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.onPermissionsResult(permissions);
            }
        },mRootView.getRxPermissions(), errorHandler, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void sendJoinRequest(String conferenceId, String password, String name, String userId,
                                 String phone, String email) {
        // The request carries the display name, conference id, password, a fixed literal, the
        // device id and a device description built as model, one space, then system version; a
        // model of ModelX with version 12 gives "ModelX 12".
        mModel.joinConference(new JoinRequestBean(name, conferenceId, password, "5.0.0",
                DeviceInfoUtil.getDeviceId(), DeviceInfoUtil.getDeviceModel() + " " +DeviceInfoUtil.getSystemVersion()))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<JoinResponseBean> response) {
                        // The server join counts only when it succeeds, has a body and returns a
                        // non-empty token; the org id and participant id are cached before the
                        // engine is entered so later code can read them from CacheDataUtil.
                        if (response.isSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getToken())) {
                            CacheDataUtil.setOrgId(response.getData().getOrgId());
                            CacheDataUtil.setJoinParticipantId(response.getData().getParticipantId());
                            LogUtils.debugInfo("加入会议的参会者id:" + CacheDataUtil.getJoinParticipantId());
                            // The loading indicator shown after permission stays up across both
                            // the server call and the engine join and is hidden only in the engine
                            // callback; success opens ConferenceActivity from the host activity,
                            // and failure routes the engine's own code into handleErrorCode.
                            KTMeetEngine.joinMeet(application, name, conferenceId, "", userId, password, new MeetCallBack<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isHost) {//进会议室，同主页的加入会议
                                    mRootView.hideLoading();
                                    mRootView.getHostActivity().startActivity(new Intent(application, ConferenceActivity.class));
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                    mRootView.hideLoading();
                                    handleErrorCode(code);
                                }
                            });
                        } else {
                            mRootView.hideLoading();
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a transport failure loading is hidden and the view is given a message
                        // before the shared error handling and token check.
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected list, adapter and other references after the base teardown so the
        // presenter no longer holds them.
        this.conferenceRecords = null;
        this.conferenceAdapter = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
