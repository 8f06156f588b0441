/*
 * Builds a two-button warning screen for a member who already has a plan. It fills a ResultData
 * from string resources and returns the fragment without showing it, so the caller decides when to
 * show it.
 */
package app.training.ui

import android.content.Context
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

fun buildAlreadyHavePlanDialog(
	context: Context,
	listener: ResultScreenFragment.ClickListener?
): ResultScreenFragment {
	val dataOption = ResultData()
	dataOption.title = context.getString(R.string.txt_warning)
	dataOption.subtitle = context.getString(R.string.txt_already_have_a_plan)
	dataOption.text1 = context.getString(R.string.txt_already_have_a_plan_msg)
	dataOption.textButton1 = context.getString(R.string.btn_txt_yes)
	dataOption.textButton2 = context.getString(R.string.btn_txt_no)
	dataOption.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
	dataOption.level = LevelResultScreen.WARNING
	// Only the first button gets the listener here; nothing is set for the second.
	dataOption.listener1 = listener
	return ResultScreenFragment.newInstance(dataOption)
}
