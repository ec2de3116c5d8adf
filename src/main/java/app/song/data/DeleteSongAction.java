/*
 * Zero-argument Kotlin function object that captures a repository and one Song, and on invoke
 * deletes the stored row matching that Song's trackId and timeSent.
 */
package app.song.data;

public final class DeleteSongAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SongRepository repository;
    public final Song song;

    public kotlin.Unit invoke() {
        repository.songDao.delete(song);
        return kotlin.Unit.INSTANCE;
    }

    public DeleteSongAction(SongRepository repository, Song song) {
        super(0);
        this.repository = repository;
        this.song = song;
    }
}
