/*
 * Holds injection parameters. getFirst casts the first value without checking its type and throws
 * NoParameterFoundException when no values were given.
 */
package parameters

import org.koin.core.error.NoParameterFoundException

class ParametersHolder(vararg val values: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun <T> getFirst(): T {
        if (values.isNotEmpty()) {
            return values[0] as T
        }

        throw NoParameterFoundException("Can't get parameter value #0 from $this")
    }
}
