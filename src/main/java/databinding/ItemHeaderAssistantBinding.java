/*
 * Binds the assistant header layout that a HeaderAssistant view inflates. bind checks that the
 * eight views exist and throws NullPointerException naming the first missing id. Only then does
 * the private constructor look them up and keep them. The root must be a FrameLayout, since the
 * constructor casts it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proyecto.sportlifeperu.R;

/** View binding over item_header_assistant (HeaderAssistant): the left and right icons, the photo, its edit frame and the wallet button. */
public final class ItemHeaderAssistantBinding {
    public final FrameLayout root;
    public final ImageView ivLeftAssistant;
    public final ImageView ivRightAssistant;
    public final ImageView ivProfileAssistant;
    public final FrameLayout frameEditAssistant;
    public final ImageView ivEditProfileImageAssistant;
    public final LinearLayout btnWallet;
    public final ImageView ivWallet;
    public final TextView tvWalletLabel;

    private ItemHeaderAssistantBinding(View root) {
        // Throws ClassCastException when the view isn't a FrameLayout; the id check in bind runs
        // first, so a missing child is reported before that.
        this.root = (FrameLayout) root;
        ivLeftAssistant = root.findViewById(R.id.iv_left_assistant);
        ivRightAssistant = root.findViewById(R.id.iv_right_assistant);
        ivProfileAssistant = root.findViewById(R.id.iv_profile_assistant);
        frameEditAssistant = root.findViewById(R.id.frame_edit_assistant);
        ivEditProfileImageAssistant = root.findViewById(R.id.iv_edit_profile_image_assistant);
        btnWallet = root.findViewById(R.id.btn_wallet);
        ivWallet = root.findViewById(R.id.iv_wallet);
        tvWalletLabel = root.findViewById(R.id.tv_wallet_label);
    }

    public static ItemHeaderAssistantBinding bind(View view) {
        // Keep this list in step with the constructor's lookups: a view the constructor reads but
        // this list omits could bind as null.
        int[] ids = {R.id.iv_left_assistant, R.id.iv_right_assistant, R.id.iv_profile_assistant, R.id.frame_edit_assistant,
                R.id.iv_edit_profile_image_assistant, R.id.btn_wallet, R.id.iv_wallet, R.id.tv_wallet_label};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                // The loop stops at the first missing id, so the message names only one view even
                // when several are absent.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new ItemHeaderAssistantBinding(view);
    }
}
