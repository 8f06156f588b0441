/*
 * Wraps a nullable string as a Qualifier that compares by value, so a null value hashes to 0 and
 * prints as "null".
 */
package core.value

class StringValue(override val value: String?) : Qualifier {

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is StringValue && other.value == value)
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "$value"
    }
}
