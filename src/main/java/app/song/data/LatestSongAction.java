package app.song.data;

public final class LatestSongAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository dao;
    public final kotlin.jvm.functions.Function1 callback;

    public kotlin.Unit invoke() {
        Song song = dao.songDao.getLatest();
        // An empty history skips the callback, so it never receives null.
        if(song != null) {
            callback.invoke(song);
        }
        return kotlin.Unit.INSTANCE;
    }

    public LatestSongAction(SongRepository dao, kotlin.jvm.functions.Function1 callback) {
        super(0);
        this.dao = dao;
        this.callback = callback;
    }
}
