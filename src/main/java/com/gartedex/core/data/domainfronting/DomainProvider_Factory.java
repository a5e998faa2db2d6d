package com.gartedex.core.data.domainfronting;

import gl.a_2;

public final class DomainProvider_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
