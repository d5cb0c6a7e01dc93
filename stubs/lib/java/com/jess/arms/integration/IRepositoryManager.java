package com.jess.arms.integration;

import androidx.annotation.NonNull;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project: hands the models their Retrofit services.
 */
public interface IRepositoryManager {

    /**
     * @return the service for {@code service}, built once on the app's Retrofit and kept
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
