/*
 * Reads and writes the user_to_user_group table, which links a user id to a user group id, through
 * a Room database. The constructor builds one insertion adapter and three shared statements a
 * single time. Each write method acquires its statement, binds the ids, runs it inside its own
 * transaction and releases it in a finally block so the next call can reuse it. update binds the
 * user id twice and serves as an existence check, and updateOrInsert runs the interface's default
 * method inside one transaction. getAll maps every row back to an entity by column name.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.usergroup;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserToUserGroupDao_Impl implements UserToUserGroupDao {
  /**
   * Database every statement here runs against; each transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once and reused by every insert, with the INSERT OR REPLACE query below.
   */
  private final EntityInsertionAdapter<UserToUserGroupDbEntity> __insertionAdapterOfUserToUserGroupDbEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public UserToUserGroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserToUserGroupDbEntity = new EntityInsertionAdapter<UserToUserGroupDbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a constraint conflict replace the stored row instead of throwing.
        return "INSERT OR REPLACE INTO `user_to_user_group` (`row_id`,`user_id`,`user_group_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserToUserGroupDbEntity entity) {
        // A null row id is bound as SQL NULL instead of being unboxed, which would throw a
        // NullPointerException; created_at and updated_at follow the same rule.
        if (entity.getRowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRowId());
        }
        // Unlike the three Long columns, the two ids have no null branch and go straight to
        // bindString.
        statement.bindString(2, entity.userId);
        statement.bindString(3, entity.userGroupId);
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUpdatedAt());
        }
      }
    };
    // A shared statement compiles its SQL once and hands out the same statement while it is not in
    // use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_to_user_group";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM user_to_user_group\n"
                + "            WHERE user_id = ?\n"
                + "                AND user_group_id = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes user_id over itself, so no data changes; the count tells whether the pair is there.
        final String _query = "\n"
                + "            UPDATE\n"
                + "                user_to_user_group\n"
                + "            SET\n"
                + "                user_id = ?\n"
                + "            WHERE\n"
                + "                user_id = ?\n"
                + "                AND user_group_id = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid from insertAndReturnId; under OR REPLACE SQLite deletes any conflicting row
   * and inserts a new one, so the id is that of the new row.
   */
  @Override
  public long insert(final UserToUserGroupDbEntity entity) {
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserToUserGroupDbEntity.insertAndReturnId(entity);
      // Without this mark, endTransaction rolls the insert back, which is what happens when
      // insertAndReturnId throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The default method receives this DAO, so the DAO calls it makes join this outer transaction
   * and commit or roll back together.
   */
  @Override
  public void updateOrInsert(final UserToUserGroupDbEntity entity) {
    __db.beginTransaction();
    try {
      UserToUserGroupDao.DefaultImpls.updateOrInsert(UserToUserGroupDao_Impl.this, entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement is
    // returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes the link for one user and group pair; a pair that is not stored changes nothing and
   * raises no error.
   */
  @Override
  public void delete(final String userId, final String userGroupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Bind order follows the placeholders in the query: user_id first, then user_group_id.
    _stmt.bindString(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userGroupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Three placeholders but only two arguments: userId fills positions 1 and 2, and userGroupId
   * fills position 3.
   */
  @Override
  public int update(final String userId, final String userGroupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, userGroupId);
    try {
      __db.beginTransaction();
      try {
        // Number of rows matched; 0 when the user is not in this group.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Loads every row into memory; an empty table gives an empty list, not null.
   */
  @Override
  @NonNull
  public List<UserToUserGroupDbEntity> getAll() {
    final String _sql = "SELECT * FROM user_to_user_group";
    // Takes no bind arguments; the pooled query object is released in the finally block together
    // with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name, so SELECT * works whatever the column order; a missing
      // column throws.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_group_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Capacity is preset to the row count so the list does not grow while filling.
      final List<UserToUserGroupDbEntity> _result = new ArrayList<UserToUserGroupDbEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserToUserGroupDbEntity _item;
        _item = new UserToUserGroupDbEntity();
        final Long _tmpRowId;
        // getLong returns a primitive and cannot express NULL, so isNull is checked first to keep
        // null distinct from 0.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        _item.setRowId(_tmpRowId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.userGroupId = _cursor.getString(_cursorIndexOfUserGroupId);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * None of this DAO's queries need a type converter, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
