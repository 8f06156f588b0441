/*
 * Plays one virtual class video in its own activity. onCreate reads the video from the intent's
 * navigation arguments, shows the part of its title after the last |, and builds a player that
 * starts at once. onStart and onStop resume and pause playback, and onDestroy releases the player.
 */
package com.zalnerix.virtualclasses.ui.activity

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.proyecto.sportlifeperu.R
import xh.VirtualClassesDetailsArgs

/** Plays a virtual class's video (the details screen's play button), from its start, until the member leaves. */
class PlayerActivity : BaseActivity() {
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        // Missing extras become an empty Bundle, so fromBundle alone decides what happens when the
        // argument is absent.
        val video = VirtualClassesDetailsArgs.fromBundle(intent.extras ?: Bundle()).video
        // A title without | is shown whole, trimmed.
        findViewById<TextView>(R.id.tv_player_title).text = video.title?.split("|")?.last()?.trim()
        player = SimpleExoPlayer.Builder(this).build().also {
            findViewById<PlayerView>(R.id.player_view_virtual_class).player = it
            // Without a URL no media item is set, so the player is prepared with nothing to play.
            video.url?.let { url -> it.setMediaItem(MediaItem.fromUri(Uri.parse(url))) }
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onStart() {
        super.onStart()
        player?.playWhenReady = true
    }

    override fun onStop() {
        // Paused before super.onStop, so playback stops as soon as the screen is hidden.
        player?.playWhenReady = false
        super.onStop()
    }

    override fun onDestroy() {
        player?.release()
        // Cleared after release, so any later lifecycle call skips the released player.
        player = null
        super.onDestroy()
    }
}
