package app.ads;

import java.util.Map;

import ads.handlers.MessageCallback;

/**
 * Applies settings from a message when the settings store accepts them.
 */
public final class SettingsGmsgHandler implements MessageCallback {

  public final SettingsManager manager;

  @Override
  public final void onMessage(Object object, Map data) {
    // Every update is gated by accepts. Data the store rejects is dropped without any effect.
    if (this.manager.store.accepts(data)) {
      this.manager.store.update(data);
    }
  }

  public SettingsGmsgHandler(SettingsManager settingsManager) {
    this.manager = settingsManager;
  }
}
