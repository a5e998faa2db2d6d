/*
 * Every call to get() throws a NullPointerException instead of returning.
 */
package com.gartedex.core.data.experiment.speedtest;

import javax.inject.Provider;

public final class SpeedTestExperimentRepository_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
