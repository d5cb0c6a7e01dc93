// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Error handed to ResultCallback.onError: code and message.
package com.zalterix.base;

public class ErrorResult {
    public final int code;
    public final String message;

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
