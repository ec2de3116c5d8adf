package app.song.data;

public final class ResumePositionAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository dao;
    public final Song song;
    public final int position;

    @Override public kotlin.Unit invoke() {
        Song latestEntry = dao.songDao.getLatest(); // Can be null
        // Track is new, insert
        String newID = song.trackId;
        String latestID = (latestEntry != null)? latestEntry.trackId : null;
        // An empty history gives latestID null, which takes the insert branch.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(newID, latestID)) {
            // Trims to one below the limit so the insert brings the count to position: 50 keeps 49
            // and then adds one. Position 1 empties the table; 0 gives LIMIT -1 and deletes
            // nothing.
            dao.songDao.trimHistory(position - 1);
            dao.songDao.insert(song);
        } else {
            // Track is not new
            // Replace the latest entry unless the position moved on by 1000 or more
            if(SongPositionKt.sameNotNewPosition(song, latestEntry)) {
                dao.songDao.delete(latestEntry);
                dao.songDao.insert(song);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ResumePositionAction(SongRepository dao, Song song, int position) {
        super(0);
        this.dao = dao;
        this.song = song;
        this.position = position;
    }
}
