/*
 * Registers four observer suppliers with ObserverPlugins in a static initializer and exposes two
 * shared observers. Each Callable returns its holder's instance, so an observer is created only
 * when its call() first runs. defaultProvider takes the result of the service registration, while
 * fallbackProvider is the FallbackObserver singleton.
 */
package app.providers;

import core.Observer;

import java.util.concurrent.Callable;

import observers.ConfigObserver;
import observers.FallbackObserver;
import observers.ServiceObserver;
import observers.SettingsObserver;
import observers.StorageObserver;
import plugins.ObserverPlugins;

public final class Providers {
    /**
     * Whatever ObserverPlugins.init returns for the service callable; assigned once in the static
     * block.
     */
    public static final Observer defaultProvider;

    /**
     * Set directly to the FallbackObserver singleton, not through ObserverPlugins.
     */
    public static final Observer fallbackProvider;

    public static final class ConfigCallable implements Callable {
        @Override
        public Object call() throws Exception {
            return ConfigHolder.instance;
        }
    }

    public static final class ServiceCallable implements Callable {
        @Override
        public Object call() throws Exception {
            return ServiceHolder.instance;
        }
    }

    public static final class SettingsCallable implements Callable {
        @Override
        public Object call() throws Exception {
            return SettingsHolder.instance;
        }
    }

    public static final class StorageCallable implements Callable {
        @Override
        public Object call() throws Exception {
            return StorageHolder.instance;
        }
    }

    // Holder classes defer creating each instance until it is first requested
    public static final class SettingsHolder {
        public static final Observer instance = new SettingsObserver();
    }

    public static final class StorageHolder {
        public static final Observer instance = new StorageObserver();
    }

    public static final class ServiceHolder {
        public static final Observer instance = new ServiceObserver();
    }

    public static final class ConfigHolder {
        public static final Observer instance = new ConfigObserver();
    }

    static {
        ObserverPlugins.init(new ConfigCallable());
        defaultProvider = ObserverPlugins.init(new ServiceCallable());
        ObserverPlugins.init(new StorageCallable());
        fallbackProvider = FallbackObserver.INSTANCE;
        ObserverPlugins.init(new SettingsCallable());
    }
}
