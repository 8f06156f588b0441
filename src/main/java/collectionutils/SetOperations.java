package collectionutils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import maputils.MapHelpers;

public final class SetOperations extends MapHelpers {

    // New insertion-ordered set with the elements of set followed by those of iterable
    public static final <T> Set<T> union(Set<? extends T> set, Iterable<? extends T> iterable) {
        androidx.databinding.a_2.f(set, "<this>");
        // The size of iterable is known only when it is a Collection; otherwise the fallback applies.
        Number number = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        // Sized for both inputs: sizes 3 and 4 pass 7. Duplicates keep their position from set.
        int capacity = MapHelpers.capacityFor(number == null ? set.size() * 2 : number.intValue() + set.size());
        LinkedHashSet result = new LinkedHashSet<>(capacity);
        result.addAll(set);
        CollectionHelpers.addAll(result, iterable);
        return result;
    }
}
