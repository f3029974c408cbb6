package app.ui.main;

import android.media.MediaPlayer;

/**
 * Releases the captured {@link MediaPlayer} once its playback completes.
 */
public final class MainPlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    /**
     * The player is captured when the listener is built; the mp argument is ignored.
     */
    public final MediaPlayer player;

    public MainPlayerReleaseListener(MediaPlayer player) {
        this.player = player;
    }

    /**
     * Immediately releases the MediaPlayer's native audio resources.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // After release the player must not be reused, so each playback needs a new instance.
        player.release();
    }
}
