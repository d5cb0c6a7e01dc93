// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// The SDK's result callback. Its callers implement it in four shapes: onSuccess/onResult for the result and
// onFailure(ResultError|RequestError|ErrorInfo)/onError(ErrorResult) for the failure. The SDK calls onSuccess and
// onFailure(ResultError); each default hands the call on to the next shape, so the one a caller overrides is reached.
package com.zalterix.base;

public abstract class ResultCallback<T> {

    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }

    public void onFailure(ResultError error) {
        onFailure((RequestError) error);
    }

    public void onFailure(RequestError error) {
        onFailure((ErrorInfo) error);
    }

    public void onFailure(ErrorInfo error) {
        onError(error);
    }

    public void onError(ErrorResult error) {
    }
}
