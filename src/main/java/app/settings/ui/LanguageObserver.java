/*
 * Reacts to the language screen's observed values, chosen by action. Action 0 shows a string as a
 * short toast, 1 builds the language list, 2 toggles the save button, and any other action handles
 * the save result. The list case and the result case dismiss owner.pagerAdapter, which
 * LanguageClickListener shows before saving. The list case stores its adapter on
 * owner.languageAdapter so the button case can refresh it; until then that field may be null and
 * the refresh is skipped.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.multi.MultiTypeAdapter;
import app.adapters.multi.ResultScreenFragment;
import app.settings.signoff.ChangeLanguageViewModel;
import app.tasks.DelayedDialog;
import androidx.navigation.ActionOnlyNavDirections;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.ChangeLanguageFragment;

import java.util.ArrayList;

public final class LanguageObserver implements Observer {
    // 0: message, 1: language list, 2: save button state, otherwise: save result
    public final int action;
    public final ChangeLanguageFragment owner;

    public LanguageObserver(ChangeLanguageFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (action) {
            case 0: {
                Fragment owner = this.owner;
                String message = (String) value;
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                ChangeLanguageFragment owner = this.owner;
                // The value must be an ArrayList; it is handed to MultiTypeAdapter together with
                // the view model.
                ArrayList list = (ArrayList) value;
                DelayedDialog pagerAdapter = owner.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.dismiss();
                }
                ((RecyclerView) owner.findCachedViewById(R.id.recycler_language)).setHasFixedSize(true);
                RecyclerView recyclerView = (RecyclerView) owner.findCachedViewById(R.id.recycler_language);
                recyclerView.setLayoutManager(new LinearLayoutManager(owner.getContext()));
                ChangeLanguageViewModel viewModel = owner.getViewModel();
                // Kept on the owner so later save-button changes can call notifyDataSetChanged on
                // it.
                owner.languageAdapter = new MultiTypeAdapter(list, viewModel);
                ((RecyclerView) owner.findCachedViewById(R.id.recycler_language)).setAdapter(owner.languageAdapter);
                return;
            }
            case 2: {
                ChangeLanguageFragment owner = this.owner;
                Boolean enabled = (Boolean) value;
                Button button = (Button) owner.findCachedViewById(R.id.bt_save_language);
                button.setEnabled(enabled);
                RecyclerView.Adapter<?> languageAdapter = owner.languageAdapter;
                if (languageAdapter != null) {
                    // All rows are rebound whenever the save-enabled state changes.
                    languageAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                ChangeLanguageFragment owner = this.owner;
                Boolean result = (Boolean) value;
                DelayedDialog pagerAdapter = owner.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.dismiss();
                }
                // On success, a broadcast with a sign-off action is sent first. The app then
                // navigates home and finishes the current activity. Each step that needs the
                // activity is skipped when none is attached.
                if (result) {
                    Activity activity = owner.getActivity();
                    if (activity != null) {
                        activity.sendBroadcast(new Intent("com.Zaltalin.TgApp.SIGN_OFF"));
                    }
                    owner.navController.navigate(new ActionOnlyNavDirections(R.id.action_navigate_home));
                    Activity currentActivity = owner.getActivity();
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                } else {
                    // On failure, an error-level result screen with a title, subtitle, one text
                    // and a retry button label is shown under the tag ChangeLanguageError. Nothing
                    // here retries the save.
                    ResultData data = new ResultData();
                    data.setTitle(owner.getString(R.string.txt_ops));
                    data.setSubtitle(owner.getString(R.string.txt_something_didnt_go_well));
                    data.setText1(owner.getString(R.string.msg_remember_connection_status));
                    data.setTextButton1(owner.getString(R.string.btn_txt_try_again));
                    data.setType(TypeResultScreen.DOUBLE_TEXT);
                    data.setLevel(LevelResultScreen.ERROR);
                    ResultScreenFragment resultScreen = new ResultScreenFragment();
                    resultScreen.setResultData(data);
                    resultScreen.show(owner.getParentFragmentManager(), "ChangeLanguageError");
                }
                return;
            }
        }
    }
}
