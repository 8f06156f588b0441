/*
 * Describes one chart line: its color, its Entry points, which axis it depends on, a unit, a
 * granuability value and optional minimum and maximum values. writeToParcel writes these fields in
 * a fixed order, and createFromParcel relies on Kotlin evaluating constructor arguments left to
 * right to read them back in the same order. Each nullable float is written as a presence flag
 * followed by its value.
 */
package chart

import android.os.Parcel
import android.os.Parcelable
import com.github.mikephil.charting.data.Entry

data class LineChartEntry(
    var color: Int,
    var entries: ArrayList<Entry>,
    var rightDependency: Boolean = false,
    var unit: String = "",
    var granuability: Float = 10.0f,
    var minValue: Float? = null,
    var maxValue: Float? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(color)
        out.writeInt(entries.size)
        entries.forEach {
            out.writeParcelable(it, flags)
        }
        // A Parcel has no boolean write here, so true is stored as 1 and false as 0, and the
        // reader treats any non-zero value as true.
        out.writeInt(if (rightDependency) 1 else 0)
        out.writeString(unit)
        out.writeFloat(granuability)
        // Example: minValue = 5f writes 1 then 5.0, while null writes only 0, so the reader must
        // check the flag before it reads a float.
        minValue?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: out.writeInt(0)
        maxValue?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LineChartEntry> {
        /**
         * Each argument reads the next value, so reordering the parameters or the writes breaks
         * decoding of every later field.
         */
        override fun createFromParcel(parcel: Parcel): LineChartEntry = LineChartEntry(
                parcel.readInt(),
                arrayListOf<Entry>().apply {
                    // The point count read here is the size that writeToParcel stored just before
                    // the points.
                    repeat(parcel.readInt()) {
                        // writeParcelable records the concrete class, so readParcelable needs a
                        // class loader to rebuild each Entry.
                        add(parcel.readParcelable(LineChartEntry::class.java.classLoader))
                    }
                },
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
        )

        override fun newArray(size: Int): Array<LineChartEntry?> = arrayOfNulls(size)
    }
}
