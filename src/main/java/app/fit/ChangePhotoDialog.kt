package app.fit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.o_2
import com.proyecto.sportlifeperu.R

class ChangePhotoDialog : o_2() {
   /**
    * May be null. Nothing here requires it to be set before the dialog is shown.
    */
   var listener: PhotoPickerListener? = null

   override fun B1(view: View, bundle: android.os.Bundle?) {
      // Tags 0, 1 and 2 mark gallery, camera and cancel for the shared click listener class.
      view.findViewById<TextView>(R.id.btn_choose_photo_gallery).setOnClickListener(ChangePhotoClickListener(this, 0))
      view.findViewById<TextView>(R.id.btn_take_photo).setOnClickListener(ChangePhotoClickListener(this, 1))
      view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(ChangePhotoClickListener(this, 2))
   }

   override fun o1(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View = inflater.inflate(R.layout.dialog_change_profile_picture, container, false)


   override fun q1() {
      super.q1()
   }

   companion object {
      const val STYLE_NORMAL = 0
   }
}
