package app.song.data;

import android.database.Cursor;

import com.calsaren.samu.spotlog.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SongOpenDelegate extends c.t.j.a_2 {

    public final AppDatabase_Impl database;

    public SongOpenDelegate(AppDatabase_Impl database, int version) {
        super(version);

        this.database = database;
    }

    /**
     * IF NOT EXISTS lets these run on a database where the tables already exist. The Song
     * definition has all seven columns and the composite key (track_id, registered_time), the same
     * shape that b() checks, so a change here must be mirrored there.
     */
    @Override
    public void a(c.v.a.b_2 _db) {
        ((c.v.a.f.a_2) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`track_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `track` TEXT NOT NULL, `track_length` INTEGER NOT NULL, `registered_time` INTEGER NOT NULL, `playback_position` INTEGER NOT NULL, PRIMARY KEY(`track_id`, `registered_time`))");

        c.v.a.f.a_2 db = (c.v.a.f.a_2) _db;
        db.d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, overwriting its identity_hash instead
        // of adding a second row.
        db.d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '690b0756b921bc3dbd7f9207c60e2b04')");
    }

    @Override
    public c.t.j.b_2 b(c.v.a.b_2 _db) {
        HashMap<String, c.t.q.c_2.a_2> _columnsSong = new HashMap<>(7);
        // The arguments are name, type, not-null, position in the primary key (0 for none),
        // default value, and a trailing int that is 1 for the expected columns here and 2 for the
        // columns read from the table below.
        _columnsSong.put("track_id", new c.t.q.c_2.a_2("track_id", "TEXT", true, 1, null, 1));
        _columnsSong.put("artist", new c.t.q.c_2.a_2("artist", "TEXT", true, 0, null, 1));
        _columnsSong.put("album", new c.t.q.c_2.a_2("album", "TEXT", true, 0, null, 1));
        _columnsSong.put("track", new c.t.q.c_2.a_2("track", "TEXT", true, 0, null, 1));
        _columnsSong.put("track_length", new c.t.q.c_2.a_2("track_length", "INTEGER", true, 0, null, 1));
        // Position 2, paired with track_id's 1, matches PRIMARY KEY(`track_id`,
        // `registered_time`).
        _columnsSong.put("registered_time", new c.t.q.c_2.a_2("registered_time", "INTEGER", true, 2, null, 1));
        _columnsSong.put("playback_position", new c.t.q.c_2.a_2("playback_position", "INTEGER", true, 0, null, 1));
        // Song declares no foreign keys and no indices, so both expected sets stay empty.
        HashSet<c.t.q.c_2.b_2> _foreignKeysSong = new HashSet<>(0);
        HashSet<c.t.q.c_2.d_2> _indicesSong = new HashSet<>(0);
        c.t.q.c_2 _infoSong = new c.t.q.c_2("Song", _columnsSong, _foreignKeysSong, _indicesSong);
        c.v.a.f.a_2 db = (c.v.a.f.a_2) _db;

        // Columns as they are in the existing table
        Cursor _columnCursor = db.a("PRAGMA table_info(`Song`)");
        HashMap<String, c.t.q.c_2.a_2> _existingColumns = new HashMap<>();
        try {
            if (_columnCursor.getColumnCount() > 0) {
                int _nameIndex = _columnCursor.getColumnIndex("name");
                int _typeIndex = _columnCursor.getColumnIndex("type");
                int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                int _pkIndex = _columnCursor.getColumnIndex("pk");
                int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
                while (_columnCursor.moveToNext()) {
                    String _name = _columnCursor.getString(_nameIndex);
                    String _type = _columnCursor.getString(_typeIndex);
                    // SQLite reports notnull as 0 or 1, and pk as the 1-based position in the
                    // primary key or 0, the same encoding the expected entries use.
                    boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                    int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
                    String _defaultValue = _columnCursor.getString(_defaultValueIndex);
                    _existingColumns.put(_name, new c.t.q.c_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                }
            }
        } finally {
            _columnCursor.close();
        }

        // Foreign keys: only the first row (seq 0) of each key starts a new entry
        HashSet<c.t.q.c_2.b_2> _existingForeignKeys = new HashSet<>();
        Cursor _foreignKeyCursor = db.a("PRAGMA foreign_key_list(`Song`)");
        try {
            int _idIndex = _foreignKeyCursor.getColumnIndex("id");
            int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
            int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
            int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
            int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
            // References are read from the cursor once, before the loop walks it by position.
            List<c.t.q.c_2.c_3> _references = c.t.q.c_2.a(_foreignKeyCursor);
            int _count = _foreignKeyCursor.getCount();
            for (int _position = 0; _position < _count; _position++) {
                _foreignKeyCursor.moveToPosition(_position);
                if (_foreignKeyCursor.getInt(_seqIndex) != 0) {
                    continue;
                }
                int _id = _foreignKeyCursor.getInt(_idIndex);
                ArrayList<String> _fromColumns = new ArrayList<>();
                ArrayList<String> _toColumns = new ArrayList<>();
                // The from and to lists take f and g from each reference whose d equals this row's
                // id, in the order the references were read.
                for (c.t.q.c_2.c_3 _reference : _references) {
                    if (_reference.d == _id) {
                        _fromColumns.add(_reference.f);
                        _toColumns.add(_reference.g);
                    }
                }
                _existingForeignKeys.add(new c.t.q.c_2.b_2(_foreignKeyCursor.getString(_tableIndex),
                        _foreignKeyCursor.getString(_onDeleteIndex), _foreignKeyCursor.getString(_onUpdateIndex),
                        _fromColumns, _toColumns));
            }
        } finally {
            _foreignKeyCursor.close();
        }

        // Indices created by CREATE INDEX; null when they cannot be read
        HashSet<c.t.q.c_2.d_2> _existingIndices;
        Cursor _indexCursor = db.a("PRAGMA index_list(`Song`)");
        try {
            int _nameIndex = _indexCursor.getColumnIndex("name");
            int _originIndex = _indexCursor.getColumnIndex("origin");
            int _uniqueIndex = _indexCursor.getColumnIndex("unique");
            if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
                _existingIndices = null;
            } else {
                _existingIndices = new HashSet<>();
                while (_indexCursor.moveToNext()) {
                    // Rows with any other origin, such as the one SQLite creates for the primary
                    // key with origin pk, are skipped, so the composite key never shows up here.
                    if (!"c".equals(_indexCursor.getString(_originIndex))) {
                        continue;
                    }
                    c.t.q.c_2.d_2 _index = c.t.q.c_2.a(db, _indexCursor.getString(_nameIndex),
                            _indexCursor.getInt(_uniqueIndex) == 1);
                    // A single index that cannot be read sets the whole set to null and ends the
                    // scan.
                    if (_index == null) {
                        _existingIndices = null;
                        break;
                    }
                    _existingIndices.add(_index);
                }
            }
        } finally {
            _indexCursor.close();
        }

        // Uses the same table name as the expected description; whether the two are equal decides
        // the result.
        c.t.q.c_2 _existingSong = new c.t.q.c_2("Song", _existingColumns, _existingForeignKeys, _existingIndices);
        if (! _infoSong.equals(_existingSong)) {
            // The text prints both descriptions, Expected first and then Found, each after its own
            // heading line.
            return new c.t.j.b_2(false, "Song(com.calsaren.samu.spotlog.data.Song).\n"
                    + " Expected:\n" + _infoSong + "\n"
                    + " Found:\n" + _existingSong);
        }
        return new c.t.j.b_2(true, null);
    }
}
