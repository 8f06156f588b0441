package app.tasks

/** The ranges a typed-in weighing must keep (kg, cm, kg/m², % and kg of muscle). */
object AppConfigHolder {
    fun getWeightRange(): ClosedFloatingPointRange<Double> = 20.0..300.0
    fun getHeightRange(): IntRange = 100..250
    fun getImcRange(): ClosedFloatingPointRange<Double> = 10.0..60.0
    fun getGreaseRange(): ClosedFloatingPointRange<Double> = 3.0..70.0
    fun getMuscleRange(): ClosedFloatingPointRange<Double> = 10.0..150.0
}
