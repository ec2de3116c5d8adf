/*
 * Schema migration between the given versions that adds playback_position to Song. DEFAULT 0 gives
 * existing rows a value, which SQLite requires when adding a NOT NULL column.
 */
package app.song.data;

public final class PlaybackPositionMigration extends c.t.p.a_2 {
    @Override public void a(c.v.a.b_2 database) {
        if(database == null){ kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database"); throw null;}
        c.v.a.f.a_2 db = (c.v.a.f.a_2) database;
        db.d.execSQL("ALTER TABLE `Song` ADD COLUMN `playback_position` INTEGER NOT NULL DEFAULT 0");
    }

    public PlaybackPositionMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
