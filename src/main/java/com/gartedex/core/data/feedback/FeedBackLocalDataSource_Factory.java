package com.gartedex.core.data.feedback;

import gl.a_2;

public final class FeedBackLocalDataSource_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
