package app.download.database;

import sg.com.selsadex.download.data.repo.AppDatabase;

// Holds the shared database instance.
public abstract class AppDatabaseHolder {
    /**
     * Null until assigned; public and non-final, so the last assignment wins.
     */
    public static AppDatabase instance;
}
