/*
 * Implements SongDao with SQL over the Song table. The constructor builds statement holders for
 * insert, delete, clear-all and trim. Each write calls database.b(), then runs between
 * database.c() and database.d(), and reaches database.g() only when its statement did not throw.
 * getLatest reads synchronously and returns one Song or null. getAllSongs and getSongsAfter pass a
 * Callable to database.e.a and return its LiveData, so their rows are read only when call() runs.
 * Every read maps cursor columns to the seven Song fields by name.
 */
package app.song.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SongDaoImpl implements SongDao {
    /**
     * Shared by every method; the write methods and getLatest call its b() before touching a
     * statement.
     */
    public final c.t.i database;
    /**
     * INSERT OR REPLACE: a Song whose (track_id, registered_time) equals a stored row replaces
     * that row instead of failing on the primary key.
     */
    public final c.t.c_2<Song> insertionAdapter;
    /**
     * Matches on both primary-key columns, so at most one row is removed per Song.
     */
    public final c.t.b_2<Song> deletionAdapter;
    /**
     * Deletes every row and takes no parameters.
     */
    public final c.t.n deleteAllStatement;
    /**
     * Takes one parameter, the number of newest registered_time values to keep.
     */
    public final c.t.n trimStatement;

    public SongDaoImpl(c.t.i __db) {
        database = __db;
        new c.t.c_2<Song>(__db) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `Song` (`track_id`,`artist`,`album`,`track`,`track_length`,`registered_time`,`playback_position`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(c.v.a.f.f_2 stmt, Song value) {
                if (value.trackId == null) {
                    stmt.d.bindNull(1);
                } else {
                    stmt.d.bindString(1, value.trackId);
                }
                if (value.artist == null) {
                    stmt.d.bindNull(2);
                } else {
                    stmt.d.bindString(2, value.artist);
                }
                if (value.album == null) {
                    stmt.d.bindNull(3);
                } else {
                    stmt.d.bindString(3, value.album);
                }
                if (value.track == null) {
                    stmt.d.bindNull(4);
                } else {
                    stmt.d.bindString(4, value.track);
                }
                stmt.d.bindLong(5, value.trackLengthInSec);
                stmt.d.bindLong(6, value.timeSent);
                stmt.d.bindLong(7, value.playbackPosition);
            }
        };
        insertionAdapter = new c.t.c_2<Song>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `Song` (`track_id`,`artist`,`album`,`track`,`track_length`,`registered_time`,`playback_position`) VALUES (?,?,?,?,?,?,?)";
            }

            // Binds positions 1 to 7 in the order of the column list in c(). Changing one without
            // the other would store fields in the wrong columns.
            @Override
            public void a(c.v.a.f.f_2 stmt, Song value) {
                if (value.trackId == null) {
                    stmt.d.bindNull(1);
                } else {
                    stmt.d.bindString(1, value.trackId);
                }
                if (value.artist == null) {
                    stmt.d.bindNull(2);
                } else {
                    stmt.d.bindString(2, value.artist);
                }
                if (value.album == null) {
                    stmt.d.bindNull(3);
                } else {
                    stmt.d.bindString(3, value.album);
                }
                if (value.track == null) {
                    stmt.d.bindNull(4);
                } else {
                    stmt.d.bindString(4, value.track);
                }
                stmt.d.bindLong(5, value.trackLengthInSec);
                stmt.d.bindLong(6, value.timeSent);

                stmt.d.bindLong(7, value.playbackPosition);
            }
        };
        deletionAdapter = new c.t.b_2<Song>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `Song` WHERE `track_id` = ? AND `registered_time` = ?";
            }

            @Override
            public void a(c.v.a.f.f_2 stmt, Song value) {
                // No null branch is needed here because the Song constructor rejects a null
                // trackId.
                stmt.d.bindString(1, value.trackId);
                stmt.d.bindLong(2, value.timeSent);
            }
        };
        deleteAllStatement = new c.t.n(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM song";
                return _query;
            }
        };
        trimStatement = new c.t.n(__db) {
            @Override
            public String c() {
                // Keeps rows whose registered_time is among the newest LIMIT values: with times
                // 10, 20 and 30 and LIMIT 2, only 10 is deleted. Rows are matched by time alone,
                // so a row sharing a kept time survives past the limit. LIMIT 0 gives an empty
                // subquery, which deletes every row.
                final String _query = "DELETE FROM song WHERE registered_time NOT IN (SELECT registered_time FROM song ORDER BY registered_time DESC LIMIT ?)";
                return _query;
            }
        };
    }

    @Override
    public long insert(final Song song) {
        // b() and c() come before the try, so the d() in finally is reached only after c() has
        // run.
        database.b();
        database.c();
        try {
            c.v.a.f.f_2 _stmt = insertionAdapter.a();
            long _result;
            try {
                // Binding and executing share one try, so a failure in either passes the statement
                // to insertionAdapter.a(_stmt) before the exception propagates.
                insertionAdapter.a(_stmt, song);
                _result = _stmt.e.executeInsert();
            } catch (Throwable e) {
                insertionAdapter.a(_stmt);
                throw e;
            }
            // Give the cached statement back
            if (_stmt == insertionAdapter.c) {
                insertionAdapter.a.set(false);
            }
            // g() is reached only when binding and execution did not throw; the d() in finally
            // runs either way.
            database.g();
            return _result;
        } finally {
            database.d();
        }
    }

    @Override
    public int delete(final Song song) {
        int _total = 0;
        database.b();
        database.c();
        try {
            // Returns the count that deletionAdapter.a reports for this Song; g() follows only if
            // that call did not throw.
            _total += deletionAdapter.a(song);
            database.g();
            return _total;
        } finally {
            database.d();
        }
    }

    @Override
    public void clearAll() {
        database.b();
        // Unlike insert, the statement is taken before c() and outside any try, so a failure here
        // leaves c() uncalled.
        c.v.a.f.f_2 _stmt = deleteAllStatement.a();
        database.c();
        try {
            _stmt.a();
            database.g();
        } catch (Throwable e) {
            database.d();
            deleteAllStatement.a(_stmt);
            throw e;
        }
        // On the success path d() runs before the flag reset, which the other writes perform in a
        // finally or after their try.
        database.d();
        if (_stmt == deleteAllStatement.c) {
            deleteAllStatement.a.set(false);
        }
    }

    @Override
    public int trimHistory(final int newSize) {
        database.b();
        c.v.a.f.f_2 _stmt = trimStatement.a();
        // The single ? in the trim query is the LIMIT, so newSize is the number of distinct newest
        // registered_time values kept.
        _stmt.d.bindLong(1, newSize);
        database.c();
        try {
            final int _result = _stmt.a();
            database.g();
            return _result;
        } finally {
            database.d();
            // Sits in finally, so the flag reset happens even when the delete throws.
            if (_stmt == trimStatement.c) {
                trimStatement.a.set(false);
            }
        }
    }

    @Override
    public LiveData<List<Song>> getAllSongs() {
        // Orders rows newest first; with no arguments, 0 is passed to c.t.k.a.
        final String _sql = "SELECT * FROM song ORDER BY registered_time DESC";
        final c.t.k _statement = c.t.k.a(_sql, 0);
        // The query does not run here. Rows are read in call(), and the array names song as the
        // table it reads.
        return database.e.a(new String[]{"song"}, false, new Callable<List<Song>>() {

            // Runs only if and when the garbage collector finalizes this Callable, so
            // _statement.b() is tied to collection rather than to a query finishing, unlike
            // getLatest, which calls it in finally.
            public void finalize() {
                _statement.b();
            }

            @Override
            public List<Song> call() {
                final Cursor _cursor = c.t.q.b_2.a(database, _statement, false, null);
                try {
                    int _indexTrackId = _cursor.getColumnIndexOrThrow("track_id");
                    int _indexArtist = _cursor.getColumnIndexOrThrow("artist");
                    int _indexAlbum = _cursor.getColumnIndexOrThrow("album");
                    int _indexTrack = _cursor.getColumnIndexOrThrow("track");
                    int _indexTrackLengthInSec = _cursor.getColumnIndexOrThrow("track_length");
                    int _indexTimeSent = _cursor.getColumnIndexOrThrow("registered_time");
                    int _indexPlaybackPosition = _cursor.getColumnIndexOrThrow("playback_position");
                    // getCount sizes the list up front, so adding rows does not force it to grow.
                    final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Song _item;
                        final String _tmpTrackId;
                        _tmpTrackId = _cursor.getString(_indexTrackId);
                        final String _tmpArtist;
                        _tmpArtist = _cursor.getString(_indexArtist);
                        final String _tmpAlbum;
                        _tmpAlbum = _cursor.getString(_indexAlbum);
                        final String _tmpTrack;
                        _tmpTrack = _cursor.getString(_indexTrack);
                        final int _tmpTrackLengthInSec;
                        _tmpTrackLengthInSec = _cursor.getInt(_indexTrackLengthInSec);
                        final long _tmpTimeSent;
                        _tmpTimeSent = _cursor.getLong(_indexTimeSent);
                        final int _tmpPlaybackPosition;
                        _tmpPlaybackPosition = _cursor.getInt(_indexPlaybackPosition);
                        // These columns are NOT NULL in the schema; a null string here would make
                        // the Song constructor throw, and the finally below still closes the
                        // cursor.
                        _item = new Song(_tmpTrackId, _tmpArtist, _tmpAlbum, _tmpTrack,
                                _tmpTrackLengthInSec, _tmpTimeSent,
                                _tmpPlaybackPosition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<Song>> getSongsAfter(final long time) {
        // The comparison is strictly greater than: with time 100, rows at 100 and 150 yield only
        // 150.
        final String _sql = "SELECT * FROM song WHERE registered_time > ? ORDER BY registered_time DESC";
        final c.t.k _statement = c.t.k.a(_sql, 1);
        int _argIndex = 1;
        // Bound once here, so every run of call() on this _statement uses the same time.
        _statement.bindLong(_argIndex, time);
        return database.e.a(new String[]{"song"}, false, new Callable<List<Song>>() {

            public void finalize() {
                _statement.b();
            }

            @Override
            public List<Song> call() {
                final Cursor _cursor = c.t.q.b_2.a(database, _statement, false, null);
                try {
                    int _indexTrackId = _cursor.getColumnIndexOrThrow("track_id");
                    int _indexArtist = _cursor.getColumnIndexOrThrow("artist");
                    int _indexAlbum = _cursor.getColumnIndexOrThrow("album");
                    int _indexTrack = _cursor.getColumnIndexOrThrow("track");
                    int _indexTrackLengthInSec = _cursor.getColumnIndexOrThrow("track_length");
                    int _indexTimeSent = _cursor.getColumnIndexOrThrow("registered_time");
                    int _indexPlaybackPosition = _cursor.getColumnIndexOrThrow("playback_position");
                    final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Song _item;
                        final String _tmpTrackId;
                        _tmpTrackId = _cursor.getString(_indexTrackId);
                        final String _tmpArtist;
                        _tmpArtist = _cursor.getString(_indexArtist);
                        final String _tmpAlbum;
                        _tmpAlbum = _cursor.getString(_indexAlbum);
                        final String _tmpTrack;
                        _tmpTrack = _cursor.getString(_indexTrack);
                        final int _tmpTrackLengthInSec;
                        _tmpTrackLengthInSec = _cursor.getInt(_indexTrackLengthInSec);
                        final long _tmpTimeSent;
                        _tmpTimeSent = _cursor.getLong(_indexTimeSent);
                        final int _tmpPlaybackPosition;
                        _tmpPlaybackPosition = _cursor.getInt(_indexPlaybackPosition);
                        _item = new Song(_tmpTrackId, _tmpArtist, _tmpAlbum, _tmpTrack,
                                _tmpTrackLengthInSec, _tmpTimeSent,
                                _tmpPlaybackPosition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Song getLatest() {
        // LIMIT 1 on the descending order picks the row with the largest registered_time.
        final String _sql = "SELECT * FROM song ORDER BY registered_time DESC LIMIT 1";
        final c.t.k _statement = c.t.k.a(_sql, 0);
        database.b();
        // Stays null when the table is empty; LatestSongAction and ResumePositionAction both check
        // for that.
        Song _result = null;
        final Cursor _cursor = c.t.q.b_2.a(database, _statement, false, null);
        try {
            int _indexTrackId = _cursor.getColumnIndexOrThrow("track_id");
            int _indexArtist = _cursor.getColumnIndexOrThrow("artist");
            int _indexAlbum = _cursor.getColumnIndexOrThrow("album");
            int _indexTrack = _cursor.getColumnIndexOrThrow("track");
            int _indexTrackLengthInSec = _cursor.getColumnIndexOrThrow("track_length");
            int _indexTimeSent = _cursor.getColumnIndexOrThrow("registered_time");
            int _indexPlaybackPosition = _cursor.getColumnIndexOrThrow("playback_position");
            // moveToFirst returns false on an empty cursor, so no Song is built.
            if(_cursor.moveToFirst()) {
                final String _tmpTrackId;
                _tmpTrackId = _cursor.getString(_indexTrackId);
                final String _tmpArtist;
                _tmpArtist = _cursor.getString(_indexArtist);
                final String _tmpAlbum;
                _tmpAlbum = _cursor.getString(_indexAlbum);
                final String _tmpTrack;
                _tmpTrack = _cursor.getString(_indexTrack);
                final int _tmpTrackLengthInSec;
                _tmpTrackLengthInSec = _cursor.getInt(_indexTrackLengthInSec);
                final long _tmpTimeSent;
                _tmpTimeSent = _cursor.getLong(_indexTimeSent);
                final int _tmpPlaybackPosition;
                _tmpPlaybackPosition = _cursor.getInt(_indexPlaybackPosition);
                _result = new Song(_tmpTrackId, _tmpArtist, _tmpAlbum, _tmpTrack,
                        _tmpTrackLengthInSec, _tmpTimeSent, _tmpPlaybackPosition);
            }
            return _result;
        } finally {
            _cursor.close();
            // Called after the cursor is closed, including when mapping throws.
            _statement.b();
        }
    }
}
