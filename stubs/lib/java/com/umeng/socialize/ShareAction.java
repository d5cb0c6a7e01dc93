/*
 * Builds one send intent per share() from the stored platform and media and starts that app
 * directly, with nothing reported back; Umeng's ShareAction shares through its SDK and reports the
 * outcome to a UMShareListener given with setCallback.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Plain stand-in for Umeng Share (com.umeng.socialize.ShareAction, not served; an outside share
 * service). share() hands the content to the platform's app with a send intent: a web link as text
 * (title, description, url), an image as a file given through the DingTalk FileProvider. It needs
 * PlatformConfig.setDing first, as the service does.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public void share() {
        if (PlatformConfig.dingAppId == null) {
            Log.e(TAG, "share: " + platform + " is not configured");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        try {
            if (media instanceof UMWeb) {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, media.getTitle() + "\n" + media.getDescription() + "\n" + ((UMWeb) media).toUrl());
            } else if (media instanceof UMImage) {
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_TEXT, media.getDescription());
                intent.putExtra(Intent.EXTRA_STREAM, imageUri(((UMImage) media).asBitmap()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(intent);
        } catch (IOException | ActivityNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "share to " + platform + " failed", e);
        }
    }

    private Uri imageUri(Bitmap bitmap) throws IOException {
        File file = new File(activity.getCacheDir(), "umeng_share/share_image.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(activity, PlatformConfig.dingFileProvider, file);
    }
}
