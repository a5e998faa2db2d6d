/*
 * Every get() call raises NullPointerException and produces no instance.
 */
package com.gartedex.core.data.error;

import javax.inject.Provider;

public final class ErrorRepository_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
