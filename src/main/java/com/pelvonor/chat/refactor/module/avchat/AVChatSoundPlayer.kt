/*
 * Plays the ring tones and call-progress tones of audio/video calls through one shared instance.
 * play(type) maps each type to a raw resource and a loop flag. Raw tones are loaded into a fresh
 * SoundPool and start in the load-complete listener, and only when the ringer mode is normal. RING
 * first tries the system default ringtone through a looping MediaPlayer, falls back to the bundled
 * ring, and may vibrate depending on the ringer mode. A ringer-mode broadcast receiver replays the
 * last type when the mode changes, and stop() releases the player, the pool, the receiver and the
 * vibration.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.util.OtherUtil

class AVChatSoundPlayer {


    /**
     * Both SoundPool and MediaPlayer play on the ring stream, and SoundPool takes its volume from
     * this stream.
     */
    private val streamType = AudioManager.STREAM_RING

    private val context: Context = RefactorLibrary.application
    private var soundPool: SoundPool? = null
    private var audioManager: AudioManager? = null
    private var ringModeChangeReceiver: RingModeChangeReceiver? = null
    /**
     * Lets stop() unregister the receiver only when it is actually registered.
     */
    private var isRingModeRegister = false
    private var isVibrator = false
    private var vibrator: Vibrator? = null
    /**
     * -1 means the ringer mode has not been read yet; the receiver ignores broadcasts while it is
     * -1.
     */
    private var ringMode = -1

    private var mediaPlayer: MediaPlayer? = null
    /**
     * True after RING started the system ringtone; stop() releases the MediaPlayer only in that
     * case.
     */
    private var suc = false

    /**
     * The last requested type, kept so the ringer-mode receiver can replay it.
     */
    private var ringerTypeEnum: RingerTypeEnum? = null

    enum class RingerTypeEnum {
        CONNECTING,
        NO_RESPONSE,
        PEER_BUSY,
        PEER_REJECT,
        RING,
        DATING_CALL_IN
    }

    /**
     * soundId is nonzero while a sample is loaded, streamId is nonzero while it plays, and loop
     * picks an infinite (-1) or single (0) repeat.
     */
    private var soundId = 0
    private var streamId = 0
    private var loop = false

    // 播放来电铃声、拨出回铃音等
    @Synchronized
    fun play(type: RingerTypeEnum?) {
        // RING has no raw id, so raw stays 0 and the ringtone branch below handles it. A null type
        // only sets loop and plays nothing.
        ringerTypeEnum = type
        var raw = 0
        if (type != null) {
            when(type) {
                RingerTypeEnum.RING -> loop = true
                RingerTypeEnum.CONNECTING -> {
                    raw = R.raw.avchat_connecting
                    loop = true
                }
                RingerTypeEnum.PEER_BUSY -> {
                    raw = R.raw.avchat_peer_busy
                    loop = false
                }
                RingerTypeEnum.PEER_REJECT -> {
                    raw = R.raw.avchat_peer_reject
                    loop = false
                }
                RingerTypeEnum.NO_RESPONSE -> {
                    raw = R.raw.avchat_no_response
                    loop = false
                }
                RingerTypeEnum.DATING_CALL_IN -> {
                    raw = R.raw.dating_call_in
                    loop = false
                }
                else -> loop = true
            }
        } else {
            loop = true
        }
        // For example, PEER_BUSY loads avchat_peer_busy with loop false, so it sounds once through
        // SoundPool.
        if (raw != 0) {
            play(raw)
        } else if (type == RingerTypeEnum.RING) {
            loop = true
            // If there is no default ringtone URI or MediaPlayer throws, the result is false and
            // the bundled avchat_ring is looped instead.
            suc = playSystemRingtone()
            if (!suc) {
                loop = true
                play(R.raw.avchat_ring)
            }
            // Vibration is decided for RING whether the system or the bundled tone plays.
            vibratorWhenRinging()
        }
    }

    fun stop() {
        if (suc) {
            if (mediaPlayer != null) {
                mediaPlayer!!.pause()
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
        // Zeroing soundId also stops the load-complete listener from playing a sample that is
        // still loading.
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool!!.stop(streamId)
                streamId = 0
            }
            if (soundId != 0) {
                soundPool!!.unload(soundId)
                soundId = 0
            }
            soundPool!!.release()
            soundPool = null
        }
        if (isRingModeRegister) {
            // 反注册铃声模式广播监听
            registerVolumeReceiver(false)
        }
        cancelVibrator()
    }

    /**
     * initSoundPool calls stop() first, so any earlier tone and pool are torn down. load is
     * asynchronous and playback starts in onLoadCompleteListener. If the ringer mode is not
     * normal, nothing is loaded and the call is silent.
     */
    private fun play(ringId: Int) {
        initSoundPool()
        if (audioManager!!.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            soundId = soundPool!!.load(context, ringId, 1)
        }
    }

    /**
     * Creates a MediaPlayer only when none exists, so a repeated RING keeps the current one and
     * still returns true. Any exception releases the player and returns false.
     */
    private fun playSystemRingtone(): Boolean {
        try {
            val defaultRingtoneUri = systemDefaultRingtoneUri
            if (defaultRingtoneUri != null) {
                val filePath = OtherUtil.getRealFilePath(context, defaultRingtoneUri)
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                    mediaPlayer!!.setDataSource(filePath)
                    mediaPlayer!!.isLooping = true

                    // 通过 AudioAttributes 设置播放的 streamType
                    mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder()
                            .setLegacyStreamType(streamType)
                            .build())
                    mediaPlayer!!.prepare()
                    mediaPlayer!!.start()
                    // The ringer mode is read here because this path skips initSoundPool, and
                    // vibratorWhenRinging relies on it.
                    audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    ringMode = audioManager!!.ringerMode
                }
                registerVolumeReceiver(true)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        return false
    }

    private val systemDefaultRingtoneUri: Uri?
        get() = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)

    private fun initSoundPool() {
        // stop() always releases the pool, so a new SoundPool with a single stream is built on
        // every call.
        stop()
        if (soundPool == null) {
            soundPool = SoundPool.Builder()
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                        .setLegacyStreamType(streamType)
                        .build())
                    .setMaxStreams(1)
                    .build()
            soundPool!!.setOnLoadCompleteListener(onLoadCompleteListener)
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            ringMode = audioManager!!.ringerMode
        }
        registerVolumeReceiver(true)
    }

    /**
     * Status 0 means the load succeeded. The integer stream volume index is passed as both channel
     * volumes, with priority 1 and normal rate; loop -1 repeats until stop().
     */
    private val onLoadCompleteListener = SoundPool.OnLoadCompleteListener { soundPool, sampleId, status ->
        if (soundId != 0 && status == 0 && audioManager!!.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            val volume = audioManager!!.getStreamVolume(streamType)
            streamId = soundPool.play(soundId, volume.toFloat(), volume.toFloat(), 1, if (loop) -1 else 0,
                    1f)
        }
    }

    /**
     * One receiver instance is reused for every registration.
     */
    private fun registerVolumeReceiver(register: Boolean) {
        if (ringModeChangeReceiver == null) {
            ringModeChangeReceiver = RingModeChangeReceiver()
        }
        if (register) {
            isRingModeRegister = true
            val filter = IntentFilter()
            filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
            context.registerReceiver(ringModeChangeReceiver, filter)
        } else {
            context.unregisterReceiver(ringModeChangeReceiver)
            isRingModeRegister = false
        }
    }

    private fun vibratorWhenRinging() {
        cancelVibrator()
        // In normal mode it vibrates only if the system setting vibrate_when_ringing is 1; before
        // Android M the value is taken as 0. Vibrate mode always vibrates, and silent mode never
        // does.
        if (ringMode == AudioManager.RINGER_MODE_NORMAL) {
            try {
                val vibrate_when_ringing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    Settings.System.getInt(context.contentResolver,
                            "vibrate_when_ringing") else 0
                if (vibrate_when_ringing == 1) {
                    vibrator()
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
        } else if (ringMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrator()
        }
    }

    private fun vibrator() {
        if (!isVibrator) {
            try {
                if (vibrator == null) {
                    vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (vibrator != null && vibrator!!.hasVibrator()) {
                // The first value is a delay, so the pattern starts silent. Repeat index 0 replays
                // it from the start until cancel().
                val pattern = longArrayOf(800, 1000, 800, 1000) // OFF/ON/OFF/ON...
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 新的震动API：
                    val ve = VibrationEffect.createWaveform(pattern, 0)
                    vibrator!!.vibrate(ve)
                } else {
                    vibrator!!.vibrate(pattern, 0)
                }
                // Prevents a second waveform from starting while one is running.
                isVibrator = true
            }
        }
    }


    private fun cancelVibrator() {
        if (isVibrator && vibrator != null && vibrator!!.hasVibrator()) {
            vibrator!!.cancel()
            isVibrator = false
        }
    }

    private inner class RingModeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast that carries no change is ignored. For example, switching from vibrate
            // to normal during RING calls play(RING) again, which resets the tones and vibration.
            if (ringMode != -1 && ringMode != audioManager!!.ringerMode) {
                if (AudioManager.RINGER_MODE_CHANGED_ACTION == intent.action) {
                    ringMode = audioManager!!.ringerMode
                    play(ringerTypeEnum)
                }
            }
        }
    }


    companion object {
        private var instance: AVChatSoundPlayer? = null

        /**
         * Creates the player on the first call, checking again inside a lock on the class so that
         * concurrent first calls share one instance.
         */
        fun instance(): AVChatSoundPlayer {
            if (instance == null) {
                synchronized(AVChatSoundPlayer::class.java) {
                    if (instance == null) {
                        instance = AVChatSoundPlayer()
                    }
                }
            }
            return instance!!
        }
    }
}
