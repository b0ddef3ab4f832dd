package com.zalriro.tools.palysound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.zalriro.smashbaseball.R;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Speaks a number through the given MediaPlayer, one clip a digit.
 */
public class PlaySound {
    private static final int[] DIGITS = {R.raw.num_0, R.raw.num_1, R.raw.num_2, R.raw.num_3,
            R.raw.num_4, R.raw.num_5, R.raw.num_6, R.raw.num_7, R.raw.num_8, R.raw.num_9};
    private final MediaPlayer mediaPlayer;
    private final Context context;
    private final Queue<Integer> clips = new LinkedList<>();

    public PlaySound(MediaPlayer mediaPlayer, Context context) {
        this.mediaPlayer = mediaPlayer;
        this.context = context;
    }

    /**
     * Starts speaking data's digits; a number still being spoken is cut off.
     */
    public void setPlaySoundData(String data) {
        clips.clear();
        for (char c : data.toCharArray()) {
            if (Character.isDigit(c)) {
                clips.add(DIGITS[c - '0']);
            }
        }
        playSoundComletion();
    }

    /**
     * Called when a clip completes: plays the next one, if any.
     */
    public void playSoundComletion() {
        Integer clip = clips.poll();
        if (clip == null) {
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context,
                    Uri.parse("android.resource://" + context.getPackageName() + "/" + clip));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("PlaySound", "clip " + clip, e);
        }
    }
}
