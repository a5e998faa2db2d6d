/*
 * Its get() always throws NullPointerException and never returns a value.
 */
package com.gartedex.core.data.authenticate.fusionauth;

import javax.inject.Provider;

public final class AuthLocalDataSource_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
