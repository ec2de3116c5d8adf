package app.song.data;

public final class ResumePositionAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository repository;
    public final Song song;
    public final int historySize;

    @Override public kotlin.Unit invoke() {
        Song latestEntry = repository.songDao.getLatest(); // Can be null
        // Track is new, insert
        String newID = song.trackId;
        String latestID = (latestEntry != null)? latestEntry.trackId : null;
        // An empty history gives latestID null, which takes the insert branch.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(newID, latestID)) {
            // Trims to one below the limit so the insert brings the count to historySize: 50 keeps
            // 49 and then adds one. Size 1 empties the table; 0 gives LIMIT -1 and deletes nothing.
            repository.songDao.trimHistory(historySize - 1);
            repository.songDao.insert(song);
        } else {
            // Track is not new
            // Replace the latest entry unless the position moved on by 1000 or more
            if(SongPositionKt.sameNotNewPosition(song, latestEntry)) {
                repository.songDao.delete(latestEntry);
                repository.songDao.insert(song);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ResumePositionAction(SongRepository repository, Song song, int historySize) {
        super(0);
        this.repository = repository;
        this.song = song;
        this.historySize = historySize;
    }
}
