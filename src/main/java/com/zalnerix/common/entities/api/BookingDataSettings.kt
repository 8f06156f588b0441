/*
 * Has no fields; SettingsData.bookingSetting holds it and may be null.
 */
package com.zalnerix.common.entities.api

class BookingDataSettings
