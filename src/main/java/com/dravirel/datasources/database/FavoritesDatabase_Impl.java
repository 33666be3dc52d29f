/*
 * Room's implementation of FavoritesDatabase (what Room's compiler generates for it): the schema
 * of the user_favorites table (id and type are the key; type is the ordinal UserFavoriteConverter
 * stores), its check on open, the invalidation tracker over it and the DAO.
 */
package com.dravirel.datasources.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dravirel.datasources.database.favorites.UserFavoriteDao;
import com.dravirel.datasources.database.favorites.UserFavoriteDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDatabase_Impl extends FavoritesDatabase {
  // Written into room_master_table when the tables are created, and given to RoomOpenHelper as
  // both identity hashes. An open that finds a different stored hash is treated as a schema
  // mismatch.
  private static final String IDENTITY_HASH = "5b1c0f6a2e8d4c3b9a7f1e2d3c4b5a69";

  // volatile, so the double-checked creation in userFavoriteDao publishes a fully built DAO to
  // other threads.
  private volatile UserFavoriteDao _userFavoriteDao;

  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version and must match the @Database version on FavoritesDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // The key is the pair (id, type), so one id can be kept once for each type. type is stored
        // as the converter's integer, not as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_favorites` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_favorites`");
        // Lets the registered callbacks react after a destructive migration has dropped the table.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The open database is kept before the invalidation tracker is set up and before the
        // callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Drops Room's full-text-search sync triggers before a migration. This schema has no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Expected columns with their type, not-null flag and primary-key position: id is key
        // column 1, type is key column 2, and name is 0 (not in the key).
        final HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected.
        final TableInfo expected = new TableInfo("user_favorites", columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo existing = TableInfo.read(db, "user_favorites");
        // Any difference, such as a column added by hand or a changed key, fails the validation
        // with both table descriptions in the message.
        if (!expected.equals(existing)) {
          return new RoomOpenHelper.ValidationResult(false, "user_favorites(com.dravirel.datasources.database.favorites.models.UserFavoriteDataSourceModel).\n"
              + " Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper opens the file named by the configuration and runs the callback above on create,
    // open, migrate and validate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only user_favorites is tracked. There are no views or shadow tables, so both maps are empty.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "user_favorites");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `user_favorites`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends and writes the write-ahead log back into
      // the main file before VACUUM shrinks it.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
    // The DAO needs no converters passed to the builder, because it creates its own
    // UserFavoriteConverter.
    converters.put(UserFavoriteDao.class, Collections.<Class<?>>emptyList());
    return converters;
  }

  @Override
  public UserFavoriteDao userFavoriteDao() {
    if (_userFavoriteDao != null) {
      return _userFavoriteDao;
    }
    synchronized (this) {
      // Checked again under the lock, so two threads racing here create only one DAO.
      if (_userFavoriteDao == null) {
        _userFavoriteDao = new UserFavoriteDao_Impl(this);
      }
      return _userFavoriteDao;
    }
  }
}
