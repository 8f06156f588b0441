/*
 * A FrameLayout that inflates a player layout with an ExoPlayer view, a web view, a preview frame
 * and a preview image. setupVideo takes one of two paths. A web URL goes straight to the preview
 * frame's click dispatcher. A direct video URL becomes a looping ExoPlayer source read through a
 * shared disk cache, and that source goes to the dispatcher. loadPreviewImage fills the preview
 * image through Glide.
 */
package com.zalnerix.training.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import app.dispatch.GlideLoader
import app.training.editparams.ExerciseVideoListener
import app.training.editparams.ExoPlayerCacheHolder
import app.training.editparams.PlayerEventListener
import app.ui.click.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.proyecto.sportlifeperu.R

class PlayerExerciseComponent(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    @JvmField var webView: WebView
    @JvmField var playerView: PlayerView
    /**
     * Built once per component in init and reused by every setupVideo call.
     */
    @JvmField var player: SimpleExoPlayer
    @JvmField var previewFrame: View
    private var previewImage: ImageView
    var playPreviewIcon: ImageView

    init {
        // Clears any children first, so viewRoot ends up as the only child. Because it is inflated
        // with a null parent, addView gives it FrameLayout's default match_parent parameters.
        removeAllViews()
        val viewRoot = inflate(context, R.layout.layout_player_component, null)
        player = SimpleExoPlayer.Builder(context).build()
        playerView = viewRoot.findViewById(R.id.exo_player_view_workout_details)
        previewFrame = viewRoot.findViewById(R.id.frame_preview_workout_details)
        previewImage = viewRoot.findViewById(R.id.imageView_preview_workout_details)
        webView = viewRoot.findViewById(R.id.webview_player_video)
        playPreviewIcon = viewRoot.findViewById(R.id.iv_play_preview)
        addView(viewRoot)
    }

    fun setupVideo(webVideoUrl: String?, videoUrl: String?) {
        if (webVideoUrl == null && videoUrl == null) return // an exercise without a video has nothing to play
        // The web URL wins: when both are given the else branch runs and videoUrl is ignored. This
        // branch runs only when videoUrl alone is present.
        if (webVideoUrl == null) {
            playerView.player = player
            // No media source is prepared in this method; the looping source is only handed to the
            // click listener below.
            player.playWhenReady = true
            player.seekTo(player.currentWindowIndex, 0L)
            player.addListener(PlayerEventListener(this@PlayerExerciseComponent))
            playerView.setControllerVisibilityListener(ExerciseVideoListener(this))
            // Created lazily and kept in a holder because ExoPlayer allows only one SimpleCache
            // per directory, and a second one over cacheDir would fail.
            if (ExoPlayerCacheHolder.cache == null) {
                ExoPlayerCacheHolder.cache = SimpleCache(
                    context.cacheDir,
                    LeastRecentlyUsedCacheEvictor(10485760L),  //10 MB of cache space
                    ExoDatabaseProvider(context)
                )
            }
            // Reads hit the cache first and fall back to HTTP with the user agent "android".
            val dataSourceFactory =
                CacheDataSourceFactory(ExoPlayerCacheHolder.cache!!, DefaultHttpDataSourceFactory("android"))
            // This is the MediaSource representing the media to be played.
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl))
            // Wraps the source so it repeats without end.
            val videoLoopingSource = LoopingMediaSource(videoSource)
            previewFrame.setOnClickListener(ClickDispatcher(this, videoLoopingSource))

        } else {
            previewFrame.setOnClickListener(ClickDispatcher(this, webVideoUrl))
        }

    }

    fun loadPreviewImage(imageUrl: String?, errorResourceImage: String?) {
        // GlideLoader attaches the error image to the request. DiskCacheStrategy.ALL stores both
        // the original download and the transformed result.
        GlideLoader.load(
            previewImage,
            errorResourceImage,
            Glide.with(previewImage).load(imageUrl)
        )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(previewImage)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
