/*
 * Enables or disables one questionnaire answer field when its toggle changes. Unchecking clears
 * the answer and switches the box to the corporate text colour. Either way, the question's result
 * is rebuilt from questionnaire.buildResponses() and a broadcast is sent afterwards.
 */
package questionnaire.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;

public final class QuestionnaireToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View rootView;
    public final FormResponseBuilder questionnaire;
    public final int position;
    public final EditText answerInput;
    public final Context context;

    public QuestionnaireToggleListener(View rootView, FormResponseBuilder questionnaire, int position,
            EditText answerInput, Context context) {
        this.rootView = rootView;
        this.questionnaire = questionnaire;
        this.position = position;
        this.answerInput = answerInput;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextInputLayout textInputLayout = (TextInputLayout) rootView.findViewById(R.id.item_text_input_layout);
        // The colour is resolved with the context of the view at position in questionnaire.views,
        // not the stored context field, which is used only for the broadcast.
        Context viewContext = questionnaire.views.get(position).getContext();
        int colorRes;
        if (isChecked) {
            colorRes = R.color.white;
        } else {
            // The text is cleared before the responses are rebuilt below, so the rebuild runs
            // after the old answer is gone.
            answerInput.setText("");
            colorRes = R.color.corporate_text_color;
        }
        textInputLayout.setBoxBackgroundColor(ContextCompat.getColor(viewContext, colorRes));

        ((EditText) rootView.findViewById(R.id.item_form_edit_text)).setEnabled(isChecked);
        // The result is rebuilt before the broadcast is sent, so receivers run after it is
        // updated.
        questionnaire.question.setResult(questionnaire.buildResponses());
        context.sendBroadcast(new Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"));
    }
}
