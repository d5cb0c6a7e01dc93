/*
 * Sets the RxErrorHandler field shared by BaseConferencePresenter, for any model and view types
 * bounded by MeetModel and MeetView. The static injectErrorHandler is what the concrete
 * presenters' injectors call, so it must stay public and static. The instance methods take one
 * value from the stored provider and pass it through.
 */
package com.zalterix.meet.mvp.presenter;

import com.zalterix.meet.mvp.contract.MeetModel;
import com.zalterix.meet.mvp.contract.MeetView;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseConferencePresenterMembersInjector<M extends MeetModel, V extends MeetView> implements MembersInjector<BaseConferencePresenter<M, V>> {
    private Provider<RxErrorHandler> errorHandlerProvider;

    public BaseConferencePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public void injectMembers(BaseConferencePresenter<M, V> instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(BaseConferencePresenter<M, V> instance) {
        this.injectErrorHandler(instance, errorHandlerProvider.get());
    }


    public static <M extends MeetModel, V extends MeetView> void injectErrorHandler(BaseConferencePresenter<M, V> instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }


}
