/*
 * Its get() always throws NullPointerException and never returns a value.
 */
package com.gartedex.core.data.experiment;

import javax.inject.Provider;

public final class UserExperiments_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
