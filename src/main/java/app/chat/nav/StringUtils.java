package app.chat.nav;

import android.app.Activity;
import android.content.Intent;

public final class StringUtils {

    /**
     * Return string value
     *
     * @param variable    text value 1.
     * @param variable2   instace value.
     * @param variable3   text value 2.
     * @param variableNew instance value new.
     * @return String new.
     */
    public static String concatActivityIntent(
            final String variable, final Activity variable2,
            final String variable3, final Intent variableNew
    ) {
        // String concatenation turns null arguments into "null" and renders the activity and
        // intent through toString().
        return variable + variable2 + variable3 + variableNew;
    }
}
