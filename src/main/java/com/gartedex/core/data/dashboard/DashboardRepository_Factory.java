package com.gartedex.core.data.dashboard;

import gl.a_2;

public final class DashboardRepository_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
