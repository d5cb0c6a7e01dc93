// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Readable name of the SDK error q as ActionCallback delivers it (it is also an RtcError and an ActionError).
package com.zalterix.base;

public class CallbackError extends RtcError {

    public CallbackError(int code, String message) {
        super(code, message);
    }
}
