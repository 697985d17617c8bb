/*
 * Raises the music stream volume one step when enabled is true, and lowers it otherwise. The
 * system volume UI appears only when showUI is set. The AudioManager is fetched under the lock
 * from the first caller's context, then cached for all later calls.
 */
package app.notification;

import android.content.Context;
import android.media.AudioManager;

public class VolumeHelper {

    public static AudioManager audioManager;

    public static final Object lock = new Object();

    public static void adjustVolume(Context context, boolean enabled, boolean showUI) {
        int mVolume = enabled ? 1 : -1;
        int mFlags = showUI ? AudioManager.FLAG_SHOW_UI : 0;
        mFlags |= AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
        AudioManager audioObj;
        synchronized (lock) {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            audioObj = audioManager;
        }
        audioObj.adjustStreamVolume(AudioManager.STREAM_MUSIC, mVolume, mFlags);
    }

}
