/*
 * Presenter for meeting settings that sends a participant-share permission form to the meeting
 * engine and reports the result to the view's toggle. Both callback outcomes are posted to the UI
 * thread through TM before the view is touched.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.SwitchContract;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.request.ParticipantShareForm;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 功    能      :    会议设置业务处理
 */
@ActivityScope
public class ConferenceSettingPresenter extends BaseConferencePresenter<SwitchContract.Model, SwitchContract.View2> {

    @Inject RxErrorHandler rxErrorHandler;
    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;

    @Inject
    public ConferenceSettingPresenter(SwitchContract.Model model, SwitchContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 配置参会人共享权限，并在主线程把结果通知界面
     */
    public void configShare(ParticipantShareForm form) {
        // In both cases the toggle is given the form's requested value, and the second argument
        // tells the view whether the engine accepted it. For example, a rejected enable gives
        // true, false. The failure code and message are not passed on.
        KTMeetEngine.configConferenceShare(form, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.setToggleState(form.isAllowParticipantShare(), true);
                    }
                });
            }

            @Override
            public void onFailed(int i, String s) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.setToggleState(form.isAllowParticipantShare(), false);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
