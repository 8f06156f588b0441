package rows

import android.view.View

/** Binding of a one-view row (a divider, an included row): just its root view. */
class RowModel(val root: View)
