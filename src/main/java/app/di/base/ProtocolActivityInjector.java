package app.di.base;

import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity;

/**
 * The object returned by generatedComponent() is cast to this interface and called at most once per activity.
 */
public interface ProtocolActivityInjector {
    void injectProtocolActivity(ProtocolActivity protocolActivity);
}
