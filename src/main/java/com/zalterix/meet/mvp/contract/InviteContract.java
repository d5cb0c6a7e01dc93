package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 邀请页面
 * </pre>
 */
public interface InviteContract {
    interface InviteModel extends MeetModel{}
    interface InviteView extends MeetView{}
}
