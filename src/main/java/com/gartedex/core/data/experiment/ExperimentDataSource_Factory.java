package com.gartedex.core.data.experiment;

import gl.a_2;

public final class ExperimentDataSource_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
