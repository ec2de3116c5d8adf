package app.song.data;

public final class TrimHistoryAction extends f.l.c.g_2 implements f.l.b.a_2<f.i> {
    public final SongRepository dao;
    public final int count;

    public Object invoke() {
        // Keeps the count newest rows; a negative count deletes nothing.
        dao.songDao.trimHistory(count);
        return f.i.a;
    }

    public TrimHistoryAction(SongRepository dao, int historyLimit) {
        super(0);
        this.dao = dao;
        count = historyLimit;
    }
}
