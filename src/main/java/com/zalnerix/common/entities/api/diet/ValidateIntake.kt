package com.zalnerix.common.entities.api.diet

/** The intakes whose consumed flag changes. */
class ValidateIntake : ArrayList<ValidateIntakeItem>()
