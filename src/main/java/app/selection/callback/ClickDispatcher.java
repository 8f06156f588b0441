/*
 * Routes many screens' click events through one View.OnClickListener: each constructor stores its
 * argument in target together with a distinct kind number, and onClick switches on kind, casts
 * target back to that constructor's type and runs its action. The actions are opening date
 * pickers, dismissing dialogs, finishing activities or pressing back, sending broadcasts, guarded
 * navigation, filling poll stars, expanding or collapsing booking details, switching to a
 * duplicate account and validating a sign-up form before registration starts. Both fields are
 * final and set together, so the branch taken always matches the stored object's type. Nothing is
 * kept between clicks apart from what the targets themselves hold.
 */
package app.selection.callback;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.calendaritem.WeekSelector;
import com.zalnerix.chat.ui.components.ToolbarConversationComponent;
import com.zalnerix.common.component.AddElementButton;
import com.zalnerix.common.entities.api.CentersData;
import com.zalnerix.common.entities.api.login.DuplicateAccount;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.common.ui.activities.WebViewActivity;
import com.zalnerix.diet.ui.fragments.DietFragment;
import com.zalnerix.health.ui.fragments.WeighFragment;
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment;
import com.zalnerix.login.fragment.AccountSelectorFragment;
import com.zalnerix.qr.ui.QrActivity;
import com.zalnerix.settings.ui.AssistantConfigFragment;
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment;
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import app.validation.PasswordValidator;

import app.ui.animation.HideViewWithCallbackListener;

import app.adapters.multi.FeeCreditsThreeButtonDialogFragment;
import app.adapters.multi.FeeCreditsTwoButtonDialogFragment;
import app.adapters.multi.InfoDialogFragment;
import app.adapters.multi.PermissionsDialogFragment;
import app.adapters.multi.SingleSelectorDialog;
import app.adapters.multi.TimeDurationPickerDialog;

import app.listeners.ChatComponent;
import app.listeners.ContactsComponent;
import app.listeners.DiaryActivitiesComponent;
import app.listeners.ProgressComponent;
import app.listeners.ShopDiaryComponent;

import drabetra.DrabeTraFragment;
import drabetra.NotificationPushFragment;

import app.diary.nav.ActionToBookingDetailFragment;

import feedback.poll.dialog.PollFaceDetailDialog;

import app.login.callbacks.SignUpFragment;

import app.tasks.DelayedDialog;

import timezone.InflatingViewHolder;

import viewholders.ToolbarViewHolder;

