package app.booking.detail

import app.ui.animation.TrimStrategy

/**
 * Implementación de [TrimStrategy] que limpia el contenedor interno de [holder].
 *
 * @param holder ViewHolder del detalle de una reserva de tipo [BookingDetailViewHolder].
 */
class ContentClearer(private val holder: BookingDetailViewHolder) : TrimStrategy {
    /**
     * Only the child views are removed; the container keeps its current visibility.
     */
    override fun trim() {
        holder.viewContent.removeAllViews()
    }
}
