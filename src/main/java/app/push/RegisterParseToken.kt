/*
 * Does the same registration as registerParseResult, but reads the token from the Ref.ObjectRef's
 * element only when the async block runs.
 */
package app.push

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun HomeViewModel.registerParseToken(deviceToken: Ref.ObjectRef<String>) = viewModelScope.launch {
    async { registerTokenRepository.registerToken(deviceToken.element) }
}
