/*
 * A FrameLayout header that inflates its own layout and configures it once, in init, from XML
 * attributes: the left and right icons, an edit-profile-image frame, and a wallet button. The
 * wallet button's visibility depends on permission JSON stored in the SETTINGS_DATA_PREFERENCES
 * shared preferences. A circle-cropped profile photo is loaded through Glide from a stored avatar
 * or photo URL. Callers attach click handlers afterwards through the setter methods, which reach
 * the views via headerAssistantBinding.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import databinding.ItemHeaderAssistantBinding

class HeaderAssistant @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * Set in init before any other use; headerAssistantBinding throws if read while this is still
     * null.
     */
    private var binding: ItemHeaderAssistantBinding? = null
    val headerAssistantBinding: ItemHeaderAssistantBinding
        get() = binding!!

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.header_assistant_attrs)
        // Inflated with attachToRoot false, so the root joins this layout only through addView at
        // the end of init.
        val view = LayoutInflater.from(context).inflate(R.layout.item_header_assistant, this, false)
        binding = ItemHeaderAssistantBinding.bind(view)

        // Styleable indexes are used directly; -1 means the attribute is absent, and the layout's
        // own drawable then stays in place.
        styledAttrs.getResourceId(1, -1)
            .takeIf { it != -1 }?.let { resId ->
                headerAssistantBinding.ivLeftAssistant.setImageDrawable(context.resources.getDrawable(resId, null))
            }

        styledAttrs.getResourceId(2, -1)
            .takeIf { it != -1 }?.let { resId ->
                headerAssistantBinding.ivRightAssistant.setImageDrawable(
                    context.resources.getDrawable(
                        resId,
                        null
                    )
                )
            }

        val showFrameEditProfileImage =
            styledAttrs.getBoolean(0, false)
        // Index 0 drives two things: it swaps in the edit icon and also decides whether the edit
        // frame is visible or gone.
        if (styledAttrs.getBoolean(0, false)) {
            setEditImage(headerAssistantBinding.root)
        }
        headerAssistantBinding.frameEditAssistant.visibility =
            if (showFrameEditProfileImage) View.VISIBLE else View.GONE

        val showWallet = styledAttrs.getBoolean(4, false)
        val showIconBlue = styledAttrs.getBoolean(3, false)

        if (showWallet) {
            // The wallet is shown when loyalty is active, or premium is active for both center and member
            val showBtnWallet = try {
                // A missing key yields an empty string, for which Gson returns null, so reading a
                // field throws inside the try and the wallet stays hidden.
                val memberPermission = context
                    .getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("MEMBER_PERMISSION_SETTINGS", "")
                    .orEmpty()
                    .run {
                        Gson().fromJson(this, MemberPermissionDataSettings::class.java)
                    }
                val centerPermission = context
                    .getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("CENTER_SETTINGS_PERMISSION", "")
                    .orEmpty()
                    .run {
                        Gson().fromJson(this, CenterSettingAndPermissionDataSettings::class.java)
                    }.centerPermission
                // For example, loyalty off with premium on for both center and member gives true,
                // while loyalty off and the member lacking premium gives false.
                centerPermission.isActiveLoyalty || (centerPermission.isActivePremium && memberPermission.isActiveServicePremiun)
            } catch (e: Exception) {
                false
            }
            if (showBtnWallet) {
                headerAssistantBinding.btnWallet.visibility = View.VISIBLE
                if (showIconBlue) {
                    // Blue styling applies only when the wallet is both requested and permitted;
                    // the icon is tinted and the label recolored together.
                    headerAssistantBinding.ivWallet.drawable.setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.corporate_color
                        )
                    )
                    headerAssistantBinding.tvWalletLabel.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.corporate_color
                        )
                    )
                }
            }
        }

        // If neither URL is stored, an empty string is passed to Glide.
        loadProfilePhoto(getUrlProfilePhoto(), headerAssistantBinding.root)
        addView(headerAssistantBinding.root)
        styledAttrs.recycle()
    }

    /**
     * Circle-crops the image and loads it into the profile ImageView; Glide.with(this) ties the
     * request to this view's lifecycle.
     */
    fun loadProfilePhoto(url: String, view: View) {
        Glide.with(this).load(url).apply(
            RequestOptions.circleCropTransform()
        ).into(headerAssistantBinding.ivProfileAssistant)
    }

    // Uses the avatar URL, falling back to the photo URL when it is empty
    private fun getUrlProfilePhoto(): String {
        // Surrounding double quotes from a JSON-encoded string are stripped, so a stored value of
        // "abc" wrapped in quotes becomes abc.
        var photoUrl =
            context.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
                .getString("URL_AVATAR", "")
                ?.replace("\"", "")!!
        // The photo URL is read only when the avatar URL is empty after quote stripping.
        if (photoUrl.isEmpty()) {
            photoUrl = context.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
                .getString("URL_PHOTO", "")
                ?.replace("\"", "")!!
        }
        return photoUrl
    }

    fun setOnClickLeftListener(listener: OnClickListener) {
        headerAssistantBinding.ivLeftAssistant.setOnClickListener(listener)
    }

    fun setOnClickRightListener(listener: OnClickListener) {
        headerAssistantBinding.ivRightAssistant.setOnClickListener(listener)
    }

    fun setOnClickEditProfileImageListener(listener: OnClickListener) {
        headerAssistantBinding.ivEditProfileImageAssistant.setOnClickListener(listener)
    }

    /**
     * This has an effect only when init made btnWallet visible; otherwise the button stays hidden.
     */
    fun setOnClickWalletListener(listener: OnClickListener) {
        headerAssistantBinding.btnWallet.setOnClickListener(listener)
    }

    /**
     * Called only when attribute 0 is true.
     */
    private fun setEditImage(view: View) {
        headerAssistantBinding.ivEditProfileImageAssistant.setImageDrawable(
            resources.getDrawable(R.drawable.ic_edit, null)
        )
    }
}
