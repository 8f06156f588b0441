/*
 * Holds the x-axis labels, the line series and the text color and font values of a line chart so
 * they can be passed in a Parcel. writeToParcel writes the labels, the series count, each series
 * through LineChartEntry's own writer, then colorText and font, and createFromParcel reads them
 * back in exactly that order.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

data class LineChartData(
    var xVals: ArrayList<String>,
    var data: ArrayList<LineChartEntry>,
    var colorText: Int,
    var font: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(xVals)
        // The count comes first so the reader knows how many series to rebuild, e.g. 3 makes
        // repeat(size) read three entries.
        out.writeInt(data.size)
        data.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(colorText)
        out.writeInt(font)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LineChartData> {
        override fun createFromParcel(parcel: Parcel): LineChartData {
            val xVals = parcel.createStringArrayList()!!
            val size = parcel.readInt()
            val data = ArrayList<LineChartEntry>(size)
            repeat(size) {
                data.add(LineChartEntry.CREATOR.createFromParcel(parcel))
            }
            // Arguments are evaluated left to right, so the first readInt is colorText and the
            // second is font, matching the write order.
            return LineChartData(xVals, data, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LineChartData?> = arrayOfNulls(size)
    }
}
