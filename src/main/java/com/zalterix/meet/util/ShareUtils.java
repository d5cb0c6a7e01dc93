/*
 * Sends webpage, image or text messages to a WeChat chat through the open SDK. Each share method
 * builds a WXMediaMessage, optionally with a 120x120 thumbnail, and passes it to send. send wraps
 * the message in a request for the chat session scene and dispatches it through an API registered
 * with the given app id. The boolean returned is the result of sendReq. isWeChatInstalled and
 * share are aliases of isWechatInstalled and shareText.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享到微信会话（微信开放平台 SDK）
 */
public class ShareUtils {

    private static final int THUMB_SIZE = 120;

    private static IWXAPI api(Context context, String appId) {
        // A new API object is created and registered with appId on every send, so registration
        // always precedes sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    public static boolean isWechatInstalled(Context context) {
        // The installed check needs no app id, so it passes null and skips registration.
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static boolean isWeChatInstalled(Context context) {
        return isWechatInstalled(context);
    }

    private static boolean send(Context context, String appId, WXMediaMessage message, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the type prefix plus the current time in milliseconds, giving
        // each request a distinct tag within its type.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api(context, appId).sendReq(req);
    }

    private static void setThumb(WXMediaMessage message, Bitmap bitmap) {
        if (bitmap != null) {
            // The thumbnail is scaled to exactly 120x120 whatever the source's aspect ratio.
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
    }

    /**
     * 分享网页链接（会议邀请）
     */
    public static boolean shareToWechat(Context context, String appId, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        setThumb(message, thumb);
        return send(context, appId, message, "webpage");
    }

    /**
     * 分享图片（如会议二维码）
     */
    public static boolean shareImageToWechat(Context context, String appId, String url, String title, String description, Bitmap image) {
        if (image == null) {
            // Without an image, the call falls back to a webpage share of url, so the link is
            // still sent.
            return shareToWechat(context, appId, url, title, description, null);
        }
        // The full bitmap is the image payload, and a scaled copy of it becomes the thumbnail.
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(image));
        message.title = title;
        message.description = description;
        setThumb(message, image);
        return send(context, appId, message, "img");
    }

    /**
     * 分享文字
     */
    public static boolean shareText(Context context, String appId, String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        // description is set to the same text as well.
        message.description = text;
        return send(context, appId, message, "text");
    }

    public static boolean share(Context context, String appId, String text) {
        return shareText(context, appId, text);
    }
}
