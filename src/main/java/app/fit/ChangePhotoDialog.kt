/*
 * Shows a dialog built from the dialog_change_profile_picture layout and gives its gallery, camera
 * and cancel buttons one ChangePhotoClickListener each, told apart by the indices 0, 1 and 2.
 */
package app.fit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.proyecto.sportlifeperu.R

class ChangePhotoDialog : DialogFragment() {
   /**
    * This class never reads this itself, so it stays null unless a caller sets it. Each click
    * listener is handed this dialog instance.
    */
   var listener: PhotoPickerListener? = null

   override fun onViewCreated(view: View, bundle: android.os.Bundle?) {
      view.findViewById<TextView>(R.id.btn_choose_photo_gallery).setOnClickListener(ChangePhotoClickListener(this, 0))
      view.findViewById<TextView>(R.id.btn_take_photo).setOnClickListener(ChangePhotoClickListener(this, 1))
      view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(ChangePhotoClickListener(this, 2))
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View = inflater.inflate(R.layout.dialog_change_profile_picture, container, false)


   override fun onDestroyView() {
      super.onDestroyView()
   }

   companion object {
      const val STYLE_NORMAL = 0
   }
}
