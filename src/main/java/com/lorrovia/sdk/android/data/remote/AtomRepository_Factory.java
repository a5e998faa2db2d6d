/*
 * Dagger factory for AtomRepository: each get() pulls an AtomApiDataSource from the stored
 * Provider and passes it through newInstance to the AtomRepository constructor, giving a new
 * repository per call; create wraps a provider into a factory.
 */
package com.lorrovia.sdk.android.data.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AtomRepository_Factory implements Factory<AtomRepository> {
    private final Provider<AtomApiDataSource> atomApiDataSourceProvider;

    public AtomRepository_Factory(Provider<AtomApiDataSource> provider) {
        this.atomApiDataSourceProvider = provider;
    }

    public static AtomRepository_Factory create(Provider<AtomApiDataSource> provider) {
        return new AtomRepository_Factory(provider);
    }

    public static AtomRepository newInstance(AtomApiDataSource atomApiDataSource) {
        return new AtomRepository(atomApiDataSource);
    }

    @Override
    public AtomRepository get() {
        return newInstance(this.atomApiDataSourceProvider.get());
    }
}
