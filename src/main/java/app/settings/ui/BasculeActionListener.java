/*
 * Handles the two buttons of the scale configuration screen. Action 0 reads height and birth date
 * from the owner fragment's fields. It then shows a height dialog or an under-five age dialog, or
 * builds a BasculeConfig and passes it to the view model's saveData. Any other action goes back.
 * Gender and activity level come from the owner's selectedUnitIndex and selectedValueIndex, which
 * BasculeConfigObserver and BasculeItemClickListener set. The birth date is turned from the
 * regional pattern into yyyy-MM-dd here, and BasculeConfigObserver turns it back.
 */
package app.settings.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.adapters.multi.DialogObligationData;
import app.adapters.multi.ObligationDialogFragment;
import kotlin.ranges.IntRange;
import app.settings.signoff.BasculeConfigViewModel;
import app.tasks.AppConfigHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BasculeActionListener implements View.OnClickListener {
    // 0: save the configuration, otherwise: navigate back
    public final int action;
    public final BasculeConfigFragment owner;

    public BasculeActionListener(BasculeConfigFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0: {
                    BasculeConfigFragment owner = this.owner;
                    try {
                        int selectedHeight;
                        if (owner.getViewModel().usesInches()) {
                            // Feet and inches are joined into one decimal only to check the
                            // input: both fields empty gives ".", which throws
                            // NumberFormatException. They are converted to whole centimetres apart,
                            // so "5" and "11" give 180.
                            String feet = String.format("%s.%s",
                                    kotlin.text.StringsKt.trim((CharSequence) String.valueOf(
                                            ((TextInputEditText) owner.findCachedViewById(R.id.et_height_feet_information))
                                                    .getText()).replace(",", ".").replace("-", "")).toString(),
                                    kotlin.text.StringsKt.trim((CharSequence) String.valueOf(
                                            ((TextInputEditText) owner.findCachedViewById(R.id.et_height_inches_information))
                                                    .getText()).replace(",", ".").replace("-", "")).toString());
                            Double.parseDouble(feet);
                            selectedHeight = tasks.InputFormatsKt.numbersCheckFormat((TextInputEditText) owner.findCachedViewById(R.id.et_height_feet_information), (TextInputEditText) owner.findCachedViewById(R.id.et_height_inches_information));
                        } else {
                            // Metric height: commas become dots, minus signs are dropped and the
                            // fraction is cut off, so "-175,8" becomes 175. Empty or non-numeric
                            // text throws NumberFormatException and ends in the height dialog.
                            selectedHeight = (int) Double.parseDouble(kotlin.text.StringsKt.trim((CharSequence) 
                                    String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_height_internacional_information))
                                            .getText()).replace(",", ".").replace("-", "")).toString());
                        }

                        String birthText = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_date_information)).getText());
                        String dateFormat = owner.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                        // Parsed with the regional date pattern and the default locale. Text that
                        // does not fit throws ParseException, which the NumberFormatException
                        // catch does not take, so it leaves through the outer catch.
                        Date birthDate = new SimpleDateFormat(dateFormat, Locale.getDefault()).parse(birthText);
                        Date now = new Date();
                        int age;
                        // A null date counts as age 0, which falls into the under-five branch.
                        if (birthDate == null) {
                            age = 0;
                        } else {
                            // Age is whole 365-day years of elapsed time, rounded down. An elapsed
                            // 1,824 days gives 4 and shows the age dialog, while 1,825 days gives
                            // 5 and passes.
                            long diff = (now.getTime() - birthDate.getTime()) / 1000;
                            age = (int) (diff / 60 / 60 / 24 / 365);
                        }

                        IntRange range = AppConfigHolder.heightRange;
                        // Both range ends are inclusive. Height is checked before age, so a bad
                        // height shows only the height dialog even when the age is also under
                        // five.
                        if (!(selectedHeight <= range.getLast() && range.getFirst() <= selectedHeight)) {
                            owner.showHeightDialog();
                        } else if (age < 5) {
                            String title = owner.getString(R.string.txt_important);
                            String message = owner.getString(R.string.txt_bascule_age_message);
                            String acceptText = owner.getString(R.string.btn_txt_accept);
                            DialogObligationData dialogData = new DialogObligationData(title, message, null, acceptText, null);
                            ObligationDialogFragment dialog = new ObligationDialogFragment();
                            dialog.setData(dialogData);
                            dialog.show(owner.getParentFragmentManager(), "AGE_DIALOG_OBLIGATION");
                        } else {
                            String birthText2 = String.valueOf(((TextInputEditText) owner.findCachedViewById(R.id.et_date_information))
                                    .getText());
                            String dateFormat2 = owner.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                            // The date is parsed again, this time without an explicit locale, and
                            // rewritten as yyyy-MM-dd, the form BasculeConfigObserver parses when
                            // the saved value comes back.
                            SimpleDateFormat inputFormat = new SimpleDateFormat(dateFormat2);
                            String birthdate = new SimpleDateFormat("yyyy-MM-dd").format(inputFormat.parse(birthText2));
                            // Gender is kept as its list position. Activity level is the position
                            // plus one, so positions 0 to 3 become levels 1 to 4, and
                            // BasculeConfigObserver subtracts 1 again.
                            int genderSelected = owner.selectedUnitIndex;
                            int activityLevel = owner.selectedValueIndex + 1;
                            BasculeConfig bascule = new BasculeConfig(birthdate, selectedHeight, genderSelected, activityLevel);
                            ((FrameLayout) owner.findCachedViewById(R.id.frame_loading)).setVisibility(View.VISIBLE);
                            // The loading frame is made visible just before saveData is called,
                            // and nothing in this class hides it again.
                            BasculeConfigViewModel viewModel = owner.getViewModel();
                            viewModel.saveData(bascule);
                        }
                    } catch (NumberFormatException e) {
                        // Reached when either height parse fails; date and age problems raise
                        // other exceptions and do not come here.
                        owner.showHeightDialog();
                    }
                    return;
                }
                default: {
                    // Any action other than 0 goes back. When the fragment is not attached to an
                    // activity, the click does nothing.
                    Fragment owner = this.owner;
                    ComponentActivity activity = owner.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as ParseException are rethrown as they are, without
            // wrapping, so onClick need not declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...); no value is
     * ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
