/*
 * Holds two public static integer arrays as shared constants; the class has no behaviour of its
 * own.
 */
package app.selection.callback;

public final class AttrIds {
    public static final int[] styleIds = { 2130903502, 2130904014 };
    public static final int[] altStyleIds = { 2130904013 };
}
