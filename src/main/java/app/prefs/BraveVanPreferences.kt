/*
 * Opens the private store named INDUCTION_ASSISTANT_PREFERENCES and exposes the single key that
 * callers read or write there.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class BraveVanPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("INDUCTION_ASSISTANT_PREFERENCES", Context.MODE_PRIVATE)

    val completeAssistantKey = "COMPLETE_ASSISTANT_KEY"
}
