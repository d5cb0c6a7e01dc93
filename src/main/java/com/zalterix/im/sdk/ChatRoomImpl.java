package com.zalterix.im.sdk;

import android.text.TextUtils;

import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.callback.RoomListener;

/**
 * 聊天室实现类
 */
public final class ChatRoomImpl extends ChatRoom {

    private ChatRoomManager manager;

    public ChatRoomImpl() {
        manager = ChatRoomManager.getInstance();
    }

    /**
     * 添加房间监听
     *
     * @param listener 监听
     */
    public void addListener(RoomListener listener) {
        if (manager != null) {
            manager.addListener(listener);
        }
    }

    /**
     * 移除房间监听
     *
     * @param listener 监听
     */
    public void removeListener(RoomListener listener) {
        if (manager != null) {
            manager.removeListener(listener);
        }
    }

    /**
     * 进入房间
     *
     * @param roomId   房间id
     * @param callback 回调
     */
    public void enterRoom(String roomId, ResultCallback<Void> callback) {
        if (manager == null || TextUtils.isEmpty(manager.getRoomToken())) {
            callback.onError(-1, "请先调用connect");
            return;
        }
        manager.enterRoom(roomId, callback);
    }

    /**
     * 退出房间
     *
     * @param roomId   房间id
     * @param callback 回调
     */
    public void exitRoom(String roomId, ResultCallback<Void> callback) {
        if (manager == null || TextUtils.isEmpty(manager.getRoomToken())) {
            callback.onError(-1, "请先调用connect");
            return;
        }
        manager.exitRoom(roomId, callback);
    }

    /**
     * 连接房间
     *
     * @param roomToken 房间token
     * @param callback  回调
     */
    public void connect(String roomToken, ResultCallback<Void> callback) {
        if (manager != null) {
            manager.connect(roomToken, callback);
        }
    }

    /**
     * 发送消息
     *
     * @param roomId      房间id
     * @param textType    消息类型
     * @param textContent 消息内容
     * @param showMessage true - 普通消息，正常展示。
     *                    false - 系统消息，原样显示。如果需要格式化，需要格式化好展示给用户的消息
     */
    public void publishMessage(String roomId, String textType, String textContent,
                               boolean showMessage, ResultCallback<Void> callback) {
        if (manager != null) {
            manager.publishMessage(roomId, textType, textContent, showMessage, callback);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (manager != null) {
            manager.disconnect();
        }
    }
}
