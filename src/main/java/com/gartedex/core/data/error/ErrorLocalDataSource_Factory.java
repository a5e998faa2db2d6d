package com.gartedex.core.data.error;

import gl.a_2;

public final class ErrorLocalDataSource_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
