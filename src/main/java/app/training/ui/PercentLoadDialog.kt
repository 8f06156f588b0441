/*
 * A dialog that lets the user pick a load percentage from a list backed by PercentAdapter. The
 * caller sets listener and selectedPercent before the view is created. onViewCreated builds the
 * adapter from that value and wires save and cancel. Save reports the adapter's current value to
 * the listener and closes the dialog, and cancel just closes it.
 */
package app.training.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CallbackRunner
import com.proyecto.sportlifeperu.R

class PercentLoadDialog : DialogFragment() {
	/** The view of the layout with this id (callbacks in app/dispatch3/CallbackRunner). */
	fun findCachedView(id: Int): View? = view?.findViewById(id)

	companion object {
		private const val DEFAULT_PERCENT = 0
	}

	var listener: PercentSelectListener? = null
	/**
	 * Read only once, when the adapter is created in onViewCreated; changing it after that does
	 * not reach the list.
	 */
	var selectedPercent = 0
	/**
	 * Stays null until onViewCreated runs, and the save button dereferences it with !!.
	 */
	@JvmField var adapter: PercentAdapter? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_percent_load_picker, container, false)

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		view.findViewById<RecyclerView>(R.id.list_percent_load).setHasFixedSize(true)
		// Option 0 marks the save button and option 1 the cancel button; see DialogButtonListener.
		view.findViewById<TextView>(R.id.btn_save).setOnClickListener(DialogButtonListener(this, 0))
		view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(DialogButtonListener(this,1))
		adapter = PercentAdapter(selectedPercent)
		view.findViewById<RecyclerView>(R.id.list_percent_load).adapter = adapter
		Handler(Looper.getMainLooper()).postDelayed(CallbackRunner(this), 300L)
	}

	/**
	 * Option 0 is save. Any other value just closes the dialog.
	 */
	internal class DialogButtonListener(private val dialog: PercentLoadDialog, private val option: Int) : View.OnClickListener {

		override fun onClick(v: View) {
			// While the selection still equals DEFAULT_PERCENT (0), save does nothing and the
			// dialog stays open. A listener must be set before save is pressed with a real value.
			if (option == 0) {
				if (dialog.adapter!!.selectedPercent != DEFAULT_PERCENT) {
					dialog.listener!!.onPercentSelected(dialog.adapter!!.selectedPercent)
					dialog.dismiss()
				}
			} else {
				dialog.dismiss()
			}
		}
	}
}
