/*
 * A compile-time constant, copied into every place that reads it.
 */
package qr

/** The member's QR image: its side in pixels. */
object ShowQrFragmentConstant {
    const val SIZE_IMAGE_QR = 600
}
