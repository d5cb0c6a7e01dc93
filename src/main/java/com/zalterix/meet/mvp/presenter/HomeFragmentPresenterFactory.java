/*
 * Assembles HomeFragmentPresenter objects for Dagger. Besides the six providers the other
 * factories use, it holds a provider for a list of ConferenceRecordResponseBean and one for a
 * ConferenceRecordAdapter. createPresenter constructs the presenter from the
 * JoinConferenceContract model and view, sets the error handler through the base injector, and
 * uses HomeFragmentPresenterInjector for the application, image loader, app manager, records list
 * and adapter. Each get builds a new presenter and reads every provider once.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomeFragmentPresenterFactory implements Factory<HomeFragmentPresenter> {
    /**
     * viewProvider returns JoinConferenceContract.Model and modelProvider returns
     * JoinConferenceContract.View2. The constructor receives them in that order.
     */
    private final Provider<JoinConferenceContract.Model> viewProvider;
    private final Provider<JoinConferenceContract.View2> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    /**
     * Supplies the records list handed to the presenter through setRecords. Whether presenters
     * share one list depends on this provider's scoping.
     */
    private final Provider<List<ConferenceRecordResponseBean>> listProvider;
    /**
     * Supplies the adapter set through setAdapter. It is obtained separately from the list above,
     * so any link between the two is not made here.
     */
    private final Provider<ConferenceRecordAdapter> adapterProvider;

    public HomeFragmentPresenterFactory(Provider<JoinConferenceContract.Model> viewProvider, Provider<JoinConferenceContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<List<ConferenceRecordResponseBean>> listProvider, Provider<ConferenceRecordAdapter> adapterProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.listProvider = listProvider;
        this.adapterProvider = adapterProvider;
    }


    /**
     * Takes eight providers in exactly the constructor's order and forwards them. The last two are
     * the records list and the adapter.
     */
    public static HomeFragmentPresenterFactory create(Provider<JoinConferenceContract.Model> viewProvider, Provider<JoinConferenceContract.View2> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<List<ConferenceRecordResponseBean>> listProvider, Provider<ConferenceRecordAdapter> adapterProvider) {
        return new HomeFragmentPresenterFactory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider, listProvider, adapterProvider);
    }


    public HomeFragmentPresenter createPresenter() {
        // The constructor runs before the list and adapter are set, so it cannot use either, nor
        // the other injected fields.
        HomeFragmentPresenter presenter = new HomeFragmentPresenter(viewProvider.get(), modelProvider.get());
        BaseConferencePresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // The error handler goes through the base injector. All five remaining fields go through
        // HomeFragmentPresenterInjector's static setters.
        HomeFragmentPresenterInjector.setApplication(presenter, applicationProvider.get());
        HomeFragmentPresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
        HomeFragmentPresenterInjector.setAppManager(presenter, appManagerProvider.get());
        // The list is set before the adapter. Each comes from its own provider call.
        HomeFragmentPresenterInjector.setRecords(presenter, listProvider.get());
        HomeFragmentPresenterInjector.setAdapter(presenter, adapterProvider.get());
        return presenter;
    }

    /**
     * Each request returns a newly built presenter with its own calls to all eight providers.
     */
    @Override
    public HomeFragmentPresenter get() {
        return createPresenter();
    }

}
