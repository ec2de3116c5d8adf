package app.song.data;

public final class TrimHistoryAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository dao;
    public final int count;

    public kotlin.Unit invoke() {
        // Keeps the count newest rows; a negative count deletes nothing.
        dao.songDao.trimHistory(count);
        return kotlin.Unit.INSTANCE;
    }

    public TrimHistoryAction(SongRepository dao, int historyLimit) {
        super(0);
        this.dao = dao;
        count = historyLimit;
    }
}
