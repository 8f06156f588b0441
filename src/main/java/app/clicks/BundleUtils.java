/*
 * Points the bundle's class loader at the given class's loader, then reports whether the bundle
 * holds the key.
 */
package app.clicks;

import android.os.Bundle;

public final class BundleUtils {
    public static boolean hasBundleKey(Bundle bundle, String paramName, Class cls, String key) {
        bundle.setClassLoader(cls.getClassLoader());
        return bundle.containsKey(key);
    }
}
