package language

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One row of the language list (layout item_change_language); MultiTypeAdapter looks its views up at bind time. */
class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view)
