/*
 * Reacts to three view-model streams for the reset-password fragment, one per kind: a loading
 * signal, an optional field-error string id, and the final outcome pair. Each branch works on the
 * same fragment. The DelayedDialog in its childNavigator field is shown on loading and dismissed
 * when an error or outcome arrives. The e-mail TextInputLayout's error is set or cleared. The
 * outcome branch then opens a ResultScreenFragment for success or for an unknown user.
 */
package app.login.callbacks;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.ResetPasswordFragment;

import app.adapters.multi.ResultScreenFragment;
import app.tasks.DelayedDialog;

public final class ResetPasswordObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 for loading, 1 for the field error, any other value for the
     * outcome. It is fixed for the observer's life.
     */
    public final int kind;

    public final ResetPasswordFragment fragment;

    public ResetPasswordObserver(ResetPasswordFragment resetPasswordFragment, int i) {
        this.kind = i;
        this.fragment = resetPasswordFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ResetPasswordFragment resetPasswordFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                DelayedDialog delayedDialog = resetPasswordFragment.childNavigator;
                // The Boolean is not read, so every emission, true or false, shows the dialog when
                // one is present.
                if (delayedDialog != null) {
                    delayedDialog.show();
                    return;
                }
                return;
            case 1:
                ResetPasswordFragment resetPasswordFragment2 = this.fragment;
                Integer num = (Integer) obj;
                kotlin.Unit unit = null;
                // A non-null value is a string resource id. The dialog is dismissed and the text
                // from getString(id) becomes the layout's error.
                if (num != null) {
                    int intValue = num.intValue();
                    DelayedDialog delayedDialog2 = resetPasswordFragment2.childNavigator;
                    if (delayedDialog2 != null) {
                        delayedDialog2.dismiss();
                    }
                    TextInputLayout textInputLayout = (TextInputLayout) resetPasswordFragment2.findCachedView(R.id.et_email_reset_layout);
                    textInputLayout.setError(resetPasswordFragment2.getString(intValue));
                    // Setting unit records that the error path ran, so the clearing step below is
                    // skipped.
                    unit = kotlin.Unit.INSTANCE;
                }
                // No error message: clear the field error
                if (unit == null) {
                    ((TextInputLayout) resetPasswordFragment2.findCachedView(R.id.et_email_reset_layout)).setError((CharSequence) null);
                }
                return;
            default:
                ResetPasswordFragment resetPasswordFragment3 = this.fragment;
                kotlin.Pair pair = (kotlin.Pair) obj;
                DelayedDialog delayedDialog3 = resetPasswordFragment3.childNavigator;
                if (delayedDialog3 != null) {
                    delayedDialog3.dismiss();
                }
                ((TextInputLayout) resetPasswordFragment3.findCachedView(R.id.et_email_reset_layout)).setError((CharSequence) null);
                // Any earlier field error is cleared before the result screen opens.
                FragmentManager fragmentManager = resetPasswordFragment3.getFragmentManager();
                // Without a FragmentManager the outcome is dropped and no screen appears, though
                // the dialog was already dismissed.
                if (fragmentManager != null) {
                    // the pair's second must hold a Boolean and its first a String, or the casts throw. A true
                    // value selects the success screen.
                    if (((Boolean) pair.getSecond()).booleanValue()) {
                        ResultData resultData = new ResultData();
                        resultData.setTitle(resetPasswordFragment3.getString(R.string.txt_ready));
                        resultData.setSubtitle(resetPasswordFragment3.getString(R.string.txt_email_sent));
                        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                        resultData.setText1(resetPasswordFragment3.getString(R.string.txt_steps_to_open_email));
                        resultData.setText2(resetPasswordFragment3.getString(R.string.msg_email_sent));
                        resultData.setLevel(LevelResultScreen.SUCCESS);
                        // One listener instance serves as both the first button's action and the
                        // close action, so either way of leaving the success screen does the same
                        // thing.
                        ResetPasswordBackListener resetPasswordBackListener = new ResetPasswordBackListener(resetPasswordFragment3);
                        resultData.setListener1(resetPasswordBackListener);
                        resultData.setCloseAction(resetPasswordBackListener);
                        ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                        resultScreenFragment.setResultData(resultData);
                        resultScreenFragment.show(fragmentManager, "");
                        return;
                    }
                    // A false second value reaches here. It builds an error screen whose texts all
                    // come from resources except the e-mail slot.
                    ResultData resultData2 = new ResultData();
                    resultData2.setTitle(resetPasswordFragment3.getString(R.string.txt_ops));
                    resultData2.setSubtitle(resetPasswordFragment3.getString(R.string.txt_something_didnt_go_well));
                    resultData2.setType(TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT);
                    resultData2.setText1(resetPasswordFragment3.getString(R.string.txt_user_not_found));
                    // The pair's first (the e-mail) is shown between the user-not-found line and its
                    // explanation.
                    resultData2.setText2((String) pair.getFirst());
                    resultData2.setText3(resetPasswordFragment3.getString(R.string.msg_txt_user_not_found));
                    // Unlike the success screen, this one gets only a try-again label; no listener
                    // or close action is set on it here.
                    resultData2.setTextButton1(resetPasswordFragment3.getString(R.string.btn_txt_try_again));
                    resultData2.setLevel(LevelResultScreen.ERROR);
                    ResultScreenFragment resultScreenFragment2 = new ResultScreenFragment();
                    resultScreenFragment2.setResultData(resultData2);
                    resultScreenFragment2.show(fragmentManager, "");
                    return;
                }
                return;
        }
    }
}
