package app.spotify.background;

import android.content.IntentFilter;

// Matches Spotify's playback state change broadcasts
public final class PlaybackStateFilter {
    public static final IntentFilter filter;

    static {
        // Matches on this action alone, so any broadcast carrying it passes. The one static
        // instance is shared.
        filter = new IntentFilter("com.spotify.music.playbackstatechanged");
    }
}
