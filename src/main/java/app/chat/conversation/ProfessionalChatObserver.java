/*
 * Handles results for ProfessionalForNewChatFragment through one androidx Observer whose id picks
 * one of three branches. Branches 0 and 1 take a Pair of a success flag and a ConversationActive.
 * On success with a conversation, they clear its connect-to-chat flag, navigate to the
 * conversation only if the current destination defines that action, and finish the host Activity.
 * Other outcomes end in the fragment's retry dialog. Branch 0 first calls newConversationWithStaff
 * with the fragment's retryPage and retryLimit when both are set. The default branch replaces the
 * contents of the fragment's MultiTypeAdapter with an emitted list.
 */
package app.chat.conversation;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.chat.coroutines.ProfessionalForNewChatViewModel;
import app.chat2.MultiTypeAdapter;

import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment;
import com.zalnerix.common.entities.uimodel.chat.ConversationActive;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class ProfessionalChatObserver implements Observer<Object> {
    /**
     * Ids 0 and 1 expect a kotlin.Pair of Boolean and ConversationActive, and any other id expects
     * a List. The casts are unchecked.
     */
    public final int id;
    public final ProfessionalForNewChatFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        // Shared result marker: it stays null until a branch records that the emission was
        // handled, and null leads branches 0 and 1 to the retry dialog.
        Unit unit = null;
        switch (id) {
            case 0:
                {
                    ProfessionalForNewChatFragment this$0 = fragment;
                    kotlin.Pair pair = (kotlin.Pair) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // pair.first must hold a non-null Boolean, since unboxing null throws
                    // NullPointerException.
                    boolean booleanValue = (Boolean) pair.getFirst();
                    // The second element may be null. In that case navigation is skipped and the
                    // retry path runs.
                    ConversationActive conversationActive = (ConversationActive) pair.getSecond();
                    if (booleanValue) {
                        Unit result;
                        if (conversationActive != null) {
                            NavController navController = this$0.navController;
                            if (navController == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            // The flag is cleared before the navigation action is built from this
                            // object.
                            conversationActive.setConnectToChat(false);
                            result = Unit.INSTANCE;
                            ActionToConversationActivity directions = new ActionToConversationActivity(conversationActive, null);
                            NavDestination destination = navController.getCurrentDestination();
                            // navigate is called only when the current destination declares this
                            // action id. Otherwise navigation is skipped rather than letting
                            // NavController throw IllegalArgumentException for an unknown action.
                            if (destination != null && destination.getAction(directions.getActionId()) != null) {
                                navController.navigate(directions);
                            }
                            // The Activity is finished whether or not navigation happened. With no
                            // Activity attached, result becomes null and the retry path below runs
                            // even after a successful navigate.
                            Activity activity = this$0.getActivity();
                            if (activity != null) {
                                activity.finish();
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        if (result == null) {
                            // Both nullable Numbers must be set for a retry: page 2 and limit 20
                            // call newConversationWithStaff(2, 20).
                            Number retryPage = this$0.retryPage;
                            if (retryPage != null) {
                                int page = retryPage.intValue();
                                Number retryLimit = this$0.retryLimit;
                                if (retryLimit != null) {
                                    int limit = retryLimit.intValue();
                                    ProfessionalForNewChatViewModel viewModel = this$0.getViewModel();
                                    Objects.requireNonNull(viewModel);
                                    viewModel.newConversationWithStaff(page, limit);
                                    unit = Unit.INSTANCE;
                                }
                                // Reached with unit still null when retryPage is set but
                                // retryLimit is null.
                                if (unit == null) {
                                    this$0.showRetryDialog();
                                }
                                // Marks this path as handled so the outer check does not show a
                                // second dialog.
                                unit = Unit.INSTANCE;
                            }
                            // unit can only be null here when retryPage was null.
                            if (unit == null) {
                                this$0.showRetryDialog();
                            }
                        }
                    } else {
                        this$0.showRetryDialog();
                    }
                    return;
                }
            // Uses the same navigation path as branch 0 but makes no retry call, so a missing
            // conversation or Activity goes straight to the retry dialog.
            case 1:
                {
                    ProfessionalForNewChatFragment this$0 = fragment;
                    kotlin.Pair pair = (kotlin.Pair) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    boolean booleanValue = (Boolean) pair.getFirst();
                    ConversationActive conversationActive = (ConversationActive) pair.getSecond();
                    if (booleanValue) {
                        if (conversationActive != null) {
                            NavController navController = this$0.navController;
                            if (navController == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            conversationActive.setConnectToChat(false);
                            Unit result = Unit.INSTANCE;
                            ActionToConversationActivity directions = new ActionToConversationActivity(conversationActive, null);
                            NavDestination destination = navController.getCurrentDestination();
                            if (destination != null && destination.getAction(directions.getActionId()) != null) {
                                navController.navigate(directions);
                            }
                            Activity activity = this$0.getActivity();
                            if (activity != null) {
                                activity.finish();
                                // unit is set only after finish, so a missing Activity still shows
                                // the dialog even though navigation may have happened.
                                unit = result;
                            }
                        }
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
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    MultiTypeAdapter multiTypeAdapter = this$0.adapter;
                    // With no adapter the list is dropped. getPayload must return an ArrayList or
                    // the casts below throw ClassCastException. Clearing before addAll replaces
                    // the items instead of appending: 5 old items and 3 new leave 3, and
                    // notifyDataSetChanged rebinds every row.
                    if (multiTypeAdapter != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
                        ((ArrayList) multiTypeAdapter.getPayload()).clear();
                        ((ArrayList) multiTypeAdapter.getPayload()).addAll(list);
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come as fragment then id.
     */
    public ProfessionalChatObserver(ProfessionalForNewChatFragment professionalForNewChatFragment, int i11) {
        this.id = i11;
        this.fragment = professionalForNewChatFragment;
    }
}
