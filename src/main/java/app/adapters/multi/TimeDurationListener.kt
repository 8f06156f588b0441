package app.adapters.multi

/*
* Descripcion: Interfaz de la selccion tiempo de un numberpicker
* */
interface TimeDurationListener {
    /**
     * Called on accept with the three picker values, each within its picker's min and max.
     */
    fun onDurationSet(hour:Int ,minute:Int,second:Int)
}
