/*
 * A settings screen for the scale configuration that shows either an imperial or a metric height
 * input. onViewCreated subscribes two BasculeConfigObserver instances to the config and
 * save-result LiveData, picks the height layout from usesInches, and wires the save and close
 * buttons to BasculeActionListener. It then pushes the repository's stored config into
 * basculeConfigLiveData so the config observer renders it. The two selection indices start at -1
 * and gate the save button, and showHeightDialog describes the allowed height range in the active
 * unit.
 */
package com.zalnerix.settings.ui

import app.adapters.multi.DialogObligationData
import app.adapters.multi.ObligationDialogFragment
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import diet.nav.DatePickedListener
import formatting.DecimalFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.ui.BasculeActionListener
import app.settings.ui.BasculeConfigFragmentArgs
import app.settings.ui.BasculeConfigObserver
import app.tasks.AppConfigHolder
import app.settings.signoff.BasculeConfigViewModel

class BasculeConfigFragment : Fragment() {

	private val args: BasculeConfigFragmentArgs by navArgs()
	val viewModel: BasculeConfigViewModel by viewModel()

	@JvmField
	var selectedValueIndex = -1
	@JvmField
	var selectedUnitIndex = -1

	val dateSetListener: DatePickerDialog.OnDateSetListener = DatePickedListener(this)

	/**
	 * Both streams use the same observer class, told apart only by the 0 or 1 passed with it.
	 */
	val configObserver: Observer<Any?> = BasculeConfigObserver(this, 0)
	val loadingObserver: Observer<Any?> = BasculeConfigObserver(this, 1)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		viewModel.basculeConfigLiveData.observe(viewLifecycleOwner, configObserver)
		viewModel.saveResultLiveData.observe(viewLifecycleOwner, loadingObserver)

		// Exactly one height input is visible at a time: the imperial row when usesInches is true,
		// otherwise the metric field.
		if (viewModel.usesInches()) {
			requireView().findViewById<LinearLayout>(R.id.ly_imperial_height).visibility = VISIBLE
			requireView().findViewById<TextInputLayout>(R.id.et_height_layout_internacional).visibility =
				GONE
		} else {
			requireView().findViewById<TextInputLayout>(R.id.et_height_layout_internacional).visibility =
				VISIBLE
			requireView().findViewById<LinearLayout>(R.id.ly_imperial_height).visibility = GONE
		}

		requireView().findViewById<Button>(R.id.bt_save_data_access)
			.setOnClickListener(BasculeActionListener(this, 0))

		view.findViewById<ImageView>(R.id.ivClose)
			.setOnClickListener(BasculeActionListener(this, 1))

		// Set only after both observers are registered, so configObserver receives the stored
		// config; assigning value directly relies on onViewCreated running on the main thread.
		val basculeConfig = viewModel.basculeConfigRepository.getConfig()
		viewModel.basculeConfigLiveData.value = basculeConfig
	}

	// Save is only enabled once both selections hold a valid index
	fun updateSaveButtonState() {
		// A value index must be 0 to 3 and a unit index 0 to 1, so 2 and 1 enable the button,
		// while 4 or -1 in either disables it.
		requireView().findViewById<Button>(R.id.bt_save_data_access).isEnabled =
			selectedValueIndex in 0 until 4 && selectedUnitIndex in 0 until 2
	}

	fun showHeightDialog() {
		val title = getString(R.string.txt_bascule_height_title)
		val message = if (viewModel.usesInches()) {
			val heightRange = AppConfigHolder.heightRange
			// Centimetres to feet
			val minFeet = DecimalFormatter.format(heightRange.first * 0.03280839895013123, 2).replace(",", ".")
			val maxFeet = DecimalFormatter.format(heightRange.last * 0.03280839895013123, 2).replace(",", ".")
			// Each bound is passed as its whole part and the digits after the point as separate
			// integers, so 4.92 becomes 4 and 92.
			getString(
				R.string.txt_bascule_height_message_imperial,
				minFeet.split(".")[0].toInt(),
				minFeet.split(".")[1].toInt(),
				maxFeet.split(".")[0].toInt(),
				maxFeet.split(".")[1].toInt()
			)
		} else {
			val heightRange = AppConfigHolder.heightRange
			// The metric message passes the range bounds through unchanged.
			getString(R.string.txt_bascule_height_message, heightRange.first, heightRange.last)
		}
		val acceptText = getString(R.string.btn_txt_accept)
		val dialogData = DialogObligationData(title, message, acceptText = acceptText)
		val dialog = ObligationDialogFragment()
		dialog.data = dialogData
		// The tag identifies this dialog within childFragmentManager.
		dialog.show(childFragmentManager, "HEIGHT_DIALOG_OBLIGATION")
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.fragment_bascule_config, container, false)

	override fun onDestroyView() {
		viewModel.basculeConfigLiveData.removeObserver(configObserver)
		viewModel.saveResultLiveData.removeObserver(loadingObserver)
		super.onDestroyView()
	}

	/** A view of this screen, for the Java listeners. */
	fun findCachedViewById(id: Int): View? = view?.findViewById(id)

	/**
	 * An alias of findCachedViewById, which looks the view up afresh on each call and returns null
	 * when no view exists.
	 */
	fun findViewCached(id: Int): View? = findCachedViewById(id)

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
