/*
 * Lists the staff of the category passed in navigation arguments, and lets the user search them.
 * The view model is built with that staff list, and professionalsLiveData feeds the adapter. A
 * professional click shows a loading overlay and asks the view model for an existing conversation.
 * Results arrive through conversationActiveState and newConversationState, each handled by a
 * ProfessionalChatObserver. showRetryDialog repeats the last click using its saved page and limit.
 */
package com.zalnerix.chat.ui.fragments

import app.chat2.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import app.chat.conversation.ProfessionalChatObserver
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.adapters.multi.ResultScreenFragment
import listeners.ProfessionalForNewChatListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.chat.conversation.ProfessionalForNewChatFragmentArgs
import viewbinding.FragmentProfessionalForNewChatBinding
import app.chat.coroutines.ProfessionalForNewChatViewModel

class ProfessionalForNewChatFragment : Fragment(), ProfessionalForNewChatListener {

    private var _binding: FragmentProfessionalForNewChatBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView.
     */
    private val binding get() = _binding!!
    lateinit var navController: NavController
    @JvmField var adapter: MultiTypeAdapter? = null

    private val args by navArgs<ProfessionalForNewChatFragmentArgs>()

    val viewModel: ProfessionalForNewChatViewModel by viewModel {
        // A missing category gives the view model an empty staff list.
        parametersOf(args.category?.staff ?: arrayListOf<ProfessionalForNewChat>())
    }
    private val professionalsObserver = Observer<List<ProfessionalForNewChat>?> { professionals ->
        adapter?.setProfessionals(professionals.orEmpty())
    }
    /**
     * Saved on each click so the retry dialog can repeat the request; both must be non-null for a
     * retry to run.
     */
    @JvmField var retryPage: Int? = null
    @JvmField var retryLimit: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = FragmentProfessionalForNewChatBinding.inflate(inflater, container, false)
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // The adapter gets the category and this fragment as its listener.
        adapter = MultiTypeAdapter(args.category, this)
        binding.rvProfessionalForNewChat.adapter = adapter
        viewModel.professionalsLiveData.observe(viewLifecycleOwner, professionalsObserver)
        // Any emission hides the loading overlay, whatever its value; a conversation found opens
        // it, none found creates one, and a failure offers a retry.
        viewModel.conversationActiveState.observe(viewLifecycleOwner) {
            binding.frameLoading.visibility = View.GONE
            ProfessionalChatObserver(this, 0).onChanged(it) // one observer: a SingleLiveEvent reaches only one
        }
        // A conversation created opens it; a failure opens the retry dialog.
        viewModel.newConversationState.observe(viewLifecycleOwner, ProfessionalChatObserver(this, 1))
    }

    override fun onDestroyView() {
        viewModel.professionalsLiveData.removeObserver(professionalsObserver)
        super.onDestroyView()
    }

    override fun onSearchProfessional(query: String?) {
        viewModel.searchProfessionals(query)
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    override fun onProfessionalClick(page: Int, limit: Int) {
        // The overlay stays until conversationActiveState emits or showRetryDialog hides it.
        binding.frameLoading.visibility = View.VISIBLE
        retryPage = page
        retryLimit = limit
        // Only the page goes to the view model; the limit is kept for the retry.
        viewModel.searchConversationWithStaffProfessional(page)
    }

    /**
     * Hides the overlay and opens a non-cancelable error screen. Its action button repeats the
     * last click, and its close action goes back.
     */
    fun showRetryDialog() {
        binding.frameLoading.visibility = View.GONE
        val errorData = ResultData(
            title = getString(R.string.txt_ops),
            info = getString(R.string.txt_something_didnt_go_well),
            description = getString(R.string.txt_msg_modal_error_try_again),
            titleButton = getString(R.string.btn_txt_try_again),
            isCancelable = false,
            typeResultScreen = TypeResultScreen.DOUBLE_TEXT,
            levelResultScreen = LevelResultScreen.ERROR,
        ).apply {
            listener1 = object : ResultScreenFragment.ActionListener {
                override fun onAction() {
                    // If either saved value is null, the button does nothing.
                    retryPage?.let { page ->
                        retryLimit?.let { limit -> onProfessionalClick(page, limit) }
                    }
                }
            }
            closeAction = object : ResultScreenFragment.ActionListener {
                override fun onAction() {
                    activity?.onBackPressed()
                }
            }
        }
        val dialog = ResultScreenFragment().apply {
            resultData = errorData
        }
        // Shown through the parent fragment manager under a fixed tag.
        dialog.show(parentFragmentManager, "TRY_AGAIN_DIALOG")
    }

    companion object
}
