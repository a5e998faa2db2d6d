package com.lorrovia.sdk.android.data.callbacks;

import com.lorrovia.core.exceptions.AtomException;

import java.util.List;

/** The result of an SDK call that returns a list: the items, an error, or a network error. */
public interface CollectionCallback<T> {
    void onSuccess(List<T> result);

    void onError(AtomException exception);

    void onNetworkError(AtomException exception);
}
