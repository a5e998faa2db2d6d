/*
 * Supplies Atom objects for dependency injection from six providers held in fields. The
 * constructor and create only store the providers; nothing is fetched from them until get() runs.
 * Each get() call asks every provider for one value and hands them to newInstance, which calls the
 * Atom constructor, so every call yields a new Atom even when the providers return shared
 * dependencies. newInstance can also be called directly when all six dependencies are already
 * built.
 */
package com.gartedex.core.atom;

import android.content.Context;

import com.lorrovia.sdk.android.AtomManager;
import com.gartedex.core.atom.bpc.AtomBPC;

import analytics.AnalyticsReporter;

import app.prefs.AppSettings;

import javax.inject.Provider;

import speedtest.session.RecentSessionMeasurement;

public final class Atom_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AtomManager> atomManagerProvider;

  private final Provider<AtomBPC> atomBPCProvider;

  private final Provider<AppSettings> storageProvider;

  private final Provider<AnalyticsReporter> analyticsProvider;

  private final Provider<RecentSessionMeasurement> recentSessionMeasurementProvider;

  public Atom_Factory(Provider<Context> contextProvider,
      Provider<AtomManager> atomManagerProvider, Provider<AtomBPC> atomBPCProvider,
      Provider<AppSettings> storageProvider, Provider<AnalyticsReporter> analyticsProvider,
      Provider<RecentSessionMeasurement> recentSessionMeasurementProvider) {
    this.contextProvider = contextProvider;
    this.atomManagerProvider = atomManagerProvider;
    this.atomBPCProvider = atomBPCProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.recentSessionMeasurementProvider = recentSessionMeasurementProvider;
  }

  /**
   * Static entry point equal to the constructor; it checks nothing, so a null provider fails only
   * later, when get() dereferences it.
   */
  public static Atom_Factory create(Provider<Context> contextProvider,
      Provider<AtomManager> atomManagerProvider, Provider<AtomBPC> atomBPCProvider,
      Provider<AppSettings> storageProvider, Provider<AnalyticsReporter> analyticsProvider,
      Provider<RecentSessionMeasurement> recentSessionMeasurementProvider) {
    return new Atom_Factory(contextProvider, atomManagerProvider, atomBPCProvider, storageProvider, analyticsProvider, recentSessionMeasurementProvider);
  }

  public static Atom newInstance(Context context, AtomManager atomManager, AtomBPC atomBPC,
      AppSettings storage, AnalyticsReporter analytics,
      RecentSessionMeasurement recentSessionMeasurement) {
    return new Atom(context, atomManager, atomBPC, storage, analytics, recentSessionMeasurement);
  }

  @Override
  public Atom get() {
    // Providers are queried in field order and the values are passed by position, so this order
    // must match the Atom constructor's parameter list.
    return newInstance(contextProvider.get(), atomManagerProvider.get(), atomBPCProvider.get(), storageProvider.get(), analyticsProvider.get(), recentSessionMeasurementProvider.get());
  }
}
