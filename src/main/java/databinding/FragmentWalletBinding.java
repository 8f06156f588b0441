/*
 * Binds an already inflated wallet layout. bind checks that all four views exist before the
 * private constructor looks them up again and stores them, so a wrong layout fails at once with
 * the missing id's name.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

/** View binding over fragment_wallet (WalletFragment). */
public final class FragmentWalletBinding {
    public final View root;
    public final HeaderAssistant headerAssistantWallet;
    public final TextView tvWalletName;
    public final TabLayout tabLayoutTabsFragment;
    public final FrameLayout frameMainWallet;

    /**
     * Private, so bind is the only way in and every field has passed its existence check.
     */
    private FragmentWalletBinding(View root) {
        this.root = root;
        headerAssistantWallet = root.findViewById(R.id.header_assistant_wallet);
        tvWalletName = root.findViewById(R.id.tv_wallet_name);
        tabLayoutTabsFragment = root.findViewById(R.id.tab_layout_tabs_fragment);
        frameMainWallet = root.findViewById(R.id.frame_main_wallet);
    }

    public static FragmentWalletBinding bind(View view) {
        // These ids must match the ones the constructor reads; a new field needs its id added in
        // both places.
        int[] ids = {R.id.header_assistant_wallet, R.id.tv_wallet_name, R.id.tab_layout_tabs_fragment, R.id.frame_main_wallet};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                // getResourceName turns the numeric id into its package:type/name form for the
                // message.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new FragmentWalletBinding(view);
    }
}
