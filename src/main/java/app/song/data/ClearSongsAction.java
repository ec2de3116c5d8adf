/*
 * Zero-argument Kotlin function object whose invoke deletes every Song row through the
 * repository's songDao.clearAll and returns Unit.
 */
package app.song.data;

public final class ClearSongsAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository repository;

    public kotlin.Unit invoke() {
        repository.songDao.clearAll();
        return kotlin.Unit.INSTANCE;
    }

    public ClearSongsAction(SongRepository repository) {
        super(0);
        this.repository = repository;
    }
}
