/*
 * Its get() always throws NullPointerException and never returns a value.
 */
package com.gartedex.core.data.authenticate.oauth;

import javax.inject.Provider;

public final class TokenMigrationRemoteDataSource_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
