package app.download.db;

import app.storage2.RoomMigrationSet;

import helpers.AdapterHelper;

import sg.com.selsadex.download.data.repo.AppDatabase_Impl;

/**
 * The fields are untyped and each method casts them to its own types, so an instance only works
 * for methods whose casts match what was stored.
 * (Its roles that are copies of library internals are in ServiceTaskHandlerLibraryRoles.java, out of the
 * build.)
 */
public final class ServiceTaskHandler {
    public Object urls;
    public Object context;
    public Object baseInfo;
    public Object configLoader;
    public Object callback;
    public Object serviceName;

    /**
     * This constructor reuses the fields for database helpers, each bound to the same database.
     */
    public ServiceTaskHandler(AppDatabase_Impl database_Impl) {
        this.callback = new AdapterHelper(8);
        this.serviceName = database_Impl;
        this.urls = new DownloadEntityInserter(this, database_Impl, 0);
        this.context = new RoomMigrationSet(database_Impl, 16);
        this.baseInfo = new RoomMigrationSet(database_Impl, 17);
        this.configLoader = new RoomMigrationSet(database_Impl, 18);
    }

    /**
     * All fields stay null until the caller assigns them with the types the chosen method casts
     * to.
     */
    public ServiceTaskHandler() {}
}
