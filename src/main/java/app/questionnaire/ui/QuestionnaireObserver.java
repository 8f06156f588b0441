/*
 * Reacts to view-model updates on the questionnaire screen, with the action code deciding what the
 * emitted value is: code 0 receives the loaded form, code 1 a Boolean that either leaves the
 * screen or restores the form, and any other code a Boolean that sets the right-hand form button
 * on the last page. A loaded form gets a new adapter, a page-change callback and a tab indicator
 * on the form pager, and the buttons and content are animated into view; a missing form gives an
 * error toast instead.
 */
package app.questionnaire.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

import kotlin.Unit;

import form.FormAdapter;

public final class QuestionnaireObserver implements Observer {
    /**
     * Fixed per instance; onChanged casts the value to the type its code expects, so each observer
     * must watch LiveData of that type.
     */
    public final int action;
    public final QuestionnaireFragment fragment;

    @Override
    public final void onChanged(Object s) {
        switch (this.action) {
            case 0: {
                QuestionnaireFragment questionnaireFragment = this.fragment;
                FormMapper.CompleteForm completeForm = (FormMapper.CompleteForm) s;
                int startIndex = QuestionnaireFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionnaireFragment, "this$0");
                ((FrameLayout) questionnaireFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
                Unit unit = null;
                if (completeForm != null) {
                    View buttons = (LinearLayout) questionnaireFragment.findViewCached(R.id.layout_buttons);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttons, "layout_buttons");
                    buttons.startAnimation(AnimationUtils.loadAnimation(buttons.getContext(), R.anim.anim_bottom_up));
                    buttons.setVisibility(View.VISIBLE);
                    // Stored in the fragment's adapter field before it is set on the pager,
                    // replacing any earlier adapter.
                    questionnaireFragment.adapter = new FormAdapter(completeForm, false, 0);
                    ViewPager2 pager = (ViewPager2) questionnaireFragment.findViewCached(R.id.form_viewpager);
                    FormAdapter adapter = questionnaireFragment.adapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    pager.setAdapter(adapter);
                    ViewPager2 callbackPager = (ViewPager2) questionnaireFragment.findViewCached(R.id.form_viewpager);
                    // The callback receives both the fragment and the form; a new one is
                    // registered each time a form is delivered.
                    QuestionnairePageChangeListener pageChangeCallback = new QuestionnairePageChangeListener(questionnaireFragment, completeForm);
                    callbackPager.registerOnPageChangeCallback(pageChangeCallback);
                    // An empty page list skips the tab mediator; the empty lambda gives each tab
                    // no text or icon.
                    if (!completeForm.getPages().isEmpty()) {
                        new TabLayoutMediator((TabLayout) questionnaireFragment.findViewCached(R.id.page_indicator_form), (ViewPager2) questionnaireFragment.findViewCached(R.id.form_viewpager), (tab, position) -> { }).attach();
                    }
                    View content = (ConstraintLayout) questionnaireFragment.findViewCached(R.id.frame_content);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "frame_content");
                    content.startAnimation(AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_fade_in));
                    content.setVisibility(View.VISIBLE);
                    // Marks success so the error toast below is skipped.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(questionnaireFragment.getContext(), R.string.txt_generic_error_message, 0).show();
                }
                return;
            }
            case 1: {
                QuestionnaireFragment questionnaireFragment = this.fragment;
                Boolean bool = (Boolean) s;
                int startIndex = QuestionnaireFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionnaireFragment, "this$0");
                ((FrameLayout) questionnaireFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                // true: leave through the activity's back handling; false: bring back the content
                // and buttons that were hidden before and show the error toast.
                if (bool.booleanValue()) {
                    ComponentActivity activity = questionnaireFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } else {
                    ((ConstraintLayout) questionnaireFragment.findViewCached(R.id.frame_content)).setVisibility(View.VISIBLE);
                    View buttons = (LinearLayout) questionnaireFragment.findViewCached(R.id.layout_buttons);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttons, "layout_buttons");
                    buttons.startAnimation(AnimationUtils.loadAnimation(buttons.getContext(), R.anim.anim_bottom_up));
                    buttons.setVisibility(View.VISIBLE);
                    Toast.makeText(questionnaireFragment.getContext(), R.string.txt_generic_error_message, 0).show();
                }
                return;
            }
            default: {
                QuestionnaireFragment questionnaireFragment = this.fragment;
                Boolean bool = (Boolean) s;
                int startIndex = QuestionnaireFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionnaireFragment, "this$0");
                // Reads the current form from the view model's LiveData, since the emitted value
                // is only the Boolean flag.
                FormMapper.CompleteForm completeForm = questionnaireFragment.getViewModel().getFormLiveData().getValue();
                // The finish button is only enabled on the last page of the form
                if (completeForm != null && ((ViewPager2) questionnaireFragment.findViewCached(R.id.form_viewpager)).getCurrentItem()
                        == completeForm.getPages().size() - 1) {
                    // For example, with three pages the button follows the flag only while the
                    // pager shows item 2; on other pages, with no form, or with no pages (size - 1
                    // is -1), the button keeps its current state.
                    Button button = (Button) questionnaireFragment.findViewCached(R.id.btn_form_right);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "completed");
                    button.setEnabled(bool.booleanValue());
                }
                return;
            }
        }
    }

    public QuestionnaireObserver(QuestionnaireFragment questionnaireFragment, int action) {
        this.action = action;
        this.fragment = questionnaireFragment;
    }
}
