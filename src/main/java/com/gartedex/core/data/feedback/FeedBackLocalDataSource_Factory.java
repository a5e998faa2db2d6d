/*
 * get() ends by throwing NullPointerException on each call, yielding nothing.
 */
package com.gartedex.core.data.feedback;

import javax.inject.Provider;

public final class FeedBackLocalDataSource_Factory implements Provider {
  @Override
  public Object get() {
    throw null;
  }
}
