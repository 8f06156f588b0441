/*
 * Wraps a device id string in an object with a single field, id.
 */
package com.zalnerix.common.entities.api

data class RegisterDeviceId(val id: String)
