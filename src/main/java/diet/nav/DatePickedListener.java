/*
 * Handles a date chosen in a DatePickerDialog for one of three fragments and writes it into that
 * fragment's et_date_information field, using the pattern from the fragment's regional
 * configuration. Each constructor stores the fragment together with a case number, and onDateSet
 * casts target back according to that number, so the two must stay matched. The diet form rejects
 * dates from today onward with a field error and otherwise revalidates the form. The weight form
 * refreshes its save button, and the scale configuration only fills the field. Checked exceptions
 * from parsing leave through rethrow unwrapped.
 */
package diet.nav;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Held as Object because its type varies; the matching constructor fixes which cast onDateSet
     * applies.
     */
    public final Object target;
    public final int caseIndex;

    public DatePickedListener(GenerateDietFragment generateDietFragment) {
        this.caseIndex = 0;
        this.target = generateDietFragment;
    }

    public DatePickedListener(ManualRegisterWeightFragment manualRegisterWeightFragment) {
        this.caseIndex = 1;
        this.target = manualRegisterWeightFragment;
    }

    public DatePickedListener(BasculeConfigFragment basculeConfigFragment) {
        this.caseIndex = 2;
        this.target = basculeConfigFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    GenerateDietFragment generateDietFragment = (GenerateDietFragment) this.target;
                    int defaultPosition = GenerateDietFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
                    Calendar instance = Calendar.getInstance();
                    // Fields 1, 2 and 5 are Calendar YEAR, MONTH and DAY_OF_MONTH. The month stays
                    // zero-based as the picker delivers it, and the time of day keeps the current
                    // time.
                    instance.set(1, year);
                    instance.set(2, month);
                    instance.set(5, dayOfMonth);
                    Date time = instance.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "getInstance().apply {\n  \u2026h)\n                }.time");
                    String pattern = generateDietFragment.getViewModel().getSettings().getRegionalConfiguration().getDate();
                    Intrinsics.checkNotNullParameter(pattern, "format");
                    // Text written to the field; with a pattern such as dd/MM/yyyy, month index 2
                    // prints as 03 because the picker's month is zero-based.
                    String format = new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
                    Intrinsics.checkNotNull(format);
                    String comparePattern = generateDietFragment.getViewModel().getSettings().getRegionalConfiguration().getDate();
                    Intrinsics.checkNotNullParameter(comparePattern, "formatDate");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(comparePattern, Locale.getDefault());
                    // Parsing the formatted text back drops whatever the pattern does not carry,
                    // such as the time of day for a date-only pattern, so the picked day and today
                    // are compared at the same precision.
                    Date picked = simpleDateFormat.parse(format);
                    // A day equal to today or later fails: the error text is set and the field is
                    // filled, but validateForm is skipped.
                    if (picked.getTime() >= simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())).getTime()) {
                        ((TextInputLayout) generateDietFragment.findCachedView(R.id.et_date_layout)).setError(generateDietFragment.getString(R.string.txt_date_of_birthday_question_right));
                        ((TextInputEditText) generateDietFragment.findCachedView(R.id.et_date_information)).setText(format);
                        return;
                    }
                    ((TextInputLayout) generateDietFragment.findCachedView(R.id.et_date_layout)).setError(null);
                    ((TextInputLayout) generateDietFragment.findCachedView(R.id.et_date_layout)).setErrorEnabled(false);
                    ((TextInputEditText) generateDietFragment.findCachedView(R.id.et_date_information)).setText(format);
                    // Only a date before today clears the error and reruns form validation.
                    generateDietFragment.validateForm();
                    return;
                }
                case 1: {
                    ManualRegisterWeightFragment manualRegisterWeightFragment = (ManualRegisterWeightFragment) this.target;
                    int initialState = ManualRegisterWeightFragment.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(manualRegisterWeightFragment, "this$0");
                    EditText editText = (TextInputEditText) manualRegisterWeightFragment.findCachedView(R.id.et_date_information);
                    Calendar instance = Calendar.getInstance();
                    instance.set(1, year);
                    instance.set(2, month);
                    instance.set(5, dayOfMonth);
                    Date time = instance.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "getInstance().apply {\n  \u2026                   }.time");
                    String pattern = manualRegisterWeightFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                    Intrinsics.checkNotNullParameter(pattern, "format");
                    editText.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(time));
                    // Unlike the diet form, no date is rejected here; the save button state is
                    // refreshed after every pick.
                    manualRegisterWeightFragment.updateSaveButtonState();
                    return;
                }
                // Every case number other than 0 and 1 lands here, though only the third
                // constructor sets one, with the value 2.
                default: {
                    BasculeConfigFragment basculeConfigFragment = (BasculeConfigFragment) this.target;
                    int defaultIndex = BasculeConfigFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
                    EditText editText = (TextInputEditText) basculeConfigFragment.findViewCached(R.id.et_date_information);
                    Calendar instance = Calendar.getInstance();
                    instance.set(1, year);
                    instance.set(2, month);
                    instance.set(5, dayOfMonth);
                    Date time = instance.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "getInstance().apply {\n  \u2026                   }.time");
                    String pattern = basculeConfigFragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                    Intrinsics.checkNotNullParameter(pattern, "format");
                    // This fragment gets no follow-up call after the text is set.
                    editText.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(time));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a ParseException from parse, is rethrown as it is rather
            // than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable itself propagates; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
