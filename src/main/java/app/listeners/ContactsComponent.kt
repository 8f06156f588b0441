/*
 * Drives the diet card of the diary as a DiaryComponent of type DIET. bindView must run first,
 * because it sets the lateinit viewComponent that release and showDietState read; calling either
 * earlier throws UninitializedPropertyAccessException. release puts the card into its loading
 * state, subscribes dietObserver to dietTodayLiveData and asks the view model for today's diet.
 * showDietState later swaps the card to its no-data layout.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dispatch.ButtonTextBinder
import app.dispatch.CallbackDispatcher
import app.diary.components.DiaryComponent
import app.repository2.SettingsRepository
import app.tasks.ImageLoader
import app.viewmodel.DietTodayViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import androidx.navigation.NavController

class ContactsComponent constructor(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController?,
    @JvmField val dietTodayViewModel: DietTodayViewModel,
    @JvmField val settingsRepository: SettingsRepository

) : DiaryComponent {

    /**
     * Set only in bindView, and every view lookup in this class searches under it.
     */
    lateinit var viewComponent: View

    /**
     * Built once per component, so repeated release calls pass the same observer instance to
     * observe rather than a new one.
     */
    @JvmField val dietObserver: Observer<DietTodayData?> = CallbackDispatcher(this)

    /**
     * Both branches hide loading, content and the help text and show content_layout_not_data, and
     * the subtitle and image are the same either way. Only the title differs: isPlus = true gives
     * txt_start_a_diet and false gives txt_request_my_diet.
     */
    fun showDietState(isPlus: Boolean) {
        if (isPlus) {
            // Only layout_loading is looked up with a safe call; the other ids must exist in the
            // bound layout, or setting their visibility throws.
            viewComponent.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
            viewComponent.findViewById<View>(R.id.content_layout).visibility = View.GONE
            viewComponent.findViewById<View>(R.id.txt_help_a_healthy_life).visibility =
                View.GONE
            ButtonTextBinder.bindText(viewComponent,
                R.string.txt_start_a_diet,
                viewComponent.findViewById(R.id.tv_basic_diary_title))
            ButtonTextBinder.bindText(viewComponent,
                R.string.txt_start_a_diet_msg,
                viewComponent.findViewById(R.id.tv_basic_diary_subtitle))
            ImageLoader.loadImage(R.drawable.basic_diet_6005,
                viewComponent.findViewById(R.id.iv_basic_diary))

            viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                View.VISIBLE
        } else {
            viewComponent.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
            viewComponent.findViewById<View>(R.id.content_layout).visibility = View.GONE
            viewComponent.findViewById<View>(R.id.txt_help_a_healthy_life).visibility =
                View.GONE
            ButtonTextBinder.bindText(viewComponent,
                R.string.txt_request_my_diet,
                viewComponent.findViewById(R.id.tv_basic_diary_title))
            ButtonTextBinder.bindText(viewComponent,
                R.string.txt_start_a_diet_msg,
                viewComponent.findViewById(R.id.tv_basic_diary_subtitle))
            ImageLoader.loadImage(R.drawable.basic_diet_6005,
                viewComponent.findViewById(R.id.iv_basic_diary))

            viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                View.VISIBLE
        }
    }

    override fun bindView(view: View) {
        viewComponent = view

        ButtonTextBinder.bindText(viewComponent,
            R.string.txt_consumed_calories,
            view.findViewById(R.id.tv_info_score_percentage_title))
        ButtonTextBinder.bindText(viewComponent,
            R.string.txt_show_dishes,
            viewComponent.findViewById(R.id.tv_info_score_percentage_text_action))
    }

    override fun release() {

        viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility =
            View.VISIBLE
        // INVISIBLE keeps the content's space while loading, unlike the GONE used in
        // showDietState.
        viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE
        // Passing the same observer under the same lifecycleOwner on every release is accepted by
        // LiveData as a single registration.
        dietTodayViewModel.dietTodayLiveData.observe(
            lifecycleOwner,
            dietObserver
        )
        dietTodayViewModel.requestDietToday()
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.DIET
}
