/*
 * Appends the string and then the character to the builder, and returns the builder's entire text.
 */
package app.clicks;

public final class StringUtils {
    public static String appendCharAndString(StringBuilder builder, String str, char c) {
        builder.append(str);
        builder.append(c);
        return builder.toString();
    }
}
