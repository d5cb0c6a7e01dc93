/*
 * Sends chat room requests (publish messages, enter, exit) as JSON POSTs and turns the replies
 * into ResultCallback results. Each public method appends a fixed endpoint to a configurable base
 * URL, serializes its params with Gson and passes them with the caller's token to the shared
 * SdkHttpClient. The raw reply is parsed into a BaseResponse; checkResponse sends server failures
 * to onError, and only a successful reply reaches onSuccess. Transport errors pass through, and
 * parse exceptions become code -1.
 */
package com.zalterix.im.sdk.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.model.request.ChatMessage;
import com.zalterix.im.sdk.model.request.RoomRequest;
import com.zalterix.im.sdk.model.response.BaseResponse;

import java.util.List;

/**
 * 聊天室接口请求
 */

public class ChatRoomApi {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ChatRoomApi instance;

    private ChatRoomApi() {

    }

    public static ChatRoomApi getInstance() {
        if (instance == null) {
            synchronized (ChatRoomApi.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new ChatRoomApi();
                }
            }
        }
        return instance;
    }

    private String formatPath(String path, Object... params) {
        String result = path;
        // Substitutes params into %s placeholders with String.format, e.g. ("/room/%s", "7") gives
        // "/room/7"; paths without %s, like every endpoint here, come back unchanged.
        if (params != null && result != null && result.contains("%s")) {
            result = String.format(result, params);
        }
        return result;
    }

    //发布消息到房间
    public void publishMessage(final String token, List<ChatMessage> params,
                               final ResultCallback<Void> callback) {
        // The base URL comes from the meet.chatroom.url system property or a default, and it is
        // read on every call, so changing the property affects the next request.
        String path = getBaseUrl() + formatPath("/message/chatroomPublish");
        Gson gson = new Gson();
        // Gson renders even a null list as the text null, so the body is never null and the
        // request is a POST.
        SdkHttpClient.getInstance().sendRequest(path, token, gson.toJson(params), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the generic type for Gson; malformed JSON
                    // throws into the catch below.
                    BaseResponse<Object> response = gson.fromJson(result, new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    boolean success = checkResponse(response, callback);
                    if (success) {
                        callback.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures are reported as -1 with the exception's message, which may be
                    // null.
                    callback.onError(-1, e.getMessage());
                }

            }

            @Override
            public void onError(int code, String error) {
                // Transport errors keep the HTTP layer's codes (-100, -102) and messages.
                callback.onError(code, error);
            }
        });

    }

    //进入房间
    public void enterRoom(String token, RoomRequest params,
                          final ResultCallback<String> callback) {
        String path = getBaseUrl() + formatPath("/chatroom/enter");
        Gson gson = new Gson();
        SdkHttpClient.getInstance().sendRequest(path, token, gson.toJson(params), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    BaseResponse<String> response = gson.fromJson(result, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                    boolean success = checkResponse(response, callback);
                    if (success) {
                        String data = response.getData();
                        callback.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-1, e.getMessage());
                }

            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }
        });
    }


    //退出房间
    public void exitRoom(String token, RoomRequest params,
                         final ResultCallback<Void> callback) {
        String path = getBaseUrl() + formatPath("/chatroom/exit");
        Gson gson = new Gson();
        SdkHttpClient.getInstance().sendRequest(path, token, gson.toJson(params), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    BaseResponse<Object> response = gson.fromJson(result, new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    boolean success = checkResponse(response, callback);
                    if (success) {
                        callback.onSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-1, e.getMessage());
                }

            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }
        });
    }


    /**
     * Returns true only for a parsed response marked successful; a parsed failure forwards the
     * server's code and error text to the callback, so callers handle only the true case.
     */
    private boolean checkResponse(BaseResponse<?> baseResponse, ResultCallback<?> callback) {
        boolean result = (baseResponse != null && baseResponse.isSuccess());
        if (!result && callback != null && baseResponse != null) {
            callback.onError(baseResponse.getCode(), baseResponse.getError());
        }
        return result;
    }

    private String getBaseUrl() {
        return System.getProperty("meet.chatroom.url", "https://stun1.chatroom.example");
    }
}
