package app.training.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.o_2
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CallbackRunner
import com.proyecto.sportlifeperu.R

class PercentLoadDialog : o_2() {

	companion object {
		private const val DEFAULT_PERCENT = 0
	}

	var listener: PercentSelectListener? = null
	var selectedPercent = 0
	var adapter: PercentAdapter? = null

	override fun o1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_percent_load_picker, container, false)

	override fun q1() {
		super.q1()
	}

	override fun B1(view: View, bundle: Bundle?) {
		view.findViewById<RecyclerView>(R.id.list_percent_load).setHasFixedSize(true)
		view.findViewById<TextView>(R.id.btn_save).setOnClickListener(DialogButtonListener(this, 0))
		view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(DialogButtonListener(this,1))
		// The adapter starts from selectedPercent as it is at this point, so set it before the
		// view is created.
		adapter = PercentAdapter(selectedPercent)
		view.findViewById<RecyclerView>(R.id.list_percent_load).adapter = adapter
		// Runs CallbackRunner with this dialog on the main thread 300 ms later.
		Handler(Looper.getMainLooper()).postDelayed(CallbackRunner(this), 300L)
	}

	/**
	 * Option 0 is save. Any other value just calls q1.
	 */
	internal class DialogButtonListener(private val dialog: PercentLoadDialog, private val option: Int) : View.OnClickListener {

		override fun onClick(v: View) {
			if (option == 0) {
				// Save does nothing while the percent still equals DEFAULT_PERCENT. Listener must
				// be set before save, or !! throws.
				if (dialog.selectedPercent != DEFAULT_PERCENT) {
					dialog.listener!!.onPercentSelected(dialog.selectedPercent)
					dialog.q1()
				}
			} else {
				dialog.q1()
			}
		}
	}
}
