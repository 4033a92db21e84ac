/*
 * Plays sounds through a one-stream SoundPool that is built when the object is first accessed and
 * is routed as the voice-call stream. playSound looks the name up in loadedSounds and returns
 * quietly when no id is stored for it.
 */
package com.pelvonor.chat.refactor.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

object SoundsUtil {
    private val soundPool: SoundPool
    private val loadedSounds = HashMap<String, Int>()


    fun init(context: Context) {
    }

    fun playSound(assetName: String, volume: Float = 1.0f, loop: Int = 0) {
        val soundId = loadedSounds[assetName] ?: return
        soundPool.play(soundId, volume, volume, 1, loop, 1.0f)
    }

    init {
        @Suppress("DEPRECATION")
        val audioAttributes = AudioAttributes.Builder()
            .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
            .build()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(1)
            .build()
    }
}
