/*
 * Error body of the customer token call; each error holds a code, an optional message and a
 * CustomerAccessToken whose token may itself be null.
 */
package com.zalnerix.common.entities.api.shop

/** The error body of the customer token call: each error may still carry a token in data. */
data class CustomerAccessErrorArray(
    val errors: List<CustomerAccessError>
) {
    data class CustomerAccessError(
        val code: Int,
        val message: String? = null,
        val data: CustomerAccessToken
    )
}
