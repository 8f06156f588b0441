package app.chat.conversation;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.chat.coroutines.NewConversationWithStaffContinuation;
import app.chat.coroutines.ProfessionalForNewChatViewModel;
import app.chat2.MultiTypeAdapter;

import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment;
import com.zalnerix.common.entities.uimodel.chat.ConversationActive;

import fk.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.binding.m_2;
import app.ui.binding.v_2;

/**
 * Observer shared by ProfessionalForNewChatFragment. Ids 0 and 1 take a pair of success flag and
 * conversation and differ only in their fallback. Any other id takes a list for the adapter.
 */
public final class ProfessionalChatObserver implements Observer<Object> {
    public final int id;
    public final ProfessionalForNewChatFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        o_2 unit = null;
        switch (id) {
            case 0:
                {
                    ProfessionalForNewChatFragment this$0 = fragment;
                    fk.e_2 pair = (fk.e_2) obj;
                    int stability = ProfessionalForNewChatFragment.stability;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    // pair.n must hold a non-null Boolean, since unboxing null throws
                    // NullPointerException.
                    boolean booleanValue = (Boolean) pair.n;
                    ConversationActive conversationActive = (ConversationActive) pair.o;
                    if (booleanValue) {
                        o_2 result;
                        if (conversationActive != null) {
                            m_2 navController = this$0.navController;
                            if (navController == null) {
                                androidx.databinding.a_2.o("navController");
                                throw null;
                            }
                            conversationActive.setConnectToChat(false);
                            result = o_2.a;
                            OpenConversationDirections directions = new OpenConversationDirections(conversationActive, null);
                            v_2 destination = navController.f();
                            // Navigates only when the current destination declares this action;
                            // otherwise the event opens nothing.
                            if (destination != null && destination.j(directions.actionId) != null) {
                                navController.l(directions);
                            }
                            // The host activity is finished after navigating. With no activity,
                            // result becomes null and the retry path below runs even though
                            // navigation may already have happened.
                            Activity activity = this$0.Q0();
                            if (activity != null) {
                                activity.finish();
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        // Fallback when success came without a conversation or without an
                        // activity. It requests again with the stored page and limit, or shows the
                        // retry dialog when either is null.
                        if (result == null) {
                            Number retryPage = this$0.retryPage;
                            if (retryPage != null) {
                                int page = retryPage.intValue();
                                Number retryLimit = this$0.retryLimit;
                                if (retryLimit != null) {
                                    int limit = retryLimit.intValue();
                                    ProfessionalForNewChatViewModel viewModel = this$0.getViewModel();
                                    Objects.requireNonNull(viewModel);
                                    tk.d_2.m(d.d_2.h(viewModel), null, 0, new NewConversationWithStaffContinuation(viewModel, page, limit, null), 3, null);
                                    unit = o_2.a;
                                }
                                if (unit == null) {
                                    this$0.showRetryDialog();
                                }
                                // Set here so the outer check below does not show the dialog a
                                // second time.
                                unit = o_2.a;
                            }
                            if (unit == null) {
                                this$0.showRetryDialog();
                            }
                        }
                    } else {
                        this$0.showRetryDialog();
                    }
                    return;
                }
            case 1:
                {
                    ProfessionalForNewChatFragment this$0 = fragment;
                    fk.e_2 pair = (fk.e_2) obj;
                    int stability = ProfessionalForNewChatFragment.stability;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    boolean booleanValue = (Boolean) pair.n;
                    ConversationActive conversationActive = (ConversationActive) pair.o;
                    if (booleanValue) {
                        if (conversationActive != null) {
                            m_2 navController = this$0.navController;
                            if (navController == null) {
                                androidx.databinding.a_2.o("navController");
                                throw null;
                            }
                            conversationActive.setConnectToChat(false);
                            o_2 result = o_2.a;
                            OpenConversationDirections directions = new OpenConversationDirections(conversationActive, null);
                            v_2 destination = navController.f();
                            if (destination != null && destination.j(directions.actionId) != null) {
                                navController.l(directions);
                            }
                            Activity activity = this$0.Q0();
                            if (activity != null) {
                                activity.finish();
                                unit = result;
                            }
                        }
                        // Unlike id 0 there is no new request: a missing conversation or activity
                        // goes straight to the retry dialog.
                        if (unit == null) {
                            this$0.showRetryDialog();
                        }
                    } else {
                        this$0.showRetryDialog();
                    }
                    return;
                }
            default:
                {
                    ProfessionalForNewChatFragment this$0 = fragment;
                    List list = (List) obj;
                    int stability = ProfessionalForNewChatFragment.stability;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    MultiTypeAdapter multiTypeAdapter = this$0.adapter;
                    // Replaces the adapter's items in place. Skipped when no adapter exists, and
                    // the list is not kept for later.
                    if (multiTypeAdapter != null) {
                        androidx.databinding.a_2.d(list, "it");
                        ((ArrayList) multiTypeAdapter.payload).clear();
                        ((ArrayList) multiTypeAdapter.payload).addAll(list);
                        multiTypeAdapter.a.b();
                    }
                    return;
                }
        }
    }

    public ProfessionalChatObserver(ProfessionalForNewChatFragment professionalForNewChatFragment, int i11) {
        this.id = i11;
        this.fragment = professionalForNewChatFragment;
    }
}
