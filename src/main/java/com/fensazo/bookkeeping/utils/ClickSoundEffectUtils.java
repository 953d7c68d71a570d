/*
 * Plays short click sounds through one SoundPool built on the application context, with at most
 * three streams at once. Each raw resource is loaded once and its sample id cached in sampleIds. A
 * request to play a sample that has not finished loading is parked in playWhenLoaded, and the
 * load-complete listener plays it. Play checks the sound switch in SharedPreferenceUtils first, so
 * that class must be initialised before any sound is played.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.fensazo.bookkeeping.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 点击音效。SoundPool 持有应用上下文，播放不受调用页面 finish() 影响；音效开关关闭时不播放。
 */
public class ClickSoundEffectUtils {
    private static ClickSoundEffectUtils instance;
    private final Context context;
    private final SoundPool soundPool;
    /**
     * raw 资源 id -> SoundPool 样本 id
     */
    private final SparseIntArray sampleIds = new SparseIntArray();
    /**
     * 加载完成后需要立即播放的样本
     */
    private final Set<Integer> playWhenLoaded = new HashSet<>();

    private ClickSoundEffectUtils(Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // Status 0 is a successful load. remove returns true only for samples that asked to play,
        // so the preloaded default stays silent and each parked request plays once.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status == 0 && playWhenLoaded.remove(sampleId)) {
                pool.play(sampleId, 1, 1, 1, 0, 1);
            }
        });
        // The default click sound starts loading at construction, so it may be ready by the first
        // tap.
        sampleIds.put(R.raw.buling, soundPool.load(context, R.raw.buling, 1));
    }

    public static ClickSoundEffectUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ClickSoundEffectUtils(app);
        }
        return instance;
    }

    /**
     * 默认点击音效
     */
    public void PlayClick() {
        Play(R.raw.buling);
    }

    /**
     * 播放 raw 音效
     */
    public void Play(int raw) {
        if (!SharedPreferenceUtils.getInstance().getSoundSwitch()) {
            return;
        }
        int sampleId = sampleIds.get(raw);
        // SparseIntArray.get returns 0 for a missing key, which is treated here as a resource that
        // has never been loaded.
        if (sampleId == 0) {
            sampleId = soundPool.load(context, raw, 1);
            sampleIds.put(raw, sampleId);
            // The new load completes asynchronously, so the listener plays it once loading
            // finishes.
            playWhenLoaded.add(sampleId);
        } else if (soundPool.play(sampleId, 1, 1, 1, 0, 1) == 0) {
            // 尚未加载完成
            playWhenLoaded.add(sampleId);
        }
    }
}
