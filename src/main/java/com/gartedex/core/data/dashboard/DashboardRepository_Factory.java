/*
 * get() ends by throwing NullPointerException on each call, yielding nothing.
 */
package com.gartedex.core.data.dashboard;

import javax.inject.Provider;

public final class DashboardRepository_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
