/*
 * One diary card class shows progress for either the training plan or the assistant, chosen by the
 * private type code. The type-0 constructor accepts only a TrainingPlanViewModel and the type-1
 * constructor only a YourAssistantViewModel, so the casts in release match the stored type.
 * bindView keeps the view and sets the texts for that type. release then shows the loading layout,
 * hides the content, subscribes progressObserver to the matching LiveData and starts the load.
 * bindView must come first, because release reads viewComponent.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import app.diary.components.DiaryComponent
import app.diary.viewmodel.TrainingPlanViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.dispatch.CallbackDispatcher
import androidx.navigation.NavController

class ProgressComponent private constructor(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController,
    @JvmField val viewModel: Any,
    @JvmField val type: Int
) : DiaryComponent {

    /**
     * Type 0 builds the dispatcher with only this component, and every other type uses the
     * two-argument form with null as the second argument.
     */
    @JvmField val progressObserver =
        if(type == 0) CallbackDispatcher<Any>(this)
        else CallbackDispatcher<Any>(this, null)

    lateinit var viewComponent: View

    constructor(
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        trainingPlanViewModel: TrainingPlanViewModel
    ) : this(
        lifecycleOwner,
        navController,
        trainingPlanViewModel,
        0
    )

    constructor(
        lifecycleOwner: LifecycleOwner,
        navController: NavController,
        yourAssistantViewModel: YourAssistantViewModel
    ) : this(
        lifecycleOwner,
        navController,
        yourAssistantViewModel,
        1
    )

    override fun getComponentType(): DiaryComponentEnum {
        // Any code other than 0 reports ASSISTANT. Through the public constructors, only 0 and 1
        // can occur.
        return if(type == 0) DiaryComponentEnum.TRAINING else DiaryComponentEnum.ASSISTANT
    }

    override fun bindView(view: View) {
        // Each branch assigns viewComponent. A code outside 0 and 1 would leave it unset, but the
        // public constructors never produce one.
        when(type){
            0 -> {
                viewComponent = view
                viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_text_action).apply {
                    // Type 0 keeps the layout's own title and changes only the action text.
                    text = viewComponent.context.getString(R.string.txt_completed)
                }
            }
            1 -> {
                viewComponent = view
                viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_title).apply {
                    text = view.context.getString(R.string.txt_you_completed)
                }
                viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_text_action).apply {
                    text = viewComponent.context.getString(R.string.txt_you_have_finished)
                }
            }
        }
    }

    override fun release() {
        when(type){
            0 -> {
                viewComponent.findViewById<LinearLayout?>(R.id.layout_loading)?.visibility = View.VISIBLE
                // INVISIBLE keeps the content's space in the layout while loading, whereas GONE
                // would collapse it.
                viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
                viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE

                (viewModel as TrainingPlanViewModel).resultLiveData.observe(lifecycleOwner, progressObserver)

                (viewModel as TrainingPlanViewModel).getResultUseCase()
            }
            1 -> {
                viewComponent.findViewById<LinearLayout?>(R.id.layout_loading)?.visibility = View.VISIBLE
                viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
                // Unlike type 0, which hides the empty-state layout, the assistant card shows it
                // alongside the loading layout until data arrives.
                viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.VISIBLE

                (viewModel as YourAssistantViewModel).progressLiveData.observe(lifecycleOwner, progressObserver)
                (viewModel as YourAssistantViewModel).loadDataUseCase()
            }
        }
    }
}
