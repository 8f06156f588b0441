/*
 * Rebuilds the questionnaire's navigation buttons and page header whenever the pager scrolls,
 * based on the current page position. The buttons are sized from the constructor's form, but the
 * title and description come from the view model's current form value. It also binds the right
 * button's click handler each time, to either a QuestionnaireClickListener or the fragment's
 * backClickListener.
 */
package app.questionnaire.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment

internal class QuestionnairePageChangeListener(
    private val fragment: QuestionnaireFragment,
    private val form: FormMapper.CompleteForm
) : ViewPager2.OnPageChangeCallback() {
    /**
     * This runs on every scroll frame, not only once per page change, so the text, enabled state
     * and listener are rebound many times per swipe.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // With three pages: position 0 shows Next with handler 4 and no left button, 1 shows Next
        // with handler 5, and 2 shows Save. With one page, position 0 also equals size-1, but the
        // first branch wins.
        when (position) {
            0 -> {
                fragment.findViewCached<Button>(R.id.btn_form_left).visibility = View.GONE
                if (form.pages.size > 1) {
                    fragment.findViewCached<Button>(R.id.btn_form_right).text =
                        fragment.getString(R.string.btn_txt_next)
                    fragment.findViewCached<Button>(R.id.btn_form_right).isEnabled = true
                    fragment.findViewCached<Button>(R.id.btn_form_right).setOnClickListener(
                        QuestionnaireClickListener(fragment, 4)
                    )
                } else {
                    // A single-page form shows Save at once. Save is enabled only if validLiveData
                    // currently holds true, and null counts as invalid.
                    fragment.findViewCached<Button>(R.id.btn_form_right).text =
                        fragment.getString(R.string.btn_txt_save)
                    fragment.findViewCached<Button>(R.id.btn_form_right).isEnabled =
                        fragment.viewModel.validLiveData.value ?: false
                    fragment.findViewCached<Button>(R.id.btn_form_right)
                        .setOnClickListener(fragment.backClickListener)
                    // The page indicator is hidden only here and is never made visible again in
                    // this method.
                    fragment.findViewCached<TabLayout>(R.id.page_indicator_form).visibility = View.GONE
                }
            }

            // For an empty page list this label is -1, which never matches, so it only applies
            // when at least one page exists.
            form.pages.size - 1 -> {
                fragment.findViewCached<Button>(R.id.btn_form_left).visibility = View.VISIBLE
                fragment.findViewCached<Button>(R.id.btn_form_right).text =
                    fragment.getString(R.string.btn_txt_save)
                fragment.findViewCached<Button>(R.id.btn_form_right).isEnabled =
                    fragment.viewModel.validLiveData.value ?: false
                fragment.findViewCached<Button>(R.id.btn_form_right)
                    .setOnClickListener(fragment.backClickListener)
            }

            else -> {
                fragment.findViewCached<Button>(R.id.btn_form_left).visibility = View.VISIBLE
                fragment.findViewCached<Button>(R.id.btn_form_right).text =
                    fragment.getString(R.string.btn_txt_next)
                fragment.findViewCached<Button>(R.id.btn_form_right).isEnabled = true
                fragment.findViewCached<Button>(R.id.btn_form_right).setOnClickListener(
                    QuestionnaireClickListener(fragment, 5)
                )
            }
        }

        // A null form, page or name hides the title instead of leaving the previous page's text.
        fragment.viewModel.formLiveData.value?.pages?.get(position)?.namePage?.let {
            fragment.findViewCached<TextView>(R.id.tv_name_page_form).text = it
            fragment.findViewCached<TextView>(R.id.tv_name_page_form).visibility = View.VISIBLE
        } ?: run {
            fragment.findViewCached<TextView>(R.id.tv_name_page_form).visibility = View.GONE
        }

        // The description is shown only when it is non-null and non-empty. An empty string hides
        // it just like null does.
        fragment.viewModel.formLiveData.value?.pages?.get(position)?.descriptionPage?.let {
            fragment.findViewCached<TextView>(R.id.tv_description_page_form).text = it
            fragment.findViewCached<TextView>(R.id.tv_description_page_form).visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
        } ?: run {
            fragment.findViewCached<TextView>(R.id.tv_description_page_form).visibility = View.GONE
        }
    }
}
