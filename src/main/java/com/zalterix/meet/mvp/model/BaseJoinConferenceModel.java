/*
 * Intermediate base that adds ApiModel to BaseConferenceModel without new behaviour; its
 * constructor only forwards the repository manager.
 */
package com.zalterix.meet.mvp.model;

import androidx.lifecycle.LifecycleObserver;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.ApiModel;

@ActivityScope
public class BaseJoinConferenceModel extends BaseConferenceModel implements LifecycleObserver, ApiModel {

    public BaseJoinConferenceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
