/*
 * Zero-argument Kotlin function object that reads the newest Song by registered_time and passes it
 * to the captured one-argument callback. On an empty table getLatest returns null, and the
 * callback is not called.
 */
package app.song.data;

public final class LatestSongAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository repository;
    public final kotlin.jvm.functions.Function1 callback;

    public kotlin.Unit invoke() {
        Song song = repository.songDao.getLatest();
        if(song != null) {
            callback.invoke(song);
        }
        return kotlin.Unit.INSTANCE;
    }

    public LatestSongAction(SongRepository repository, kotlin.jvm.functions.Function1 callback) {
        super(0);
        this.repository = repository;
        this.callback = callback;
    }
}
