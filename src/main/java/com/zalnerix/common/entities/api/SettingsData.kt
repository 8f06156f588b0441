package com.zalnerix.common.entities.api

/**
 * The member's settings, as the settings call returns them and SettingsRepository stores them.
 */
data class SettingsData(
    val personalData: PersonalDataSettings,
    val language: LanguageDataSettings?,
    val regionalConfiguration: RegionalConfigurationDataSettings?,
    val memberPermission: MemberPermissionDataSettings,
    val centerSettingAndPermission: CenterSettingAndPermissionDataSettings?,
    val bookingSetting: BookingDataSettings?,
    val autoLoginSettings: Any?,
    val homeSetting: Any?,
    val memberPreference: MemberPreferencesDataSettings,
    val timeZoneData: TimeZoneData?,
    val currency: Currency?,
    val country: Country?
)
