/*
 * Builds, checks and manages the SQLite schema behind WelredorDb: six data tables (events,
 * aliases, metrics, metric_contexts, tpd_usage, errors) plus Room's room_master_table, and it
 * hands out one shared DAO per table group. createOpenHelper wires a RoomOpenHelper delegate whose
 * callbacks create, drop, open and validate that schema. Each statement runs either directly on
 * the handle or through SQLiteInstrumentation when the handle is a framework SQLiteDatabase.
 * onOpen stores the live handle, enables foreign keys and starts the invalidation tracker, whose
 * watched table list must stay in step with the tables created here. clearAllTables empties every
 * table in one transaction and then compacts the file.
 */
package com.welredor.android.common.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.event.db.EventDao_Impl;
import com.welredor.android.identify.db.AliasDao;
import com.welredor.android.identify.db.AliasDao_Impl;
import com.welredor.android.internal.errorreporting.db.ErrorDao;
import com.welredor.android.internal.errorreporting.db.ErrorDao_Impl;
import com.welredor.android.metrics.db.MetricDao;
import com.welredor.android.metrics.db.MetricDao_Impl;
import com.welredor.android.thirdparty.db.ThirdPartyDataDao;
import com.welredor.android.thirdparty.db.ThirdPartyDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database: its five DAO fields are filled on first request and then reused for the life
 * of this instance.
 */
@Instrumented
@SuppressWarnings({"unchecked", "deprecation"})
public final class WelredorDb_Impl extends WelredorDb {
  // Volatile so the unsynchronized null check in eventDao only ever sees a fully constructed DAO
  // published by another thread.
  public volatile EventDao _eventDao;

  // Null until the first aliasDao call, then fixed for the life of this database object.
  public volatile AliasDao _aliasDao;

  // Filled once by metricDao under the same double-checked scheme as the other DAO fields.
  public volatile MetricDao _metricDao;

  // Filled once by errorDao; volatile for the same publication reason as the other DAO fields.
  public volatile ErrorDao _errorDao;

  // Filled once by tpdDao; the getter name differs from the field name but guards the same field.
  public volatile ThirdPartyDataDao _thirdPartyDataDao;

