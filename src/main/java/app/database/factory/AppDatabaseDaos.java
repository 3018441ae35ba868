/*
 * Wraps the app's Room database implementation and, on construction, creates a query factory from
 * it with the argument 10 and a migration set with the argument 26. The database is kept alongside
 * the factory so callers can reach either one.
 */
package app.database.factory;

import app.storage2.RoomMigrationSet;

import app.storage2.RoomQueryFactory;

import sg.com.selsadex.appbt.data.db.BTAppDatabase_Impl;

public final class AppDatabaseDaos {
    public final BTAppDatabase_Impl database;
    public final RoomQueryFactory settingsDao;

    public AppDatabaseDaos(BTAppDatabase_Impl database) {
        this.database = database;
        this.settingsDao = new RoomQueryFactory(database, 10);
        new RoomMigrationSet(database, 26);
    }
}
