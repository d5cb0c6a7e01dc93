// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Error handed to ResultCallback.onFailure(RequestError), with the message under the field callers read.
package com.zalterix.base;

public class RequestError extends ErrorInfo {
    public final String errorMessage;

    public RequestError(int code, String message) {
        super(code, message);
        this.errorMessage = message;
    }
}
