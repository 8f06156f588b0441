package app.diary.nav;

import android.content.SharedPreferences;

public final class PreferencesUtils {

    /**
     * Clears all values of the SharedPreferences.
     *
     * @param preferencesVariable instance PreferencesVariable.
     */
    public static void clearPreferences(final SharedPreferences preferencesVariable) {
        // apply() writes to disk asynchronously, but readers in this process see the cleared
        // values at once.
        SharedPreferences.Editor sharedPrefsVariable = preferencesVariable.edit();
        sharedPrefsVariable.clear();
        sharedPrefsVariable.apply();
    }
}
