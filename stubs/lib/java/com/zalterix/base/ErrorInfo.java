// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Error handed to ResultCallback.onFailure(ErrorInfo).
package com.zalterix.base;

public class ErrorInfo extends ErrorResult {

    public ErrorInfo(int code, String message) {
        super(code, message);
    }
}
