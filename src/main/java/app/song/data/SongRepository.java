/*
 * AppComponent creates one instance, and LogViewModel and LoggerService both reach the same DAO
 * through it.
 */
package app.song.data;

/** Holds the SongDao that the *Action classes run on. */
public final class SongRepository {
    public final SongDao songDao;

    public SongRepository(SongDao songDao) {
        this.songDao = songDao;
    }
}
