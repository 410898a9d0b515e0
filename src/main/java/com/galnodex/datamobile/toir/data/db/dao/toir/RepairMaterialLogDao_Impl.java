/*
 * Maps rows of the repair_material_log table to and from RepairMaterialLogDbEntity objects through
 * Room and SQLite. Writes go through statement adapters and shared prepared statements that the
 * constructor builds once, and each write runs in its own transaction on the database held in
 * __db. Reads select rows from repair_material_log and collect the distinct repair_log_id and
 * material_id values. They then load the matching repair_log and material rows with one batched IN
 * query per table and attach them to each result row. Each read, with its relation lookups, runs
 * inside one transaction, so the attached rows match the main rows.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity;
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity;
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntity;
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntityWithData;
import com.galnodex.datamobile.toir.data.db.typeConverters.ExchangeStatusConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements RepairMaterialLogDao. Every field is final and set in the constructor, so one
 * instance serves repeated calls against the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RepairMaterialLogDao_Impl implements RepairMaterialLogDao {
  // Database that every adapter, shared statement and query in this class runs against; it also
  // begins and ends each transaction.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement; insert uses it to add one row and get back its new row
  // id.
  private final EntityInsertionAdapter<RepairMaterialLogDbEntity> __insertionAdapterOfRepairMaterialLogDbEntity;

  // Turns the integer exchange_status column of repair_log into the entity's status value; only
  // the repair_log relation loader reads it.
  private final ExchangeStatusConverter __exchangeStatusConverter = new ExchangeStatusConverter();

  // Deletes by row_id alone; the passed entity's other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<RepairMaterialLogDbEntity> __deletionAdapterOfRepairMaterialLogDbEntity;

  // Rewrites all seven columns of the row whose row_id matches the entity's row id.
  private final EntityDeletionOrUpdateAdapter<RepairMaterialLogDbEntity> __updateAdapterOfRepairMaterialLogDbEntity;

  // Reused statement that deletes all rows of one repair log; deleteByRepairLogId acquires it and
  // releases it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRepairLogId;

  // Reused statement that empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and shared statement against the passed database; none of them runs any
  // SQL here.
  public RepairMaterialLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRepairMaterialLogDbEntity = new EntityInsertionAdapter<RepairMaterialLogDbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate key, fail this statement and
        // back out its changes, which reaches insert as an exception.
        return "INSERT OR ABORT INTO `repair_material_log` (`row_id`,`repair_log_id`,`material_id`,`selected_qty`,`qty`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RepairMaterialLogDbEntity entity) {
        // Parameter numbers follow the column list above: 1 row_id, 2 repair_log_id, 3
        // material_id, 4 selected_qty, 5 qty, 6 created_at, 7 updated_at. A null row id, selected
        // quantity or timestamp is written as SQL NULL.
        if (entity.getRowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRowId());
        }
        // repair_log_id, material_id and qty are bound without a null check, so these fields must
        // hold values before insert is called.
        statement.bindString(2, entity.repairLogId);
        statement.bindString(3, entity.materialId);
        if (entity.getSelectedQty() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSelectedQty());
        }
        statement.bindString(5, entity.qty);
        if (entity.getCreatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedAt());
        }
      }
    };
    this.__deletionAdapterOfRepairMaterialLogDbEntity = new EntityDeletionOrUpdateAdapter<RepairMaterialLogDbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only row_id identifies the row. In SQL, row_id = NULL is never true, so an entity with a
        // null row id matches nothing and nothing is deleted.
        return "DELETE FROM `repair_material_log` WHERE `row_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RepairMaterialLogDbEntity entity) {
        if (entity.getRowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRowId());
        }
      }
    };
    this.__updateAdapterOfRepairMaterialLogDbEntity = new EntityDeletionOrUpdateAdapter<RepairMaterialLogDbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 1 to 7 set the columns and parameter 8 picks the row. The row id is bound to
        // both, so the SET leaves row_id unchanged. OR ABORT makes a constraint violation fail the
        // statement.
        return "UPDATE OR ABORT `repair_material_log` SET `row_id` = ?,`repair_log_id` = ?,`material_id` = ?,`selected_qty` = ?,`qty` = ?,`created_at` = ?,`updated_at` = ? WHERE `row_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RepairMaterialLogDbEntity entity) {
        // Parameters 1 to 7 use the same binding order and null handling as the insert adapter.
        if (entity.getRowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRowId());
        }
        statement.bindString(2, entity.repairLogId);
        statement.bindString(3, entity.materialId);
        if (entity.getSelectedQty() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSelectedQty());
        }
        statement.bindString(5, entity.qty);
        if (entity.getCreatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedAt());
        }
        // This is the WHERE parameter. A null row id is bound as NULL, nothing matches, and update
        // returns 0.
        if (entity.getRowId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getRowId());
        }
      }
    };
    this.__preparedStmtOfDeleteByRepairLogId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row whose repair_log_id equals the single bound parameter; the whitespace
        // and newlines around the SQL do not affect SQLite.
        final String _query = "\n"
                + "            DELETE FROM repair_material_log\n"
                + "            WHERE repair_log_id = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM repair_material_log";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RepairMaterialLogDbEntity entity) {
    // Refuses to run while a coroutine transaction is suspended on this database, then wraps the
    // insert in its own transaction. The result is the new row id from SQLite. On a constraint
    // failure the exception propagates, and endTransaction rolls back because
    // setTransactionSuccessful was never reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRepairMaterialLogDbEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RepairMaterialLogDbEntity entity) {
    // Removes the row with the entity's row id in its own transaction; a null row id or an absent
    // row deletes nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRepairMaterialLogDbEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RepairMaterialLogDbEntity entity) {
    // Returns how many rows the UPDATE changed: 1 when the row id exists, and 0 when it is null or
    // absent, for example row id 42 with no row 42 in the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfRepairMaterialLogDbEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrInsert(final RepairMaterialLogDbEntity entity) {
    // Runs the interface's default updateOrInsert with this instance. Any calls it makes through
    // this DAO nest inside this outer transaction and commit or roll back together with it.
    __db.beginTransaction();
    try {
      RepairMaterialLogDao.DefaultImpls.updateOrInsert(RepairMaterialLogDao_Impl.this, entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRepairLogId(final String logId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, binds the log id as parameter 1 and runs the delete in a
    // transaction. The transaction ends before the statement is released, and the outer finally
    // returns the statement even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRepairLogId.acquire();
    try {
      int _argIndex = 1;
      _stmt.bindString(_argIndex, logId);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByRepairLogId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, run-in-transaction and release pattern as deleteByRepairLogId, with no
    // parameters; afterwards repair_material_log holds no rows.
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

  @Override
  public List<RepairMaterialLogDbEntityWithData> getAll() {
    final String _sql = "\n"
            + "            SELECT * \n"
            + "            FROM repair_material_log\n"
            + "        ";
    // The query takes no arguments. The statement comes from a shared pool and goes back through
    // release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction spans the main query and both relation loaders, so all three reads see the
    // same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name because SELECT * gives no fixed order; a column that
        // cannot be found throws here instead of reading the wrong value.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfRepairLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "repair_log_id");
        final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
        final int _cursorIndexOfSelectedQty = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_qty");
        final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        // Keys are the distinct repair_log_id and material_id values of the result; each value
        // starts as null and the loaders fill it. Example: rows (A, M1), (A, M2), (B, M1) give
        // repair-log keys {A, B} and material keys {M1, M2}, so each loader runs one query for two
        // ids.
        final ArrayMap<String, RepairLogDbEntity> _collectionRepairLog = new ArrayMap<String, RepairLogDbEntity>();
        final ArrayMap<String, MaterialDbEntity> _collectionMaterial = new ArrayMap<String, MaterialDbEntity>();
        while (_cursor.moveToNext()) {
          // The first pass only collects keys. A put on an existing key keeps a single entry, so
          // repeated ids collapse into one.
          final String _tmpKey = _cursor.getString(_cursorIndexOfRepairLogId);
          _collectionRepairLog.put(_tmpKey, null);
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMaterialId);
          _collectionMaterial.put(_tmpKey_1, null);
        }
        // Rewinds to before the first row so that the second loop, which builds the results,
        // starts again at row one.
        _cursor.moveToPosition(-1);
        // Fills both key maps. Afterwards, a key with no row in repair_log or material still maps
        // to null.
        __fetchRelationshiprepairLogAscomScanportDatamobileToirDataDbEntitiesToirRepairLogDbEntity(_collectionRepairLog);
        __fetchRelationshipmaterialAscomScanportDatamobileToirDataDbEntitiesToirMaterialDbEntity(_collectionMaterial);
        // Capacity is the row count, since each cursor row yields exactly one result.
        final List<RepairMaterialLogDbEntityWithData> _result = new ArrayList<RepairMaterialLogDbEntityWithData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RepairLogDbEntity _item;
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfRepairLogId);
          // Looks up the key collected in the first pass; a log id with no repair_log row yields
          // null, and that null is what gets attached.
          _item = _collectionRepairLog.get(_tmpKey_2);
          final MaterialDbEntity _item_1;
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfMaterialId);
          _item_1 = _collectionMaterial.get(_tmpKey_3);
          final RepairMaterialLogDbEntityWithData _item_2 = new RepairMaterialLogDbEntityWithData();
          // Nullable columns are tested with isNull first, so a NULL reaches the entity as null
          // rather than going through getLong or getString.
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _item_2.setRowId(null);
          } else {
            _item_2.setRowId(_cursor.getLong(_cursorIndexOfRowId));
          }
          _item_2.repairLogId = _cursor.getString(_cursorIndexOfRepairLogId);
          _item_2.materialId = _cursor.getString(_cursorIndexOfMaterialId);
          if (_cursor.isNull(_cursorIndexOfSelectedQty)) {
            _item_2.setSelectedQty(null);
          } else {
            _item_2.setSelectedQty(_cursor.getString(_cursorIndexOfSelectedQty));
          }
          // qty, repairLogId and materialId are copied without a null check.
          _item_2.qty = _cursor.getString(_cursorIndexOfQty);
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _item_2.setCreatedAt(null);
          } else {
            _item_2.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
          }
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _item_2.setUpdatedAt(null);
          } else {
            _item_2.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
          }
          // Attaches the loaded relations; either is null when the referenced row was not found.
          _item_2.setRepairLog(_item);
          _item_2.setMaterial(_item_1);
          _result.add(_item_2);
        }
        // Marks the transaction successful before returning; endTransaction in the outer finally
        // ends it after the cursor is closed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RepairMaterialLogDbEntityWithData> getAllByRepairLogId(final String logId) {
    final String _sql = "\n"
            + "            SELECT * \n"
            + "            FROM repair_material_log \n"
            + "            WHERE repair_log_id = ?\n"
            + "        ";
    // One bound argument, the log id. Apart from the WHERE filter, this method follows getAll step
    // by step, including the two-pass relation loading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, logId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfRepairLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "repair_log_id");
        final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
        final int _cursorIndexOfSelectedQty = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_qty");
        final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ArrayMap<String, RepairLogDbEntity> _collectionRepairLog = new ArrayMap<String, RepairLogDbEntity>();
        final ArrayMap<String, MaterialDbEntity> _collectionMaterial = new ArrayMap<String, MaterialDbEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfRepairLogId);
          _collectionRepairLog.put(_tmpKey, null);
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMaterialId);
          _collectionMaterial.put(_tmpKey_1, null);
        }
        // Rewinds before building results, as in getAll.
        _cursor.moveToPosition(-1);
        __fetchRelationshiprepairLogAscomScanportDatamobileToirDataDbEntitiesToirRepairLogDbEntity(_collectionRepairLog);
        __fetchRelationshipmaterialAscomScanportDatamobileToirDataDbEntitiesToirMaterialDbEntity(_collectionMaterial);
        // When the log id has no rows the list is empty, and both loaders return at once because
        // their key maps are empty.
        final List<RepairMaterialLogDbEntityWithData> _result = new ArrayList<RepairMaterialLogDbEntityWithData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RepairLogDbEntity _item;
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfRepairLogId);
          _item = _collectionRepairLog.get(_tmpKey_2);
          final MaterialDbEntity _item_1;
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfMaterialId);
          _item_1 = _collectionMaterial.get(_tmpKey_3);
          final RepairMaterialLogDbEntityWithData _item_2 = new RepairMaterialLogDbEntityWithData();
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _item_2.setRowId(null);
          } else {
            _item_2.setRowId(_cursor.getLong(_cursorIndexOfRowId));
          }
          _item_2.repairLogId = _cursor.getString(_cursorIndexOfRepairLogId);
          _item_2.materialId = _cursor.getString(_cursorIndexOfMaterialId);
          if (_cursor.isNull(_cursorIndexOfSelectedQty)) {
            _item_2.setSelectedQty(null);
          } else {
            _item_2.setSelectedQty(_cursor.getString(_cursorIndexOfSelectedQty));
          }
          _item_2.qty = _cursor.getString(_cursorIndexOfQty);
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _item_2.setCreatedAt(null);
          } else {
            _item_2.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
          }
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _item_2.setUpdatedAt(null);
          } else {
            _item_2.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
          }
          _item_2.setRepairLog(_item);
          _item_2.setMaterial(_item_1);
          _result.add(_item_2);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RepairMaterialLogDbEntityWithData getItemByRepairLogAndMaterial(final String logId,
      final String materialId) {
    // LIMIT 1 keeps at most one row, even if the pair appears more than once in the table.
    final String _sql = "\n"
            + "            SELECT *\n"
            + "            FROM repair_material_log\n"
            + "            WHERE repair_log_id = ?\n"
            + "                AND material_id = ?\n"
            + "            LIMIT 1\n"
            + "        ";
    // Two parameters, in order: 1 is the repair log id and 2 is the material id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, logId);
    _argIndex = 2;
    _statement.bindString(_argIndex, materialId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfRepairLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "repair_log_id");
        final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "material_id");
        final int _cursorIndexOfSelectedQty = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_qty");
        final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ArrayMap<String, RepairLogDbEntity> _collectionRepairLog = new ArrayMap<String, RepairLogDbEntity>();
        final ArrayMap<String, MaterialDbEntity> _collectionMaterial = new ArrayMap<String, MaterialDbEntity>();
        // With LIMIT 1, each key map holds at most one key, so each loader binds a single id.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfRepairLogId);
          _collectionRepairLog.put(_tmpKey, null);
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMaterialId);
          _collectionMaterial.put(_tmpKey_1, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshiprepairLogAscomScanportDatamobileToirDataDbEntitiesToirRepairLogDbEntity(_collectionRepairLog);
        __fetchRelationshipmaterialAscomScanportDatamobileToirDataDbEntitiesToirMaterialDbEntity(_collectionMaterial);
        final RepairMaterialLogDbEntityWithData _result;
        // moveToFirst is false when no row matched, which makes the method return null instead of
        // throwing.
        if (_cursor.moveToFirst()) {
          final RepairLogDbEntity _item;
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfRepairLogId);
          _item = _collectionRepairLog.get(_tmpKey_2);
          final MaterialDbEntity _item_1;
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfMaterialId);
          _item_1 = _collectionMaterial.get(_tmpKey_3);
          _result = new RepairMaterialLogDbEntityWithData();
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _result.setRowId(null);
          } else {
            _result.setRowId(_cursor.getLong(_cursorIndexOfRowId));
          }
          _result.repairLogId = _cursor.getString(_cursorIndexOfRepairLogId);
          _result.materialId = _cursor.getString(_cursorIndexOfMaterialId);
          if (_cursor.isNull(_cursorIndexOfSelectedQty)) {
            _result.setSelectedQty(null);
          } else {
            _result.setSelectedQty(_cursor.getString(_cursorIndexOfSelectedQty));
          }
          _result.qty = _cursor.getString(_cursorIndexOfQty);
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _result.setCreatedAt(null);
          } else {
            _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
          }
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _result.setUpdatedAt(null);
          } else {
            _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
          }
          _result.setRepairLog(_item);
          _result.setMaterial(_item_1);
        } else {
          // No row exists for this log and material pair.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Lists type converters that must be supplied from outside; there are none, since
  // ExchangeStatusConverter is created in a field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Replaces each null value in the map with the repair_log row whose id equals its key; keys
  // without a matching row keep null. The map is filled in place and is the method's only output.
  private void __fetchRelationshiprepairLogAscomScanportDatamobileToirDataDbEntitiesToirRepairLogDbEntity(
      @NonNull final ArrayMap<String, RepairLogDbEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would produce IN () with no placeholders, so the method returns first.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bound parameters per statement by default. Larger maps go to
    // RelationUtil, which splits them into smaller maps and calls this method again for each. For
    // example, 2500 keys run as several queries of at most 999 ids each.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshiprepairLogAscomScanportDatamobileToirDataDbEntitiesToirRepairLogDbEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds SELECT ... WHERE id IN (?,?,...) with one placeholder per key; for keys {A, B} the
    // list is (?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `row_id`,`id`,`repair_id`,`user_id`,`unit_id`,`node_id`,`comment`,`repair_type_id`,`defect_log_id`,`exchange_status`,`location`,`created_at`,`updated_at` FROM `repair_log` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One parameter per key and no others, so the count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Parameters are numbered from 1 in the key set's iteration order. The order does not matter,
    // because results are matched back by id.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside the caller's open transaction; the cursor is read once and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no id column, the loader returns and every key keeps null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices follow the column order of the SELECT above, so reordering that list
      // means changing these numbers too.
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfRepairId = 2;
      final int _cursorIndexOfUserId = 3;
      final int _cursorIndexOfUnitId = 4;
      final int _cursorIndexOfNodeId = 5;
      final int _cursorIndexOfComment = 6;
      final int _cursorIndexOfRepairTypeId = 7;
      final int _cursorIndexOfDefectLogId = 8;
      final int _cursorIndexOfExchangeStatus = 9;
      final int _cursorIndexOfLocation = 10;
      final int _cursorIndexOfCreatedAt = 11;
      final int _cursorIndexOfUpdatedAt = 12;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose id is one of the requested keys get stored.
        if (_map.containsKey(_tmpKey)) {
          final RepairLogDbEntity _item_1;
          _item_1 = new RepairLogDbEntity();
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _item_1.setRowId(null);
          } else {
            _item_1.setRowId(_cursor.getLong(_cursorIndexOfRowId));
          }
          _item_1.id = _cursor.getString(_cursorIndexOfId);
          _item_1.repairId = _cursor.getString(_cursorIndexOfRepairId);
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _item_1.setUserId(null);
          } else {
            _item_1.setUserId(_cursor.getString(_cursorIndexOfUserId));
          }
          _item_1.unitId = _cursor.getString(_cursorIndexOfUnitId);
          if (_cursor.isNull(_cursorIndexOfNodeId)) {
            _item_1.setNodeId(null);
          } else {
            _item_1.setNodeId(_cursor.getString(_cursorIndexOfNodeId));
          }
          if (_cursor.isNull(_cursorIndexOfComment)) {
            _item_1.setComment(null);
          } else {
            _item_1.setComment(_cursor.getString(_cursorIndexOfComment));
          }
          if (_cursor.isNull(_cursorIndexOfRepairTypeId)) {
            _item_1.setRepairTypeId(null);
          } else {
            _item_1.setRepairTypeId(_cursor.getString(_cursorIndexOfRepairTypeId));
          }
          if (_cursor.isNull(_cursorIndexOfDefectLogId)) {
            _item_1.setDefectLogId(null);
          } else {
            _item_1.setDefectLogId(_cursor.getString(_cursorIndexOfDefectLogId));
          }
          // exchange_status is read as an int without an isNull check, and the converter turns it
          // into the status value.
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfExchangeStatus);
          _item_1.exchangeStatus = __exchangeStatusConverter.toExchangeStatus(_tmp);
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _item_1.setLocation(null);
          } else {
            _item_1.setLocation(_cursor.getString(_cursorIndexOfLocation));
          }
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _item_1.setCreatedAt(null);
          } else {
            _item_1.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
          }
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _item_1.setUpdatedAt(null);
          } else {
            _item_1.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
          }
          // If repair_log held two rows with the same id, the later one would overwrite the
          // earlier.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching and in-place filling as the repair log loader, for the material table: each key
  // becomes the material row with that id, or stays null.
  private void __fetchRelationshipmaterialAscomScanportDatamobileToirDataDbEntitiesToirMaterialDbEntity(
      @NonNull final ArrayMap<String, MaterialDbEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys are split into batches, as in the repair log loader.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmaterialAscomScanportDatamobileToirDataDbEntitiesToirMaterialDbEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns in fixed order; the indices below depend on it.
    _stringBuilder.append("SELECT `row_id`,`id`,`name`,`created_at`,`updated_at` FROM `material` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the id column is absent, every material key stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfCreatedAt = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final MaterialDbEntity _item_1;
          _item_1 = new MaterialDbEntity();
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _item_1.setRowId(null);
          } else {
            _item_1.setRowId(_cursor.getLong(_cursorIndexOfRowId));
          }
          _item_1.id = _cursor.getString(_cursorIndexOfId);
          // id and name are copied without a null check; the timestamps below stay null when their
          // column is NULL.
          _item_1.name = _cursor.getString(_cursorIndexOfName);
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _item_1.setCreatedAt(null);
          } else {
            _item_1.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
          }
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _item_1.setUpdatedAt(null);
          } else {
            _item_1.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
          }
          // Stores the material under its id; the caller then looks it up for each result row with
          // the same material_id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
