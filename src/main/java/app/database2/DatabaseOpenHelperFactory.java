package app.database2;

/**
 * Implementations turn the given ShareOptions into a ready SqliteOpenHelper.
 */
public interface DatabaseOpenHelperFactory {

    /**
     * Returns an instance of open helper.
     *
     * @param options options.
     *
     * @return Open Helper.
     */
    SqliteOpenHelper create(ShareOptions options);
}
