package feedback.poll.dialog

import com.google.android.material.slider.Slider

/** Keeps the points the member gives on the slider. */
class PollSliderChangeListener(val dialog: PollFaceDialog) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        dialog.selectedPoints = value.toInt()
    }
}
