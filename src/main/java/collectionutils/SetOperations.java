package collectionutils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import maputils.MapHelpers;

public final class SetOperations extends MapHelpers {

    // New insertion-ordered set with the elements of set followed by those of iterable
    public static final <T> Set<T> union(Set<? extends T> set, Iterable<? extends T> iterable) {
        androidx.databinding.a_2.f(set, "<this>");
        // iterable must be a Collection, or this cast throws ClassCastException.
        Number number = ((Collection) iterable).size();
        // Sized for both inputs: sizes 3 and 4 pass 7. Duplicates keep their position from set.
        int capacity = MapHelpers.capacityFor(number == null ? set.size() * 2 : number.intValue() + set.size());
        LinkedHashSet result = new LinkedHashSet<>(capacity);
        result.addAll(set);
        CollectionHelpers.addAll(result, iterable);
        return result;
    }
}
