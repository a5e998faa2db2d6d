/*
 * Gives every Callback hook an empty body, so subclasses override only the outcomes they handle.
 */
package callback;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.data.callbacks.Callback;

public abstract class CallbackAdapter<T> implements Callback<T> {
    public void onNetworkError(AtomException error) { }

    public void onError(AtomException error) { }

    public void onSuccess(T t) {
    }
}
