package com.gartedex.core.data;

import gl.a_2;

public final class CoroutinesDispatcherProvider_Factory implements a_2 {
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
