package ktor.io.utils

import ei.HttpClientCall
import mi.HttpRequest

// Validates the response of every sent call, then passes the call on unchanged.
internal fun HttpCallValidator.responseValidation(): suspend CallValidator.(HttpClientCall, HttpRequest) -> HttpClientCall =
    { call, _ ->
        validateResponse(call.response)
        call
    }
