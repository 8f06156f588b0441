/*
 * Requests start from Glide.with(view), so a load follows the lifecycle of the screen that holds
 * the view. The fallback form only adds an error request and returns the builder unstarted, so the
 * caller still calls into. An empty or null fallback leaves the request unchanged.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Glide requests for the app's images: a picture by URL, and a request that falls back to a second
 * URL (or, when that is null, to nothing) when its own picture can't be loaded.
 */
object GlideLoader {

    /** Loads [url] into [view]. */
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        // Starts the load at once; Glide drops any earlier request on the same view.
        Glide.with(view).load(url).into(view)
    }

    /** [request], showing [fallbackUrl] in [view] if its own picture fails. */
    @JvmStatic
    fun load(view: ImageView, fallbackUrl: String?, request: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        if (fallbackUrl.isNullOrEmpty()) request else request.error(Glide.with(view).load(fallbackUrl))

    /**
     * prepare, applyDefaults, configure and withBackground all return exactly what the fallback
     * form of load returns.
     */
    @JvmStatic
    fun prepare(view: ImageView, fallbackUrl: String?, request: RequestBuilder<Drawable>) = load(view, fallbackUrl, request)

    @JvmStatic
    fun applyDefaults(view: ImageView, fallbackUrl: String?, request: RequestBuilder<Drawable>) = load(view, fallbackUrl, request)

    @JvmStatic
    fun configure(view: ImageView, fallbackUrl: String?, request: RequestBuilder<Drawable>) = load(view, fallbackUrl, request)

    @JvmStatic
    fun withBackground(view: ImageView, fallbackUrl: String?, request: RequestBuilder<Drawable>) = load(view, fallbackUrl, request)
}
