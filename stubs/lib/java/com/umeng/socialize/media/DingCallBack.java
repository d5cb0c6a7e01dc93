package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng Share's DingTalk return screen (com.umeng.socialize.media.DingCallBack, not served):
 * DingTalk comes back to it (as the app's ddshare.DDShareActivity) once a share is done; it closes.
 */
public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
