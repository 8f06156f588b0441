/*
 * Ends a pending scale measurement after 35 seconds by disconnecting the scale and posting a null
 * result; ticks do nothing.
 */
package app.weight.viewmodel

import android.os.CountDownTimer

class MeasureTimeoutTimer(private val viewModel: BasculeWeightViewModel) :
    CountDownTimer(35000, 1000) {

    override fun onFinish() {
        viewModel.disconnectScale()
        viewModel.weightResult.value = null
    }

    override fun onTick(millisUntilFinished: Long) {}
}
