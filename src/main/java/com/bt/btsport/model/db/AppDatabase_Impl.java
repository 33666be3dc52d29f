package com.bt.btsport.model.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
   private volatile VodPlayPositionDao _vodPlayPositionDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      final RoomOpenHelper _openHelper =
              new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                 @Override
                 public void createAllTables(SupportSQLiteDatabase _db) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `VodPlayPosition` (`id` TEXT NOT NULL, `play_pos` INTEGER NOT NULL, `play_ended` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"365f96f027560b4c6f04ce0f86fe9213\")");
                 }

                 @Override
                 public void dropAllTables(SupportSQLiteDatabase _db) {
                    _db.execSQL("DROP TABLE IF EXISTS `VodPlayPosition`");
                 }

                 @Override
                 public void onCreate(SupportSQLiteDatabase _db) {
                    if (mCallbacks != null) {
                       for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                          mCallbacks.get(_i).onCreate(_db);
                       }
                    }
                 }

                 @Override
                 public void onOpen(SupportSQLiteDatabase _db) {
                    mDatabase = _db;
                    internalInitInvalidationTracker(_db);
                    if (mCallbacks != null) {
                       for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                          mCallbacks.get(_i).onOpen(_db);
                       }
                    }
                 }

                 @Override
                 public void validateMigration(SupportSQLiteDatabase _db) {
                    final HashMap<String, TableInfo.Column> _columnsVodPlayPosition = new HashMap<String, TableInfo.Column>(3);
                    _columnsVodPlayPosition.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                    _columnsVodPlayPosition.put("play_pos", new TableInfo.Column("play_pos", "INTEGER", true, 0));
                    _columnsVodPlayPosition.put("play_ended", new TableInfo.Column("play_ended", "INTEGER", true, 0));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysVodPlayPosition = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesVodPlayPosition = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoVodPlayPosition = new TableInfo("VodPlayPosition", _columnsVodPlayPosition, _foreignKeysVodPlayPosition, _indicesVodPlayPosition);
                    final TableInfo _existingVodPlayPosition = TableInfo.read(_db, "VodPlayPosition");
                    if (! _infoVodPlayPosition.equals(_existingVodPlayPosition)) {
                       throw new IllegalStateException("Migration didn't properly handle VodPlayPosition(com.bt.btsport.model.db.VodPlayPosition).\n"
                               + " Expected:\n" + _infoVodPlayPosition + "\n"
                               + " Found:\n" + _existingVodPlayPosition);
                    }
                 }
              }, "365f96f027560b4c6f04ce0f86fe9213", "");
      final Context _context = configuration.context;
      final SupportSQLiteOpenHelper.Configuration.Builder _builder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
      _builder.name(configuration.name);
      _builder.callback(_openHelper);
      // build() refuses a missing callback or context
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
      final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      return new InvalidationTracker(this, "VodPlayPosition");
   }

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `VodPlayPosition`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public VodPlayPositionDao vodPlayPositionDao() {
      if (_vodPlayPositionDao != null) {
         return _vodPlayPositionDao;
      } else {
         synchronized(this) {
            if(_vodPlayPositionDao == null) {
               _vodPlayPositionDao = new VodPlayPositionDao_Impl(this);
            }
            return _vodPlayPositionDao;
         }
      }
   }
}
