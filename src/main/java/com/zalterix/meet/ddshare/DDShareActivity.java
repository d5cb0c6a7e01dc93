/*
 * Declares an empty subclass of the library's DingCallBack and adds no members of its own.
 */
package com.zalterix.meet.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
