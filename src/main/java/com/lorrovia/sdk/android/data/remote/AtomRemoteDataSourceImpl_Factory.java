package com.lorrovia.sdk.android.data.remote;

import com.lorrovia.sdk.android.data.AtomApi;

import gl.a_2;

/**
 * Builds AtomRemoteDataSourceImpl from a provider of AtomApi.
 */
public final class AtomRemoteDataSourceImpl_Factory implements a_2 {
    private final a_2<AtomApi> mAtomApiProvider;

    public AtomRemoteDataSourceImpl_Factory(a_2<AtomApi> provider) {
        this.mAtomApiProvider = provider;
    }

    public static AtomRemoteDataSourceImpl_Factory create(a_2<AtomApi> provider) {
        return new AtomRemoteDataSourceImpl_Factory(provider);
    }

    public static AtomRemoteDataSourceImpl newInstance(AtomApi atomApi) {
        return new AtomRemoteDataSourceImpl(atomApi);
    }

    @Override
    public AtomRemoteDataSourceImpl get() {
        return newInstance(this.mAtomApiProvider.get());
    }
}
