// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Readable name of the action callback a<T>: a(T) is onSuccess, a(q) is onFailure. Callers handle the failure
// under one of three error names (CallbackError, RtcError, ActionError); the error is handed down the chain to it.
package com.zalterix.base;

public abstract class ActionCallback<T> extends a<T> {

    public abstract void onSuccess(T result);

    public void onFailure(CallbackError error) {
        onFailure((RtcError) error);
    }

    public void onFailure(RtcError error) {
        onFailure((ActionError) error);
    }

    public void onFailure(ActionError error) {
    }

    @Override
    public final void a(T result) {
        onSuccess(result);
    }

    @Override
    public final void a(q error) {
        onFailure(error instanceof CallbackError ? (CallbackError) error : new CallbackError(error.a, error.b));
    }
}
