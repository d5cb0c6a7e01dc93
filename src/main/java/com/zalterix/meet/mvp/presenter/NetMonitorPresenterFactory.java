/*
 * Supplies NetMonitorPresenter for dependency injection from a MediaStatsModel provider and a
 * MediaStatsView provider. Each get() builds a new presenter, and create() just wraps the two
 * providers in a factory.
 */
package com.zalterix.meet.mvp.presenter;

import com.zalterix.meet.mvp.contract.MediaStatsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetMonitorPresenterFactory implements Factory<NetMonitorPresenter> {
    private final Provider<MediaStatsContract.MediaStatsModel> modelProvider;

    private final Provider<MediaStatsContract.MediaStatsView> viewProvider;

    public NetMonitorPresenterFactory(
            Provider<MediaStatsContract.MediaStatsModel> modelProvider,
            Provider<MediaStatsContract.MediaStatsView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public NetMonitorPresenter get() {
        // The model is pulled before the view. There is no caching here, so any single-instance
        // behaviour has to come from the scope or providers around this factory.
        return new NetMonitorPresenter(modelProvider.get(), viewProvider.get());
    }

    public static NetMonitorPresenterFactory create(
            Provider<MediaStatsContract.MediaStatsModel> modelProvider,
            Provider<MediaStatsContract.MediaStatsView> viewProvider) {
        return new NetMonitorPresenterFactory(modelProvider, viewProvider);
    }
}
