package com.zalterix.meet.mvp.ui.bean;

/***
 * <pre>
 *     desc   : 人员dialog标记类型
 * </pre>
 */
public enum PersonDialogTagType {
    PERSON,
    WAITING,
    NOT_JOIN;
}
