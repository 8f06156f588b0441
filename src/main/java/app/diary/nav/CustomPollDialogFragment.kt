package app.diary.nav

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.PollAdapter
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.zalnerix.diary.ui.PollAction
import extensions.registerNotExported

/**
 * Frameless poll dialog. pollResult must be set before the view is created, otherwise no adapter
 * or receiver is attached.
 */
class CustomPollDialogFragment : DialogFragment() {

    var pollResult: ResultPollData? = null
    internal var pollAdapter: PollAdapter? = null

    val pollActionListener = object : PollActionListener {
        override fun onPollAction(action: PollAction) {
            when(action) {
                PollAction.CLOSE -> {
                    // Falls back to -1 when the poll item or its id is missing, so the close
                    // callback still runs.
                    pollResult?.onClickClose?.onClick(pollResult?.pollDataItem?.idPoll ?: -1)
                    dismissPoll()
                }
                PollAction.SEND_POLL -> {
                    val data = pollAdapter?.let {
                        // Send does nothing while canSend is false, and the dialog stays open.
                        if (it.canSend.get()) {
                            // Collects the values of the answers map into an ArrayList for
                            // ParamsAnswerPoll.
                            ArrayList<QuestionAndAnswer>().apply {
                                addAll(it.answers.values.filterNotNull())
                            }
                        } else null
                    }

                    data?.let { dataToSend ->
                        val poll = ParamsAnswerPoll(
                            pollResult?.pollDataItem?.idPoll ?: -1,
                            dataToSend
                        )
                        pollResult?.onClickSendCustomPoll?.onSendCustomPoll(poll)
                        dismissPoll()
                    }
                }
                PollAction.SKIP_POLLS -> {
                    // The skip callback runs only when a poll id is known, but the dialog
                    // dismisses either way.
                    pollResult?.pollDataItem?.idPoll?.let { idPoll ->
                        pollResult?.onClickSkipPoll?.onClickSkipPoll(idPoll)
                    }
                    dismissPoll()
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_dialog_custom_poll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recycler_custom_poll).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_custom_poll).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        pollResult?.let {
            pollAdapter = PollAdapter(it, pollActionListener)
            requireView().findViewById<RecyclerView>(R.id.recycler_custom_poll).adapter =
                pollAdapter
            // The receiver is registered only when an adapter was created. onDestroyView
            // unregisters under the same condition, so the two calls stay paired.
            requireActivity().registerNotExported(pollAdapter!!.pollReceiver, IntentFilter("com.Zaltalin.TgApp.CHECK_POLL"))
        }
    }

    override fun onDestroyView() {
        pollAdapter?.let { requireActivity().unregisterReceiver(it.pollReceiver) }
        super.onDestroyView()
    }

    private fun dismissPoll() {
        dismiss()
    }
}
