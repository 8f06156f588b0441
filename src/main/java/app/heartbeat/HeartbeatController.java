/*
 * Decides on each call whether a daily heartbeat is due for a given identifier and for a global
 * key, and encodes the pair as an integer code. Both records go through the store returned by
 * heartbeatProvider.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import components.LazyValue;
import components.StorageSupplier;
import inject.Provider;

public class HeartbeatController implements HeartbeatInfo {
    public Provider<HeartbeatStore> heartbeatProvider;

    public HeartbeatController(Context context, Set<HeartbeatConsumer> heartbeatInfo) {
        this.heartbeatProvider = new LazyValue<>(new StorageSupplier(context));
        // El ejecutor se crea pero no se conserva
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                HeartbeatThreadFactory.instance);
    }

    @Override
    public int getHeartbeatCode(String heartbeatInfoFirebase) {
        // Both records use this one timestamp, so they are judged against the same calendar day.
        final long millis = System.currentTimeMillis();
        final HeartbeatStore store = this.heartbeatProvider.get();

        /* Registrar el heartbeat del identificador recibido en las preferencias */
        boolean shouldSendHearbeatCurrentFirebase = store.recordHeartbeat(heartbeatInfoFirebase, millis);
        /* Registrar el heartbeat global */
        final HeartbeatStore globalStore = this.heartbeatProvider.get();
        boolean shouldSendHeartbeat;
        synchronized (globalStore) {
            shouldSendHeartbeat = globalStore.recordHeartbeat("fire-global", millis);
        }

        // Codes: 4 when both are due, 3 only global, 2 only the identifier, 1 neither. Passing the
        // global key itself gives 2 on its first call of a day, because the second record then
        // finds today's entry.
        if (shouldSendHearbeatCurrentFirebase && shouldSendHeartbeat) {
            return 4;
        } else if (shouldSendHeartbeat) {
            return 3;
        } else if (shouldSendHearbeatCurrentFirebase) {
            return 2;
        } else {
            return 1;
        }
    }
}
