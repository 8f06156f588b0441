/*
 * Receives a transfer record's outcome: an error code, or a state with a transient flag.
 */
package app.dispatch3;

import records.TransferRecord;

public interface TransferListener {
    void onError(TransferRecord transferRecord, int errorCode);

    void onResult(TransferRecord transferRecord, int transferState, boolean transientEvent);
}
