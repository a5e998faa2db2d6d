package app.config;

import java.io.Serializable;

import settings.ConfigSource;
import settings.DefaultConfiguration;

import org.mockito.exceptions.misusing.MockitoConfigurationException;

/**
 * Holds one configuration per thread. The first holder built on a thread resolves it, and later
 * holders reuse it.
 */
public class ConfigurationHolder implements ConfigSource, Serializable {

    private static final long serialVersionUID = -2860353062105505938L;
    public static final ThreadLocal<ConfigSource> instance = new ThreadLocal<ConfigSource>();

    public ConfigurationHolder() {
        // Only the first construction on each thread loads a configuration. Later ones leave it
        // unchanged.
        if (instance.get() == null) {
            // Default used if "org.mockito.configuration.MockitoConfiguration" is not found in the classpath
            ConfigSource Config = new DefaultConfiguration();
            Class<ConfigSource> configClass = null;

            // Get User Configuration Class
            try {
                configClass = (Class<ConfigSource>) Class.forName("org.mockito.configuration.MockitoConfiguration");
            } catch (ClassNotFoundException e) {
                // Use Default if User hasn't set its own Configuration Class
                instance.set(Config);
                return;
            }

            // Create an instance of User Configuration Class, using casting to ConfigSource
            try {
                // Needs an accessible no-arg constructor. Any failure is wrapped in
                // MockitoConfigurationException.
                Config = configClass.newInstance();
            } catch (ClassCastException e) {
                throw new MockitoConfigurationException("MockitoConfiguration class must implement " + ConfigSource.class.getName() + " interface.", e);
            } catch (Exception e) {
                throw new MockitoConfigurationException("Unable to instantiate org.mockito.configuration.MockitoConfiguration class. Does it have a safe, no-arg constructor?", e);
            }
            instance.set(Config);
        }
    }

    @Override
    public boolean isEnabled() {
        // Resolves this thread's configuration first if no holder was constructed on it.
        if (instance.get() == null) {
            new ConfigurationHolder();
        }
        return instance.get().isEnabled();
    }
}
