package app.measurement;

public interface BinderCall<V> {
    /**
     * One call into another process; AppUtils.retryWithClearedIdentity runs it again under this
     * process's identity when it throws SecurityException.
     */
    V call();
}
