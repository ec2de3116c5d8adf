/*
 * Data-access contract for the Song table, implemented by SongDaoImpl: synchronous reads and
 * writes plus two LiveData list queries ordered newest first.
 */
package app.song.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SongDao {
    public LiveData<List<Song>> getAllSongs();

    public Song getLatest();

    public long insert(Song song);

    public LiveData<List<Song>> getSongsAfter(long time);

    public int delete(Song song);

    public void clearAll();

    public int trimHistory(int newSize);
}