import app.login.viewmodel.AccountSelectorSettingsLoader;
import app.login.viewmodel.AccountSelectorViewModel;
import app.login.viewmodel.RegisterViewModel;
import app.login.viewmodel.ValidateEmailSuspend;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which click action runs against the target.
    public final int kind;
    /**
     * Holds the object given to the constructor as a plain Object; onClick casts it according to
     * kind, so kind and target must always come from the same constructor, as each constructor
     * here sets both.
     */
    public final Object target;

    /**
     * Kinds run from 0 to 29 with one constructor per kind; constructor order does not matter,
     * only that the number each one writes matches its case in onClick.
     */
    public ClickDispatcher(final PermissionsDialogFragment permissionsDialogFragment) {
        this.kind = 8;
        this.target = permissionsDialogFragment;
    }
    public ClickDispatcher(final NotificationPushFragment notificationPushFragment) {
        this.kind = 12;
        this.target = notificationPushFragment;
    }
    public ClickDispatcher(final SignUpFragment signUpFragment) {
        this.kind = 25;
        this.target = signUpFragment;
    }
    public ClickDispatcher(final ProgressComponent progressComponent) {
        this.kind = 17;
        this.target = progressComponent;
    }
    public ClickDispatcher(final SingleSelectorDialog singleSelectorDialog) {
        this.kind = 9;
        this.target = singleSelectorDialog;
    }
    public ClickDispatcher(final QrActivity qrActivity) {
        this.kind = 26;
        this.target = qrActivity;
    }
    public ClickDispatcher(final DrabeTraFragment.DrabeTraListener drabeTraListener) {
        this.kind = 13;
        this.target = drabeTraListener;
    }
    public ClickDispatcher(final WebViewActivity webViewActivity) {
        this.kind = 11;
        this.target = webViewActivity;
    }
    public ClickDispatcher(final WeighFragment weighFragment) {
        this.kind = 21;
        this.target = weighFragment;
    }
    public ClickDispatcher(final ContactsComponent contactsComponent) {
        this.kind = 15;
        this.target = contactsComponent;
    }
    public ClickDispatcher(final NotificationNoticesSettingsFragment notificationNoticesSettingsFragment) {
        this.kind = 29;
        this.target = notificationNoticesSettingsFragment;
    }
    public ClickDispatcher(final DeleteAccountSettingsFragment deleteAccountSettingsFragment) {
        this.kind = 28;
        this.target = deleteAccountSettingsFragment;
    }
    /**
     * Kind 0 opens a date picker on the selector's chosen day, if one is set.
     */
    public ClickDispatcher(final CalendarWeekSelector calendarWeekSelector) {
        this.kind = 0;
        this.target = calendarWeekSelector;
    }
    public ClickDispatcher(final AssistantConfigFragment assistantConfigFragment) {
        this.kind = 27;
        this.target = assistantConfigFragment;
    }
    /**
     * Kind 3 forwards the click to the holder's delegate, adding no guard of its own.
     */
    public ClickDispatcher(final ToolbarViewHolder toolbarViewHolder) {
        this.kind = 3;
        this.target = toolbarViewHolder;
    }
    public ClickDispatcher(final ShopDiaryComponent shopDiaryComponent) {
        this.kind = 16;
        this.target = shopDiaryComponent;
    }
    /**
     * Kinds 5 to 10 and 12 only dismiss the dialog or fragment they were built with.
     */
    public ClickDispatcher(final FeeCreditsThreeButtonDialogFragment feeCreditsThreeButtonDialogFragment) {
        this.kind = 5;
        this.target = feeCreditsThreeButtonDialogFragment;
    }
    public ClickDispatcher(final FeeCreditsTwoButtonDialogFragment feeCreditsTwoButtonDialogFragment) {
        this.kind = 6;
        this.target = feeCreditsTwoButtonDialogFragment;
    }
    /**
     * Kinds 20, 23, 27, 28 and 29 all press back on the fragment's activity.
     */
    public ClickDispatcher(final InductionBookingDetailFragment inductionBookingDetailFragment) {
        this.kind = 23;
        this.target = inductionBookingDetailFragment;
    }
    /**
     * Kind 24 switches to the fragment's duplicate account when one is set.
     */
    public ClickDispatcher(final AccountSelectorFragment accountSelectorFragment) {
        this.kind = 24;
        this.target = accountSelectorFragment;
    }
    public ClickDispatcher(final InfoDialogFragment infoDialogFragment) {
        this.kind = 7;
        this.target = infoDialogFragment;
    }
    /**
     * Kind 22 toggles the expandable booking detail inside the holder's item view.
     */
    public ClickDispatcher(final InflatingViewHolder inflatingViewHolder) {
        this.kind = 22;
        this.target = inflatingViewHolder;
    }
    public ClickDispatcher(final DietFragment dietFragment) {
        this.kind = 20;
        this.target = dietFragment;
    }
    public ClickDispatcher(final AddElementButton.AddElementListener addElementListener) {
        this.kind = 4;
        this.target = addElementListener;
    }
    /**
     * Kind 19 fills poll stars up to the clicked one and records its index.
     */
    public ClickDispatcher(final PollFaceDetailDialog pollFaceDetailDialog) {
        this.kind = 19;
        this.target = pollFaceDetailDialog;
    }
    public ClickDispatcher(final ChatComponent chatComponent) {
        this.kind = 14;
        this.target = chatComponent;
    }
    public ClickDispatcher(final TimeDurationPickerDialog timeDurationPickerDialog) {
        this.kind = 10;
        this.target = timeDurationPickerDialog;
    }
    public ClickDispatcher(final ToolbarConversationComponent toolbarConversationComponent) {
        this.kind = 2;
        this.target = toolbarConversationComponent;
    }
    public ClickDispatcher(final DiaryActivitiesComponent diaryActivitiesComponent) {
        this.kind = 18;
        this.target = diaryActivitiesComponent;
    }
    public ClickDispatcher(final WeekSelector weekSelector) {
        this.kind = 1;
        this.target = weekSelector;
    }
    @Override
    public final void onClick(final View view) {
        // Every branch returns on its own, so no case falls through into the next.
        switch (kind) {
            case 0: {
                final CalendarWeekSelector calendarWeekSelector = (CalendarWeekSelector)this.target;
                Intrinsics.checkNotNullParameter(calendarWeekSelector, "this$0");
                final Calendar daySelected = calendarWeekSelector.getDaySelected();
                // With no selected day the click is ignored and no dialog opens.
                if (daySelected == null) {
                    return;
                }
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is
                // zero-based, as DatePickerDialog also expects, so March passes through as 2
                // unchanged. The selector itself is cast to OnDateSetListener and receives the
                // chosen date.
                new DatePickerDialog(calendarWeekSelector.getContext(), (DatePickerDialog.OnDateSetListener)calendarWeekSelector, daySelected.get(1), daySelected.get(2), daySelected.get(5)).show();
                return;
            }
            case 1: {
                final WeekSelector weekSelector = (WeekSelector)this.target;
                Intrinsics.checkNotNullParameter(weekSelector, "this$0");
                // Uses the same fields as kind 0, but read from getCurrentDate(), called once per
                // field, and the pick goes to the selector's own listener rather than to the
                // selector.
                new DatePickerDialog(weekSelector.getContext(), weekSelector.getListener(), weekSelector.getCurrentDate().get(1), weekSelector.getCurrentDate().get(2), weekSelector.getCurrentDate().get(5)).show();
                return;
            }
            case 2: {
                final ToolbarConversationComponent toolbarConversationComponent = (ToolbarConversationComponent)this.target;
                Intrinsics.checkNotNullParameter(toolbarConversationComponent, "this$0");
                final ToolbarConversationComponent.ConversationListener listener = toolbarConversationComponent.getListener();
                // A toolbar with no listener attached turns the back button into a no-op.
                if (listener == null) {
                    return;
                }
                listener.navigateBack();
                return;
            }
            case 3: {
                final ToolbarViewHolder toolbarViewHolder = (ToolbarViewHolder)this.target;
                Intrinsics.checkNotNullParameter(toolbarViewHolder, "this$0");
                toolbarViewHolder.delegate.onClicked();
                return;
            }
            case 4: {
                final AddElementButton.AddElementListener addElementListener = (AddElementButton.AddElementListener)this.target;
                Intrinsics.checkNotNullParameter(addElementListener, "$listener");
                addElementListener.onAddElement();
                return;
            }
            case 5: {
                final FeeCreditsThreeButtonDialogFragment feeCreditsThreeButtonDialogFragment = (FeeCreditsThreeButtonDialogFragment)this.target;
                Intrinsics.checkNotNullParameter(feeCreditsThreeButtonDialogFragment, "this$0");
                feeCreditsThreeButtonDialogFragment.dismiss();
                return;
            }
            case 6: {
                final FeeCreditsTwoButtonDialogFragment feeCreditsTwoButtonDialogFragment = (FeeCreditsTwoButtonDialogFragment)this.target;
                Intrinsics.checkNotNullParameter(feeCreditsTwoButtonDialogFragment, "this$0");
                feeCreditsTwoButtonDialogFragment.dismiss();
                return;
            }
            case 7: {
                final InfoDialogFragment infoDialogFragment = (InfoDialogFragment)this.target;
                Intrinsics.checkNotNullParameter(infoDialogFragment, "this$0");
                infoDialogFragment.dismiss();
                return;
            }
            case 8: {
                final PermissionsDialogFragment permissionsDialogFragment = (PermissionsDialogFragment)this.target;
                Intrinsics.checkNotNullParameter(permissionsDialogFragment, "this$0");
                permissionsDialogFragment.dismiss();
                return;
            }
            case 9: {
                final SingleSelectorDialog singleSelectorDialog = (SingleSelectorDialog)this.target;
                Intrinsics.checkNotNullParameter(singleSelectorDialog, "this$0");
                singleSelectorDialog.dismiss();
                return;
            }
            case 10: {
                final TimeDurationPickerDialog timeDurationPickerDialog = (TimeDurationPickerDialog)this.target;
                Intrinsics.checkNotNullParameter(timeDurationPickerDialog, "this$0");
                timeDurationPickerDialog.dismiss();
                return;
            }
            case 11: {
                final WebViewActivity webViewActivity = (WebViewActivity)this.target;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                // Closing the activity is the whole action; kind 26 does the same for the QR
                // activity.
                webViewActivity.finish();
                return;
            }
            case 12: {
                final NotificationPushFragment notificationPushFragment = (NotificationPushFragment)this.target;
                Intrinsics.checkNotNullParameter(notificationPushFragment, "this$0");
                notificationPushFragment.dismiss();
                return;
            }
            case 13: {
                final DrabeTraFragment.DrabeTraListener drabeTraListener = (DrabeTraFragment.DrabeTraListener)this.target;
                Intrinsics.checkNotNullParameter(drabeTraListener, "$listener");
                // The target here is the captured listener rather than a fragment, so
                // onSelectCenter runs with no activity or lifecycle check in between.
                drabeTraListener.onSelectCenter();
                return;
            }
            case 14: {
                final ChatComponent chatComponent = (ChatComponent)this.target;
                Intrinsics.checkNotNullParameter(chatComponent, "this$0");
                // viewComponent is a late-initialised property; if it has not been set yet,
                // throwUninitializedPropertyAccessException throws, so the throw null after it is
                // never reached. Kinds 15 and 16 repeat this pattern.
                final View viewComponent = chatComponent.viewComponent;
                if (viewComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                    throw null;
                }
                // The component does not navigate itself: it sends a broadcast with a fixed action
                // through the view's context, and whichever receiver is registered for that action
                // acts on it. Kinds 15 and 16 send their own actions the same way.
                viewComponent.getContext().sendBroadcast(new Intent("com.Zaltalin.TgApp.NAV_TO_CHAT"));
                return;
            }
            case 15: {
                final ContactsComponent contactsComponent = (ContactsComponent)this.target;
                Intrinsics.checkNotNullParameter(contactsComponent, "this$0");
                final View viewComponent2 = contactsComponent.viewComponent;
                if (viewComponent2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                    throw null;
                }
                viewComponent2.getContext().sendBroadcast(new Intent("com.Zaltalin.TgApp.SCROLL_TO_CONTACT"));
                return;
            }
            case 16: {
                final ShopDiaryComponent shopDiaryComponent = (ShopDiaryComponent)this.target;
                Intrinsics.checkNotNullParameter(shopDiaryComponent, "this$0");
                final View viewComponent3 = shopDiaryComponent.viewComponent;
                if (viewComponent3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
                    throw null;
                }
                viewComponent3.getContext().sendBroadcast(new Intent("com.Zaltalin.TgApp.NAV_TO_SHOP"));
                return;
            }
            case 17: {
                final ProgressComponent progressComponent = (ProgressComponent)this.target;
                Intrinsics.checkNotNullParameter(progressComponent, "this$0");
                final androidx.navigation.NavController navController = progressComponent.navController;
                // A freshly constructed, default BraveVanConfigData is the action's argument; no
                // data from the component is passed to the booking detail screen.
                final BraveVanConfigData braveVanConfigData = new BraveVanConfigData();
                final ActionToBookingDetailFragment actionToBookingDetailFragment = new ActionToBookingDetailFragment(braveVanConfigData);
                Intrinsics.checkNotNullParameter(navController, "<this>");
                // NavController.navigate throws IllegalArgumentException when the current
                // destination has no such action, for example on a second tap after the first has
                // already left this screen; checking getAction first turns that into a silent
                // no-op, and a null destination does the same.
                final androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
                // Navigates only when the current destination knows this action.
                if (currentDestination != null) {
                    if (currentDestination.getAction(actionToBookingDetailFragment.getActionId()) != null) {
                        navController.navigate(actionToBookingDetailFragment);
                    }
                }
                return;
            }
            case 18: {
                final DiaryActivitiesComponent diaryActivitiesComponent = (DiaryActivitiesComponent)this.target;
                Intrinsics.checkNotNullParameter(diaryActivitiesComponent, "this$0");
                final androidx.navigation.NavController diaryNavController = diaryActivitiesComponent.navController;
                Intrinsics.checkNotNullParameter(diaryNavController, "<this>");
                final androidx.navigation.NavDestination diaryDestination = diaryNavController.getCurrentDestination();
                // Navigation to the timetable booking runs only while the diary's main destination
                // is current, with no arguments and no navigation options; from any other
                // destination, or with none, the click does nothing.
                if (diaryDestination != null && R.id.main_diary == diaryDestination.getId()) {
                    diaryNavController.navigate(R.id.nav_to_timetable_booking, null, null);
                }
                return;
            }
            case 19: {
                final PollFaceDetailDialog pollFaceDetailDialog = (PollFaceDetailDialog)this.target;
                Intrinsics.checkNotNullParameter(pollFaceDetailDialog, "this$0");
                // Walks every star view once: before the clicked star is found each star is
                // filled, the clicked one included, and after it each star is outlined. With five
                // stars and the third clicked, indices 0 to 2 are filled, selectedStarIndex
                // becomes 2, and 3 and 4 are outlined. If no star id matches, all stars are filled
                // and selectedStarIndex keeps its old value. The send button is enabled after the
                // loop in every case.
                final int size = pollFaceDetailDialog.getStarViews().size();
                // Stars up to the clicked one are filled, the rest outlined.
                boolean selectedFound = false;
                for (int n = 0; n < size; n++) {
                    if (selectedFound) {
                        ((ImageView)pollFaceDetailDialog.getStarViews().get(n)).setImageResource(R.drawable.ic_star_poll_line);
                    }
                    else {
                        // Stars are matched by view id, so each star needs its own id; if two
                        // shared one, the first would become the selection and the second would be
                        // outlined.
                        if (((ImageView)pollFaceDetailDialog.getStarViews().get(n)).getId() == view.getId()) {
                            pollFaceDetailDialog.selectedStarIndex = n;
                            selectedFound = true;
                        }
                        ((ImageView)pollFaceDetailDialog.getStarViews().get(n)).setImageResource(R.drawable.ic_star_poll);
                    }
                }
                ((Button)pollFaceDetailDialog.findCachedView(R.id.btn_send_poll)).setEnabled(true);
                return;
            }
            case 20: {
                final DietFragment dietFragment = (DietFragment)this.target;
                Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                // When getActivity() returns null the click does nothing. Cases 23, 27, 28 and the default
                // behave the same way.
                final ComponentActivity q0 = dietFragment.getActivity();
                if (q0 == null) {
                    return;
                }
                q0.onBackPressed();
                return;
            }
            case 21: {
                final WeighFragment weighFragment = (WeighFragment)this.target;
                Intrinsics.checkNotNullParameter(weighFragment, "this$0");
                // Unlike the back-press cases this one finishes the whole activity; a fragment
                // whose getActivity() is null makes the click a no-op.
                final Activity q2 = weighFragment.getActivity();
                if (q2 == null) {
                    return;
                }
                q2.finish();
                return;
            }
            case 22: {
                final InflatingViewHolder holder = (InflatingViewHolder)this.target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Toggles on the content's visibility: 0 is View.VISIBLE, so a shown panel is
                // collapsed and INVISIBLE or GONE is expanded.
                final LinearLayout linearLayout = (LinearLayout)holder.itemView.findViewById(R.id.ly_booking_detail_content);
                if (linearLayout.getVisibility() == 0) {
                    final Animation loadAnimation = AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_out);
                    // This branch never changes visibility itself; the panel is handed, with a
                    // null first argument, to HideViewWithCallbackListener, and until something
                    // changes it a second tap during the fade still finds it visible and fades it
                    // out again.
                    loadAnimation.setAnimationListener((Animation.AnimationListener)new HideViewWithCallbackListener(null, linearLayout));
                    linearLayout.startAnimation(loadAnimation);
                    final View viewById = holder.itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(viewById, "holder.itemView.findView\u2026.iv_booking_detail_arrow)");
                    final ImageView imageView = (ImageView)viewById;
                    // The arrow turns left on collapse and right on expand, so it follows the
                    // panel state; its lookup is repeated in each branch and null-checked before
                    // the cast.
                    imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_rotate_left));
                }
                else {
                    // On expand the panel is made VISIBLE in the same click, so the fade-in is
                    // seen even when it started GONE or INVISIBLE.
                    linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_fade_in));
                    linearLayout.setVisibility(View.VISIBLE);
                    final View viewById2 = holder.itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(viewById2, "holder.itemView.findView\u2026.iv_booking_detail_arrow)");
                    final ImageView imageView2 = (ImageView)viewById2;
                    imageView2.startAnimation(AnimationUtils.loadAnimation(imageView2.getContext(), R.anim.anim_rotate_right));
                }
                return;
            }
            case 23: {
                final InductionBookingDetailFragment inductionBookingDetailFragment = (InductionBookingDetailFragment)this.target;
                Intrinsics.checkNotNullParameter(inductionBookingDetailFragment, "this$0");
                final ComponentActivity q3 = inductionBookingDetailFragment.getActivity();
                if (q3 == null) {
                    return;
                }
                q3.onBackPressed();
                return;
            }
            case 24: {
                final AccountSelectorFragment accountSelectorFragment = (AccountSelectorFragment)this.target;
                Intrinsics.checkNotNullParameter(accountSelectorFragment, "this$0");
                final DuplicateAccount duplicateAccount2 = accountSelectorFragment.duplicateAccount;
                // Without a duplicate account the click does nothing and no loading dialog
                // appears.
                if (duplicateAccount2 != null) {
                    ((DelayedDialog)accountSelectorFragment.loadingDialog.getValue()).show();
                    // The loading dialog is shown first, then the account is selected in the login
                    // repository and its center id and name are saved as the current center, with
                    // the other two CentersData fields null; only after both writes are issued is
                    // the settings loader launched in the view model scope. Objects.requireNonNull
                    // throws if the view model is null.
                    final AccountSelectorViewModel accountViewModel = accountSelectorFragment.getAccountViewModel();
                    Objects.requireNonNull(accountViewModel);
                    accountViewModel.getLoginRepository().selectAccount(duplicateAccount2);
                    accountViewModel.getCentersRepository().saveCenter(new CentersData(duplicateAccount2.getCenterId(), duplicateAccount2.getCenterName(), null, null));
                    app.random.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(accountViewModel), null, 0, new AccountSelectorSettingsLoader(accountViewModel, null), 3, null);
                }
                return;
            }
            case 25: {
                final SignUpFragment signUpFragment = (SignUpFragment)this.target;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                // Reads all four text fields as strings; String.valueOf turns a null Editable into
                // the text "null", which the email pattern does not match.
                final String s = String.valueOf(((TextInputEditText)signUpFragment.findCachedView(R.id.et_sign_up_email)).getText());
                final String string = String.valueOf(((TextInputEditText)signUpFragment.findCachedView(R.id.et_sign_up_repeat_email)).getText());
                final Pattern pattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                final Matcher matcher = pattern.matcher(s);
                Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
                final java.util.regex.MatchResult emailMatch = matcher.find(0) ? matcher.toMatchResult() : null;
                final String emailValue = emailMatch == null ? null : emailMatch.group();
                boolean emailsValid;
                // The repeat field is checked only when the first email passes; otherwise both
                // layouts show the format error whatever the second field holds.
                if (emailValue != null && emailValue.length() != 0) {
                    final Pattern repeatPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}");
                    Intrinsics.checkNotNullExpressionValue(repeatPattern, "compile(pattern)");
                    final Matcher repeatMatcher = repeatPattern.matcher(string);
                    Intrinsics.checkNotNullExpressionValue(repeatMatcher, "nativePattern.matcher(input)");
                    final java.util.regex.MatchResult repeatMatch = repeatMatcher.find(0) ? repeatMatcher.toMatchResult() : null;
                    final String repeatValue = repeatMatch == null ? null : repeatMatch.group();
                    if (repeatValue != null && repeatValue.length() != 0) {
                        if (!Intrinsics.areEqual(s, string)) {
                            ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_email_layout)).setError(signUpFragment.getString(R.string.txt_email_do_not_match));
                            ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_repeat_email_layout)).setError(signUpFragment.getString(R.string.txt_email_do_not_match));
                            emailsValid = false;
                        }
                        else {
                            ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_email_layout)).setError(null);
                            ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_repeat_email_layout)).setError(null);
                            emailsValid = true;
                        }
                    }
                    else {
                        ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_email_layout)).setError(signUpFragment.getString(R.string.error_email));
                        ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_repeat_email_layout)).setError(signUpFragment.getString(R.string.error_email));
                        emailsValid = false;
                    }
                }
                else {
                    ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_email_layout)).setError(signUpFragment.getString(R.string.error_email));
                    ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_repeat_email_layout)).setError(signUpFragment.getString(R.string.error_email));
                    emailsValid = false;
                }
                // Password checks run even when the emails failed, and the center check runs after
                // them, so one tap shows every field's error at once instead of stopping at the
                // first.
                final String s4 = String.valueOf(((TextInputEditText)signUpFragment.findCachedView(R.id.et_sign_up_pass)).getText());
                final String s5 = String.valueOf(((TextInputEditText)signUpFragment.findCachedView(R.id.et_sign_up_repeat_pass)).getText());
                boolean passwordsValid = true;
                // Both passwords must pass PasswordValidator(23) before equality is checked; a
                // format failure on either one puts the same format error on both layouts, and
                // since passwordsValid starts true only the two error branches clear it.
                if (new PasswordValidator<>(23).isValid(s4) && new PasswordValidator<>(23).isValid(s5)) {
                    if (Intrinsics.areEqual(s4, s5)) {
                        ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_pass_layout)).setError(null);
                        ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_repeat_pass_layout)).setError(null);
                    }
                    else {
                        ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_pass_layout)).setError(signUpFragment.getString(R.string.txt_passwords_do_not_match));
                        ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_repeat_pass_layout)).setError(signUpFragment.getString(R.string.txt_passwords_do_not_match));
                        passwordsValid = false;
                    }
                }
                else {
                    ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_pass_layout)).setError(signUpFragment.getString(R.string.txt_format_password_not_valid));
                    ((TextInputLayout)signUpFragment.findCachedView(R.id.et_sign_up_repeat_pass_layout)).setError(signUpFragment.getString(R.string.txt_format_password_not_valid));
                    passwordsValid = false;
                }
                ((TextInputLayout)signUpFragment.findCachedView(R.id.spinner_sign_up_dropdown)).setError(signUpFragment.getSelectedCenter() == null ? signUpFragment.getString(R.string.txt_must_center_selected) : null);
                // Registration starts only when all three checks pass; the form is swapped for the
                // loading frame before the coroutine is launched, and nothing in this method swaps
                // it back.
                if (emailsValid && passwordsValid && signUpFragment.getSelectedCenter() != null) {
                    ((LinearLayout)signUpFragment.findCachedView(R.id.frame_content)).setVisibility(View.GONE);
                    ((FrameLayout)signUpFragment.findCachedView(R.id.frame_loading)).setVisibility(View.VISIBLE);
                    final RegisterViewModel registerViewModel = signUpFragment.getRegisterViewModel();
                    final CentersToRegisterItem selectedCenter = signUpFragment.getSelectedCenter();
                    Intrinsics.checkNotNull(selectedCenter);
                    // getSelectedCenter() is read again after the check, and checkNotNull and then
                    // checkNotNullParameter throw if the center or its public token is null. The
                    // raw first email, not the matched part, goes to ValidateEmailSuspend together
                    // with that token.
                    final String publicToken = selectedCenter.getPublicToken();
                    Objects.requireNonNull(registerViewModel);
                    Intrinsics.checkNotNullParameter(publicToken, "centerToken");
                    app.random.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(registerViewModel), null, 0, new ValidateEmailSuspend(registerViewModel, s, publicToken, null), 3, null);
                }
                return;
            }
            case 26: {
                final QrActivity qrActivity = (QrActivity)this.target;
                Intrinsics.checkNotNullParameter(qrActivity, "this$0");
                qrActivity.finish();
                return;
            }
            case 27: {
                final AssistantConfigFragment assistantConfigFragment = (AssistantConfigFragment)this.target;
                Intrinsics.checkNotNullParameter(assistantConfigFragment, "this$0");
                final ComponentActivity q4 = assistantConfigFragment.getActivity();
                if (q4 == null) {
                    return;
                }
                q4.onBackPressed();
                return;
            }
            case 28: {
                final DeleteAccountSettingsFragment deleteAccountSettingsFragment = (DeleteAccountSettingsFragment)this.target;
                Intrinsics.checkNotNullParameter(deleteAccountSettingsFragment, "this$0");
                final ComponentActivity q5 = deleteAccountSettingsFragment.getActivity();
                if (q5 == null) {
                    return;
                }
                q5.onBackPressed();
                return;
            }
            // Only kind 29 reaches this branch, because each kind from 0 to 28 has its own case
            // and no constructor writes any other value.
            default: {
                final NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = (NotificationNoticesSettingsFragment)this.target;
                Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
                final ComponentActivity q6 = notificationNoticesSettingsFragment.getActivity();
                if (q6 == null) {
                    return;
                }
                q6.onBackPressed();
                return;
            }
        }
    }
}
