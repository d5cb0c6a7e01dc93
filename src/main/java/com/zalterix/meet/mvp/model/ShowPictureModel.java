/*
 * Whiteboard-contract model that Dagger creates per activity scope and field-injects; it defines
 * no data methods of its own and only releases its injected fields.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.contract.WhiteboardContract;

import javax.inject.Inject;

/**
 * @类说明 图片 展示数据处理
 */
@ActivityScope
public class ShowPictureModel extends BaseConferenceModel implements WhiteboardContract.WhiteboardModel {

    @Inject
    public ShowPictureModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any use of gson or application on this instance sees null.
        this.gson=null;
        this.application=null;
    }

}
