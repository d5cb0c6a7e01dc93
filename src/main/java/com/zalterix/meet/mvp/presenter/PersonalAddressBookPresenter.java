/*
 * Loads the current user's external contacts and shows them on the view. The model is queried with
 * the cached user id, and the response is handled on the main thread. A loading indicator is shown
 * before the request and hidden on every outcome. Non-success codes go to handleErrorCode, and
 * thrown errors go to errorHandler and then checkTokenOverdue.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.zalterix.meet.mvp.contract.ExternalContactContract;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ExternalContact;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class PersonalAddressBookPresenter extends BaseConferencePresenter<ExternalContactContract.ExternalContactModel, ExternalContactContract.ExternalContactView> {


    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PersonalAddressBookPresenter(ExternalContactContract.ExternalContactModel model, ExternalContactContract.ExternalContactView rootView) {
        super(model, rootView);
    }


    /**
     * 加载通讯录
     */
    public void loadAddressBook() {
        mRootView.showLoading();
        // The lookup key is the user id from CacheDataUtil, so it reflects whatever user is cached
        // at call time.
        mModel.loadExternalContacts(CacheDataUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ExternalContact>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ExternalContact>> listBaseResponse) {
                        handleContactsResponse(listBaseResponse);
                    }

                    public void handleContactsResponse(BaseResponse<List<ExternalContact>> response) {
                        // Loading is hidden before branching, so both success and failure
                        // responses clear it.
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            // The data list is handed over unchecked; a null or empty list reaches
                            // the view as it is.
                            mRootView.showExternalContacts(response.getData());
                        } else {
                            handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                        // Runs after the base subscriber's error handling and receives the
                        // throwable's message.
                        checkTokenOverdue(t.getMessage());
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base presenter's own cleanup.
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
