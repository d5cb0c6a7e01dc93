/*
 * Groups the whiteboard page's view and model types, neither declaring methods of its own.
 */
package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 白板页面
 * </pre>
 */
public interface WhiteboardContract {
    interface WhiteboardView extends MeetView{}
    interface WhiteboardModel extends MeetModel{}
}
