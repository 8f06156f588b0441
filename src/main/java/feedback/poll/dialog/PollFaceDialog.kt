/*
 * Shows a rating dialog with fixed header texts, a question that greets userName and a slider that
 * reports changes to PollSliderChangeListener. Close, send and skip buttons each get a
 * PollOptionClickListener with the poll data and an index tag. The caller sets userName and
 * pollData before the view is created. Views are found through findCachedView, whose map
 * onDestroyView empties.
 */
package feedback.poll.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.ResultPollData

class PollFaceDialog : DialogFragment() {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var userName: String? = null
    var pollData: ResultPollData? = null
    /**
     * Starts at -1; nothing in this class changes it.
     */
    var selectedPoints = -1

    // Looks up a view of the current layout by id, caching it until the view is destroyed
    fun findCachedView(id: Int): View? {
        // Returns null before a view exists or when the id is absent. Nulls are not stored, so a
        // missed id is searched again.
        return viewCache[id] ?: (view?.findViewById<View>(id)?.also { viewCache[id] = it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless dialog drawn with the app theme.
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_MyApp
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_layout_poll_face_block, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The headers, question and slider listener are set before the pollData check. Without
        // pollData they are filled in, then the dialog dismisses with no buttons wired.
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_value)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_experience_with_us)

        (findCachedView(R.id.item_question) as TextView).text =
            getString(R.string.txt_experience_with_us_msg, userName)
        (findCachedView(R.id.slider_points_center) as Slider).addOnChangeListener(
            PollSliderChangeListener(
                this@PollFaceDialog
            )
        )

        val pollLocalData = pollData ?: run {
            dismiss()
            return
        }

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(
            PollOptionClickListener(
                pollLocalData,
                this@PollFaceDialog, INDEX_TAG_CLOSE_BUTTON
            )
        )
        (findCachedView(R.id.btn_send_poll) as Button).setOnClickListener(
            PollOptionClickListener(pollLocalData, this@PollFaceDialog, INDEX_TAG_SEND_BUTTON)
        )

        (findCachedView(R.id.btn_skip_poll) as AppCompatTextView).setOnClickListener(
            PollOptionClickListener(pollLocalData, this@PollFaceDialog, INDEX_TAG_SKIP_BUTTON)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so that a recreated view is searched fresh instead of returning old views.
        viewCache.clear()
    }

    companion object {
        /**
         * Index tags passed to PollOptionClickListener so each listener knows which button it
         * serves.
         */
        private const val INDEX_TAG_CLOSE_BUTTON = 0

        private const val INDEX_TAG_SEND_BUTTON = 1

        private const val INDEX_TAG_SKIP_BUTTON = 2
    }
}
