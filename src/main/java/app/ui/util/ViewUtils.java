package app.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ViewUtils {

    /**
     * Retrieves the data field of the given attribute. If the attribute cannot be resolved, the
     * default data value is returned.
     * */

    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        // A null result from the resolver is the only case that returns defaultValue, so a
        // resolved value of 0 is still passed through.
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        return typedValue != null ? typedValue.data : defaultValue;
    }

    public static int resolveViewAttrData(View view, int attr){
        // getCanonicalName returns null for anonymous and local classes, so the name passed on can
        // be null.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Given a CharSequence, returns the toolbar child TextView whose text equals it, or null if
     * there is none.
     */

    public static TextView findTextViewByText(Toolbar toolbar, CharSequence charSequence) {

        // Only direct children are searched, in child order, and the first match wins.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                // TextUtils.equals compares characters, so styled text matches a plain String with
                // the same characters.
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }

        return null;
    }

    /**
     * Scales the alpha of colorToBlend by alphaMultiplier and combines the result with
     * opaqueBackgroundColor.
     */
    public static int blendColorAlpha(int opaqueBackgroundColor, int colorToBlend, float alphaMultiplier){
        // Example: alpha 200 with a multiplier of 0.5 gives 100.
        int factoredAlpha = Math.round(Color.alpha(colorToBlend) * alphaMultiplier);
        int alphaFactoredColor = ColorUtils.setAlphaComponent(colorToBlend, factoredAlpha);
        return ColorUtils.compositeColors(alphaFactoredColor, opaqueBackgroundColor);
    }

    /**
     * Parses the given HTML into a Spanned, using the legacy mode on API 24 and above.
     */
    public static final Spanned fromHtml2(String stringWithHtmlTags){
        Spanned formattedString;
        // The two-argument overload exists only from API 24; FROM_HTML_MODE_LEGACY keeps the
        // output of the older one-argument overload.
        if (Build.VERSION.SDK_INT >= 24) {
            formattedString = Html.fromHtml(stringWithHtmlTags, Html.FROM_HTML_MODE_LEGACY);
        } else {
            formattedString = Html.fromHtml(stringWithHtmlTags);
        }
        return formattedString;
    }

}
