// Stand-in for QuickBlox's entity callback (the QuickBlox SDK is not served by any registry).
// The chat service stand-in answers on the main thread: onSuccess(result, params) for calls that
// return something, onSuccess() for those that don't, onError(errors) when the call fails.
package com.quickblox.core;

import android.os.Bundle;

import java.util.List;

public class QBEntityCallbackImpl<T> {

    public void onSuccess(T result, Bundle params) {
    }

    public void onSuccess() {
    }

    public void onError(List<String> errors) {
    }
}
