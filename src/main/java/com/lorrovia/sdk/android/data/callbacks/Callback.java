package com.lorrovia.sdk.android.data.callbacks;

import com.lorrovia.core.exceptions.AtomException;

/** The result of one SDK call: the value, an error, or a network error. */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(AtomException exception);

    void onNetworkError(AtomException exception);
}
