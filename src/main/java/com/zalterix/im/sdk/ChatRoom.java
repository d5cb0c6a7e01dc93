package com.zalterix.im.sdk;

import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.callback.RoomListener;

/**
 * 聊天室类
 */
public abstract class ChatRoom {

    private static ChatRoomImpl instance;

    public static synchronized ChatRoom getInstance() {
        if (instance == null) {
            instance = new ChatRoomImpl();
        }
        return instance;
    }

    /**
     * 添加房间监听
     *
     * @param listener 监听
     */
    public abstract void addListener(RoomListener listener);

    /**
     * 移除房间监听
     *
     * @param listener 监听
     */
    public abstract void removeListener(RoomListener listener);

    /**
     * 进入房间
     *
     * @param roomId   房间id
     * @param callback 回调
     */
    public abstract void enterRoom(String roomId, ResultCallback<Void> callback);

    /**
     * 退出房间
     *
     * @param roomId   房间id
     * @param callback 回调
     */
    public abstract void exitRoom(String roomId, ResultCallback<Void> callback);

    /**
     * 连接房间
     *
     * @param roomToken 房间token
     * @param callback  回调
     */
    public abstract void connect(String roomToken, ResultCallback<Void> callback);

    /**
     * 发送消息
     *
     * @param roomId      房间id
     * @param textType    消息类型
     * @param textContent 消息内容
     * @param showMessage true - 普通消息，正常展示。
     *                    false - 系统消息，原样显示。如果需要格式化，需要格式化好展示给用户的消息
     */
    public abstract void publishMessage(String roomId, String textType, String textContent,
                                        boolean showMessage, ResultCallback<Void> callback);

    /**
     * 断开连接
     */
    public abstract void disconnect();

}
