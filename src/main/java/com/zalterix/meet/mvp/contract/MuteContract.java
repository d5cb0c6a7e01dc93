/*
 * Pairs a model that posts a MuteJoinAudioRequestBean to a caller-given URL, returning a
 * BaseResponse-wrapped empty bean, with a view that has a single onMuted callback.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.MuteJoinAudioRequestBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 静音相关
 * </pre>
 */
public interface MuteContract {
    interface MuteView extends MeetView {
        void onMuted();
    }
    interface MuteModel extends MeetModel {
        Observable<BaseResponse<EmptyResponseBean>> muteJoinAudio(String url, MuteJoinAudioRequestBean requestBean);
    }
}
