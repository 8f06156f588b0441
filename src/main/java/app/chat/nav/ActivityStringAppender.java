package app.chat.nav;

import android.app.Activity;

public final class ActivityStringAppender {

    /**
     * Return string value
     *
     * @param stringBuilderVariable instance StringBuilderVariable.
     * @param activityVariable      instance ActivityVariable.
     * @param stringToAppendVariable text String.
     * @return String new.
     */
    public static String appendActivity(
            final StringBuilder stringBuilderVariable,
            final Activity activityVariable,
            final String stringToAppendVariable
    ) {
        // Appends to the caller's builder, so the result includes whatever it already held and
        // repeated calls keep growing it.
        stringBuilderVariable.append(activityVariable);
        stringBuilderVariable.append(stringToAppendVariable);
        return stringBuilderVariable.toString();
    }
}
