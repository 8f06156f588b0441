/*
 * Each class is a suspend (CoroutineScope) -> Unit that Java code hands to a launch as the
 * coroutine body. invoke ignores its scope and suspends until its single view-model call returns.
 * The completion argument is never stored.
 */
package app.login.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * View-model calls as the coroutine bodies that the Java listeners launch (their last argument, a
 * completion, is null).
 */

/** The centre selector's confirm: the settings of the chosen centre. */
class GetUserSettingsSuspend(
    private val viewModel: SelectorCenterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getUserSettings()
}

/** The verification screen's "send again". */
class SendNewEmailCoroutine(
    private val viewModel: VerifyViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendNewEmail()
}

/** The sign-up form's e-mail check at the chosen centre. */
class ValidateEmailSuspend(
    private val viewModel: RegisterViewModel,
    private val email: String,
    private val centerToken: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The constructor takes email before centerToken, but validateEmail receives centerToken
     * first.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.validateEmail(centerToken, email)
}
