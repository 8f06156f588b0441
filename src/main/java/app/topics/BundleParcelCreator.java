/*
 * Rebuilds a BundleHolder from a parcel written as a sequence of headed fields, reading headers
 * until the data position reaches the end value it obtains first.
 */
package app.topics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link BundleHolder}: reads field 2 as a bundle and skips every other field.
 */
public class BundleParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.s(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of each header are compared with 2. Any other value goes to the
            // other branch, and if 2 appears twice, the later bundle replaces the earlier one.
            if ((65535 & header) != 2) {
                SafeParcelReader.r(parcel, header);
            } else {
                bundle = SafeParcelReader.a(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        // If field 2 never appears, bundle stays null and the holder is built with null.
        return new BundleHolder(bundle);
    }

    @Override
    public Object[] newArray(int i) {
        // Every entry of the new array starts as null.
        return new BundleHolder[i];
    }
}
