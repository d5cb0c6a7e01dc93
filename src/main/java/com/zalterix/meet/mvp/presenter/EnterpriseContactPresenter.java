/*
 * Fetches the department and user tree for the cached organisation id and hands it to the view.
 * The request is subscribed on an IO thread, observed on the main thread and bound to the view's
 * lifecycle. A success response goes to showContactDept. A failed code is passed to
 * handleErrorCode and its message is shown. A stream error goes to the error handler and then to
 * the token-expiry check.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.ContactDeptContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ContactOrgAndUserResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 功    能      :    企业组织结构业务处理
 */
@ActivityScope
public class EnterpriseContactPresenter extends BaseConferencePresenter<ContactDeptContract.Model, ContactDeptContract.View2> {

    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;

    @Inject
    public EnterpriseContactPresenter(ContactDeptContract.Model model, ContactDeptContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 请求企业组织结构数据
     */
    public void loadContacts() {
        // No showLoading is issued here, yet hideLoading runs on every outcome, so any indicator
        // the caller showed beforehand is dismissed.
        mModel.getContactDept(CacheDataUtil.getOrgId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        // The stream is typed Object, so the response is cast to the
                        // organisation-and-user response type.
                        BaseResponse<ContactOrgAndUserResponseBean> response = (BaseResponse<ContactOrgAndUserResponseBean>) obj;
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            mRootView.showContactDept(response.getData());
                        } else {
                            handleErrorCode(response.getCode());
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        // The base onError reports through the injected error handler before the
                        // token check reads the same message.
                        super.onError(t);
                        checkTokenOverdue(t.getMessage());
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
