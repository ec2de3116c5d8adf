/*
 * Declares the only DAO, which AppDatabase_Impl supplies.
 */
package com.calsaren.samu.spotlog.data;

import app.song.data.SongDao;

public abstract class AppDatabase extends c.t.i {
    public abstract SongDao songDao();
}
