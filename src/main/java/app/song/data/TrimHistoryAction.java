/*
 * Zero-argument Kotlin function object that calls trimHistory with the captured limit. It keeps
 * rows whose registered_time is among the newest count values and deletes the rest.
 */
package app.song.data;

public final class TrimHistoryAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository repository;
    public final int count;

    public kotlin.Unit invoke() {
        repository.songDao.trimHistory(count);
        return kotlin.Unit.INSTANCE;
    }

    public TrimHistoryAction(SongRepository repository, int historyLimit) {
        super(0);
        this.repository = repository;
        count = historyLimit;
    }
}
