package app.song.data;

public final class ClearSongsAction extends f.l.c.g_2 implements f.l.b.a_2<f.i> {
    public final SongRepository dao;

    public Object invoke() {
        // Deletes every row, whatever the history limit.
        dao.songDao.clearAll();
        return f.i.a;
    }

    public ClearSongsAction(SongRepository dao) {
        super(0);
        this.dao = dao;
    }
}
