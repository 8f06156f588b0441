/*
 * Shows the outcome of the e-mail verification flow, picked by kind. Kind 0 gets whether the
 * address is verified. It dismisses the fragment's DelayedDialog and opens a success or error
 * ResultScreenFragment under its own tag. Any other kind gets whether a new e-mail was sent and
 * shows a short toast.
 */
package app.login.callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.VerifyEmailFragment;

import app.adapters.multi.ResultScreenFragment;
import app.tasks.DelayedDialog;

public final class VerifyEmailObserver implements Observer {
    public final int kind;

    public final VerifyEmailFragment fragment;

    public VerifyEmailObserver(VerifyEmailFragment verifyEmailFragment, int i) {
        this.kind = i;
        this.fragment = verifyEmailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                VerifyEmailFragment verifyEmailFragment = this.fragment;
                // bool is unboxed below, so a null value would throw after the dialog is
                // dismissed.
                Boolean bool = (Boolean) obj;
                DelayedDialog delayedDialog = verifyEmailFragment.resendCountdown;
                if (delayedDialog != null) {
                    delayedDialog.dismiss();
                }
                if (bool.booleanValue()) {
                    VerifyEmailDoneListener verifyEmailDoneListener = new VerifyEmailDoneListener(verifyEmailFragment);
                    // The same VerifyEmailDoneListener fills both listener positions of
                    // ResultData, so both actions on the success screen behave alike, next to the
                    // next-button label.
                    ResultData resultData = new ResultData(verifyEmailFragment.getString(R.string.txt_perfect), verifyEmailFragment.getString(R.string.txt_verified_email), verifyEmailFragment.getString(R.string.txt_verified_email_explain), verifyEmailFragment.getString(R.string.txt_verified_email_subexplain), null, verifyEmailFragment.getString(R.string.btn_txt_next), null, null, null, null, null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.SUCCESS, verifyEmailDoneListener, verifyEmailDoneListener, null, null, null);
                    ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                    resultScreenFragment.setResultData(resultData);
                    // Separate tags for the success and error screens keep each one identifiable
                    // in the child fragment manager.
                    resultScreenFragment.show(verifyEmailFragment.getChildFragmentManager(), "VERIFY_EMAIL_DIALOG");
                    return;
                }
                // The error screen leaves the first listener position null and puts a
                // ResendEmailListener in the second, alongside the try-again label.
                ResultData resultData2 = new ResultData(verifyEmailFragment.getString(R.string.txt_ops), verifyEmailFragment.getString(R.string.txt_not_verify_email), verifyEmailFragment.getString(R.string.txt_not_verify_email_explain), verifyEmailFragment.getString(R.string.txt_not_verify_email_subexplain), null, verifyEmailFragment.getString(R.string.btn_txt_try_again), null, null, null, null, null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.ERROR, null, new ResendEmailListener(verifyEmailFragment), null, null, null);
                ResultScreenFragment resultScreenFragment2 = new ResultScreenFragment();
                resultScreenFragment2.setResultData(resultData2);
                resultScreenFragment2.show(verifyEmailFragment.getChildFragmentManager(), "VERIFY_EMAIL_ERROR_DIALOG");
                return;
            default:
                VerifyEmailFragment verifyEmailFragment2 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                Context context = verifyEmailFragment2.requireContext();
                // True picks the e-mail-sent message and false the generic error; a null value
                // would throw on unboxing.
                Toast.makeText(context, bool2.booleanValue() ? R.string.txt_email_sent : R.string.txt_generic_error_message, 0).show();
                return;
        }
    }
}
