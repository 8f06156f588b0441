/*
 * Resolves drawables and color state lists for a context. On API 23 and above, color state lists
 * come straight from the context. Below that, lists inflated from XML are cached per context and
 * resource id, together with the configuration they were inflated under. A cached entry is dropped
 * when the context's configuration no longer equals that stored one. One lock guards the cache,
 * and a per-thread TypedValue is reused for lookups.
 */
package resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorResources {

    /**
     * One reusable TypedValue per thread. isColorInt overwrites it on every call.
     */
    public static final ThreadLocal<TypedValue> tlsTypedValue = new ThreadLocal<>();

    /**
     * Weak keys let a context's cached entries be dropped once nothing else refers to that
     * context.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>>
            colorStateListCache = new WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>>(0);
    public static final Object cacheLock = new Object();

    /**
     * Pairs a color state list with the configuration it was inflated under, so a later lookup can
     * tell whether it is stale.
     */
    public static class ColorStateListCacheEntry {
        public final Configuration configuration;
        public final ColorStateList colorStateList;

        public ColorStateListCacheEntry(ColorStateList csl, Configuration config) {
            colorStateList = csl;
            configuration = config;
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    /**
     * Below API 23 the order is: cache, then this class's own inflation (cached on success), then
     * ContextCompat when inflation returns null, for example when the id holds a plain color
     * value.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        final ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }
        final ColorStateList value = inflateColorStateList(context, resId);
        if (value != null) {
            addColorStateListToCache(context, resId, value);
            return value;
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    private static ColorStateList getCachedColorStateList(Context context,
                                                          int resId) {
        synchronized (cacheLock) {
            final SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
            // A configuration mismatch removes the entry and falls through to null, so the caller
            // inflates again under the current configuration.
            if (entries != null && entries.size() > 0) {
                final ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // Plain color values are left to the fallback, because they have no XML to parse.
        if (isColorInt(context, resId)) {
            return null;
        }
        final Resources r = context.getResources();
        final XmlResourceParser parser = r.getXml(resId);

        try {
            return ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
        }
        return null;
    }

    private static boolean isColorInt(Context context, int resId) {
        final Resources r = context.getResources();
        final TypedValue value = getTypedValue();
        // Passing true resolves references down to the final value before its type is checked.
        r.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static void addColorStateListToCache(Context context, int resId,
                                                 ColorStateList value) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // Stores the entry with the current configuration. SparseArray.append replaces an
            // entry that already has the same key.
            entries.append(resId,
                    new ColorStateListCacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = tlsTypedValue.get();
        if (tv == null) {
            tv = new TypedValue();
            tlsTypedValue.set(tv);
        }
        return tv;
    }
}
