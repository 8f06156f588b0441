/*
 * Returns isInstance(obj) on the value that g_2.r gives for type, after passing both arguments to
 * a_2.f twice.
 */
package util.reflect;

import wk.b_2;

import yj.g_2;

public final class TypeCheckKt {
    public static final boolean isInstanceOf(Object obj, b_2<?> type) {
        androidx.databinding.a_2.f(obj, "<this>");
        androidx.databinding.a_2.f(type, "type");
        androidx.databinding.a_2.f(obj, "<this>");
        androidx.databinding.a_2.f(type, "type");
        return g_2.r(type).isInstance(obj);
    }
}
