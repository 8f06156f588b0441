// Stand-in for the vendor scale SDK (see ScaleSdk.kt): listeners and data.
@file:Suppress("PackageDirectoryMismatch")

package data

class MeasureRecord

/** A body-composition measurement; -1 marks a value the scale could not measure. */
class MeasureResult(
    @JvmField val weight: Float, @JvmField val bmi: Float, @JvmField val bodyFat: Float, @JvmField val muscleMass: Float,
    @JvmField val bodyWater: Float, @JvmField val boneMass: Float, @JvmField val protein: Float,
    @JvmField val visceralFat: Float, @JvmField val bmr: Float
)
