/*
 * Schema migration that drops Song and creates it again empty, so every stored row is lost. The
 * new table has six columns keyed on (track_id, registered_time) and has no playback_position
 * column.
 */
package app.song.data;

public final class RecreateSongTableMigration extends c.t.p.a_2 {
    @Override public void a(c.v.a.b_2 database) {
        if(database == null){ kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database"); throw null;}
        c.v.a.f.a_2 db = (c.v.a.f.a_2) database;
        // IF EXISTS keeps the drop from failing when the table is absent.
        db.d.execSQL("DROP TABLE IF EXISTS `Song`");
        db.d.execSQL("CREATE TABLE `Song` (`track_id` TEXT NOT NULL, `artist` TEXT NOT NULL, " +
                "`album` TEXT NOT NULL, `track` TEXT NOT NULL, `track_length` INTEGER NOT NULL, " +
                "`registered_time` INTEGER NOT NULL, PRIMARY KEY(`track_id`, `registered_time`))");
    }

    public RecreateSongTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
