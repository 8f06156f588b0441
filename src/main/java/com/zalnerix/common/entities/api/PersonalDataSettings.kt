/*
 * Mutable profile fields, each a var that can be changed in place. height alone is non-null and
 * defaults to 0.0 rather than null.
 */
package com.zalnerix.common.entities.api

data class PersonalDataSettings(
    var name: String? = null,
    var urlPhoto: String? = null,
    var urlAvatar: String? = null,
    var gender: Int? = null,
    var birthdate: String? = null,
    var activityLevel: Int? = null,
    var height: Double = 0.0,
    var language: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var fitnessGoal: Int? = null,
    var workoutSchedule: Int? = null
)
