/*
 * Shows a full-screen, frameless info screen with a toolbar, a two-line header, a scrolling
 * message and a finish button. setStyle in onCreate picks the frame style and theme before the
 * dialog is built. onCreateView inflates the layout and verifies each required child view, or
 * throws with the name of the first one missing. onViewCreated wires the toolbar's back button
 * first. It then copies any non-null fields of model into the views and hands model to a
 * ClickHandler on the finish button. When model is null, the dialog dismisses itself.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.clicks.ClickHandler
import app.dispatch3.DelegateBinding
import app.selection.callback.ClickDispatcher
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import views.ViewLookup as ViewFinder

class InfoDialogFragment : DialogFragment() {

    /**
     * A one-method hook that this class declares for hosts to implement.
     */
    interface Callback {
        fun onAction()
    }

    /**
     * Assigned by the caller before the view exists; each null property keeps the layout's own
     * text.
     */
    var model: InfoDataModel? = null

    /**
     * Set only in onCreateView, which assigns it or throws, so onViewCreated can read it.
     */
    lateinit var binding: DelegateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects dialogs built after the call, so it has to run here, before
        // onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the container argument plays no part.
        val view = layoutInflater.inflate(
            R.layout.fragment_info,
            null,
            false
        )
        // si falta alguna vista del layout se informa su ID
        var id = R.id.btn_info_finish
        // id tracks the lookup in progress, so if tv_info_message is absent the thrown message
        // names tv_info_message.
        val btnInfoFinish = ViewFinder.findChildViewById(view, id) as Button?
        if (btnInfoFinish != null) {
            id = R.id.headerDoubleText
            val headerDoubleText = ViewFinder.findChildViewById(view, id) as HeaderDoubleText?
            if (headerDoubleText != null) {
                id = R.id.nestedScrollView
                val nestedScrollView = ViewFinder.findChildViewById(view, id) as NestedScrollView?
                if (nestedScrollView != null) {
                    id = R.id.toolbar_component
                    val toolbarComponent = ViewFinder.findChildViewById(view, id) as ToolbarComponent?
                    if (toolbarComponent != null) {
                        id = R.id.trainigymLabel
                        val trainigymLabel = ViewFinder.findChildViewById(view, id) as TrainigymLabel?
                        if (trainigymLabel != null) {
                            id = R.id.tv_info_message
                            val tvInfoMessage = ViewFinder.findChildViewById(view, id) as TextView?
                            if (tvInfoMessage != null) {
                                // The cast throws ClassCastException unless the layout's root is a
                                // CoordinatorLayout.
                                binding = DelegateBinding(
                                    view as CoordinatorLayout,
                                    btnInfoFinish,
                                    headerDoubleText,
                                    nestedScrollView,
                                    toolbarComponent,
                                    trainigymLabel,
                                    tvInfoMessage
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.toolbarComponent as ToolbarComponent).toolbarBinding.backButton.setOnClickListener(ClickDispatcher(this))
        model?.let { model ->
            model.title?.let { (binding.headerDoubleText as HeaderDoubleText).headerDoubleTextBinding.title.text = it }
            model.subtitle?.let { (binding.headerDoubleText as HeaderDoubleText).headerDoubleTextBinding.subtitle.text = it }
            model.message?.let { (binding.tvInfoMessage as TextView).text = it }
            model.textButton?.let { (binding.btnInfoFinish as Button).text = it }
            (binding.btnInfoFinish as Button).setOnClickListener(ClickHandler(this, model))
        } ?: run {
            dismiss() // cerrar el dialog si no hay data
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
