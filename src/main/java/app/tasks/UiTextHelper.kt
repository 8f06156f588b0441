/*
 * Text helpers for screens: a leave-without-saving confirmation, a clickable link inside annotated
 * string resources, and accent stripping. linkifyAnnotation pairs with UrlClickSpan, which opens
 * the URL when the marked range is tapped.
 */
package app.tasks

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import java.text.Normalizer
import java.util.regex.Pattern

object UiTextHelper {

    fun showLeaveWithoutSavingDialog(
        fragmentManager: FragmentManager,
        context: Context,
        listener: ResultScreenFragment.ClickListener
    ) {
        // Builds a two-button warning screen from string resources, with the caller's listener set
        // in ResultData, and shows it under the tag LEAVE_WITHOUT_SAVING_DIALOG.
        ResultScreenFragment.newInstance(
            ResultData(
                title = context.getString(R.string.txt_warning),
                message = context.getString(R.string.txt_going_to_leave_without_saving),
                messageTwo = context.getString(R.string.txt_are_you_sure_leave),
                labelPrimaryButton = context.getString(R.string.txt_yes_leave),
                labelSecondaryButton = context.getString(R.string.txt_no_leave_and_editing),
                levelResultScreen = LevelResultScreen.WARNING,
                typeResultScreen = TypeResultScreen.DOUBLE_BUTTON_TEXT,
                clickListener = listener
            )
        ).show(fragmentManager,"LEAVE_WITHOUT_SAVING_DIALOG")
    }

    /**
     * Displays the specified text in a TextView and makes the annotated portion
     * with the specified annotation clickable.
     *
     * @param textView the TextView to display the text
     * @param text the string resource with the text to display
     * @param annotation the annotation to make clickable
     * @param url the URL to open when the annotation is clicked
     */
    fun linkifyAnnotation(textView: TextView, text: Int, annotation: String, url: String) {
        // The resource must carry markup such as an annotation tag; getText returns a plain String
        // for unstyled text, and this cast then throws.
        val resText = textView.context.getText(text) as SpannedString
        val sb = SpannableString(resText)
        val annotations = resText.getSpans(0, resText.length, Annotation::class.java)
        var spanStart: Int
        var spanEnd: Int
        val clickableSpan: ClickableSpan = UrlClickSpan(textView, url)

        // Only the first annotation whose value equals the argument is used, and its key is not
        // checked. If none matches, the text is still shown, with nothing clickable.
        annotations?.firstOrNull { it.value == annotation }?.also {
            // Set span for clickable text
            sb.setSpan(
                clickableSpan,
                resText.getSpanStart(it).also { spanStart = it },
                resText.getSpanEnd(it).also { spanEnd = it },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Highlight
            textView.context?.also { context ->
                sb.setSpan(
                    ForegroundColorSpan(
                        androidx.core.content.ContextCompat.getColor(
                            context,
                            R.color.dark_gray_tint_icon
                        )
                    ),
                    spanStart,
                    spanEnd,
                    0
                )
            }
        }
        textView.text = sb
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * NFD splits an accented letter into its base letter plus combining marks, which the Mn
     * pattern then deletes, e.g. canción becomes cancion and ñ becomes n.
     */
    fun removeAccents(text: String): String {
        val normalized: String = Normalizer.normalize(text, Normalizer.Form.NFD)
        val pattern = Pattern.compile("\\p{Mn}+")
        return pattern.matcher(normalized).replaceAll("")
    }
}
