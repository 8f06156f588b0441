/*
 * Groups the executor, transfer store, listener and reporter used for a transfer into one holder
 * whose final fields are set only once, by its constructor.
 */
package app.dispatch3;

import java.util.concurrent.Executor;

import reporting.Reporter;
import storage.TransferStore;

public class TransferTask {
    public final Executor executor;
    public final TransferStore store;
    public final TransferListener listener;
    public final Reporter reporter;

    public TransferTask(Executor executor, TransferStore store, TransferListener listener, Reporter reporter) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.reporter = reporter;
    }
}
