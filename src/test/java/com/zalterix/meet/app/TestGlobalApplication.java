package com.zalterix.meet.app;

import android.content.Context;

import com.zalterix.server.MeetServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The manifest's GlobalApplication as Robolectric starts it for the tests (it looks for this "Test" name):
 * the replacement server comes first, since ServerConfig reads the server's host when the class loads.
 */
public class TestGlobalApplication extends GlobalApplication {

    @Override
    protected void attachBaseContext(Context base) {
        try {
            MeetServer.shared();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.attachBaseContext(base);
    }
}
