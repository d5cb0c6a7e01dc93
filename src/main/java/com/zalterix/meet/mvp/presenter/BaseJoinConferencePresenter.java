/*
 * Adds meeting entry on top of BaseConferencePresenter. Each public entry point first asks for the
 * Android permissions it needs; once they are granted it tells the view and calls createMeeting or
 * joinMeet. createMeeting asks KTMeetEngine to create a meeting, then joins it through joinMeet.
 * The creating and joining flags block repeated taps: each is set on entry, cleared at once on
 * failure, and cleared by a TM task 2000 ms after success. A successful join also opens a new log
 * folder through createMeetingLog, the kind of folder BaseConferencePresenter.uploadLogs later
 * sends.
 */
package com.zalterix.meet.mvp.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.utils.log.KLogger;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ApiModel;
import com.zalterix.meet.mvp.contract.ApiView;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.model.entity.MeetLogBean;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.MeetType;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.meetlib.http.response.CreateResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.qiyi.basecore.taskmanager.TM;

@ActivityScope
public class BaseJoinConferencePresenter<M extends ApiModel, V extends ApiView> extends BaseConferencePresenter<M, V> {
    /**
     * While true, further joinMeet calls only log a message.
     */
    private boolean joining;

    /**
     * While true, further createMeeting calls only log a message.
     */
    private boolean creating;

    public BaseJoinConferencePresenter(M model, V rootView) {
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mModel = model;
        this.mRootView = rootView;
        this.onStart();
    }

    public BaseJoinConferencePresenter() {
        this.onStart();
    }

