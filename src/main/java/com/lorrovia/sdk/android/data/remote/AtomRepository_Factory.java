package com.lorrovia.sdk.android.data.remote;

import gl.a_2;

/**
 * Builds AtomRepository from a provider of AtomApiDataSource.
 */
public final class AtomRepository_Factory implements a_2 {
    private final a_2<AtomApiDataSource> atomApiDataSourceProvider;

    public AtomRepository_Factory(a_2<AtomApiDataSource> provider) {
        this.atomApiDataSourceProvider = provider;
    }

    public static AtomRepository_Factory create(a_2<AtomApiDataSource> provider) {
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
