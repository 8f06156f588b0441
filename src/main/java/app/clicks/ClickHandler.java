/*
 * One View.OnClickListener shared by many screens: each public constructor fixes a kind number, a
 * target that acts and an item that it acts on, and onClick casts both back by kind. Several
 * constructors keep not their first argument but a listener taken from it or from the data, so
 * target and item are what the click needs, not what the caller passed. Nothing changes after
 * construction and clicks share no state. The casts in onClick hold only because each kind is
 * built by its own constructors.
 */
package app.clicks;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.adapters.multi.CommercialAdFragment;
import app.adapters.multi.ConfirmationDialogFragment;
import app.adapters.multi.ConfirmationDialogFragment2;
import app.adapters.multi.DialogConfirmationDataSingleButton;
import app.adapters.multi.DialogObligationData;
import app.adapters.multi.InfoDialogFragment;
import app.adapters.multi.ObligationDialogFragment;
import app.adapters.multi.ResultScreenFragment;
import app.adapters.multi.SimpleDialogConfirmationData;
import app.chat2.MultiTypeAdapter;
import app.fit.FitPermissionDialog;
import app.listeners.ContactsComponent;
import app.login.callbacks.SignUpCenterPickerListener;
import app.login.callbacks.SignUpFragment;
import app.profile.progress.HealthProgressFragment;
import app.profile.progress.NavToHealthTest;
import app.shop.category.CategoryViewHolder;
import app.shop.category.ShopItemViewHolder;
import app.shop2.ProductSelectionListener;
import app.ui.click.ShopProductViewHolder;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.CenterContactData;
import com.zalnerix.common.entities.api.CentersData;
import com.zalnerix.common.entities.api.LanguageDataSettings;
import com.zalnerix.common.entities.api.MenuOption;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem;
import com.zalnerix.common.entities.api.healthtest.WeightUnitData;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.entities.uimodel.chat.Message;
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData;
import com.zalnerix.diet.ui.fragments.DietFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import drabetra.DrabeTraFragment;
import healthtest.adapters.MeasureActionListener;
import healthtest.adapters.TextCallback;
import kotlin.Pair;
import ig.ChangeLanguageListener;
import signup.center.SignUpCenterSelectorFragment;
import timetable.booking.BookingSlotListener;
import viewholders.DelegateViewHolder;
import viewholders.TimeZoneListViewHolder;
import viewholders.TimeZoneSelectorViewHolder;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;

