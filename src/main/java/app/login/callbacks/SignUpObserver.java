/*
 * Observes two results for the sign-up fragment, picked by kind: the list of centers a user can
 * join, and the result of checking the typed e-mail. The centers branch either wires a picker,
 * auto-selects the only center, or shows a generic error. The e-mail branch builds RegisterData
 * and CenterRegisterInfo from the form, the device language and the selected center's regional
 * data, then navigates onward. An address already in use opens a dialog, and other results show a
 * toast. The e-mail branch reads the center the fragment stores, which the centers branch sets
 * directly when exactly one exists.
 */
package app.login.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.api.register.centers.CentersToRegister;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;

import app.clicks.ClickHandler;
import app.adapters.multi.DialogObligationData;
import app.adapters.multi.ObligationDialogFragment;
import app.login.viewmodel.EmailErrorType;

import java.util.Locale;

public final class SignUpObserver implements Observer {
    public final int kind;
    public final SignUpFragment fragment;

    public SignUpObserver(SignUpFragment signUpFragment, int i) {
        this.kind = i;
        this.fragment = signUpFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        // languageId starts at 8, a value only the "eu" branch below leaves in place.
        int languageId = 8;
        // z is used only by the centers branch, as its empty-or-null flag.
        boolean z = false;
        switch (i) {
            case 0:
                SignUpFragment signUpFragment = this.fragment;
                CentersToRegister centersToRegister = (CentersToRegister) obj;
                // A null list and an empty list are treated the same way, as a failed load.
                if (centersToRegister == null || centersToRegister.isEmpty()) {
                    z = true;
                }
                if (!z) {
                    // With two or more centers, tapping the field opens a picker that ClickHandler
                    // builds from the list and the fragment.
                    if (centersToRegister.size() > 1) {
                        ((TextInputEditText) signUpFragment.findCachedView(R.id.spinner_sign_up)).setOnClickListener(new ClickHandler(centersToRegister, signUpFragment));
                    } else {
                        // A single center is selected without showing the picker
                        ((TextInputLayout) signUpFragment.findCachedView(R.id.spinner_sign_up_dropdown)).setVisibility(View.GONE);
                        signUpFragment.setSelectedCenter(centersToRegister.get(0));
                    }
                    ((FrameLayout) signUpFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                    ((LinearLayout) signUpFragment.findCachedView(R.id.frame_content)).setVisibility(View.VISIBLE);
                    return;
                }
                // On failure only the loading frame is hidden. frame_content is not made visible,
                // so the form stays hidden behind a short toast.
                Toast.makeText(signUpFragment.requireContext(), R.string.txt_generic_error_message, 0).show();
                ((FrameLayout) signUpFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                return;
            default:
                SignUpFragment signUpFragment2 = this.fragment;
                EmailErrorType emailErrorType = (EmailErrorType) obj;
                ((FrameLayout) signUpFragment2.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
                ((LinearLayout) signUpFragment2.findCachedView(R.id.frame_content)).setVisibility(View.VISIBLE);
                // The loading frame is swapped for the content on every e-mail result, before the
                // result is inspected.
                if (emailErrorType == EmailErrorType.EMAIL_VALIDATE) {
                    CentersToRegisterItem centersToRegisterItem = signUpFragment2.getSelectedCenter();
                    // With no selected center, a validated e-mail does nothing: there is no
                    // navigation and no message.
                    if (centersToRegisterItem != null) {
                        androidx.navigation.NavController navController = signUpFragment2.navController;
                        String userName = String.valueOf(((TextInputEditText) signUpFragment2.findCachedView(R.id.et_sign_up_name)).getText());
                        String email = String.valueOf(((TextInputEditText) signUpFragment2.findCachedView(R.id.et_sign_up_email)).getText());
                        String password = String.valueOf(((TextInputEditText) signUpFragment2.findCachedView(R.id.et_sign_up_pass)).getText());
                        // Device language mapped to the language id sent on sign up; others fall back to 1
                        String language = Locale.getDefault().getLanguage();
                        if (language != null) {
                            // Each case matches the language's hashCode and then confirms it with
                            // equals, because different strings can share a hash. A mismatch gives
                            // 1. Matches give ca 6, de 3, fr 4, gl 10, it 9.
                            switch (language.hashCode()) {
                                case 3166:
                                    if (!language.equals("ca")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        languageId = 6;
                                        break;
                                    }
                                case 3201:
                                    if (!language.equals("de")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        languageId = 3;
                                        break;
                                    }
                                case 3241:
                                    if (!language.equals("en")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        // English gives 2, but 11 when the lowercased country is
                                        // "au"; for example en-AU gives 11 and en-GB gives 2.
                                        String lowerCase = Locale.getDefault().getCountry().toLowerCase();
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "au")) {
                                            languageId = 2;
                                            break;
                                        } else {
                                            languageId = 11;
                                            break;
                                        }
                                    }
                                case 3246:
                                    // Spanish gives 1, the same value as the fallback.
                                    if (language.equals("es")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        languageId = 1;
                                        break;
                                    }
                                case 3248:
                                    // "eu" keeps the initial id
                                    if (!language.equals("eu")) {
                                        languageId = 1;
                                    }
                                    break;
                                case 3276:
                                    if (!language.equals("fr")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        languageId = 4;
                                        break;
                                    }
                                case 3301:
                                    if (!language.equals("gl")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        languageId = 10;
                                        break;
                                    }
                                case 3371:
                                    if (!language.equals("it")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        languageId = 9;
                                        break;
                                    }
                                case 3588:
                                    if (!language.equals("pt")) {
                                        languageId = 1;
                                        break;
                                    } else {
                                        // Portuguese gives 5, or 7 when the country is "br"; for
                                        // example pt-BR gives 7 and pt-PT gives 5.
                                        String lowerCase2 = Locale.getDefault().getCountry().toLowerCase();
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(lowerCase2, "br")) {
                                            languageId = 5;
                                            break;
                                        } else {
                                            languageId = 7;
                                            break;
                                        }
                                    }
                                default:
                                    languageId = 1;
                                    break;
                            }
                        } else {
                            languageId = 1;
                        }
                        Integer languageIdValue = Integer.valueOf(languageId);
                        // RegisterData carries the typed name, e-mail and password plus the
                        // derived language id. The center goes separately, in CenterRegisterInfo.
                        RegisterData registerData = new RegisterData(null, email, null, null, languageIdValue, userName, password, null, null, 397, null);
                        int centerId = centersToRegisterItem.getId();
                        String centerName = centersToRegisterItem.getName();
                        String publicToken = centersToRegisterItem.getPublicToken();
                        String publicLOPDUrl = centersToRegisterItem.getPublicLOPDUrl();
                        RegionalConfigurationDataSettings regionalConfiguration = centersToRegisterItem.getRegionalConfiguration();
                        // Any centimeters label other than exactly "cm" marks the center as using
                        // inches: "cm" gives false, any other label gives true. A null regional
                        // configuration would throw here.
                        boolean usesInches = !kotlin.jvm.internal.Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm");
                        CenterRegisterInfo centerRegisterInfo = new CenterRegisterInfo(centerId, centerName, publicToken, publicLOPDUrl, usesInches);
                        SignUpToStepsAction signUpNavigationAction = new SignUpToStepsAction(registerData, centerRegisterInfo);
                        androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
                        // Navigation happens only when the current destination defines this
                        // action. A result delivered again after the screen has moved on therefore
                        // does nothing.
                        if (currentDestination != null && currentDestination.getAction(signUpNavigationAction.getActionId()) != null) {
                            navController.navigate(signUpNavigationAction);
                        }
                    }
                } else if (emailErrorType != EmailErrorType.EMAIL_IN_USED) {
                    Toast.makeText(signUpFragment2.requireContext(), R.string.txt_generic_error_message, 0).show();
                } else {
                    String title = signUpFragment2.getString(R.string.txt_wait_a_moment);
                    String message = signUpFragment2.getString(R.string.txt_exists_user);
                    String buttonText = signUpFragment2.getString(R.string.btn_txt_it_is_understood);
                    DialogObligationData dialogObligationData = new DialogObligationData(title, message, null, buttonText, null);
                    ObligationDialogFragment obligationDialogFragment = new ObligationDialogFragment();
                    obligationDialogFragment.setData(dialogObligationData);
                    // The dialog is added to the child fragment manager under a tag that names the
                    // case.
                    obligationDialogFragment.show(signUpFragment2.getChildFragmentManager(), "EMAIL_IN_USED");
                }
                return;
        }
    }
}
