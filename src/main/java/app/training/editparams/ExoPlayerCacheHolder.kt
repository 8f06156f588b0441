/*
 * Process-wide holder for one ExoPlayer cache, which stays null until code assigns it.
 */
package app.training.editparams

import com.google.android.exoplayer2.upstream.cache.Cache

object ExoPlayerCacheHolder {
    var cache: Cache? = null
}
