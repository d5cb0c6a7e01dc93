package com.zalterix.meet;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appResourcesLoadThroughTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Meet", app.getString(R.string.app_name));
        assertEquals("com.zalterix.meet", app.getPackageName());
    }
}
