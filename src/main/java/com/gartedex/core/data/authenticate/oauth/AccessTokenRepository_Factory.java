package com.gartedex.core.data.authenticate.oauth;

import gl.a_2;

public final class AccessTokenRepository_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
