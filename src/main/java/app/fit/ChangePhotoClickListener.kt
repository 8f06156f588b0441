/*
 * Calls the listener for gallery or camera if one is set, then always dismisses. Choice 2, or any
 * other choice, only dismisses.
 */
package app.fit

import android.view.View

/** ChangePhotoDialog's buttons: 0 gallery, 1 camera, 2 cancel; each closes the dialog. */
class ChangePhotoClickListener(private val dialog: ChangePhotoDialog, private val choice: Int) : View.OnClickListener {
   override fun onClick(view: View) {
      when (choice) {
         0 -> dialog.listener?.onGalleryPicked()
         1 -> dialog.listener?.onCameraPicked()
      }
      dialog.dismiss()
   }
}
