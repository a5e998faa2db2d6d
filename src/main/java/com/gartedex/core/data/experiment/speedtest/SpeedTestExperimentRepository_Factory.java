package com.gartedex.core.data.experiment.speedtest;

import gl.a_2;

public final class SpeedTestExperimentRepository_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
