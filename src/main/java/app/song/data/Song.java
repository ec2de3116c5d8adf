/*
 * Immutable record of one logged track play that maps column for column onto the Song table.
 * SongDaoImpl binds its seven fields on insert and rebuilds it from cursor rows. The pair
 * (trackId, timeSent) forms the row's primary key, so deletion matches on those two fields, while
 * equals and hashCode use all seven.
 */
package app.song.data;

public final class Song {
    public final String trackId;

    public final String artist;

    public final String album;

    public final String track;

    /**
     * SongPositionKt.toPositionPrettyString divides this by 1000 before formatting it as seconds,
     * so there it is treated as milliseconds.
     */
    public final int trackLengthInSec;

    /**
     * Stored as registered_time; rows are ordered, trimmed and filtered by this value.
     */
    public final long timeSent;

    /**
     * Read in the same unit as trackLengthInSec; sameNotNewPosition compares differences of it
     * against 1000.
     */
    public final int playbackPosition;

    public Song(String trackId, String artist,
                String album, String track,
                int trackLengthInSec, long timeSent, int playbackPosition) {
        // Each string parameter is checked before any field is set, so a null makes
        // checkNotNullParameter throw and no Song is built; the two ints and the long accept any
        // value.
        if (trackId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackId, "trackId");
            throw null;
        }
        if (artist == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(artist, "artist");
            throw null;
        }
        if (album == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(album, "album");
            throw null;
        }
        if (track == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(track, "track");
            throw null;
        }
        this.trackId = trackId;
        this.artist = artist;
        this.album = album;
        this.track = track;
        this.trackLengthInSec = trackLengthInSec;
        this.timeSent = timeSent;
        this.playbackPosition = playbackPosition;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Song) {
                Song song = (Song)other;
                if(kotlin.jvm.internal.Intrinsics.areEqual(this.trackId, song.trackId) && kotlin.jvm.internal.Intrinsics.areEqual(this.artist, song.artist) && kotlin.jvm.internal.Intrinsics.areEqual(this.album, song.album) && kotlin.jvm.internal.Intrinsics.areEqual(this.track, song.track) && this.trackLengthInSec == song.trackLengthInSec && this.timeSent == song.timeSent && this.playbackPosition == song.playbackPosition) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String text = this.trackId;
        int result = (text != null?text.hashCode():0) * 31;
        text = this.artist;
        result = (result + (text != null?text.hashCode():0)) * 31;
        text = this.album;
        result = (result + (text != null?text.hashCode():0)) * 31;
        text = this.track;
        result = ((result + (text != null?text.hashCode():0)) * 31 + this.trackLengthInSec) * 31;
        long time = this.timeSent;
        // The long is folded to an int by XOR-ing its high and low 32 bits, so 4294967298 (high 1,
        // low 2) contributes 3; overflow in the multiply-add chain wraps.
        result = (result + (int)(time ^ (time >>> 32))) * 31 + this.playbackPosition;
        return result;
    }

    public String toString() {
        return (new StringBuilder()).append("Song(trackId=").append(this.trackId).append(", artist=").append(this.artist).append(", album=").append(this.album).append(", track=").append(this.track).append(", trackLengthInSec=").append(this.trackLengthInSec).append(", timeSent=").append(this.timeSent).append(", playbackPosition=").append(this.playbackPosition).append(")").toString();
    }
}