    /**
     * Needs both camera and microphone. On grant, the view is told it is attached before the
     * meeting is created. Either kind of refusal passes the refused permissions to
     * showPermissionTips.
     */
    public void createMeetWithPermission(String title, MeetType meetType, String password, String user, boolean me) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.onAttached();
                createMeeting(title, meetType, password, user, me);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showPermissionTips(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showPermissionTips(permissions);
            }
        }, mRootView.getHostActivity(), errorHandler, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE, so the intent starts only after that grant.
     * The number becomes a tel: URI; for example, 123 gives tel:123.
     */
    public void callPhone(final Context context, final String phone) {

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + phone));
                context.startActivity(i);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showPermissionTips(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showPermissionTips(permissions);
            }
        }, mRootView.getHostActivity(), errorHandler, Manifest.permission.CALL_PHONE);
    }

    /**
     * Camera only. A grant tells the view it is attached; either refusal passes the refused list
     * to onPermissionsGranted.
     */
    public void requestCameraPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.onAttached();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.onPermissionsGranted(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.onPermissionsGranted(permissions);
            }
        }, mRootView.getHostActivity(), errorHandler, Manifest.permission.CAMERA);
    }

    /**
     * Uses an empty user id and goes through the permission path.
     */
    public void joinConference(String meetId, String nickName, String avatar, String password, boolean me) {
        joinConferenceWithPermission(meetId, nickName, "", avatar, password, me);
    }

    public void joinConferenceWithPermission(String meetId, String nickName, String userId, String avatar, String password, boolean me) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.onAttached();
                joinMeet(meetId, nickName, userId, avatar, password, me);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showPermissionTips(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showPermissionTips(permissions);
            }
        }, mRootView.getHostActivity(), errorHandler, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Reports through the callback, not the view: a grant gives onSuccess(null), and both kinds of
     * refusal give onFailed with code -1.
     */
    public void requestStoragePermission(final MeetCallBack<Void> callBack) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                callBack.onSuccess(null);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                callBack.onFailed(-1, "权限没同意");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                callBack.onFailed(-1, "权限没同意");
            }
        }, mRootView.getHostActivity(), errorHandler, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A call made while a create is pending is ignored. The view's screen-on flag is set to false
     * before the request goes to KTMeetEngine.
     */
    public void createMeeting(String subject, MeetType meetType, final String name, final String photourl, final boolean me) {
        if (!creating) {
            creating = true;
            mRootView.setScreenOn(false);
            KTMeetEngine.createMeetFromOcto(subject, meetType, me, new MeetCallBack<CreateResponseBean>() {
                @Override
                public void onSuccess(CreateResponseBean createResponseBean) {
                    handleCreateSuccess(createResponseBean);
                }

                // Joins the new meeting at once with the key and password the server returned.
                // creating stays true for 2000 ms more, and joinMeet has its own guard.
                public void handleCreateSuccess(CreateResponseBean createResponseBean) {
                    mRootView.hideLoading();
                    TM.postAsyncDelay(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.debugInfo("---------》创建会议成功，放开加会的按钮");
                            creating = false;
                        }
                    }, 2000);
                    joinMeet(name, createResponseBean.getMeetingKey(), "", photourl, createResponseBean.getPassword(), false);

                }

                // Failure clears the guard at once so the user can retry. Codes are checked in
                // order: password required only hides loading and logs; locked dismisses the
                // dialog; login required shows errMsg as a toast; invitation required shows it as
                // a hint; any other code goes to handleErrorCode.
                @Override
                public void onFailed(int errCode, String errMsg) {
                    creating = false;
                    mRootView.hideLoading();
                    if (errCode == ErrorCode.MEETING_NEED_PASSWORD.code) {

                    } else if (errCode == ErrorCode.MEETING_LOCKED.code) {
                        mRootView.dismissDialog();
                    } else if (errCode == ErrorCode.MEETING_NEED_LOGIN.code) {
                        mRootView.showToast(errMsg);
                    } else if (errCode == ErrorCode.MEETING_NEED_INVITED.code) {
                        mRootView.showHint(errMsg);
                    } else {
                        handleErrorCode(errCode);
                    }

                    LogUtils.debugInfo(errMsg + " ");
                }
            });

        } else {
            LogUtils.debugInfo("正在加会中，不要频繁点击加会按钮");
        }
    }

    /**
     * A call made while another join is pending is ignored. If a meeting is already active, a
     * running APK download is cancelled first; an error there is printed and does not stop the
     * join.
     */
    public void joinMeet(final String meetId, final String name, final String password, final String avatar, String userId, final boolean me) {
        if (!joining) {
            joining = true;
            mRootView.setScreenOn(false);

            try {
                if (Constans.isMeetingActive && com.zalterix.meet.mvp.ui.util.ApkDownloader.getInstance() != null) {
                    com.zalterix.meet.mvp.ui.util.ApkDownloader.getInstance().cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            KTMeetEngine.joinMeet(mRootView.getContext2(), meetId, name, password, avatar, userId, new MeetCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    handleJoinSuccess(aBoolean);
                }

                // Loading is hidden and the view state set, and then a new log folder is opened so
                // this meeting's logging goes there. The guard is released 2000 ms later.
                public void handleJoinSuccess(Boolean aBoolean) {
                    mRootView.hideLoading();
                    mRootView.setLoadingState(meetId, me);
                    createMeetingLog();

                    TM.postAsyncDelay(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.debugInfo("---------》加会成功，放开加会的按钮");
                            joining = false;
                        }
                    }, 2000);

                    // A join record is saved only for a user with no cached login whose join
                    // response has a non-empty subject. A failure here is logged and does not undo
                    // the join.
                    try {
                        if (CacheDataUtil.getLoginResponseBean() == null && CacheDataUtil.getJoinResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getJoinResponseBean().getSubject())) {
                            LogUtils.debugInfo("保存了加会的记录");
                            ChatRecordDao2.insertJoinRecord(new JoinRecord(CacheDataUtil.getJoinResponseBean().getSubject(), name, System.currentTimeMillis()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.debugInfo("保存加会记录出现了异常:" + e.getMessage());
                    }


                }

                // Same branches as createMeeting, with two differences. A required password opens
                // the confirm dialog with the meeting id, name, avatar and flag, so the user can
                // retry. An unmatched code also calls showError(-1, "") after handleErrorCode.
                @Override
                public void onFailed(int errCode, String errMsg) {
                    joining = false;
                    mRootView.hideLoading();
                    if (errCode == ErrorCode.MEETING_NEED_PASSWORD.code) {
                        mRootView.showConfirmDialog(meetId, name, avatar, me);
                    } else if (errCode == ErrorCode.MEETING_LOCKED.code) {
                        mRootView.dismissDialog();
                    } else if (errCode == ErrorCode.MEETING_NEED_LOGIN.code) {
                        mRootView.showToast(errMsg);
                    } else if (errCode == ErrorCode.MEETING_NEED_INVITED.code) {
                        mRootView.showHint(errMsg);
                    } else {
                        handleErrorCode(errCode);
                        mRootView.showError(-1, "");
                    }

                    LogUtils.debugInfo(errMsg + " ");
                }
            });
        } else {
            LogUtils.debugInfo("正在加会中，不要频繁点击加会按钮");
        }
    }


    /**
     * Each join gets a new random folder under the storage path's meetingLog directory. Its
     * MeetLogBean stores that UUID as the file name, plus the current meeting id and participant
     * id, which uploadLog later sends. Errors are printed and logged; the join carries on.
     */
    private void createMeetingLog() {
        try {
            String userId = UUID.randomUUID().toString();
            String directory = StorageUtils.getStoragePath(mRootView.getContext2()) + "/meetingLog/" + userId;
            LogUtils.debugInfo("日志文件路径：" + directory);

            MeetLogBean chatRecordBean = new MeetLogBean();
            chatRecordBean.setFileName(userId);
            chatRecordBean.setConfId(KTMeetEngine.getMeetId());//会议id
            chatRecordBean.setJoinParticipantId(CacheDataUtil.getJoinParticipantId());//加会的userId
            ChatRecordDao2.insertMeetLog(chatRecordBean);

            // mkdirs may fail, so existence is checked again. Only an existing folder gets the
            // logger, which is closed and then restarted on log.txt inside it.
            File file = new File(directory);
            if (!file.exists()) {
                file.mkdirs();
            }

            if (file.exists()) {
                KLogger.close();
                KLogger.init(file.getAbsolutePath() + File.separator + "log.txt", "ZYY_APP");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("日志创建失败：" + e.getMessage());
        }
    }
}
