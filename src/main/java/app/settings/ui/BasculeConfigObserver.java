/*
 * Fills the scale configuration form when the view model publishes a BasculeConfig, or goes back
 * for any other action. Action 0 writes the birth date in the regional pattern, the height as feet
 * and inches or as centimetres, and the gender and activity selections. It stores both selection
 * indices on the owner fragment. It then wires the two dropdowns to BasculeItemClickListener,
 * which updates the same indices later, and BasculeActionListener reads them when saving. Stored
 * values follow the encoding BasculeActionListener writes: yyyy-MM-dd dates, centimetres, and
 * activity levels starting at 1.
 */
package app.settings.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.clicks.ClickHandler;
import formatting.DecimalFormatter;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class BasculeConfigObserver implements Observer {
    // 0: fill the form from the loaded configuration, otherwise: navigate back
    public final int action;
    public final BasculeConfigFragment owner;

    public BasculeConfigObserver(BasculeConfigFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        try {
            switch (action) {
                case 0: {
                    BasculeConfigFragment owner = this.owner;
                    // The value must be a BasculeConfig; any other type throws ClassCastException,
                    // which leaves through the outer catch.
                    BasculeConfig config = (BasculeConfig) value;
                    EditText dateInput = (TextInputEditText) owner.findCachedViewById(R.id.et_date_information);
                    String birthdate = config.getBirthdate();
                    String dateFormat = owner.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
                    // The stored yyyy-MM-dd date is reformatted into the regional pattern, the
                    // reverse of BasculeActionListener. A date that does not parse throws
                    // ParseException before any field is filled.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = new SimpleDateFormat(dateFormat).format(inputFormat.parse(birthdate));
                    dateInput.setText(formattedDate);
                    ((TextInputEditText) owner.findCachedViewById(R.id.et_date_information))
                            .setOnClickListener(new ClickHandler(owner, config));
                    if (owner.getViewModel().usesInches()) {
                        // Centimetres times 0.0328… give feet, so 180 becomes 5.905…, rounded to
                        // 5.91 before formatting.
                        String inches = DecimalFormatter.INSTANCE.format(DecimalFormatter.INSTANCE.round(config.getHeight() * 0.03280839895013123, 2));
                        String separator = ".";
                        // The feet and inches fields are filled only when the formatted value
                        // contains a "." or "," separator. Otherwise separator ends up empty and
                        // both fields keep their current text.
                        if (!inches.contains(".")) {
                            if (inches.contains(",")) {
                                separator = ",";
                            } else {
                                separator = "";
                            }
                        }
                        if (separator.length() > 0) {
                            // Height is rounded to whole inches and split into feet and inches:
                            // 180 cm is 70.87 in, rounded to 71, shown as 5 and 11.
                            long totalInches = Math.round(config.getHeight() / 2.54);
                            ((TextInputEditText) owner.findCachedViewById(R.id.et_height_feet_information))
                                    .setText(String.valueOf(totalInches / 12));
                            ((TextInputEditText) owner.findCachedViewById(R.id.et_height_inches_information))
                                    .setText(String.valueOf(totalInches % 12));
                        }
                    } else {
                        ((TextInputEditText) owner.findCachedViewById(R.id.et_height_internacional_information))
                                .setText(String.valueOf(config.getHeight()));
                    }
                    Context currentContext = owner.getContext();
                    // Without a context, as when the fragment is detached, the dropdowns and both
                    // indices are left unchanged, though the date and height above are already
                    // set.
                    if (currentContext != null) {
                        ArrayList<String> activityItems = new ArrayList<>(java.util.Arrays.asList(new String[]{
                                currentContext.getString(R.string.txt_answers_training_frecuency_1),
                                currentContext.getString(R.string.txt_answers_training_frecuency_2),
                                currentContext.getString(R.string.txt_answers_training_frecuency_3),
                                currentContext.getString(R.string.txt_answers_training_frecuency_4)}));
                        ArrayList<String> genderItems = new ArrayList<>(java.util.Arrays.asList(new String[]{
                                currentContext.getString(R.string.txt_male_gender),
                                currentContext.getString(R.string.txt_female_gender)}));

                        // Levels 1 to 4 map back to positions 0 to 3. The index is stored even
                        // when out of range, so level 0 gives -1, but then no text is shown.
                        int activityLevel = config.getActivityLevel() - 1;
                        owner.selectedValueIndex = activityLevel;
                        if (activityLevel >= 0 && activityLevel < 4) {
                            ((AppCompatAutoCompleteTextView) owner.findCachedViewById(R.id.spinner_activity_level))
                                    .setText(activityItems.get(owner.selectedValueIndex));
                        }

                        int gender = config.getGender();
                        // Gender is used directly as the position, 0 or 1, in the order of
                        // genderItems. Other values are stored but leave the field text unchanged.
                        owner.selectedUnitIndex = gender;
                        if (gender >= 0 && gender < 2) {
                            ((AppCompatAutoCompleteTextView) owner.findCachedViewById(R.id.spinner_gender))
                                    .setText(genderItems.get(owner.selectedUnitIndex));
                        }
                        // Runs once both indices hold the loaded values.
                        owner.updateSaveButtonState();

                        // Each dropdown's listener gets action 0 for gender or 1 for activity
                        // level, which decides which owner index a pick overwrites.
                        ArrayAdapter<String> arrayAdapterGender = new ArrayAdapter<>(currentContext,
                                android.R.layout.simple_dropdown_item_1line, genderItems);
                        ((AppCompatAutoCompleteTextView) owner.findCachedViewById(R.id.spinner_gender)).setAdapter(arrayAdapterGender);
                        ((AppCompatAutoCompleteTextView) owner.findCachedViewById(R.id.spinner_gender))
                                .setOnItemClickListener(new BasculeItemClickListener(owner, 0));

                        ArrayAdapter<String> arrayAdapterActivity = new ArrayAdapter<>(currentContext,
                                android.R.layout.simple_dropdown_item_1line, activityItems);
                        ((AppCompatAutoCompleteTextView) owner.findCachedViewById(R.id.spinner_activity_level))
                                .setAdapter(arrayAdapterActivity);
                        ((AppCompatAutoCompleteTextView) owner.findCachedViewById(R.id.spinner_activity_level))
                                .setOnItemClickListener(new BasculeItemClickListener(owner, 1));
                    }
                    return;
                }
                default: {
                    // Any other action goes back, doing nothing when no activity is attached.
                    Fragment owner = this.owner;
                    ComponentActivity activity = owner.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as ParseException from the date, are rethrown unwrapped
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the given throwable unchanged through an erased unchecked cast; it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
