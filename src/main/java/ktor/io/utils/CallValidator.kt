/*
 * Declares the contract for validating an HTTP request into a call.
 */
package ktor.io.utils

import ei.HttpClientCall
import mi.HttpRequest

public interface CallValidator {

    public suspend fun validate(request: HttpRequest): HttpClientCall
}
