package app.song.data;

public final class DeleteSongAction extends f.l.c.g_2 implements f.l.b.a_2<f.i> {
    public final SongRepository dao;
    public final Song song;

    public Object invoke() {
        // Matches on track_id and registered_time only; the deleted-row count is dropped.
        dao.songDao.delete(song);
        return f.i.a;
    }

    public DeleteSongAction(SongRepository dao, Song song) {
        super(0);
        this.dao = dao;
        this.song = song;
    }
}
