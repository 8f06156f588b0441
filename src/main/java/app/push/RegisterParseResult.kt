/*
 * Registers a token string inside viewModelScope and returns a Job that completes only after its
 * inner async registration finishes.
 */
package app.push

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun HomeViewModel.registerParseResult(resultToken: String) = viewModelScope.launch {
    async { registerTokenRepository.registerToken(resultToken) }
}
