/*
 * Each get() call throws a NullPointerException rather than returning anything.
 */
package com.gartedex.core.data.domainfronting;

import javax.inject.Provider;

public final class DomainProvider_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
