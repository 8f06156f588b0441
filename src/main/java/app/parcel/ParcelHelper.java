package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelHelper {
    // Reads one element from the parcel into the list and returns the advanced index.
    public static <T> int readParcelableElement(Parcelable.Creator<T> creator, Parcel parcel, ArrayList<T> destination, int index, int step) {
        // createFromParcel reads from the parcel's current position, so elements must be read in
        // the order they were written.
        destination.add(creator.createFromParcel(parcel));
        // The caller loops on the returned index; index 2 with step 1 gives 3.
        return index + step;
    }
}
