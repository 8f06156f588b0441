package healthtest.adapters

/** A weighing's delete button, with the id of the weighing its row shows (ClickHandler calls it). */
fun interface MeasureActionListener {
    fun onMeasureAction(registryId: Int)
}
