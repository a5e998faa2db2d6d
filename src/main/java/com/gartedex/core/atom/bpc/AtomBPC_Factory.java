/*
 * Supplies AtomBPC objects for dependency injection from five stored providers: context, the BPC
 * manager, the Atom manager, analytics and app settings. The constructor and create only keep the
 * providers. Each get() call pulls one value from each provider and passes them to newInstance,
 * which builds a fresh AtomBPC with the constructor.
 */
package com.gartedex.core.atom.bpc;

import android.content.Context;

import com.lorrovia.bpc.AtomBPCManager;
import com.lorrovia.sdk.android.AtomManager;

import analytics.AnalyticsReporter;

import app.prefs.AppSettings;

import javax.inject.Provider;

public final class AtomBPC_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AtomBPCManager> atomBpcManagerProvider;

  private final Provider<AtomManager> atomManagerProvider;

  private final Provider<AnalyticsReporter> analyticsTrackerProvider;

  private final Provider<AppSettings> storageProvider;

  public AtomBPC_Factory(Provider<Context> contextProvider,
      Provider<AtomBPCManager> atomBpcManagerProvider, Provider<AtomManager> atomManagerProvider,
      Provider<AnalyticsReporter> analyticsTrackerProvider,
      Provider<AppSettings> storageProvider) {
    this.contextProvider = contextProvider;
    this.atomBpcManagerProvider = atomBpcManagerProvider;
    this.atomManagerProvider = atomManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.storageProvider = storageProvider;
  }

  public static AtomBPC_Factory create(Provider<Context> contextProvider,
      Provider<AtomBPCManager> atomBpcManagerProvider, Provider<AtomManager> atomManagerProvider,
      Provider<AnalyticsReporter> analyticsTrackerProvider,
      Provider<AppSettings> storageProvider) {
    // Same as calling the constructor; no argument is checked here.
    return new AtomBPC_Factory(contextProvider, atomBpcManagerProvider, atomManagerProvider, analyticsTrackerProvider, storageProvider);
  }

  public static AtomBPC newInstance(Context context, AtomBPCManager atomBpcManager,
      AtomManager atomManager, AnalyticsReporter analyticsTracker, AppSettings storage) {
    return new AtomBPC(context, atomBpcManager, atomManager, analyticsTracker, storage);
  }

  @Override
  public AtomBPC get() {
    // Arguments go by position, so the provider order must stay in step with the AtomBPC
    // constructor, and a null from any provider is passed on as is.
    return newInstance(contextProvider.get(), atomBpcManagerProvider.get(), atomManagerProvider.get(), analyticsTrackerProvider.get(), storageProvider.get());
  }
}
