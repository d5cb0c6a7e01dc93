// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Readable name of the SDK error q, with the message under the field callers read.
package com.zalterix.base;

public class RtcError extends ActionError {
    public final String errorMessage;

    public RtcError(int code, String message) {
        super(code, message);
        this.errorMessage = message;
    }
}
