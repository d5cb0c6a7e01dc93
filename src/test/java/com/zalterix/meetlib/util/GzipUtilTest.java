/*
 * Checks GzipUtil's round trip with its null and empty cases, and how AccessNodeUtil tells two
 * kinds of connection error text apart.
 */
package com.zalterix.meetlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GzipUtilTest {

    @Test
    public void gzipRoundTripsAndPassesEmptyInputThrough() {
        // Twenty repeats make compressible text; the packed form no longer shows "meeting", and
        // gunzip restores it exactly, Chinese included.
        String text = "会议 meeting 12345 ".repeat(20);
        String packed = GzipUtil.gzip(text);
        assertFalse(packed.contains("meeting"));
        assertEquals(text, GzipUtil.gunzip(packed));
        assertEquals("", GzipUtil.gzip(""));
        assertNull(GzipUtil.gzip(null));
        assertNull(GzipUtil.gunzip(null));
    }

    @Test
    public void accessNodeErrorsAreToldApart() {
        assertTrue(AccessNodeUtil.isAccessNodeError("No Access Node available"));
        assertFalse(AccessNodeUtil.isAccessNodeError("timeout"));
        assertFalse(AccessNodeUtil.isAccessNodeError(null));
        // The second ICE text differs in case and in its final period, and it is not recognised.
        assertTrue(AccessNodeUtil.isIceFailed("Ice procedure failed."));
        assertFalse(AccessNodeUtil.isIceFailed("ice procedure failed"));
    }
}
