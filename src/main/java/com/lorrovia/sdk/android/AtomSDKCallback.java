package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.data.callbacks.Callback;

/**
 * A callback that treats a network error like any other error.
 */
abstract class AtomSDKCallback<T> implements Callback<T> {
    @Override
    public void onNetworkError(AtomException exception) {
        onError(exception);
    }
}
