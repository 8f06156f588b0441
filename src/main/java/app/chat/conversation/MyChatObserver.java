package app.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.coroutines.InitDataCoroutine;
import app.chat.coroutines.MyChatViewModel;
import app.chat2.ConversationListAdapter;
import app.messaging.MessageFolder;

import binding.CommercialBinding;

import com.zalnerix.chat.ui.fragments.MyChatFragment;
import com.zalnerix.common.entities.api.TimeZoneData;

import fk.o_2;

import java.util.List;
import java.util.Objects;

/**
 * One class serves several observers of MyChatFragment, and id picks the branch in onChanged. 0
 * takes the inbox list, 1 the professionals list and 2 a Boolean flag. Any other id rebuilds the
 * professionals adapter with no list. The class is also the fragment's pull-to-refresh listener.
 */
public final class MyChatObserver implements Observer<Object>, SwipeRefreshLayout.OnRefreshListener {
    public final int id;
    public final MyChatFragment fragment;

    @Override
    public void onRefresh() {
        MyChatFragment this$0 = fragment;
        int stability = MyChatFragment.stability;
        androidx.databinding.a_2.f(this$0, "this$0");
        MyChatViewModel viewModel = this$0.getViewModel();
        Objects.requireNonNull(viewModel);
        // Restarts the view model's initial data load. The spinner is not stopped here; onChanged
        // branches 0, 1 and the default clear it once a result arrives.
        tk.d_2.m(d.d_2.h(viewModel), null, 0, new InitDataCoroutine(viewModel, null), 3, null);
    }

