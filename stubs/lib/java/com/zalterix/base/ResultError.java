// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Error the SDK (and OctSocketClient) hand to ResultCallback.onFailure.
package com.zalterix.base;

public class ResultError extends RequestError {

    public ResultError(String message) {
        this(0, message);
    }

    public ResultError(int code, String message) {
        super(code, message);
    }
}
