/*
 * Kotlin extension helpers on Song. One decides whether a play of the same track has moved too
 * little to count as new; ResumePositionAction uses it to replace the latest row. The other
 * renders position and length as text.
 */
package app.song.data;

public final class SongPositionKt {
    public static final boolean sameNotNewPosition(Song $this$sameNotNewPosition, Song other) {
        if($this$sameNotNewPosition == null){ kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$sameNotNewPosition, "$this$sameNotNewPosition"); throw null;}
        if(other == null){ kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other"); throw null;}

        final boolean equalID = kotlin.jvm.internal.Intrinsics.areEqual($this$sameNotNewPosition.trackId, other.trackId);
        // The difference is signed, so moving backwards always counts as non-significant: 5400
        // against 5000 gives 400, which is true; 6500 against 5000 gives 1500, which is false.
        final boolean nonSignificantDifference = $this$sameNotNewPosition.playbackPosition - other.playbackPosition < 1000;

        return equalID && nonSignificantDifference;
    }

    public static final String toPositionPrettyString(Song $this$toPositionPrettyString) {
        if($this$toPositionPrettyString == null){ kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toPositionPrettyString, "$this$toPositionPrettyString"); throw null;}

        int lengthSec = $this$toPositionPrettyString.trackLengthInSec;
        int posSec = $this$toPositionPrettyString.playbackPosition;
        // Integer division truncates, so 61999 becomes 61.
        long lengthSeconds = lengthSec / 1000;
        long positionSeconds = posSec / 1000;

        return SongUtils.formatElapsedTime(positionSeconds) + " - " + SongUtils.formatElapsedTime(lengthSeconds);
    }
}