    @Override
    public void onChanged(Object t11) {
        MessageFolder professionals = MessageFolder.PROFESSIONALS;
        // t11 is cast per branch, so each id must be registered on LiveData of the matching type:
        // List for 0 and 1, Boolean for the rest. A mismatch throws ClassCastException.
        switch (id) {
            case 0:
                {
                    MyChatFragment this$0 = fragment;
                    List list = (List) t11;
                    int stability = MyChatFragment.stability;
                    MessageFolder inbox = MessageFolder.INBOX;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    CommercialBinding binding = this$0.binding;
                    // Once binding is null, execution never continues past this block, because
                    // throw null raises a NullPointerException.
                    if (binding == null) {
                        androidx.databinding.a_2.o("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.loadingOverlay).setVisibility(8);
                    CommercialBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        androidx.databinding.a_2.o("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding2.swipeRefresh).setRefreshing(false);
                    ConversationListAdapter conversationListAdapter = this$0.adapter;
                    o_2 unit;
                    // The existing adapter is reused only when it exists, and the badge broadcast
                    // also needs a Context. unit stays null if either is missing.
                    if (conversationListAdapter != null) {
                        androidx.databinding.a_2.d(list, "list");
                        conversationListAdapter.setConversations(list, this$0.isChatLimitReached(inbox));
                        Context context = this$0.S0();
                        if (context != null) {
                            // Sent after the inbox contents change; skipped when the fragment has
                            // no Context.
                            context.sendBroadcast(new Intent("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE"));
                            unit = o_2.a;
                        } else {
                            unit = null;
                        }
                    } else {
                        unit = null;
                    }
                    // Reached when there is no adapter, and also when an adapter was just updated
                    // but S0 returned null. In both cases a fresh inbox adapter replaces the
                    // current one.
                    if (unit == null) {
                        TimeZoneData timeZoneData = this$0.getViewModel().settingsRepository.getTimeZoneData();
                        androidx.databinding.a_2.d(list, "list");
                        boolean chatLimitReached = this$0.isChatLimitReached(inbox);
                        ConversationListAdapter newAdapter = this$0.adapter = new ConversationListAdapter(inbox, this$0, timeZoneData, null, list, false, chatLimitReached, false, 168);
                        CommercialBinding binding3 = this$0.binding;
                        if (binding3 == null) {
                            androidx.databinding.a_2.o("binding");
                            throw null;
                        }
                        ((RecyclerView) binding3.recyclerView).setAdapter(newAdapter);
                    }
                    return;
                }
            case 1:
                {
                    MyChatFragment this$0 = fragment;
                    List list = (List) t11;
                    int stability = MyChatFragment.stability;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    CommercialBinding binding = this$0.binding;
                    if (binding == null) {
                        androidx.databinding.a_2.o("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.loadingOverlay).setVisibility(8);
                    CommercialBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        androidx.databinding.a_2.o("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding2.swipeRefresh).setRefreshing(false);
                    ConversationListAdapter conversationListAdapter = this$0.adapter;
                    o_2 unit;
                    if (conversationListAdapter == null) {
                        unit = null;
                    } else {
                        androidx.databinding.a_2.d(list, "list");
                        boolean chatLimitReached = this$0.isChatLimitReached(professionals);
                        // In-place update: the professionals list overwrites whatever the adapter
                        // held, including inbox content. emptyState is forced to false because a
                        // list is now present.
                        conversationListAdapter.conversations.clear();
                        conversationListAdapter.conversations.addAll(list);
                        conversationListAdapter.contentType = professionals;
                        conversationListAdapter.chatLimitReached = chatLimitReached;
                        conversationListAdapter.emptyState = false;
                        conversationListAdapter.a.b();
                        unit = o_2.a;
                    }
                    if (unit == null) {
                        TimeZoneData timeZoneData = this$0.getViewModel().settingsRepository.getTimeZoneData();
                        androidx.databinding.a_2.d(list, "list");
                        boolean chatLimitReached = this$0.isChatLimitReached(professionals);
                        ConversationListAdapter newAdapter = this$0.adapter = new ConversationListAdapter(professionals, this$0, timeZoneData, list, null, false, chatLimitReached, false, 176);
                        CommercialBinding binding3 = this$0.binding;
                        if (binding3 == null) {
                            androidx.databinding.a_2.o("binding");
                            throw null;
                        }
                        ((RecyclerView) binding3.recyclerView).setAdapter(newAdapter);
                    }
                    return;
                }
            case 2:
                {
                    MyChatFragment this$0 = fragment;
                    Boolean bool = (Boolean) t11;
                    int stability = MyChatFragment.stability;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    // Ignored when no adapter exists yet, and the flag is not stored for a later
                    // adapter.
                    ConversationListAdapter conversationListAdapter = this$0.adapter;
                    if (conversationListAdapter != null) {
                        androidx.databinding.a_2.d(bool, "it");
                        conversationListAdapter.hasConversations = bool;
                        conversationListAdapter.k(0, Boolean.FALSE);
                    }
                    return;
                }
            default:
                {
                    MyChatFragment this$0 = fragment;
                    Boolean bool = (Boolean) t11;
                    int stability = MyChatFragment.stability;
                    androidx.databinding.a_2.f(this$0, "this$0");
                    CommercialBinding binding = this$0.binding;
                    if (binding == null) {
                        androidx.databinding.a_2.o("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.loadingOverlay).setVisibility(8);
                    CommercialBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        androidx.databinding.a_2.o("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding2.swipeRefresh).setRefreshing(false);
                    // Always builds a new professionals adapter with no list, discarding the
                    // current adapter and its conversations.
                    TimeZoneData timeZoneData = this$0.getViewModel().settingsRepository.getTimeZoneData();
                    boolean chatLimitReached = this$0.isChatLimitReached(professionals);
                    ConversationListAdapter newAdapter = this$0.adapter = new ConversationListAdapter(professionals, this$0, timeZoneData, null, null, false, chatLimitReached, true, 56);
                    CommercialBinding binding3 = this$0.binding;
                    if (binding3 == null) {
                        androidx.databinding.a_2.o("binding");
                        throw null;
                    }
                    ((RecyclerView) binding3.recyclerView).setAdapter(newAdapter);
                    return;
                }
        }
    }

    public MyChatObserver(MyChatFragment myChatFragment, int i11) {
        this.id = i11;
        this.fragment = myChatFragment;
    }
}
