package app.database2;

/**
 * Each execute variant reads a different kind of result, so call the one that matches the form of
 * the bound SQL statement.
 */
public interface SqliteStatement extends IssueArguments {

    /** Executes the statement. */
    void execute();

    /** Executes the statement as an update or delete operation and returns the number of rows updated or deleted. */
    int executeUpdateDelete();

    /** Executes the statement as an insert and returns the id of the inserted row. */
    long executeInsert();

    /** Executes the statement as a query for a single long value and returns that value. */
    long simpleQueryForLong();

    /** Executes the statement as a query for a single string value and returns that value. */
    String simpleQueryForString();
}
