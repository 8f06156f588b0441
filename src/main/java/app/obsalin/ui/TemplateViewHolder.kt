/*
 * Plain holder for a template cell; the adapter looks up its views by id.
 */
package app.obsalin.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TemplateViewHolder(
  view: View
): RecyclerView.ViewHolder(view)
