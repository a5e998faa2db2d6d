package com.gartedex.core.data;

import javax.inject.Provider;

public final class CoroutinesDispatcherProvider_Factory implements Provider {
  @Override
  public Object get() {
    // Each call builds a fresh provider; nothing is shared between calls.
    return new CoroutinesDispatcherProvider();
  }

  public static final class InstanceHolder {
    // Creates a factory instance when the holder class is loaded.
    static {
      new CoroutinesDispatcherProvider_Factory();
    }

    private InstanceHolder() {}
  }
}
