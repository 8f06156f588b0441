/*
 * Sends advertising-ID requests over a binder. getId and isAdTrackingLimited each write the
 * service's interface token into a fresh request Parcel and pass it to transact. transact runs the
 * call and returns the reply Parcel, which the caller reads and then recycles.
 */
package app.advertising;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy implements AdvertisingIdService, IInterface {

	public final IBinder binder;

	public AdvertisingIdServiceProxy(IBinder iBinder) {
		this.binder = iBinder;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	/**
	 * Recycles the request Parcel in every case. On success the caller owns the returned reply and
	 * must recycle it; on a RuntimeException the reply is recycled here before the exception is
	 * rethrown.
	 */
	public final Parcel transact(int number, Parcel parcel) throws RemoteException {
		Parcel obtain = Parcel.obtain();
		try {
			binder.transact(number, parcel, obtain, 0);
			// Rethrows any exception the remote side wrote into the reply, before the caller reads
			// a result from it.
			obtain.readException();
			return obtain;
		} catch (RuntimeException throwable) {
			obtain.recycle();
			throw throwable;
		} finally {
			parcel.recycle();
		}
	}

	@Override
	public final String getId() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		Parcel obtain = transact(1, parcel);
		String result = obtain.readString();
		obtain.recycle();
		return result;
	}

	@Override
	public final boolean isAdTrackingLimited(boolean i) throws RemoteException {
		boolean result;
		int marker = ParcelHelper.INIT_MARKER;
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		// the flag is always sent as true
		parcel.writeInt(1);
		Parcel obtain = transact(2, parcel);
		// Any nonzero int in the reply counts as limited.
		result = obtain.readInt() != 0;
		obtain.recycle();
		return result;
	}
}
