/*
 * Loads the current user's grouped contacts and passes the list to the view. loadGroupContacts
 * shows the loader and requests groups for the cached user id, subscribed on an IO thread,
 * observed on the main thread and bound to the view's lifecycle. Success hands the list to
 * showGroupContacts. A failed code goes only to handleErrorCode, with no message shown. A stream
 * error goes to the error handler and then to the token-expiry check.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.GroupContactContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.GroupContact;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 功    能     :   企业分组通讯录业务处理
 */
@ActivityScope
public class EnterpriseGroupContactPresenter extends BaseConferencePresenter<GroupContactContract.Model, GroupContactContract.View2> {

    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;

    @Inject
    public EnterpriseGroupContactPresenter(GroupContactContract.Model model, GroupContactContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 加载分组通讯录数据
     */
    public void loadGroupContacts() {
        // This is paired with hideLoading in both onNext and onError, so the loader is dismissed
        // whether the call succeeds, fails by code or errors.
        mRootView.showLoading();
        mModel.getGroupContacts(CacheDataUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        // The cast takes the data to be a list of GroupContact, and the list is
                        // passed to the view exactly as received.
                        BaseResponse<List<GroupContact>> response = (BaseResponse<List<GroupContact>>) obj;
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            mRootView.showGroupContacts(response.getData());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
