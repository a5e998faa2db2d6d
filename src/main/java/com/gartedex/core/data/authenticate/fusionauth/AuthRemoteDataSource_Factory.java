package com.gartedex.core.data.authenticate.fusionauth;

import gl.a_2;

public final class AuthRemoteDataSource_Factory implements a_2 {
  @Override
  public Object get() {
    throw null;
  }
}
