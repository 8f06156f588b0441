/*
 * Declares the two binder calls used to read an advertising ID and whether ad tracking is limited.
 */
package app.advertising;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

	boolean isAdTrackingLimited(boolean p0) throws RemoteException;

	String getId() throws RemoteException;
}
