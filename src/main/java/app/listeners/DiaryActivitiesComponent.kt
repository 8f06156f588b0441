/*
 * Shows the member's diary activities as a horizontal list inside a diary screen. bindView keeps
 * the root view, hides the register button, the list and the empty-state layout, and shows the
 * loading layout only for the ZALNERIX booking type. release subscribes activitiesObserver to the
 * view model's activity LiveData and then asks the view model to load. showDiaryActivities hides
 * the loading and empty-state layouts, builds a HomeListAdapter from the data and settings, and
 * shows the list. bindView must run before release or showDiaryActivities, because both read
 * viewComponent.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType
import app.diary.components.DiaryComponent
import app.diary.listeners.HomeListAdapter
import app.diary.viewmodel.YourDiaryViewModel
import app.dispatch.CallbackDispatcher
import app.repository2.SettingsRepository
import app.selection.callback.ClickDispatcher
import androidx.navigation.NavController

class DiaryActivitiesComponent(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController,
    @JvmField val settingsRepository: SettingsRepository,
    @JvmField val yourDiaryViewModel: YourDiaryViewModel
) : DiaryComponent{

    /**
     * Registered in release against diaryActivityLiveData with lifecycleOwner, so it only receives
     * values while that owner is at least started.
     */
    @JvmField val activitiesObserver = CallbackDispatcher<Any>(this)
    @JvmField val onClickListener = ClickDispatcher(this)

    override fun getComponentType(): DiaryComponentEnum {
        return DiaryComponentEnum.DIARY
    }

    override fun bindView(view: View) {
        // Both release and showDiaryActivities read this lateinit field, so calling them before
        // bindView throws UninitializedPropertyAccessException.
        viewComponent = view

        viewComponent.findViewById<View>(R.id.btn_register_new_activity).visibility = View.GONE

        // The loading indicator is forced visible only for the ZALNERIX booking type. Other
        // types keep the layout's default.
        if (settingsRepository.getCenterSettingAndPermission().centerSetting.bookingType == BookingType.ZALNERIX.id) {
            viewComponent.findViewById<LinearLayout?>(R.id.layout_loading)?.visibility = View.VISIBLE
        }

        // The list and the empty-state layout both stay hidden until showDiaryActivities runs.
        viewComponent.findViewById<View>(R.id.rv_your_diary_items).visibility = View.GONE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE
    }

    override fun release() {
        // The observer is registered before the load is requested, so the result has a subscriber
        // when it is posted.
        yourDiaryViewModel.diaryActivityLiveData.observe(lifecycleOwner, activitiesObserver)
        yourDiaryViewModel.getDiaryActivitiesUseCase()
    }

    lateinit var viewComponent: View

    fun showDiaryActivities(data: DiaryActivityData){
        // This uses a nullable lookup with a safe call, so a layout without layout_loading is
        // skipped instead of failing.
        viewComponent.findViewById<View?>(R.id.layout_loading)?.visibility = View.GONE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE

        // Removes any click listener from the root view, so taps on the card outside the list do
        // nothing.
        viewComponent.setOnClickListener(null)

        viewComponent.findViewById<RecyclerView>(R.id.rv_your_diary_items).also { recyclerView ->
            recyclerView.setHasFixedSize(true)
            // The list scrolls horizontally in normal order, with the first item at the start.
            recyclerView.layoutManager = LinearLayoutManager(viewComponent.context, RecyclerView.HORIZONTAL, false)

            recyclerView.adapter = HomeListAdapter(
                data,
                navController,
                settingsRepository.getTimeZoneData(),
                settingsRepository.getRegionalConfiguration().date ?: "dd/MM/yyyy"
            )
        }

        // The list becomes visible only after its layout manager and adapter are set.
        viewComponent.findViewById<View>(R.id.rv_your_diary_items).visibility = View.VISIBLE
    }
}
