package app.song.data;

public final class LatestSongAction extends f.l.c.g_2 implements f.l.b.a_2<f.i> {
    public final SongRepository dao;
    public final f.l.b.l callback;

    public Object invoke() {
        Song song = dao.songDao.getLatest();
        // An empty history skips the callback, so it never receives null.
        if(song != null) {
            callback.a(song);
        }
        return f.i.a;
    }

    public LatestSongAction(SongRepository dao, f.l.b.l callback) {
        super(0);
        this.dao = dao;
        this.callback = callback;
    }
}
