/*
 * Dagger factory that creates AtomRemoteDataSourceImpl on demand: each get() asks the stored
 * Provider for an AtomApi and hands it to newInstance, so every call yields a new data source;
 * create wraps a provider into a factory.
 */
package com.lorrovia.sdk.android.data.remote;

import com.lorrovia.sdk.android.data.AtomApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AtomRemoteDataSourceImpl_Factory implements Factory<AtomRemoteDataSourceImpl> {
    private final Provider<AtomApi> mAtomApiProvider;

    public AtomRemoteDataSourceImpl_Factory(Provider<AtomApi> provider) {
        this.mAtomApiProvider = provider;
    }

    public static AtomRemoteDataSourceImpl_Factory create(Provider<AtomApi> provider) {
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
