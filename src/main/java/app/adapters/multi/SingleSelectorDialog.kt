/*
 * Shows items as a full-screen vertical list under a toolbar titled with title. The caller sets
 * title, items and listener before showing it, because onViewCreated reads them once and hands
 * items and listener to MultiTypeAdapter. Unlike the other dialogs it leaves isCancelable at its
 * default, so the back key can close it.
 */
package app.adapters.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selection.callback.ClickDispatcher
import app.ui.binding.TaggedPayload
import com.zalnerix.common.ui.ToolbarComponent
import com.proyecto.sportlifeperu.R

class SingleSelectorDialog : DialogFragment() {
    /**
     * The type arguments make secondValue the RecyclerView and thirdValue the toolbar component
     * used below.
     */
    private lateinit var binding: TaggedPayload<View, RecyclerView, ToolbarComponent>
    private val viewCache = mutableMapOf<Int, View>()

    var title: String? = null
    var items : ArrayList<String> = arrayListOf()

    var listener: SelectorItemListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null title keeps whatever title the toolbar already has.
        title?.let {
            binding.thirdValue.setTitle(it)
        }

        binding.thirdValue.toolbarBinding.backButton.setOnClickListener(ClickDispatcher(this))

        binding.secondValue.apply {
            // This is allowed because item changes never resize the list itself, which lets
            // RecyclerView skip a full re-layout.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )

            adapter = MultiTypeAdapter(items, listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TaggedPayload.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object {
    }

    /**
     * Receives the position in items of the entry the user picked.
     */
    interface SelectorItemListener{
        fun onItemSelected(index: Int)
    }
}
