/*
 * Applies a date chosen in a DatePickerDialog to the serie being edited while keeping its existing
 * time of day. A non-empty stored datePerformed is parsed as UTC into a Calendar set to the
 * serie's IANA time zone. The picked year, month and day replace the date fields, and the result
 * is formatted back to UTC and stored on the serie. The edit text is then refreshed through
 * formatValue, and notifyListener is called last.
 */
package app.training.editparams;

import kotlin.jvm.internal.Intrinsics;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.training.components.ExerciseMetric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SerieDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final EditParameter component;

    public final Context context;

    /**
     * Field that shows the formatted date after each pick.
     */
    public final EditText editText;

    public SerieDatePickerListener(EditParameter editParameter,Context context,EditText editText){
        this.component = editParameter;
        this.context = context;
        this.editText = editText;

    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        try {
            EditParameter editParameter = this.component;
            Context context = this.context;
            EditText editText = this.editText;
            Intrinsics.checkNotNullParameter(editParameter, "this$0");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullExpressionValue(editText, "editTextSerie");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(editParameter.timeZone.getTimeZoneByIana());
            // An empty string means no date is stored yet, so the calendar keeps the current
            // instant and its time of day.
            if ((editParameter.serie.getDatePerformed().length() > 0)) {
                String datePerformed = editParameter.serie.getDatePerformed();
                // The trailing 'Z' is a quoted literal, not a zone pattern, so the zone comes only
                // from setTimeZone; parsing in UTC matches how the value is written below.
                String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(\"UTC\")");
                Intrinsics.checkNotNullParameter(datePerformed, "<this>");
                Intrinsics.checkNotNullParameter(format, "dateFormat");
                Intrinsics.checkNotNullParameter(timeZone, "timeZone");
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.getDefault());
                parser.setTimeZone(timeZone);
                Date date = parser.parse(datePerformed);
                Intrinsics.checkNotNullExpressionValue(date, "parser.parse(this)");
                calendar.setTime(date);
            }
            // Fields are set in the serie's zone, not UTC: a stored 23:30 UTC in a UTC+2 zone is
            // 01:30 local, so picking a day keeps 01:30 local and writes back 23:30 UTC of the day
            // before. The picker's month is zero-based, as Calendar.MONTH expects. Calendar
            // recomputes only in getTime, so all three fields apply together.
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            EditSerie currentSerie = editParameter.serie;
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            String format2 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
            TimeZone timeZone2 = TimeZone.getTimeZone("UTC");
            Intrinsics.checkNotNullExpressionValue(timeZone2, "getTimeZone(\"UTC\")");
            Intrinsics.checkNotNullParameter(time, "<this>");
            Intrinsics.checkNotNullParameter(format2, "dateFormat");
            Intrinsics.checkNotNullParameter(timeZone2, "timeZone");
            SimpleDateFormat formatter = new SimpleDateFormat(format2, Locale.getDefault());
            formatter.setTimeZone(timeZone2);
            String datePerformed_ = formatter.format(time);
            Intrinsics.checkNotNullExpressionValue(datePerformed_, "formatter.format(this)");
            currentSerie.setDatePerformed(datePerformed_);
            // Runs after the serie holds the new string, and notifyListener comes last, so the
            // shown text and any listener see the updated date.
            editText.setText(editParameter.formatValue(ExerciseMetric.DATE, context));
            editParameter.notifyListener();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a ParseException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged and the method
        // never returns normally.
        throw (T) thrown;
    }
}
