/*
 * Click listener that navigates from the diary fragment to one of three destinations chosen by the
 * actionType given at construction: 0 goes to settings, 1 to the QR screen and any other value to
 * the wallet. Every path reads the fragment's navController and navigates with no arguments or
 * options.
 */
package app.diary.nav;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * DiaryClickListener - Navega a la pantalla que corresponde al tipo de acción.
 */
public final class DiaryClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; every value other than 0 and 1 falls to the wallet branch.
     */
    public final int actionType;
    public final MainDiaryFragment fragment;

    public DiaryClickListener(final MainDiaryFragment frag, final int type) {
        actionType = type;
        fragment = frag;
    }

    /**
     * Navegador segun el caso.
     *
     * @param view vista pulsada
     */
    @Override
    public void onClick(final View view) {
        // Each branch first checks that the fragment is non-null. A null navController raises
        // Kotlin's uninitialized-property exception naming navController; the throw null after it
        // is never reached, because that call always throws.
        switch (actionType) {
            case 0:
                final MainDiaryFragment functionContest = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(functionContest, "this$0");
                NavController navi3 = functionContest.navController;
                if (navi3 != null) {
                    // Break ends the switch after navigating; the three branches differ only in
                    // the destination id.
                    navi3.navigate(R.id.nav_to_settings, null, null);
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 1:

                final MainDiaryFragment innerByteCfgChange = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerByteCfgChange, "this$0");
                NavController navi2 = innerByteCfgChange.navController;
                if (navi2 != null) {
                    navi2.navigate(R.id.nav_to_qr, null, null);
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            default:
                final MainDiaryFragment outerControllerSetup = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outerControllerSetup, "this$0");
                NavController navi1 = outerControllerSetup.navController;
                if (navi1 != null) {
                    navi1.navigate(R.id.nav_to_wallet, null, null);
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
        }

    }

}
