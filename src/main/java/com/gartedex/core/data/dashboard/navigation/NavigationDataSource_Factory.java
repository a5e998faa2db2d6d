/*
 * Its get() throws NullPointerException every time and returns no object.
 */
package com.gartedex.core.data.dashboard.navigation;

import javax.inject.Provider;

public final class NavigationDataSource_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
