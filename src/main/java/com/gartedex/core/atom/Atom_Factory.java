package com.gartedex.core.atom;

import android.content.Context;

import com.lorrovia.sdk.android.AtomManager;
import com.gartedex.core.atom.bpc.AtomBPC;

import analytics.AnalyticsReporter;

import app.prefs.AppSettings;

import gl.a_2;

import speedtest.session.RecentSessionMeasurement;

/**
 * Builds a new Atom on every get() call; nothing is cached, so two calls give two separate
 * instances.
 */
public final class Atom_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<AtomManager> atomManagerProvider;

  private final a_2<AtomBPC> atomBPCProvider;

  private final a_2<AppSettings> storageProvider;

  private final a_2<AnalyticsReporter> analyticsProvider;

  private final a_2<RecentSessionMeasurement> recentSessionMeasurementProvider;

  /**
   * Providers are stored unchecked; a null provider only fails with NullPointerException when
   * get() runs.
   */
  public Atom_Factory(a_2<Context> contextProvider,
      a_2<AtomManager> atomManagerProvider, a_2<AtomBPC> atomBPCProvider,
      a_2<AppSettings> storageProvider, a_2<AnalyticsReporter> analyticsProvider,
      a_2<RecentSessionMeasurement> recentSessionMeasurementProvider) {
    this.contextProvider = contextProvider;
    this.atomManagerProvider = atomManagerProvider;
    this.atomBPCProvider = atomBPCProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.recentSessionMeasurementProvider = recentSessionMeasurementProvider;
  }

  public static Atom_Factory create(a_2<Context> contextProvider,
      a_2<AtomManager> atomManagerProvider, a_2<AtomBPC> atomBPCProvider,
      a_2<AppSettings> storageProvider, a_2<AnalyticsReporter> analyticsProvider,
      a_2<RecentSessionMeasurement> recentSessionMeasurementProvider) {
    return new Atom_Factory(contextProvider, atomManagerProvider, atomBPCProvider, storageProvider, analyticsProvider, recentSessionMeasurementProvider);
  }

  /**
   * Builds from already resolved values, bypassing the providers; argument order must match the
   * Atom constructor.
   */
  public static Atom newInstance(Context context, AtomManager atomManager, AtomBPC atomBPC,
      AppSettings storage, AnalyticsReporter analytics,
      RecentSessionMeasurement recentSessionMeasurement) {
    return new Atom(context, atomManager, atomBPC, storage, analytics, recentSessionMeasurement);
  }

  @Override
  public Atom get() {
    // Java evaluates these arguments left to right, so providers are resolved in exactly this
    // order.
    return newInstance(contextProvider.get(), atomManagerProvider.get(), atomBPCProvider.get(), storageProvider.get(), analyticsProvider.get(), recentSessionMeasurementProvider.get());
  }
}
