/*
 * Applies a time chosen in a TimePickerDialog to the serie being edited while keeping its existing
 * date. A non-empty stored datePerformed is parsed as UTC into a Calendar set to the serie's IANA
 * time zone. The picked hour and minute replace those fields, and the result is formatted back to
 * UTC and stored on the serie. The edit text then shows the HOUR metric, and notifyListener is
 * called last. Checked exceptions such as a parse failure leave unwrapped through sneakyThrow.
 */
package app.training.editparams;

import kotlin.jvm.internal.Intrinsics;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TimePicker;

import com.zalnerix.common.entities.api.training.series.EditSerie;
import com.zalnerix.training.components.ExerciseMetric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SerieTimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final EditParameter component;
    public final Context context;
    public final EditText editText;

    public SerieTimePickerListener(EditParameter editParameter,Context context,EditText editText){
        this.component = editParameter;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minutes) {
        try {
            EditParameter editParameter = this.component;
            Context context = this.context;
            EditText editText = this.editText;
            Intrinsics.checkNotNullParameter(editParameter, "this$0");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullExpressionValue(editText, "editTextSerie");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(editParameter.timeZone.getTimeZoneByIana());
            // With no stored value, the calendar keeps the current date and seconds and only the
            // hour and minute change.
            if ((editParameter.serie.getDatePerformed().length() > 0)) {
                String datePerformed = editParameter.serie.getDatePerformed();
                String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                // This zone is only checked for null; the parser below is set to UTC, the same
                // zone used when writing the value back.
                TimeZone timeZoneByIana = editParameter.timeZone.getTimeZoneByIana();
                Intrinsics.checkNotNullParameter(datePerformed, "<this>");
                Intrinsics.checkNotNullParameter(format, "dateFormat");
                Intrinsics.checkNotNullParameter(timeZoneByIana, "timeZone");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date parse = simpleDateFormat.parse(datePerformed);
                Intrinsics.checkNotNullExpressionValue(parse, "parser.parse(this)");
                calendar.setTime(parse);
            }
            // The picker's hour is 0 to 23 and goes into HOUR_OF_DAY, so no AM/PM field is
            // involved. In a UTC+2 zone, picking 08:15 stores 06:15 UTC, and seconds keep their
            // parsed or current value.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            EditSerie currentSerie = editParameter.serie;
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
            String format2 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(\"UTC\")");
            Intrinsics.checkNotNullParameter(time, "<this>");
            Intrinsics.checkNotNullParameter(format2, "dateFormat");
            Intrinsics.checkNotNullParameter(timeZone, "timeZone");
            SimpleDateFormat formatter = new SimpleDateFormat(format2, Locale.getDefault());
            formatter.setTimeZone(timeZone);
            String datePerformed_ = formatter.format(time);
            Intrinsics.checkNotNullExpressionValue(datePerformed_, "formatter.format(this)");
            currentSerie.setDatePerformed(datePerformed_);
            // Shown only after the serie holds the new string, so the text and the notified
            // listener match the stored time.
            editText.setText(editParameter.formatValue(ExerciseMetric.HOUR, context));
            editParameter.notifyListener();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a ParseException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught Throwable is rethrown as is and the method never
        // returns normally.
        throw (T) thrown;
    }
}
