/*
 * Shared base for the meeting presenters. It turns server error codes into view calls, logs in
 * again to renew the token, and uploads per-meeting log folders. refreshToken caches the login
 * data it gets back; if the call fails with the token-expired text, checkTokenOverdue ends the
 * session. uploadLogs hands each entry of a directory to uploadLog, which finds the folder's
 * MeetLogBean, zips the files, posts them and deletes folder and record once the server accepts.
 * LibConstant.UPLOADING_LOG_MAP is shared state that stops a folder from being posted twice at
 * once.
 */
package com.zalterix.meet.mvp.presenter;

import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.MeetModel;
import com.zalterix.meet.mvp.contract.MeetView;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.MeetLogBean;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meet.util.ZipUtil;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BaseConferencePresenter<M extends MeetModel, V extends MeetView> extends BasePresenter<M, V> {
    /**
     * Filled by field injection after construction; each ErrorHandleSubscriber built below keeps
     * the handler it was given, even after onDestroy clears this field.
     */
    @Inject
    RxErrorHandler errorHandler;

    /**
     * Rejects a null model or view, stores both, then runs onStart with the fields already set.
     */
    public BaseConferencePresenter(M model, V rootView) {
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mModel = model;
        this.mRootView = rootView;
        this.onStart();
    }

    /**
     * Assigns neither mModel nor mRootView; it only runs onStart.
     */
    public BaseConferencePresenter() {
        this.onStart();
    }

    /**
     * Does nothing when the view has no context, because the message text is a string resource
     * read through that context. The token-expired code ends the session; any other code is mapped
     * to a resource id by ErrorCode.getErrorMsg and shown.
     */
    public void handleErrorCode(int errCode) {
        if (mRootView.getContext2() != null) {
            if (errCode == ErrorCode.TOKEN_OVERDUE_MSG.code) {
                mRootView.onSessionExpired();
            } else {
                mRootView.showMessage(mRootView.getContext2().getString(ErrorCode.getErrorMsg(errCode)));
            }
        }
    }


    /**
     * Detects expiry from the error text, not from a code. A null or empty message is ignored;
     * otherwise the session ends only if the message contains the localized TOKEN_OVERDUE_MSG
     * string.
     */
    public void checkTokenOverdue(String message) {
        if (mRootView != null && !TextUtils.isEmpty(message) && message.contains(mRootView.getContext2().getString(ErrorCode.TOKEN_OVERDUE_MSG.msg))) {
            mRootView.onSessionExpired();
        }
    }


    /**
     * The result is observed on the main thread and bound to the view's lifecycle through
     * RxLifecycleUtils.
     */
    public void refreshToken(String phoneNumber, String password) {
        LogUtils.debugInfo("token 过期，重新获取");
        mModel.login(new LoginRequestBean(phoneNumber, password)).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<LoginResponseBean>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<LoginResponseBean> meetingBean) {
                handleRefreshResponse(meetingBean);
            }

            // A response that is not a success or has no data changes nothing. Otherwise the
            // meeting key, the login bean and the live URL are cached, and the token is saved
            // under the key "token".
            public void handleRefreshResponse(BaseResponse<LoginResponseBean> baseResponse) {
                if (baseResponse.isSuccess() && baseResponse.getData() != null && mRootView != null) {
                    LogUtils.debugInfo("token 过期，重新获取成功");
                    CacheDataUtil.setMeetingKey(baseResponse.getData().getMeetingKey());
                    CacheDataUtil.setLoginBean(baseResponse.getData());
                    Constans.RTMP_URL = baseResponse.getData().getLiveUrl();
                    SPUtil.save(mRootView.getContext2(), "token", baseResponse.getData().getToken());
                }
            }

            // Replaces the default error handling: the only effect is ending the session when the
            // message names token expiry.
            @Override
            public void onError(Throwable e) {
                checkTokenOverdue(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * Uploads one folder whose name keys a MeetLogBean, such as the UUID folders made by
     * createMeetingLog. An exception while building the request is printed, and the folder stays
     * on disk for a later pass.
     */
    private void uploadLog(File file) {
        // skip log folders whose upload is still running
        if (LibConstant.UPLOADING_LOG_MAP.containsKey(file.getName()) && LibConstant.UPLOADING_LOG_MAP.get(file.getName())) {
            return;
        }

        try {
            List<MultipartBody.Part> list = new ArrayList<>();
            final String name = file.getName();
            MeetLogBean chatRecordBean = ChatRecordDao2.queryMeetLog(name);
            if (chatRecordBean != null) {
                LogUtils.debugInfo("查询到的日志：" + chatRecordBean.toString());
            }
            // Without a record holding both a conference id and a participant id, nothing is sent
            // and the folder stays on disk.
            if (chatRecordBean != null && !TextUtils.isEmpty(chatRecordBean.getConfId()) && !TextUtils.isEmpty(chatRecordBean.getJoinParticipantId())) {
                list.add(MultipartBody.Part.createFormData("confId", chatRecordBean.getConfId()));
                list.add(MultipartBody.Part.createFormData("participantId", chatRecordBean.getJoinParticipantId()));

                // If the entry is missing or is not a folder, the form still goes out, but only
                // with confId and participantId.
                if (file.exists() && file.isDirectory()) {
                    String zipFile = "meetLog" + ".zip";
                    File[] subs = file.listFiles();
                    // Each plain file is first zipped on its own and then deleted. For example,
                    // log.txt at index 0 becomes log.txtindex0.zip. Names that already contain
                    // .zip are skipped, so archives from earlier passes are not zipped again.
                    for (int i = 0; i < subs.length; i++) {
                        if (subs[i].isFile() && !subs[i].getName().contains(".zip")) {
                            String subName = subs[i].getName() + "index" + i + ".zip";
                            LogUtils.debugInfo("有log文件，压缩:" + subName);
                            ZipUtil.zipFile(subs[i], file.getAbsolutePath(), subName);
                            try {
                                subs[i].delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    // The upload reads meetLog.zip inside the folder, so the folder archive must
                    // be built before the request body.
                    ZipUtil.zipFolder(file, file.getAbsolutePath(), zipFile, zipFile);
                    File logFile = new File(file.getAbsolutePath() + "/" + zipFile);

                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
                    list.add(MultipartBody.Part.createFormData("logs", logFile.getName(), requestFile));
                }

                mModel.uploadAvatar(CacheDataUtil.getLoginToken(), list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseResponse<EmptyResponseBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<EmptyResponseBean> response) {
                        // Success deletes the folder, its record and its busy entry. A rejected
                        // response only resets the flag to false, so the next uploadLogs call
                        // retries the folder.
                        if (response.isSuccess()) {
                            LogUtils.debugInfo("upload success");
                            StorageUtils.deleteFile(file);
                            ChatRecordDao2.deleteMeetLog(name);

                            if (LibConstant.UPLOADING_LOG_MAP.containsKey(file.getName())) {
                                LibConstant.UPLOADING_LOG_MAP.remove(file.getName());
                            }
                        } else {
                            LogUtils.debugInfo("upload failed 1");
                            if (LibConstant.UPLOADING_LOG_MAP.containsKey(file.getName())) {
                                LibConstant.UPLOADING_LOG_MAP.put(file.getName(), false);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        LogUtils.debugInfo("upload1 :" + t.getMessage());
                        if (LibConstant.UPLOADING_LOG_MAP.containsKey(file.getName())) {
                            LibConstant.UPLOADING_LOG_MAP.put(file.getName(), false);
                        }
                    }

                    // The folder is marked busy as soon as the request is subscribed, so a second
                    // pass skips it while the request is in flight.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        LibConstant.UPLOADING_LOG_MAP.put(file.getName(), true);
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores a path that is missing or names a plain file.
     */
    public void deleteDirectory(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            StorageUtils.deleteFile(file);
        }
    }

    /**
     * Each entry is tried on its own through uploadLog; a missing path or a plain file does
     * nothing.
     */
    public void uploadLogs(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                uploadLog(files[i]);
            }
        }
    }

}
