/*
 * Room's implementation of UserFavoriteDao (what Room's compiler generates for it): the list as a
 * Flow that Room re-runs when the table changes, insert-or-replace and delete, the type stored
 * through UserFavoriteConverter.
 */
package com.dravirel.datasources.database.favorites;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravirel.datasources.database.favorites.models.UserFavoriteDataSourceModel;
import com.dravirel.datasources.database.favorites.models.UserFavoriteTypeDataSourceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserFavoriteDao_Impl implements UserFavoriteDao {
  // The database that every statement runs on and whose transactions they use.
  private final RoomDatabase __db;

  // Converts the favourite type to and from its stored integer, both for binding and for reading.
  private final UserFavoriteConverter __userFavoriteConverter = new UserFavoriteConverter();

  private final EntityInsertionAdapter<UserFavoriteDataSourceModel> __insertionAdapter;

  // One compiled DELETE shared across calls. Each call acquires it and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserFavoriteDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<UserFavoriteDataSourceModel>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // When (id, type) clashes, SQLite deletes the old row and inserts a new one with a fresh
        // rowid. A re-added favourite therefore moves to the end of favorites()' rowid order and
        // takes the new name.
        return "INSERT OR REPLACE INTO `user_favorites` (`id`,`type`,`name`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, UserFavoriteDataSourceModel entity) {
        // Bind positions 1 to 3 follow the column list above: id, type as an integer, then name.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, __userFavoriteConverter.fromUserFavoriteType(entity.getType()));
        statement.bindString(3, entity.getName());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        return "DELETE FROM user_favorites WHERE id = ? AND type = ?";
      }
    };
  }

  @Override
  public Object insert(final UserFavoriteDataSourceModel favorite, final Continuation<? super Unit> $completion) {
    // The true flag runs the block on Room's transaction dispatcher. The suspend call resumes once
    // the block returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If the insert fails, the transaction is never marked successful, so endTransaction rolls
        // it back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapter.insert(favorite);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String id, final UserFavoriteTypeDataSourceModel type,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement statement = __preparedStmtOfDelete.acquire();
        // type is bound through the same converter as on insert, so it matches the stored integer.
        statement.bindString(1, id);
        statement.bindLong(2, __userFavoriteConverter.fromUserFavoriteType(type));
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored, so removing a favourite that is not kept does
            // nothing.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in finally, so the shared statement can be reused even after a failure.
          __preparedStmtOfDelete.release(statement);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<UserFavoriteDataSourceModel>> favorites() {
    // Acquired once for the Flow and reused on each re-run. finalize gives it back.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_favorites ORDER BY rowid", 0);
    // false means reads run outside a transaction. Any write to user_favorites, whether by insert,
    // delete or clearAllTables, makes Room re-run the query and emit the new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_favorites"}, new Callable<List<UserFavoriteDataSourceModel>>() {
      @Override
      public List<UserFavoriteDataSourceModel> call() {
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          // Sized from the cursor's row count, so the list does not have to grow.
          final List<UserFavoriteDataSourceModel> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final UserFavoriteTypeDataSourceModel type = __userFavoriteConverter.toUserFavoriteType(cursor.getInt(typeIndex));
            // When the converter answers null for a stored integer, the whole read fails instead
            // of skipping that row.
            if (type == null) {
              throw new IllegalStateException("Expected NON-NULL 'UserFavoriteTypeDataSourceModel', but it was NULL.");
            }
            result.add(new UserFavoriteDataSourceModel(cursor.getString(idIndex), type, cursor.getString(nameIndex)));
          }
          return result;
        } finally {
          // The cursor is closed even when a row throws.
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage-collected and returns the query to Room's pool.
        statement.release();
      }
    });
  }
}
