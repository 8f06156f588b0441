/*
 * Holds a single-element int array of resource ids as a public constant.
 */
package attributes;

public final class ThemeAttrs {
    public static final int[] ids = { 2130903922 };
}
