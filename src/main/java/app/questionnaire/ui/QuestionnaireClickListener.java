/*
 * Handles taps on the questionnaire screen, choosing the behavior from the action code given at
 * construction. Codes 0, 4 and any unlisted code move the form pager one page back or forward with
 * smooth scrolling, codes 1 and 2 both go back through the host activity, and code 3 swaps the
 * buttons and form for a loading view and asks the view model to save the selected questionnaire.
 * QuestionnaireObserver later hides that loading view again.
 */
package app.questionnaire.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

import java.util.Objects;

import questionnaires.QuestionnaireViewModel;

public final class QuestionnaireClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; the same instance always performs the same action.
     */
    public final int action;
    public final QuestionnaireFragment fragment;

    public QuestionnaireClickListener(QuestionnaireFragment questionnaireFragment, int action) {
        this.action = action;
        this.fragment = questionnaireFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                QuestionnaireFragment fragment = this.fragment;
                int startIndex = QuestionnaireFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((ViewPager2) fragment.findViewCached(R.id.form_viewpager)).setCurrentItem(((ViewPager2) fragment.findViewCached(R.id.form_viewpager)).getCurrentItem() - 1, true);
                return;
            }
            case 1: {
                Fragment it = this.fragment;
                int startIndex = QuestionnaireFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "this$0");
                ComponentActivity activity = it.getActivity();
                // A detached fragment has no activity, and the tap is ignored.
                if (activity == null) {
                    return;
                }
                activity.onBackPressed();
                return;
            }
            case 2: {
                Fragment it2 = this.fragment;
                int startIndex = QuestionnaireFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "this$0");
                ComponentActivity activity2 = it2.getActivity();
                // Same as code 1, so two views can share the back behavior through separate
                // instances.
                if (activity2 == null) {
                    return;
                }
                activity2.onBackPressed();
                return;
            }
            case 3: {
                QuestionnaireFragment fragment = this.fragment;
                int startIndex = QuestionnaireFragment.START_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                LinearLayout linearLayout = (LinearLayout) fragment.findViewCached(R.id.layout_buttons);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "layout_buttons");
                // The buttons slide down and are hidden so no second tap can start another save
                // while this one runs; QuestionnaireObserver with code 1 shows them again on a
                // false result.
                linearLayout.startAnimation(AnimationUtils.loadAnimation(linearLayout.getContext(), R.anim.anim_bottom_down));
                linearLayout.setVisibility(View.GONE);
                ((FrameLayout) fragment.findViewCached(R.id.frame_loading)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) fragment.findViewCached(R.id.frame_content)).setVisibility(View.GONE);
                QuestionnaireViewModel viewModel = fragment.getViewModel();
                // The id comes from the fragment's navigation arguments; if the selected
                // questionnaire were null, this call would throw before anything is saved.
                int idQuestionnaire = fragment.getArgs().getQuestionnaireSelected().getIdQuestionnaire();
                Objects.requireNonNull(viewModel);
                viewModel.saveForm(idQuestionnaire);
                return;
            }
            case 4: {
                QuestionnaireFragment questionnaireFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionnaireFragment, "this$0");
                ((ViewPager2) questionnaireFragment.findViewCached(R.id.form_viewpager)).setCurrentItem(((ViewPager2) questionnaireFragment.findViewCached(R.id.form_viewpager)).getCurrentItem() + 1, true);
                return;
            }
            default: {
                QuestionnaireFragment questionnaireFragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionnaireFragment2, "this$0");
                ((ViewPager2) questionnaireFragment2.findViewCached(R.id.form_viewpager)).setCurrentItem(((ViewPager2) questionnaireFragment2.findViewCached(R.id.form_viewpager)).getCurrentItem() + 1, true);
                return;
            }
        }
    }
}
