/*
 * Updates the My Chat screen of MyChatFragment through one object that is both a pull-to-refresh
 * listener and an androidx Observer, with id choosing one of four update paths in onChanged. A
 * refresh calls initData on the fragment's view model. Inbox and professionals list emissions hide
 * the loading overlay, stop the refresh spinner, and then either push the list into the
 * ConversationListAdapter held in tabState or build a new adapter and attach it to the main
 * RecyclerView. A Boolean emission only updates the existing adapter's first row, and the default
 * path always installs an empty professionals adapter.
 */
package app.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.coroutines.MyChatViewModel;
import app.chat2.ConversationListAdapter;
import app.messaging.MessageFolder;

import databinding.FragmentMyChatBinding;
import java.util.Collections;

import com.zalnerix.chat.ui.fragments.MyChatFragment;
import com.zalnerix.common.entities.api.TimeZoneData;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

public final class MyChatObserver implements Observer<Object>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Picks the onChanged branch: 0 for an inbox list, 1 for a professionals list, 2 for a
     * Boolean, and any other value for the empty professionals adapter. Each branch casts the
     * value without checking, so the id must match what the observed source emits.
     */
    public final int id;
    /**
     * The branches read and write this fragment's binding, tabState and view model.
     */
    public final MyChatFragment fragment;

    @Override
    public void onRefresh() {
        MyChatFragment this$0 = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        MyChatViewModel viewModel = this$0.getViewModel();
        // If the fragment has no view model, the refresh throws NullPointerException here instead
        // of doing nothing.
        Objects.requireNonNull(viewModel);
        viewModel.initData();
    }

    @Override
    public void onChanged(Object t11) {
        MessageFolder professionals = MessageFolder.PROFESSIONALS;
        switch (id) {
            case 0:
                {
                    MyChatFragment this$0 = fragment;
                    // A value that is not a List throws ClassCastException here. A null passes the
                    // cast but throws at the first checkNotNullExpressionValue on list.
                    List list = (List) t11;
                    MessageFolder inbox = MessageFolder.INBOX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    FragmentMyChatBinding binding = this$0.binding;
                    // binding is null when the fragment has no view, and in that case the access
                    // throws UninitializedPropertyAccessException before any view is touched.
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.getLoadingOverlay()).setVisibility(View.GONE);
                    FragmentMyChatBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding2.getSwipeLayoutMyChat()).setRefreshing(false);
                    // tabState holds whichever adapter was installed last, and it may be one built
                    // for the professionals folder. An existing adapter gets setConversations
                    // whatever folder it was built for.
                    ConversationListAdapter conversationListAdapter = this$0.tabState;
                    Unit unit;
                    if (conversationListAdapter != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                        // The inbox limit is recomputed on every emission, so a limit change shows
                        // with the next list.
                        conversationListAdapter.setConversations(list, this$0.isChatLimitReached(inbox));
                        Context context = this$0.getContext();
                        if (context != null) {
                            // The broadcast goes out only after the adapter holds the new list.
                            // With no Context, unit stays null.
                            context.sendBroadcast(new Intent("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE"));
                            unit = Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                    } else {
                        unit = null;
                    }
                    // Reached when there is no adapter, and also when an adapter was just updated
                    // but getContext returned null. In both cases a fresh inbox adapter replaces the
                    // current one.
                    if (unit == null) {
                        TimeZoneData timeZoneData = this$0.getViewModel().getSettingsRepository().getTimeZoneData();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                        boolean chatLimitReached = this$0.isChatLimitReached(inbox);
                        // The emitted list goes in the slot after the one that case 1 fills, and
                        // an empty list fills case 1's slot. The sixth argument is true only for a
                        // non-empty list: three conversations give true, none give false.
                        ConversationListAdapter newAdapter = this$0.tabState = new ConversationListAdapter(inbox, this$0, timeZoneData, Collections.emptyList(), list, !list.isEmpty(), chatLimitReached, false);
                        FragmentMyChatBinding binding3 = this$0.binding;
                        if (binding3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding3.getRvMainChat()).setAdapter(newAdapter);
                    }
                    return;
                }
            // Professionals branch: overlay and spinner are handled as in the inbox branch, but an
            // existing adapter gets the list through setCategories and no broadcast is sent. Here
            // unit is null only when tabState is null.
            case 1:
                {
                    MyChatFragment this$0 = fragment;
                    List list = (List) t11;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    FragmentMyChatBinding binding = this$0.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.getLoadingOverlay()).setVisibility(View.GONE);
                    FragmentMyChatBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding2.getSwipeLayoutMyChat()).setRefreshing(false);
                    ConversationListAdapter conversationListAdapter = this$0.tabState;
                    Unit unit;
                    if (conversationListAdapter == null) {
                        unit = null;
                    } else {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                        boolean chatLimitReached = this$0.isChatLimitReached(professionals);
                        conversationListAdapter.setCategories(list, chatLimitReached);
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        TimeZoneData timeZoneData = this$0.getViewModel().getSettingsRepository().getTimeZoneData();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                        boolean chatLimitReached = this$0.isChatLimitReached(professionals);
                        // Puts the list in the slot that the inbox branch leaves empty, and passes
                        // false as the sixth argument whatever the list size.
                        ConversationListAdapter newAdapter = this$0.tabState = new ConversationListAdapter(professionals, this$0, timeZoneData, list, Collections.emptyList(), false, chatLimitReached, false);
                        FragmentMyChatBinding binding3 = this$0.binding;
                        if (binding3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding3.getRvMainChat()).setAdapter(newAdapter);
                    }
                    return;
                }
            case 2:
                {
                    MyChatFragment this$0 = fragment;
                    Boolean bool = (Boolean) t11;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // With tabState null the value is dropped and no adapter is created.
                    ConversationListAdapter conversationListAdapter = this$0.tabState;
                    if (conversationListAdapter != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                        conversationListAdapter.setHasConversations(bool);
                        // Only row 0 is refreshed, with payload FALSE, so a bound holder can take
                        // a partial update instead of a full rebind.
                        conversationListAdapter.notifyItemChanged(0, Boolean.FALSE);
                    }
                    return;
                }
            default:
                {
                    MyChatFragment this$0 = fragment;
                    Boolean bool = (Boolean) t11;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                    FragmentMyChatBinding binding = this$0.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.getLoadingOverlay()).setVisibility(View.GONE);
                    FragmentMyChatBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding2.getSwipeLayoutMyChat()).setRefreshing(false);
                    TimeZoneData timeZoneData = this$0.getViewModel().getSettingsRepository().getTimeZoneData();
                    boolean chatLimitReached = this$0.isChatLimitReached(professionals);
                    // Runs whatever the emitted value is. It replaces tabState with a
                    // professionals adapter built from two empty lists, and this is the only
                    // branch that passes true as the last argument.
                    ConversationListAdapter newAdapter = this$0.tabState = new ConversationListAdapter(professionals, this$0, timeZoneData, Collections.emptyList(), Collections.emptyList(), false, chatLimitReached, true);
                    FragmentMyChatBinding binding3 = this$0.binding;
                    if (binding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) binding3.getRvMainChat()).setAdapter(newAdapter);
                    return;
                }
        }
    }

    /**
     * Arguments come as fragment then id, the reverse of the field order.
     */
    public MyChatObserver(MyChatFragment myChatFragment, int i11) {
        this.id = i11;
        this.fragment = myChatFragment;
    }
}
