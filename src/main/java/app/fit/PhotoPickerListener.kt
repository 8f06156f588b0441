/*
 * Callbacks for a gallery or camera choice, both without arguments.
 */
package app.fit

interface PhotoPickerListener {
   fun onGalleryPicked()
   fun onCameraPicked()
}
