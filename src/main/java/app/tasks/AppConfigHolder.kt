/*
 * All ranges are closed, so both ends pass: a height of 250 is accepted and 251 is not.
 * heightRange is a @JvmField that Java reads directly; the other ranges are private and reachable
 * only through their getters.
 */
package app.tasks

/**
 * The ranges that the body-data forms accept (the same that the server checks): height in cm, weight and muscle mass
 * in kg, IMC, and fat percentage.
 */
object AppConfigHolder {
    @JvmField
    val heightRange: IntRange = 100..250

    private val weightRange = 20.0..300.0
    private val imcRange = 10.0..60.0
    private val greaseRange = 3.0..70.0
    private val muscleRange = 10.0..150.0

    fun getWeightRange(): ClosedFloatingPointRange<Double> = weightRange

    fun getHeightRange(): IntRange = heightRange

    fun getImcRange(): ClosedFloatingPointRange<Double> = imcRange

    fun getGreaseRange(): ClosedFloatingPointRange<Double> = greaseRange

    fun getMuscleRange(): ClosedFloatingPointRange<Double> = muscleRange
}
