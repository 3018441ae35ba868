/*
 * Holds two shared SchemaMigration constants, each built once from three integer arguments.
 */
package app.database;

import app.migration.SchemaMigration;

public abstract class AppDatabaseMigrations {
   public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 6);
   public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 7);
}