/**
 * The click listener that the screens, dialogs and adapters hand a target and the item clicked on;
 * the constructor taken sets {@link #kind}, which onClick switches on.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the case in onClick; kinds 0 to 19 have their own cases, and kind 20, the centre
     * picker, falls to default.
     */
    public final int kind;
    /**
     * What acts: a fragment, dialog, view, holder or listener, depending on kind.
     */
    public final Object target;
    /**
     * What the action needs: clicked data, a date string, a listener, or null when a dialog's data
     * carries no listener.
     */
    public final Object item;

    /**
     * Private, so that kind, target and item pair up only through the typed constructors below,
     * which keeps onClick's casts matched.
     */
    private ClickHandler(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    public ClickHandler(String observation, DietFragment fragment) { this(0, fragment, observation); }
    /**
     * Both time zone holders store their listener as the target that case 1 casts.
     */
    public ClickHandler(TimeZoneSelectorViewHolder holder, Message message) { this(1, holder.getListener(), message); }
    public ClickHandler(TimeZoneListViewHolder holder, Message message) { this(1, holder.getListener(), message); }
    public ClickHandler(BookingSlotListener listener, BookingData booking) { this(2, listener, booking); }
    public ClickHandler(MultiTypeAdapter adapter, Product product) { this(3, adapter.getListener(), product); }
    public ClickHandler(ShopItemViewHolder holder, Product product) { this(3, holder.getListener(), product); }
    /**
     * From the pair, only the first product is kept and selected.
     */
    public ClickHandler(ShopProductViewHolder holder, Pair<Product, Product> products) { this(3, holder.listener, products.getFirst()); }
    public ClickHandler(DelegateViewHolder holder, ProfessionalForNewChat professional) { this(4, holder, professional); }
    public ClickHandler(TextCallback listener, DownloadTestDataItem resource) { this(5, listener, resource); }
    /**
     * Case 6 hides the view given as target.
     */
    public ClickHandler(View snackbar, FitPermissionDialog dialog) { this(6, snackbar, dialog); }
    public ClickHandler(HealthProgressFragment fragment, ProgressProfileOptions option) { this(7, fragment, option); }
    /**
     * Both birthdate constructors store the fragment's date listener as target and the date string
     * as item, so the picker reports back to that fragment; the string may be null.
     */
    public ClickHandler(BasculeConfigFragment fragment, BasculeConfig config) { this(8, fragment.getDateSetListener(), config.getBirthdate()); }
    public ClickHandler(GenerateDietFragment fragment, String birthdate) { this(8, fragment.getDatePick(), birthdate); }
    public ClickHandler(ContactsComponent component, DietTodayData diet) { this(9, component, diet); }
    public ClickHandler(MainCenterFragment fragment, MenuOption option) { this(10, fragment, option); }
    public ClickHandler(MainCenterFragment fragment, CenterContactData contact) { this(11, fragment, contact); }
    /**
     * The list comes first here, but the fragment still becomes the target.
     */
    public ClickHandler(List<CentersToRegisterItem> centers, SignUpFragment fragment) { this(12, fragment, centers); }
    /**
     * Kind 13 needs no data: target is the content to toggle, and item is the arrow to turn.
     */
    public ClickHandler(FrameLayout content, ImageView arrow) { this(13, content, arrow); }
    public ClickHandler(CategoryViewHolder holder, ShopCategoryItemDto category) { this(14, holder, category); }
    public ClickHandler(ChangeLanguageListener listener, LanguageDataSettings language) { this(15, listener, language); }
    /**
     * Only the model's listener is kept, and it may be null, which case 16 checks.
     */
    public ClickHandler(InfoDialogFragment dialog, com.zalnerix.common.entities.uimodel.commons.InfoDataModel model) { this(16, dialog, model.getListener()); }
    /**
     * Three dialog types share kind 17, each keeping its data's listener as item.
     */
    public ClickHandler(ConfirmationDialogFragment2 dialog, SimpleDialogConfirmationData data) { this(17, dialog, data.getListener()); }
    public ClickHandler(ObligationDialogFragment dialog, DialogObligationData data) { this(17, dialog, data.getListener()); }
    public ClickHandler(ConfirmationDialogFragment dialog, DialogConfirmationDataSingleButton data) { this(17, dialog, data.getListener()); }
    public ClickHandler(CommercialAdFragment dialog, String url) { this(18, dialog, url); }
    public ClickHandler(MeasureActionListener listener, WeightUnitData weighing) { this(19, listener, weighing); }
    /**
     * The selected centre is read from the dialog at click time, not here.
     */
    public ClickHandler(DrabeTraFragment dialog, DrabeTraFragment.DrabeTraListener listener) { this(20, dialog, listener); }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: // the diet's observation, shown under the label clicked
                ((DietFragment) target).onNoteChanged(((TextView) view).getText().toString(), (String) item);
                return;
            case 1: // a message's file: the conversation asks for its address
                ((app.chat2.ConversationAdapter.FileClickListener) target).onFileClick(((Message) item).getMedia().get(0).getId());
                return;
            case 2:
                ((BookingSlotListener) target).onBookingSelected((BookingData) item, null);
                return;
            case 3:
                ((ProductSelectionListener) target).onProductSelected((Product) item);
                return;
            case 4:
                ((DelegateViewHolder) target).getDelegate().onProfessionalSelected((ProfessionalForNewChat) item);
                return;
            case 5: // a health test's document, opened by its address
                ((TextCallback) target).onTextSelected(((DownloadTestDataItem) item).getUrl());
                return;
            case 6: // the snackbar's own button hides it
                ((View) target).setVisibility(View.GONE);
                return;
            case 7: {
                HealthProgressFragment fragment = (HealthProgressFragment) target;
                navigate(NavHostFragment.findNavController(fragment),
                        new NavToHealthTest(new HealthTestArguments(null, ((ProgressProfileOptions) item).getType())));
                return;
            }
            case 8: { // a birthdate field opens the date picker on the date it holds (yyyy-MM-dd), else today
                Calendar date = Calendar.getInstance();
                if (item != null) {
                    try {
                        // A null or unparseable string leaves the calendar on today, so the picker
                        // opens anyway.
                        date.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse((String) item));
                    } catch (ParseException ignored) {
                    }
                }
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the fields pass
                // straight across: 1990-03-15 opens on 1990, month 2, day 15.
                new DatePickerDialog(view.getContext(), (DatePickerDialog.OnDateSetListener) target,
                        date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 9: { // the diary's diet card opens today's diet
                DietTodayData diet = (DietTodayData) item;
                // Kind 9 keeps a component as target, so the controller is found from the clicked
                // view.
                navigate(Navigation.findNavController(view),
                        new ActionToNavToDiet(new DietViewData(diet.getMenuDiet(), diet.getDietPosition(), false, false)));
                return;
            }
            case 10:
                ((MainCenterFragment) target).handleMenuOption((MenuOption) item);
                return;
            case 11:
                openContact((MainCenterFragment) target, (CenterContactData) item);
                return;
            case 12: { // more than one centre takes sign-ups: the picker, whose choice fills the field
                SignUpFragment fragment = (SignUpFragment) target;
                SignUpCenterSelectorFragment picker = new SignUpCenterSelectorFragment();
                // The picker's list is filled before show is called.
                picker.getCenters().addAll((List<CentersToRegisterItem>) item);
                // The chosen centre comes back through a listener bound to the sign-up fragment.
                picker.setCenterListener(new SignUpCenterPickerListener(fragment));
                picker.show(fragment.getChildFragmentManager(), "SIGN_UP_CENTERS");
                return;
            }
            case 13: { // a row's description opens and closes under its arrow
                View content = (View) target;
                // Any state but VISIBLE counts as closed: a click opens it and turns the arrow to
                // 180 degrees, and the next click hides it and turns the arrow back to 0.
                boolean open = content.getVisibility() != View.VISIBLE;
                content.setVisibility(open ? View.VISIBLE : View.GONE);
                ((ImageView) item).setRotation(open ? 180f : 0f);
                return;
            }
            case 14:
                ((CategoryViewHolder) target).applySelection((ShopCategoryItemDto) item, null, ((CheckBox) view).isChecked() ? 1 : 0);
                return;
            case 15:
                ((ChangeLanguageListener) target).selectLanguage(((LanguageDataSettings) item).getCodeLanguage());
                return;
            case 16: {
                InfoDialogFragment.Callback callback = (InfoDialogFragment.Callback) item;
                // The action runs before the dismiss, unlike kind 17, and a null callback still
                // lets the dialog close.
                if (callback != null) {
                    callback.onAction();
                }
                ((InfoDialogFragment) target).dismiss();
                return;
            }
            case 17: // a dialog's accept button: it closes, then its listener acts
                ((androidx.fragment.app.DialogFragment) target).dismiss();
                // instanceof is false for null, so a dialog without a listener just closes.
                if (item instanceof ResultScreenFragment.ClickListener) {
                    ((ResultScreenFragment.ClickListener) item).onClick();
                }
                return;
            case 18:
                ((CommercialAdFragment) target).openUrlInCustomTab((String) item);
                return;
            case 19:
                ((MeasureActionListener) target).onMeasureAction(((WeightUnitData) item).getId());
                return;
            default: { // the centre picker's select button: the chosen centre is kept, then the listener goes on
                DrabeTraFragment dialog = (DrabeTraFragment) target;
                CentersData center = dialog.getSelectedCenter();
                // With no centre selected the click does nothing and the dialog stays open;
                // otherwise the centre is saved before the listener hears of it, and the dialog
                // closes last.
                if (center != null) {
                    dialog.getViewModel().getCentersRepository().saveCenter(center);
                    ((DrabeTraFragment.DrabeTraListener) item).onSelectCenter();
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * NavController.navigate throws when the current destination lacks the action, as after a
     * quick second tap once the screen has already moved on; checking first turns such a click
     * into nothing.
     */
    private static void navigate(androidx.navigation.NavController navController, NavDirections directions) {
        androidx.navigation.NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getAction(directions.getActionId()) != null) {
            navController.navigate(directions);
        }
    }

    /** A centre's contact: call, map, e-mail or its page, each in the app the device has for it. */
    private static void openContact(MainCenterFragment fragment, CenterContactData contact) {
        Uri uri;
        // ACTION_VIEW is the default; only calling and e-mail change it.
        String action = Intent.ACTION_VIEW;
        switch (contact.getType()) {
            case CALL:
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
                // call permission is needed.
                action = Intent.ACTION_DIAL;
                uri = Uri.parse("tel:" + contact.getPhone());
                break;
            case LOCATION:
                // The name, encoded for a URI, is the map query placed at the coordinates;
                // String.valueOf turns a null name into the text null.
                uri = Uri.parse("geo:" + contact.getLatitude() + "," + contact.getLongitude() + "?q=" + Uri.encode(String.valueOf(contact.getName())));
                break;
            case SEND_EMAIL:
                action = Intent.ACTION_SENDTO;
                uri = Uri.parse("mailto:" + contact.getEmail());
                break;
            case FACEBOOK:
                // String.valueOf turns a null link into the text null instead of throwing a
                // NullPointerException in parse.
                uri = Uri.parse(String.valueOf(contact.getUrlFacebook()));
                break;
            case INSTAGRAM:
                uri = Uri.parse(String.valueOf(contact.getUrlInstagram()));
                break;
            // Every other contact type opens the centre's web address.
            default:
                uri = Uri.parse(String.valueOf(contact.getUrlWeb()));
        }
        try {
            // With no app for the intent, startActivity throws ActivityNotFoundException, and the
            // catch shows a toast instead of letting the app crash.
            fragment.startActivity(new Intent(action, uri));
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(fragment.requireContext(), com.proyecto.sportlifeperu.R.string.txt_url_browser_not_found, android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
