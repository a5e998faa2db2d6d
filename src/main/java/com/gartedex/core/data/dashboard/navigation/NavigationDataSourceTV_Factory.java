package com.gartedex.core.data.dashboard.navigation;

import gl.a_2;

public final class NavigationDataSourceTV_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
