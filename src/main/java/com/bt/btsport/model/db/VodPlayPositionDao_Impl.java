package com.bt.btsport.model.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VodPlayPositionDao_Impl implements VodPlayPositionDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<VodPlayPosition> __insertionAdapterOfVodPlayPosition;
   private final SharedSQLiteStatement __preparedStmtOfDelete;
   private final SharedSQLiteStatement __preparedStmtOfDeleteOldVodPlayPositions;
   public VodPlayPositionDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfVodPlayPosition = new EntityInsertionAdapter<VodPlayPosition>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `VodPlayPosition`(`id`,`play_pos`,`play_ended`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, VodPlayPosition value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            stmt.bindLong(2, value.getPlayPosition());
            stmt.bindLong(3, value.getLastPlayEndedAt());
         }
      };
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM vodplayposition WHERE id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteOldVodPlayPositions = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM vodplayposition WHERE play_ended < ?";
            return _query;
         }
      };
   }

   @Override
   public void insertVodPlayPositions(VodPlayPosition... vodPlayPositions) {
      __db.beginTransaction();
      try {
         __insertionAdapterOfVodPlayPosition.insert(vodPlayPositions);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void delete(String id) {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      __db.beginTransaction();
      try {
         if (id == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindString(1, id);
         }
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfDelete.release(_stmt);
      }
   }

   @Override
   public void deleteOldVodPlayPositions(long timestamp) {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldVodPlayPositions.acquire();
      __db.beginTransaction();
      try {
         _stmt.bindLong(1, timestamp);
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfDeleteOldVodPlayPositions.release(_stmt);
      }
   }

   @Override
   public List<VodPlayPosition> getAll() {
      final String _sql = "SELECT * FROM vodplayposition";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = __db.query(_statement);
      try {
         final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         final int _cursorIndexOfPlayPosition = _cursor.getColumnIndexOrThrow("play_pos");
         final int _cursorIndexOfLastPlayEndedAt = _cursor.getColumnIndexOrThrow("play_ended");
         final List<VodPlayPosition> _result = new ArrayList<VodPlayPosition>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final VodPlayPosition _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpPlayPosition;
            _tmpPlayPosition = _cursor.getInt(_cursorIndexOfPlayPosition);
            final long _tmpLastPlayEndedAt;
            _tmpLastPlayEndedAt = _cursor.getLong(_cursorIndexOfLastPlayEndedAt);
            _item = new VodPlayPosition(_tmpId,_tmpPlayPosition,_tmpLastPlayEndedAt);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public VodPlayPosition findById(String id) {
      final String _sql = "SELECT * FROM vodplayposition WHERE id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }
      final Cursor _cursor = __db.query(_statement);
      try {
         final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         final int _cursorIndexOfPlayPosition = _cursor.getColumnIndexOrThrow("play_pos");
         final int _cursorIndexOfLastPlayEndedAt = _cursor.getColumnIndexOrThrow("play_ended");
         final VodPlayPosition _result;
         if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpPlayPosition;
            _tmpPlayPosition = _cursor.getInt(_cursorIndexOfPlayPosition);
            final long _tmpLastPlayEndedAt;
            _tmpLastPlayEndedAt = _cursor.getLong(_cursorIndexOfLastPlayEndedAt);
            _result = new VodPlayPosition(_tmpId,_tmpPlayPosition,_tmpLastPlayEndedAt);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
