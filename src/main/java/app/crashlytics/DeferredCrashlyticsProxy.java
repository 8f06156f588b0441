/*
 * Stands in for a CrashlyticsProxy that may not be available yet. Each call asks the
 * ComponentProvider for the current component and, if it gets one, forwards the arguments
 * unchanged. When the provider yields null, the void calls do nothing and getSettings returns the
 * shared NoOpResult. In that case isEnabled and isFlagSet answer true, while hasSupport answers
 * false. Nothing is cached here, because the lookup is repeated on every call, so a component that
 * appears later is used from then on.
 */
package app.crashlytics;

import inject.ComponentProvider;

/**
 * Forwards every call to the provided component when there is one, otherwise answers with defaults.
 */
public final class DeferredCrashlyticsProxy implements CrashlyticsProxy {
    /**
     * Consulted afresh on every call; a null result from get() selects the default answer of each
     * method.
     */
    public final ComponentProvider<CrashlyticsProxy> delegate;

    /**
     * Empty TrimStrategy that getSettings returns when there is no component to ask.
     */
    public static final class NoOpResult implements TrimStrategy {
        private NoOpResult() {}
    }

    public static final TrimStrategy noOpResult = new NoOpResult();

    // --- Constructor -----------------------------------------------------------------------------
    public DeferredCrashlyticsProxy(
            ComponentProvider<CrashlyticsProxy> delegate) {
        this.delegate = delegate;
    }

    //region Proxied Methods
    @Override
    public boolean isEnabled(String flag) {
        CrashlyticsProxy delegate = this.delegate.get();
        // With no component the answer is true, the opposite of hasSupport's default.
        return null == delegate || delegate.isEnabled(flag);
    }

    @Override
    public TrimStrategy getSettings(String key) {
        CrashlyticsProxy delegate = this.delegate.get();
        // Without a component, the shared noOpResult comes back instead of null.
        return null != delegate ? delegate.getSettings(key) : noOpResult;
    }

    @Override
    public void recordEvent(
        String event,
        int eventType,
        String paramsKey,
        int paramsValue,
        long amount,
        long differentValues,
        boolean sendTemporaryParams,
        int riskLevel,
        String failStrategy,
        String successStrategy
    ) {
        // The event is dropped when no component exists; nothing here queues it for later.
        CrashlyticsProxy crashlytics = this.delegate.get();
        if (null != crashlytics) {
            crashlytics.recordEvent(
                    event,
                    eventType,
                    paramsKey,
                    paramsValue,
                    amount,
                    differentValues,
                    sendTemporaryParams,
                    riskLevel,
                    failStrategy,
                    successStrategy
            );
        }
    }

    @Override
    public void recordException(
        String throwable,
        String errorMessage,
        String additionalInfo,
        String taskName,
        String exceptionType,
        int notificationId,
        String notificationIcon
    ) {
        CrashlyticsProxy delegate = this.delegate.get();
        if (null != delegate) {
            delegate.recordException(
                    throwable,
                    errorMessage,
                    additionalInfo,
                    taskName,
                    exceptionType,
                    notificationId,
                    notificationIcon
            );
        }
    }

    @Override
    public void recordTiming(
        String timerID,
        String experience,
        long timeSpent
    ) {
        CrashlyticsProxy delegate = this.delegate.get();
        if (null != delegate) {
            delegate.recordTiming(
                    timerID,
                    experience,
                    timeSpent
            );
        }
    }

    @Override
    public void setUserValue(
        String key,
        String value,
        String userSubKey,
        boolean notifyUser
    ) {
        CrashlyticsProxy delegate = this.delegate.get();
        if (null != delegate) {
            delegate.setUserValue(
                    key,
                    value,
                    userSubKey,
                    notifyUser
            );
        }
    }

    @Override
    public boolean isFlagSet(String flag) {
        CrashlyticsProxy delegate = this.delegate.get();
        // Defaults to true, as isEnabled does, when no component is present.
        return null == delegate || delegate.isFlagSet(flag);
    }

    @Override
    public boolean hasSupport(String type) {
        CrashlyticsProxy delegate = this.delegate.get();
        // Unlike the two flag checks, a missing component makes this false, so no type counts as
        // supported.
        return null != delegate && delegate.hasSupport(type);
    }
    //endregion 'Proxied Methods'
}
