/*
 * Thread factory for the heartbeat executor that gives every thread the same fixed name.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

/**
 * Genera un hilo con un nombre descriptivo
 */
public final class HeartbeatThreadFactory implements ThreadFactory {
    /**
     * Shared instance passed to the executor built in HeartbeatController.
     */
    public static final HeartbeatThreadFactory instance = new HeartbeatThreadFactory();

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

}
