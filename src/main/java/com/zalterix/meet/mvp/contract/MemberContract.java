package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 成员页面
 * </pre>
 */
public interface MemberContract {
    interface MemberView extends MeetView{}
    interface MemberModel extends MeetModel{}
}