  // Room calls this when the database is built. The returned helper runs the delegate below when a
  // handle is first opened, created or upgraded, and it uses the factory and file name from the
  // configuration.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate gets 6 as its schema version. The first string after it is the identity hash
    // that createAllTables writes into room_master_table, and the open helper compares the stored
    // value with it on open to detect a schema that changed without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast goes through Object because SupportSQLiteDatabase and SQLiteDatabase are
        // unrelated types. The flag is computed once, and for each statement it picks between a
        // direct execSQL and the instrumented call carrying the identical SQL.
        final boolean isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
          // id is AUTOINCREMENT, so a deleted row's id is never handed out again. userId,
          // sessionId and visitId are the only nullable columns, which onValidateSchema mirrors
          // with notNull false.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `sessionId` TEXT, `visitId` TEXT, `segments` TEXT NOT NULL, `properties` TEXT NOT NULL, `welredorId` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `sessionId` TEXT, `visitId` TEXT, `segments` TEXT NOT NULL, `properties` TEXT NOT NULL, `welredorId` TEXT NOT NULL)");
        }
        // tag is the primary key, so a second row with the same tag violates the key. priority and
        // expiry may be null.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER, `expiry` INTEGER, PRIMARY KEY(`tag`))");
        }
        // Every metric must reference a metric_contexts id, and deleting a context deletes its
        // metrics, but only while foreign keys are enabled, which onOpen does. Creating metrics
        // before metric_contexts is accepted because SQLite checks the referenced table only when
        // rows change.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` REAL NOT NULL, `time` INTEGER NOT NULL, `contextId` INTEGER NOT NULL, `dimensions` TEXT NOT NULL, FOREIGN KEY(`contextId`) REFERENCES `metric_contexts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` REAL NOT NULL, `time` INTEGER NOT NULL, `contextId` INTEGER NOT NULL, `dimensions` TEXT NOT NULL, FOREIGN KEY(`contextId`) REFERENCES `metric_contexts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // The index on contextId lets cascading deletes and key checks from metric_contexts find
        // child rows without scanning all of metrics.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_metrics_contextId` ON `metrics` (`contextId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_metrics_contextId` ON `metrics` (`contextId`)");
        }
        // A context row carries only required columns; its id is what metrics.contextId points at.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `metric_contexts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `referrer` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `metric_contexts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `referrer` TEXT NOT NULL)");
        }
        // The unique index lets the triple (eventCount, segmentCount, referrer) identify at most
        // one context. For example, inserting (3, 5, "home") twice fails on the second insert
        // unless that insert resolves the conflict.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_metric_contexts_eventCount_segmentCount_referrer` ON `metric_contexts` (`eventCount`, `segmentCount`, `referrer`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_metric_contexts_eventCount_segmentCount_referrer` ON `metric_contexts` (`eventCount`, `segmentCount`, `referrer`)");
        }
        // Every column of tpd_usage is NOT NULL, so a usage row without a userId or a segments
        // string is rejected.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `tpd_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, `tpdSegments` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `tpd_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `userId` TEXT NOT NULL, `tpdSegments` TEXT NOT NULL)");
        }
        // platform, sdkVersion, timeStamp and isPublished are required, and the remaining detail
        // columns are nullable. isPublished is stored as an INTEGER flag.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `qlRuntimeVersion` TEXT, `welredorJavascriptVersion` TEXT, `timeStamp` INTEGER NOT NULL, `userId` TEXT, `errorMessage` TEXT, `stackTrace` TEXT, `additionDetails` TEXT, `hostApp` TEXT, `device` TEXT, `isPublished` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `qlRuntimeVersion` TEXT, `welredorJavascriptVersion` TEXT, `timeStamp` INTEGER NOT NULL, `userId` TEXT, `errorMessage` TEXT, `stackTrace` TEXT, `additionDetails` TEXT, `hostApp` TEXT, `device` TEXT, `isPublished` INTEGER NOT NULL)");
        }
        // Room's bookkeeping table is created after the data tables and is never dropped by
        // dropAllTables below.
        if (!isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so rebuilding the schema
        // overwrites the stored hash instead of adding a second row.
        if (!isSQLiteDatabase) {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1ea11785451dabe962ab12b955c56c8')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1ea11785451dabe962ab12b955c56c8')");
        }
      }

      // Runs on a destructive upgrade before createAllTables rebuilds the schema. IF EXISTS
      // tolerates tables that are already missing, and room_master_table is left in place for the
      // following insert to overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final boolean isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `events`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `events`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `aliases`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `aliases`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `metrics`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `metrics`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `metric_contexts`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `metric_contexts`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `tpd_usage`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `tpd_usage`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `errors`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `errors`");
        }
        // mCallbacks is null when no callbacks were registered. The indexed loop notifies the
        // callbacks in registration order, after all drops have finished.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file was newly created, after createAllTables, and only
      // forwards the event to registered callbacks.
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
        // The handle is stored before any statement or callback runs, so work triggered from the
        // callbacks below can already reach the open database.
        mDatabase = _db;
        final boolean isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
          _db.execSQL("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        }
        // Prepares the tracker on this connection so that later writes to the six watched tables
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; this schema declares no FTS tables of its own.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migrations; validation follows through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in a fixed order, from events to errors. For each one it builds the
      // expected TableInfo, reads the actual one from the database and returns at the first
      // mismatch with both descriptions in the message. Columns, foreign keys and indices all take
      // part in the equality test.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are: name, type affinity, notNull, primary-key position (1 for the
        // single key column, 0 otherwise), default value (null because the DDL declares none) and
        // origin. For example, id is INTEGER, not null, at key position 1.
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // false matches the nullable userId in the CREATE statement. Making it NOT NULL there
        // without changing this would fail validation.
        _columnsEvents.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("visitId", new TableInfo.Column("visitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("segments", new TableInfo.Column("segments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("welredorId", new TableInfo.Column("welredorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean events must have no foreign keys and no indices, so an index added to
        // the table outside this schema makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        // Reads the table's real shape from the database. A missing table yields a description
        // that does not equal the expected one.
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.welredor.android.event.db.model.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsAliases = new HashMap<String, TableInfo.Column>(4);
        // A TEXT column can hold key position 1 just as INTEGER ids do elsewhere; the other alias
        // columns are at position 0.
        _columnsAliases.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("expiry", new TableInfo.Column("expiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAliases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAliases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAliases = new TableInfo("aliases", _columnsAliases, _foreignKeysAliases, _indicesAliases);
        final TableInfo _existingAliases = TableInfo.read(_db, "aliases");
        if (!_infoAliases.equals(_existingAliases)) {
          return new RoomOpenHelper.ValidationResult(false, "aliases(com.welredor.android.identify.db.model.AliasEntity).\n"
                  + " Expected:\n" + _infoAliases + "\n"
                  + " Found:\n" + _existingAliases);
        }
        final HashMap<String, TableInfo.Column> _columnsMetrics = new HashMap<String, TableInfo.Column>(6);
        _columnsMetrics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetrics.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetrics.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetrics.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetrics.put("contextId", new TableInfo.Column("contextId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetrics.put("dimensions", new TableInfo.Column("dimensions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // metrics is the only table that expects a foreign key, sized for exactly one.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetrics = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are: referenced table, on-delete, on-update, local columns,
        // referenced columns. So "CASCADE" and "NO ACTION" mirror the DDL's ON DELETE CASCADE and
        // ON UPDATE NO ACTION.
        _foreignKeysMetrics.add(new TableInfo.ForeignKey("metric_contexts", "CASCADE", "NO ACTION", Arrays.asList("contextId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMetrics = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique; its single column is sorted ascending, matching the
        // plain CREATE INDEX above.
        _indicesMetrics.add(new TableInfo.Index("index_metrics_contextId", false, Arrays.asList("contextId"), Arrays.asList("ASC")));
        final TableInfo _infoMetrics = new TableInfo("metrics", _columnsMetrics, _foreignKeysMetrics, _indicesMetrics);
        final TableInfo _existingMetrics = TableInfo.read(_db, "metrics");
        if (!_infoMetrics.equals(_existingMetrics)) {
          return new RoomOpenHelper.ValidationResult(false, "metrics(com.welredor.android.metrics.db.model.MetricEntity).\n"
                  + " Expected:\n" + _infoMetrics + "\n"
                  + " Found:\n" + _existingMetrics);
        }
        final HashMap<String, TableInfo.Column> _columnsMetricContexts = new HashMap<String, TableInfo.Column>(4);
        _columnsMetricContexts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetricContexts.put("eventCount", new TableInfo.Column("eventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetricContexts.put("segmentCount", new TableInfo.Column("segmentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetricContexts.put("referrer", new TableInfo.Column("referrer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetricContexts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetricContexts = new HashSet<TableInfo.Index>(1);
        // true marks this index as unique. The column order here must match the CREATE UNIQUE
        // INDEX statement, each column ascending.
        _indicesMetricContexts.add(new TableInfo.Index("index_metric_contexts_eventCount_segmentCount_referrer", true, Arrays.asList("eventCount", "segmentCount", "referrer"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoMetricContexts = new TableInfo("metric_contexts", _columnsMetricContexts, _foreignKeysMetricContexts, _indicesMetricContexts);
        final TableInfo _existingMetricContexts = TableInfo.read(_db, "metric_contexts");
        if (!_infoMetricContexts.equals(_existingMetricContexts)) {
          return new RoomOpenHelper.ValidationResult(false, "metric_contexts(com.welredor.android.metrics.db.model.MetricContextEntity).\n"
                  + " Expected:\n" + _infoMetricContexts + "\n"
                  + " Found:\n" + _existingMetricContexts);
        }
        final HashMap<String, TableInfo.Column> _columnsTpdUsage = new HashMap<String, TableInfo.Column>(4);
        _columnsTpdUsage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTpdUsage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userId is required here although it is nullable in events and errors.
        _columnsTpdUsage.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTpdUsage.put("tpdSegments", new TableInfo.Column("tpdSegments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTpdUsage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTpdUsage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTpdUsage = new TableInfo("tpd_usage", _columnsTpdUsage, _foreignKeysTpdUsage, _indicesTpdUsage);
        final TableInfo _existingTpdUsage = TableInfo.read(_db, "tpd_usage");
        if (!_infoTpdUsage.equals(_existingTpdUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "tpd_usage(com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity).\n"
                  + " Expected:\n" + _infoTpdUsage + "\n"
                  + " Found:\n" + _existingTpdUsage);
        }
        final HashMap<String, TableInfo.Column> _columnsErrors = new HashMap<String, TableInfo.Column>(13);
        _columnsErrors.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("sdkVersion", new TableInfo.Column("sdkVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("qlRuntimeVersion", new TableInfo.Column("qlRuntimeVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("welredorJavascriptVersion", new TableInfo.Column("welredorJavascriptVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("stackTrace", new TableInfo.Column("stackTrace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("additionDetails", new TableInfo.Column("additionDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("hostApp", new TableInfo.Column("hostApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsErrors.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isPublished is the last of the thirteen columns that errors must have, matching the
        // map's initial capacity.
        _columnsErrors.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysErrors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesErrors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoErrors = new TableInfo("errors", _columnsErrors, _foreignKeysErrors, _indicesErrors);
        final TableInfo _existingErrors = TableInfo.read(_db, "errors");
        if (!_infoErrors.equals(_existingErrors)) {
          return new RoomOpenHelper.ValidationResult(false, "errors(com.welredor.android.internal.errorreporting.db.model.ErrorEntity).\n"
                  + " Expected:\n" + _infoErrors + "\n"
                  + " Found:\n" + _existingErrors);
        }
        // Reached only when all six tables matched; a null message accompanies success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1ea11785451dabe962ab12b955c56c8", "dc423700fd2efedab9fa9aec094f62b2");
    // The builder carries the app context, the file name from the configuration and the callback
    // built above, which drives all schema work.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the concrete helper. The callbacks fire when a
    // database handle is first requested from it, not during this call.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes are broadcast to observers. A table added to createAllTables
  // must also be added here, or writes to it go unnoticed.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events","aliases","metrics","metric_contexts","tpd_usage","errors");
  }

  // Deletes all rows from the six tables but keeps the tables, indices and room_master_table.
  @Override
  public void clearAllTables() {
    // Room's guard against running this blocking work on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the database object's own transaction methods rather than the raw handle, so
      // Room's transaction bookkeeping stays consistent.
      super.beginTransaction();
      final boolean isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
      if (!isSQLiteDatabase) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE");
      }
      if (!isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `events`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `events`");
      }
      if (!isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `aliases`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `aliases`");
      }
      // Deleting metrics before metric_contexts leaves the cascade with no child rows left to
      // remove.
      if (!isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `metrics`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `metrics`");
      }
      if (!isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `metric_contexts`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `metric_contexts`");
      }
      if (!isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `tpd_usage`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `tpd_usage`");
      }
      if (!isSQLiteDatabase) {
        _db.execSQL("DELETE FROM `errors`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `errors`");
      }
      // Without this mark, endTransaction rolls back all six deletes.
      super.setTransactionSuccessful();
    } finally {
      // If a DELETE throws, the transaction rolls back, the checkpoint and VACUUM below still run,
      // and then the exception propagates.
      super.endTransaction();
      // wal_checkpoint(FULL) moves write-ahead log content into the main file. Only the side
      // effect matters, so the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction still
      // holds the connection after the nested one ended, and otherwise it rebuilds the file to
      // release the pages freed by the deletes.
      if (!_db.inTransaction()) {
        final boolean isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  // Double-checked lazy creation: the volatile read avoids locking once the DAO exists, and the
  // second null check inside the lock stops two racing threads from each building one.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        // Another thread may have created the DAO between the unlocked check and acquiring the
        // lock, so this re-check keeps a single shared instance.
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as eventDao; every call after the first returns the same
  // AliasDao_Impl.
  @Override
  public AliasDao aliasDao() {
    if (_aliasDao != null) {
      return _aliasDao;
    } else {
      synchronized(this) {
        if(_aliasDao == null) {
          _aliasDao = new AliasDao_Impl(this);
        }
        return _aliasDao;
      }
    }
  }

  // Same lazy, lock-guarded creation; all callers share one MetricDao_Impl bound to this database.
  @Override
  public MetricDao metricDao() {
    if (_metricDao != null) {
      return _metricDao;
    } else {
      synchronized(this) {
        if(_metricDao == null) {
          _metricDao = new MetricDao_Impl(this);
        }
        return _metricDao;
      }
    }
  }

  // Same lazy, lock-guarded creation; all callers share one ErrorDao_Impl bound to this database.
  @Override
  public ErrorDao errorDao() {
    if (_errorDao != null) {
      return _errorDao;
    } else {
      synchronized(this) {
        if(_errorDao == null) {
          _errorDao = new ErrorDao_Impl(this);
        }
        return _errorDao;
      }
    }
  }

  // Same lazy, lock-guarded creation, backed by _thirdPartyDataDao despite the shorter method
  // name.
  @Override
  public ThirdPartyDataDao tpdDao() {
    if (_thirdPartyDataDao != null) {
      return _thirdPartyDataDao;
    } else {
      synchronized(this) {
        if(_thirdPartyDataDao == null) {
          _thirdPartyDataDao = new ThirdPartyDataDao_Impl(this);
        }
        return _thirdPartyDataDao;
      }
    }
  }

  // No automatic migrations are declared, so the supplied spec map is ignored and an empty list is
  // returned.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Empty because no automatic migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check the configured converters against them. The order of the puts does not matter for a
  // HashMap.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThirdPartyDataDao.class, ThirdPartyDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AliasDao.class, AliasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetricDao.class, MetricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ErrorDao.class, ErrorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
