package app.repository2

import android.content.Context
import app.api.PasswordUpdateApi
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences

/**
 * Open for subclassing; it only holds its dependencies and defines no methods.
 */
open class ChangePasswordRepository2(
    private val context: Context,
    private val changePasswordApi: PasswordUpdateApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: SelectedCenterPreferences
)
