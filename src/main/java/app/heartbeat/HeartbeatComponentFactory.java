/*
 * Builds a HeartbeatController from a component container, supplying the Context and the set of
 * HeartbeatConsumer instances it holds.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedContainer;

public final class HeartbeatComponentFactory implements ComponentFactory {
    public static final HeartbeatComponentFactory instance = new HeartbeatComponentFactory();

    @Override
    public Object create(final ComponentContainer componentContainer) {
        // The container must be a RestrictedContainer; any other type throws ClassCastException.
        RestrictedContainer container = (RestrictedContainer) componentContainer;
        return new HeartbeatController(container.get(Context.class), container.setOf(HeartbeatConsumer.class));
    }
}
