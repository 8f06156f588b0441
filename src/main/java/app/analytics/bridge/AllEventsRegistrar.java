/*
 * Stores the sink and registers an AllEventsListener on the event manager, so each event the
 * manager reports is offered to that sink.
 */
package app.analytics.bridge;

import connector.AnalyticsSettings;

import measurement.EventManager;

public final class AllEventsRegistrar {

    public final AnalyticsSettings.AnalyticsSink sink;

    public AllEventsRegistrar(EventManager eventManager, AnalyticsSettings.AnalyticsSink sink) {
        this.sink = sink;
        eventManager.addEventListener(new AllEventsListener(this));
    }
}
