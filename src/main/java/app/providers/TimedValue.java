/*
 * Immutable triple of a value, a time amount and its TimeUnit, with value-based equality, hashing
 * and a text form.
 */
package app.providers;

import android.support.v4.media.d_2;

import checks.ObjectChecks;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TimedValue<T> {
    public final T value;
    public final long time;

    public final TimeUnit unit;

    public TimedValue(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only unit is checked. Value may be null, since hashCode maps a null value to 0, and time
        // is not range-checked.
        Objects.requireNonNull(unit, "unit is null");
        this.unit = unit;
    }

    @Override
    public int hashCode() {
        T v = value;
        int result = v != null ? v.hashCode() : 0;
        long t = time;
        // Combines as (valueHash*31 + folded time)*31 + unit hash; a null value with time 0 hashes
        // to just the unit's hash.
        return unit.hashCode() + (((int) (t ^ (t >>> 31))) + (result * 31)) * 31;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TimedValue) {
            TimedValue<?> other = (TimedValue<?>) o;
            return ObjectChecks.equal(this.value, other.value) && this.time == other.time
                    && ObjectChecks.equal(this.unit, other.unit);
        }
        return false;
    }

    @Override
    public String toString() {
        // Appends time, unit, then value, in that order.
        return d_2.a("Timed[time=").append(this.time).append(", unit=").append(this.unit).append(", value=")
                .append(this.value).append("]").toString();
    }
}
