/*
 * Looks up the string resource through the first context and shows it as a toast through the
 * second context.
 */
package app.clicks;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void showToast(Context context, int resId, Context context2, int duration) {
        Toast.makeText(context2, context.getString(resId), duration).show();
    }
}
