/*
 * Implements the abstract message database by supplying an open helper whose callbacks create,
 * drop, open and check the single MISMessage table, and by handing out one shared MessageDao. The
 * create callback writes a fixed identity hash into room_master_table, and the open helper
 * receives that same hash along with a second one. The check compares the expected three-column
 * schema with the one read from the database and reports both on a mismatch. The other overrides
 * declare no auto-migrations, shadow tables, views or specs, and map MessageDao to its required
 * type converters.
 */
package com.bt.btsport.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.o_2;
import k1.w_2;

import p1.j_2;
import p1.k_2;

public final class MISLogger_AppDatabase_Impl extends MISLogger.AppDatabase {
  /**
   * Volatile, so a DAO set by one thread is fully visible to others on the unlocked fast path in
   * messageDao.
   */
  public volatile MISLogger.MessageDao _messageDao;

  @Override
  public k_2 h(k1.f_2 configuration) {
    final w_2 _openHelper = new w_2(configuration, new w_2.b_2(1) {
      @Override
      public void a(j_2 _db) {
        // mID is assigned by the database; message is the only nullable column.
        _db.n("CREATE TABLE IF NOT EXISTS `MISMessage` (`mID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `message` TEXT)");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps a single such row if this
        // runs again.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df687d92d38d9212c031b1fd0ba7d5a9')");
      }

      @Override
      public void b(j_2 _db) {
        // Drops the table, then calls b on each entry of h when h is set.
        _db.n("DROP TABLE IF EXISTS `MISMessage`");
        if (MISLogger_AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MISLogger_AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MISLogger_AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(j_2 _db) {
        if (MISLogger_AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MISLogger_AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MISLogger_AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        // Stores the opened database in field a and calls u before calling c on each entry of h.
        MISLogger_AppDatabase_Impl.this.a = _db;
        MISLogger_AppDatabase_Impl.this.u(_db);
        if (MISLogger_AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MISLogger_AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MISLogger_AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        m1.b_2.a(_db);
      }

      @Override
      public w_2.c_2 g(j_2 _db) {
        final HashMap<String, m1.d_2.a_2> _columnsMISMessage = new HashMap<String, m1.d_2.a_2>(3);
        // Expected schema: mID is a non-null INTEGER primary key at position 1, timestamp is a
        // non-null INTEGER and message is a nullable TEXT, with no foreign keys or indices.
        _columnsMISMessage.put("mID", new m1.d_2.a_2("mID", "INTEGER", true, 1, null, 1));
        _columnsMISMessage.put("timestamp", new m1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMISMessage.put("message", new m1.d_2.a_2("message", "TEXT", false, 0, null, 1));
        final HashSet<m1.d_2.c_2> _foreignKeysMISMessage = new HashSet<m1.d_2.c_2>(0);
        final HashSet<m1.d_2.e_2> _indicesMISMessage = new HashSet<m1.d_2.e_2>(0);
        final m1.d_2 _infoMISMessage = new m1.d_2("MISMessage", _columnsMISMessage, _foreignKeysMISMessage, _indicesMISMessage);
        final m1.d_2 _existingMISMessage = m1.d_2.a(_db, "MISMessage");
        // Any difference between the expected and found schema gives a failed result that carries
        // both descriptions.
        if (! _infoMISMessage.equals(_existingMISMessage)) {
          return new w_2.c_2(false, "MISMessage(com.bt.btsport.util.MISLogger.MISMessage).\n"
                  + " Expected:\n" + _infoMISMessage + "\n"
                  + " Found:\n" + _existingMISMessage);
        }
        return new w_2.c_2(true, null);
      }
    }, "df687d92d38d9212c031b1fd0ba7d5a9", "5024159352ed87390275d8b053f284fd");
    // Builds the config from the configuration's a and b values plus the open helper above, then
    // creates the helper through configuration.c.
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.a)
        .c(configuration.b)
        .b(_openHelper)
        .a();
    final k_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "MISMessage");
  }

  @Override
  public List<l1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> o() {
    return new HashSet<Class<Object>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MISLogger.MessageDao.class, MessageDaoImpl.requiredTypeConverters());
    return _typeConvertersMap;
  }

  @Override
  public MISLogger.MessageDao messageDao() {
    // Double-checked locking: the second null test inside the lock means only one MessageDaoImpl
    // is created even when threads race past the first test.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
