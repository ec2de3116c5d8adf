/*
 * Opens song_database during construction at schema version 3, passing upgrade steps from 1 to 2
 * and from 2 to 3. StorageTest expects version 1 rows to be gone and version 2 rows to be kept.
 */
package com.calsaren.samu.spotlog.data;

import android.content.Context;

import app.song.data.PlaybackPositionMigration;
import app.song.data.RecreateSongTableMigration;
import app.song.data.SongDao;
import app.song.data.SongDaoImpl;
import app.song.data.SongOpenDelegate;

public final class AppDatabase_Impl extends AppDatabase {
    private final SongDao songDao = new SongDaoImpl(this);

    public AppDatabase_Impl(Context context) {
        open(new c.t.j(context, "song_database", new SongOpenDelegate(this, 3),
                new RecreateSongTableMigration(1, 2), new PlaybackPositionMigration(2, 3)));
    }

    @Override
    public SongDao songDao() {
        return songDao;
    }
}
