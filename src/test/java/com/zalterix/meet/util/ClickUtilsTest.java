/*
 * Pins the fast-click guard of ClickUtils to a simulated clock: a second click on the same view
 * within the default interval counts as fast, another view is unaffected, and a caller can pass
 * its own interval.
 */
package com.zalterix.meet.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {

    private View view(int id) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(id);
        return view;
    }

    @Test
    public void aSecondClickOnTheSameViewWithinTheIntervalIsIgnored() {
        View join = view(1);
        View leave = view(2);
        // Advances the clock 5 s before the first click, so the first clicks sit well past time
        // zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));

        assertFalse(ClickUtils.isFastClick(join));
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // 200 ms after its first click the same view counts as fast.
        assertTrue(ClickUtils.isFastClick(join));
        assertFalse(ClickUtils.isFastClick(leave));          // another button is not guarded
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(ClickUtils.isFastClick(leave));          // the interval has passed

        ShadowSystemClock.advanceBy(Duration.ofMillis(350));
        assertFalse(ClickUtils.isFastClick(leave, 300));     // a shorter interval given by the caller
        // Called right after the 300 ms check with no time passing, isFastDoubleClick reports true
        // for the same view.
        assertTrue(ClickUtils.isFastDoubleClick(leave));
    }
}
