package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The header rows (title, chart, legend) of the health tests' lists; the adapters bind them. */
class Vo2HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

class BloodPressureHeaderHolder(view: View) : RecyclerView.ViewHolder(view)

class RockportHeaderHolder(view: View) : RecyclerView.ViewHolder(view)

class BasicHealthTestHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

class MeasurementsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The strength test's header (tabs, chart). */
class PlaceholderViewHolderS(view: View) : RecyclerView.ViewHolder(view)

/** The Cooper test's header (chart, legend). */
class PlaceholderViewHolderL(view: View) : RecyclerView.ViewHolder(view)

/** The header of a list of downloadable test reports. */
class PlaceholderViewHolderM(view: View) : RecyclerView.ViewHolder(view)

/** One downloadable test report: its date, name and download button. */
class WeightPlaceholderViewHolderF(view: View) : RecyclerView.ViewHolder(view)
