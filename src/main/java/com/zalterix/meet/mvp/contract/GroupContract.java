package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 分组模块
 * </pre>
 */
public interface GroupContract {
    interface GroupModel extends ApiModel{}
    interface GroupView extends ApiView{}
}
