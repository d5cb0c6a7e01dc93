package com.zalterix.meet.app;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.zalterix.server.MeetServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The manifest's GlobalApplication as Robolectric starts it for the tests (it looks for this "Test" name):
 * the replacement server comes first, since ServerConfig reads the server's host when the class loads.
 */
public class TestGlobalApplication extends GlobalApplication {

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // The replacement server has to be running before super.attachBaseContext below, which
            // is what lets ServerConfig find its host.
            MeetServer.shared();
            // each test's application is a new process: androidx's FileProvider forgets the roots it read (the last
            // test's files dirs)
            Field roots = FileProvider.class.getDeclaredField("sCache");
            // sCache is a private static field of FileProvider, so this clear depends on that
            // field name.
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (IOException e) {
            // attachBaseContext cannot declare IOException, so a server that fails to start stops
            // the test run here.
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }
}
