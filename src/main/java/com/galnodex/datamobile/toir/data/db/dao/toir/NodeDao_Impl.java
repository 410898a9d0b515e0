/*
 * Stores node rows and reads them back with their linked rows already attached. Inserts, updates
 * and deletes go through one insertion adapter and three reusable statements. Each read runs one
 * query on node, then walks the cursor twice. The first pass gathers unit ids, class ids and node
 * ids into ArrayMaps that hold null or empty-list placeholders; the private fetch methods fill
 * those maps with one IN query per table; the second pass builds each NodeDbEntityWithData from
 * the filled maps. The unit fetch repeats this pattern one level down for unit groups, class
 * measures and unit attribute values, so one node read can touch up to eight tables.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity;
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeDbEntity;
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntityWithData;
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity;
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntityWithData;
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeDbEntity;
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntityWithData;
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData;
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements NodeDao on the RoomDatabase passed to the constructor. Each instance owns its
 * insertion adapter and three shared statements, all bound to that database. Every read method
 * below fills relations through the same private fetch helpers at the end of the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NodeDao_Impl implements NodeDao {
  // Database that every statement, cursor and transaction in this DAO goes through; every method
  // either checks or opens its work on it.
  private final RoomDatabase __db;

  // Binds a NodeDbEntity into the seven-column INSERT OR ABORT statement and runs it; only insert
  // uses it.
  private final EntityInsertionAdapter<NodeDbEntity> __insertionAdapterOfNodeDbEntity;

  // Reusable UPDATE that rewrites name, unit_id and class_id of the row with a given id. update
  // acquires it and releases it on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable DELETE of the node rows whose id equals the bound value; delete uses it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE with no WHERE clause, which empties the node table; deleteAll uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only supplies SQL text and a bind routine to each helper; no statement runs while the DAO is
  // being built.
  public NodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNodeDbEntity = new EntityInsertionAdapter<NodeDbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail this one statement with an exception instead
        // of replacing the row. The column list fixes bind positions 1 to 7 used in bind below:
        // row_id 1, id 2, name 3, unit_id 4, class_id 5, created_at 6, updated_at 7.
        return "INSERT OR ABORT INTO `node` (`row_id`,`id`,`name`,`unit_id`,`class_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull NodeDbEntity entity) {
        // rowId is nullable on the entity, so null is written as SQL NULL at position 1 and any
        // other value is bound as a long.
        if (entity.getRowId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRowId());
        }
        // id, name and unitId go in through bindString with no null check, so the entity must
        // carry non-null values for these three; bindString does not accept null.
        statement.bindString(2, entity.id);
        statement.bindString(3, entity.name);
        statement.bindString(4, entity.unitId);
        // class_id, created_at and updated_at are optional and follow the same null-to-NULL
        // pattern as row_id.
        if (entity.getClassId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getClassId());
        }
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
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders bind in this order: 1 name, 2 unit_id, 3 class_id, 4 id, and update relies
        // on it. row_id, created_at and updated_at keep their stored values.
        final String _query = "\n"
                + "        UPDATE \n"
                + "            node \n"
                + "        SET \n"
                + "            name = ?,\n"
                + "            unit_id = ?,\n"
                + "            class_id = ?\n"
                + "        WHERE \n"
                + "            id = ?\n"
                + "            ";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the rows whose id equals the bound value; when no row matches, nothing is
        // deleted and no error is raised.
        final String _query = "\n"
                + "        DELETE FROM node \n"
                + "        WHERE id = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every node row goes. Rows in other tables that hold node ids are not
        // touched by this statement.
        final String _query = "\n"
                + "        DELETE FROM node\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NodeDbEntity entity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid SQLite gives the new row. A constraint failure throws
      // here, which skips setTransactionSuccessful so that endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfNodeDbEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every exit, so a thrown insert still closes the transaction; without the success
      // mark the close is a rollback.
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrInsert(final NodeDbEntity entity) {
    // Wraps the interface's default updateOrInsert body in one transaction, so every write that
    // body makes commits or rolls back together.
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default body; passing this instance lets that body call
      // other methods of this DAO, and their own transactions nest inside the one opened above.
      NodeDao.DefaultImpls.updateOrInsert(NodeDao_Impl.this, entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final String id, final String name, final String unitId,
      final String classId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while another caller holds
    // it; the release in the outer finally returns it, so every exit path must reach that finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // name, unitId and classId may be null and are bound as NULL, which stores NULL in the column.
    // id is bound without a check and must be non-null.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (unitId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unitId);
    }
    _argIndex = 3;
    if (classId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classId);
    }
    _argIndex = 4;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed: 0 when no node has this id, 1
        // for a single match.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released only after the transaction has ended, so the statement never goes back to the
      // pool while it is still running.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // Same acquire and release pattern as update, with one argument at position 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is dropped, so deleting an id that is not stored completes
        // quietly.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind; the shared statement runs as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count is dropped, so running this on an empty table is not an error.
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
  public NodeDbEntityWithData getItemByUnitIdNodeId(final String unitId, final String nodeId) {
    // Loads at most one node matching both id and unit_id. The parameter order (unitId, nodeId)
    // differs from the placeholder order, so nodeId binds to position 1 and unitId to position 2.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                *\n"
            + "            FROM\n"
            + "                node\n"
            + "            WHERE\n"
            + "                id = ?\n"
            + "                AND unit_id = ?\n"
            + "        ";
    final int _argCount = 2;
    // acquire takes a pooled query object sized for two arguments; the release in the inner
    // finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, nodeId);
    _argIndex = 2;
    _statement.bindString(_argIndex, unitId);
    __db.assertNotSuspendingTransaction();
    // The node query and all relation queries run in one transaction, so they read one consistent
    // state of the tables.
    __db.beginTransaction();
    try {
      // The copy flag is true because this cursor is read twice, with the relation queries run
      // between the two passes.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // The throwing lookup is used because this fixed SELECT * on node returns all seven
        // columns; a renamed column would fail here at once rather than deep in the mapping.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        // Three maps keyed by link value: units by unit_id, class measures by class_id,
        // attribute-value lists by node id. They start with null or empty values, and the fetch
        // helpers fill them in place.
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        // The first pass only collects keys. Putting a key a second time just replaces null with
        // null, so repeated unit ids collapse into one lookup.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          // A NULL class_id adds no key, so a node without a class never starts a class_measure
          // lookup.
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          // containsKey keeps one list per node id; a second row with the same id reuses the list
          // rather than replacing it.
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        // Rewinds after the first pass; moveToFirst below then positions the cursor on the single
        // row it reads.
        _cursor.moveToPosition(-1);
        // Each fetch fills only its own map, so their order does not change the result; the unit
        // fetch also runs further queries for groups, class measures and unit attributes.
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final NodeDbEntityWithData _result;
        // When nothing matches, moveToFirst returns false and the method returns null; when
        // several rows match, only the first one is mapped.
        if (_cursor.moveToFirst()) {
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          // If no unit row exists, the map still holds null for this key, so the node's unit is
          // null rather than an exception.
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          // Always a list, possibly empty, because the first pass created one for every node id.
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _result = new NodeDbEntityWithData();
          final Long _tmpRowId;
          // Plain columns are copied after the relations were looked up. Nullable ones go through
          // isNull first, since getLong on NULL gives 0 rather than null.
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _result.setRowId(_tmpRowId);
          _result.id = _cursor.getString(_cursorIndexOfId);
          _result.name = _cursor.getString(_cursorIndexOfName);
          _result.unitId = _cursor.getString(_cursorIndexOfUnitId);
          final String _tmpClassId;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpClassId = null;
          } else {
            _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
          }
          _result.setClassId(_tmpClassId);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _result.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _result.setUpdatedAt(_tmpUpdatedAt);
          _result.setUnit(_tmpUnit);
          _result.setClassMeasure(_tmpClassMeasure);
          // The list set here is the same instance the attribute fetch appended to, not a copy.
          _result.setAttrValues(_tmpAttrValuesCollection);
        } else {
          _result = null;
        }
        // Marks the read-only transaction successful so that endTransaction commits; nothing was
        // written either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the pooled query before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs even if mapping throws, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  // Loads every node with its relations. The list has one entry per node row, and an empty table
  // gives an empty list, never null.
  @Override
  public List<NodeDbEntityWithData> getAll() {
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM node\n"
            + "        ";
    final int _argCount = 0;
    // Zero arguments, yet the pooled query object is still released in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    // One transaction around the node query and every relation query it starts, as in the
    // single-row reads.
    __db.beginTransaction();
    try {
      // Copy flag true: two passes over this cursor with other queries in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        // Worked case: three node rows with unit ids U1, U1 and U2 leave the unit map with two
        // keys, so the unit fetch binds two arguments, not three.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          // Only non-null class ids become keys; nodes with NULL class_id get a null class measure
          // in the second pass.
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        // The rewind is required here: the second loop starts with moveToNext, which from past the
        // last row would return false and give an empty list.
        _cursor.moveToPosition(-1);
        // After these three calls every map value is filled, or still null where no linked row
        // exists, and the second pass only reads from memory.
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        // Pre-sized to the row count, so the list never grows during the second pass.
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(_cursor.getCount());
        // Second pass, building one object per row in cursor order; keys are read the same way as
        // in the first pass, so each lookup finds the entry that pass registered.
        while (_cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          // Two rows with the same node id would receive the same list instance.
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item.setRowId(_tmpRowId);
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.name = _cursor.getString(_cursorIndexOfName);
          _item.unitId = _cursor.getString(_cursorIndexOfUnitId);
          final String _tmpClassId;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpClassId = null;
          } else {
            _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
          }
          _item.setClassId(_tmpClassId);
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
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          // Added in cursor order; this query has no ORDER BY, so the order is whatever SQLite
          // returns.
          _result.add(_item);
        }
        // Commits the read-only transaction before the result is returned.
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

  // Builds the IN list at run time because its length depends on ids. For three ids the SQL reads
  // WHERE id IN (?,?,?) and the ids bind to positions 1, 2 and 3 in list order.
  @Override
  public List<NodeDbEntityWithData> getAllByIds(final List<String> ids) {
    // The surrounding newlines and spaces only mirror the query text on the interface; SQLite
    // ignores them.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT * ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM node ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE id IN (");
    // ids.size() sets both the number of placeholders and argCount, and the two must match for
    // every bind below to land on a placeholder.
    final int _inputSize = ids.size();
    // appendPlaceholders writes that many comma-separated question marks, for example ?,?,? for
    // three.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id as text, starting at 1. A repeated id just fills another placeholder; the node
    // is still returned once, since IN tests membership.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Blocking-call check, made after binding and before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Copy flag true for the two-pass read below.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        // First pass: collects unit, class and node keys exactly as getAll does.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        // Rewind so the second loop sees every row again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        // Rows follow SQLite's order over node, not the order of ids; callers that need the input
        // order must sort the result.
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NodeDbEntityWithData _item_1;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item_1 = new NodeDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          _item_1.id = _cursor.getString(_cursorIndexOfId);
          _item_1.name = _cursor.getString(_cursorIndexOfName);
          _item_1.unitId = _cursor.getString(_cursorIndexOfUnitId);
          final String _tmpClassId;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpClassId = null;
          } else {
            _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
          }
          _item_1.setClassId(_tmpClassId);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          _item_1.setUnit(_tmpUnit);
          _item_1.setClassMeasure(_tmpClassMeasure);
          _item_1.setAttrValues(_tmpAttrValuesCollection);
          // Each matched node is added once, however many times its id appeared in ids.
          _result.add(_item_1);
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

  // Same mapping as getItemByUnitIdNodeId, filtered by id alone. Returns null when no row matches
  // and maps only the first row when several do.
  @Override
  public NodeDbEntityWithData getItemById(final String id) {
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM node \n"
            + "        WHERE id = ?\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The one placeholder takes the id; a null id is not accepted by bindString.
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Transaction spans the node query and its relation queries, so the attached unit and
    // attributes match the node row read.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final NodeDbEntityWithData _result;
        // moveToFirst sets the position itself, so the rewind above is not what places the cursor
        // here.
        if (_cursor.moveToFirst()) {
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          // The list for this node id, filled by the attribute-value fetch and empty when the node
          // has no values.
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _result = new NodeDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _result.setRowId(_tmpRowId);
          _result.id = _cursor.getString(_cursorIndexOfId);
          _result.name = _cursor.getString(_cursorIndexOfName);
          _result.unitId = _cursor.getString(_cursorIndexOfUnitId);
          final String _tmpClassId;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpClassId = null;
          } else {
            _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
          }
          _result.setClassId(_tmpClassId);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _result.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _result.setUpdatedAt(_tmpUpdatedAt);
          _result.setUnit(_tmpUnit);
          _result.setClassMeasure(_tmpClassMeasure);
          _result.setAttrValues(_tmpAttrValuesCollection);
        } else {
          // No matching node: null is returned after the transaction is still marked successful
          // and closed.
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

  // Tests whether any node references the unit. Unlike the other reads, it opens no transaction,
  // since it runs one query and reads one value.
  @Override
  public boolean hasByUnitId(final String unitId) {
    // SELECT 1 with LIMIT 1 stops at the first match and reads no node columns, so only existence
    // is tested.
    final String _sql = "\n"
            + "            SELECT 1\n"
            + "            FROM node\n"
            + "            WHERE unit_id = ?\n"
            + "            LIMIT 1\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, unitId);
    __db.assertNotSuspendingTransaction();
    // Copy flag false: the cursor is read once and no other query runs meanwhile.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Worked case: a match yields one row holding 1, getInt gives 1 and the result is true; no
      // match yields no row and false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query on both outcomes.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every node of one unit. All rows share the same unit_id, so the unit map ends with a
  // single key and the unit fetch binds one argument.
  @Override
  public List<NodeDbEntityWithData> getAllByUnitId(final String unitId) {
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM node \n"
            + "        WHERE unit_id = ?\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The unit id goes to the only placeholder; a unit with no nodes gives an empty list.
    _statement.bindString(_argIndex, unitId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        // First pass: the unit key repeats on every row and collapses into one map entry; class
        // and node keys vary per row.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        _cursor.moveToPosition(-1);
        // With one unit key, this fetch runs one unit query plus its nested group, class-measure
        // and attribute-value queries, once for the whole list.
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(_cursor.getCount());
        // Every node in the list receives the same UnitDbEntityWithData instance from the map.
        while (_cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item.setRowId(_tmpRowId);
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.name = _cursor.getString(_cursorIndexOfName);
          _item.unitId = _cursor.getString(_cursorIndexOfUnitId);
          final String _tmpClassId;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpClassId = null;
          } else {
            _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
          }
          _item.setClassId(_tmpClassId);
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
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        // Commit and return; an unknown unit id returns an empty list, never null.
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Finds nodes through node_barcode: the subquery collects node_id for rows whose value equals
  // the barcode, and the outer query returns each matching node.
  @Override
  public List<NodeDbEntityWithData> getAllByBarcode(final String barcode) {
    // Because the match goes through IN, a node that several barcode rows point to still appears
    // once.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM node \n"
            + "        WHERE id IN (\n"
            + "            SELECT node_id \n"
            + "            FROM node_barcode \n"
            + "            WHERE value = ?\n"
            + "        )\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The barcode is compared as text with equality; no pattern matching takes place.
    _statement.bindString(_argIndex, barcode);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Copy flag true; this cursor is read twice around the relation fetches.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        // Rewind before the relation fetches and the second pass.
        _cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(_cursor.getCount());
        // Builds the nodes exactly as getAll does; an unknown barcode gives an empty list.
        while (_cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item.setRowId(_tmpRowId);
          _item.id = _cursor.getString(_cursorIndexOfId);
          _item.name = _cursor.getString(_cursorIndexOfName);
          _item.unitId = _cursor.getString(_cursorIndexOfUnitId);
          final String _tmpClassId;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpClassId = null;
          } else {
            _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
          }
          _item.setClassId(_tmpClassId);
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
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          _result.add(_item);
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

  // Runs a query built by the caller, so its columns are not known in advance. getColumnIndex
  // returns -1 for an absent column, and the second pass sets a field only when its index is not
  // -1.
  @Override
  public List<NodeDbEntityWithData> getPagedList(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The caller's SimpleSQLiteQuery is not taken from the pool, so only the cursor is closed in
      // the finally below.
      final Cursor _cursor = DBUtil.query(__db, query, true, null);
      try {
        // Non-throwing lookups: a query that selects only some of the node columns still maps.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        // The first pass reads unit_id, class_id and id to gather relation keys, so the caller's
        // query has to return those three columns.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          // Fields whose columns the query leaves out keep the defaults of a new
          // NodeDbEntityWithData.
          if (_cursorIndexOfRowId != -1) {
            final Long _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            }
            _item.setRowId(_tmpRowId);
          }
          // Same -1 guard for each remaining column; id, name and unitId are copied without an
          // isNull check.
          if (_cursorIndexOfId != -1) {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursorIndexOfName != -1) {
            _item.name = _cursor.getString(_cursorIndexOfName);
          }
          if (_cursorIndexOfUnitId != -1) {
            _item.unitId = _cursor.getString(_cursorIndexOfUnitId);
          }
          if (_cursorIndexOfClassId != -1) {
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            _item.setClassId(_tmpClassId);
          }
          if (_cursorIndexOfCreatedAt != -1) {
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
          }
          if (_cursorIndexOfUpdatedAt != -1) {
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
          }
          // Relations are attached whether or not the plain columns were present, using the keys
          // read during the first pass.
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed; the caller owns the query object.
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same conversion as getPagedList; the two differ only in the query the caller passes in.
  @Override
  public List<NodeDbEntityWithData> getPagedListByUnit(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, query, true, null);
      try {
        // Non-throwing lookups again, since the column set depends on the caller's SQL.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(_cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(_cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          // Every plain field is guarded by its column index, as in getPagedList.
          if (_cursorIndexOfRowId != -1) {
            final Long _tmpRowId;
            if (_cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            }
            _item.setRowId(_tmpRowId);
          }
          if (_cursorIndexOfId != -1) {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursorIndexOfName != -1) {
            _item.name = _cursor.getString(_cursorIndexOfName);
          }
          if (_cursorIndexOfUnitId != -1) {
            _item.unitId = _cursor.getString(_cursorIndexOfUnitId);
          }
          if (_cursorIndexOfClassId != -1) {
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            _item.setClassId(_tmpClassId);
          }
          if (_cursorIndexOfCreatedAt != -1) {
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
          }
          if (_cursorIndexOfUpdatedAt != -1) {
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
          }
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the integer in column 0 of the first row of the caller's query, such as a SELECT
  // COUNT(*); a query that returns no row gives 0.
  @Override
  public int getTotalCount(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Copy flag false: one row is read and nothing else queries in between.
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        final int _result;
        // Worked case: a single row holding 42 returns 42; the rest of the row, and any further
        // rows, are ignored.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same read as getTotalCount for the caller's per-unit count query.
  @Override
  public int getTotalCountByUnit(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        final int _result;
        // First column of the first row, or 0 when the query returns no row.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a PagingSource that runs the caller's query page by page and converts each page with
  // the two-pass relation loading.
  @Override
  public PagingSource<Integer, NodeDbEntityWithData> getPagingSource(final SimpleSQLiteQuery query) {
    // LimitOffsetPagingSource pages the query with LIMIT and OFFSET and watches the eight listed
    // tables; a write to any of them invalidates the source so the pager loads again. Every table
    // the relations read from is in the list.
    return new LimitOffsetPagingSource<NodeDbEntityWithData>(query, __db, "unit_group", "class_measure", "unit_attribute", "unit_attribute_value", "unit", "node_attribute", "node_attribute_value", "node") {
      // Turns one page's cursor into items. No transaction is opened in this method; the relation
      // queries run on __db directly.
      @Override
      @NonNull
      protected List<NodeDbEntityWithData> convertRows(@NonNull final Cursor cursor) {
        // Non-throwing column lookups, since the caller controls the SELECT list.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        // First pass over the page's rows only, so relation lookups are bounded by the page size
        // rather than the whole table.
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        // Rewind required: the loop below again starts with moveToNext.
        cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        // Sized to the page's row count.
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(cursor.getCount());
        while (cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          // Plain fields are guarded by column index, as in getPagedList.
          if (_cursorIndexOfRowId != -1) {
            final Long _tmpRowId;
            if (cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
            }
            _item.setRowId(_tmpRowId);
          }
          if (_cursorIndexOfId != -1) {
            _item.id = cursor.getString(_cursorIndexOfId);
          }
          if (_cursorIndexOfName != -1) {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (_cursorIndexOfUnitId != -1) {
            _item.unitId = cursor.getString(_cursorIndexOfUnitId);
          }
          if (_cursorIndexOfClassId != -1) {
            final String _tmpClassId;
            if (cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = cursor.getString(_cursorIndexOfClassId);
            }
            _item.setClassId(_tmpClassId);
          }
          if (_cursorIndexOfCreatedAt != -1) {
            final Long _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
          }
          if (_cursorIndexOfUpdatedAt != -1) {
            final Long _tmpUpdatedAt;
            if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
          }
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          _result.add(_item);
        }
        // One item per cursor row of the page, in cursor order.
        return _result;
      }
    };
  }

  // Same paging conversion as getPagingSource, over the caller's per-unit query.
  @Override
  public PagingSource<Integer, NodeDbEntityWithData> getPagingSourceByUnit(
      final SimpleSQLiteQuery query) {
    // Watches the same eight tables, so a change to any linked table reloads the pages.
    return new LimitOffsetPagingSource<NodeDbEntityWithData>(query, __db, "unit_group", "class_measure", "unit_attribute", "unit_attribute_value", "unit", "node_attribute", "node_attribute_value", "node") {
      @Override
      @NonNull
      protected List<NodeDbEntityWithData> convertRows(@NonNull final Cursor cursor) {
        // Column lookups return -1 for columns the caller's query leaves out.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        // Rewind, then the three relation fetches for this page's keys.
        cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(cursor.getCount());
        while (cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          if (_cursorIndexOfRowId != -1) {
            final Long _tmpRowId;
            if (cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
            }
            _item.setRowId(_tmpRowId);
          }
          if (_cursorIndexOfId != -1) {
            _item.id = cursor.getString(_cursorIndexOfId);
          }
          if (_cursorIndexOfName != -1) {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (_cursorIndexOfUnitId != -1) {
            _item.unitId = cursor.getString(_cursorIndexOfUnitId);
          }
          if (_cursorIndexOfClassId != -1) {
            final String _tmpClassId;
            if (cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = cursor.getString(_cursorIndexOfClassId);
            }
            _item.setClassId(_tmpClassId);
          }
          if (_cursorIndexOfCreatedAt != -1) {
            final Long _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
          }
          if (_cursorIndexOfUpdatedAt != -1) {
            final Long _tmpUpdatedAt;
            if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
          }
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          _result.add(_item);
        }
        // The page's items, one per row.
        return _result;
      }
    };
  }

  // Same paging conversion again, over the caller's RFID filter query; the filter itself lives
  // entirely in the SQL passed in.
  @Override
  public PagingSource<Integer, NodeDbEntityWithData> getPagingSourceByRfidFilter(
      final SimpleSQLiteQuery query) {
    // Same eight watched tables as the other paging sources.
    return new LimitOffsetPagingSource<NodeDbEntityWithData>(query, __db, "unit_group", "class_measure", "unit_attribute", "unit_attribute_value", "unit", "node_attribute", "node_attribute_value", "node") {
      @Override
      @NonNull
      protected List<NodeDbEntityWithData> convertRows(@NonNull final Cursor cursor) {
        // Non-throwing lookups, since the filter query chooses its own columns.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(cursor, "row_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(cursor, "unit_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(cursor, "class_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updated_at");
        final ArrayMap<String, UnitDbEntityWithData> _collectionUnit = new ArrayMap<String, UnitDbEntityWithData>();
        final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
        final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>>();
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfUnitId);
          _collectionUnit.put(_tmpKey, null);
          final String _tmpKey_1;
          if (cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_1 != null) {
            _collectionClassMeasure.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
            _collectionAttrValues.put(_tmpKey_2, new ArrayList<NodeAttributeValueDbEntityWithData>());
          }
        }
        // Rewind before the relation fetches and the second pass.
        cursor.moveToPosition(-1);
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(_collectionUnit);
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(_collectionAttrValues);
        final List<NodeDbEntityWithData> _result = new ArrayList<NodeDbEntityWithData>(cursor.getCount());
        while (cursor.moveToNext()) {
          final NodeDbEntityWithData _item;
          final UnitDbEntityWithData _tmpUnit;
          final String _tmpKey_3;
          _tmpKey_3 = cursor.getString(_cursorIndexOfUnitId);
          _tmpUnit = _collectionUnit.get(_tmpKey_3);
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_4 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_4);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<NodeAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_5;
          _tmpKey_5 = cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_5);
          _item = new NodeDbEntityWithData();
          if (_cursorIndexOfRowId != -1) {
            final Long _tmpRowId;
            if (cursor.isNull(_cursorIndexOfRowId)) {
              _tmpRowId = null;
            } else {
              _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
            }
            _item.setRowId(_tmpRowId);
          }
          if (_cursorIndexOfId != -1) {
            _item.id = cursor.getString(_cursorIndexOfId);
          }
          if (_cursorIndexOfName != -1) {
            _item.name = cursor.getString(_cursorIndexOfName);
          }
          if (_cursorIndexOfUnitId != -1) {
            _item.unitId = cursor.getString(_cursorIndexOfUnitId);
          }
          if (_cursorIndexOfClassId != -1) {
            final String _tmpClassId;
            if (cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = cursor.getString(_cursorIndexOfClassId);
            }
            _item.setClassId(_tmpClassId);
          }
          if (_cursorIndexOfCreatedAt != -1) {
            final Long _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
          }
          if (_cursorIndexOfUpdatedAt != -1) {
            final Long _tmpUpdatedAt;
            if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(_tmpUpdatedAt);
          }
          _item.setUnit(_tmpUnit);
          _item.setClassMeasure(_tmpClassMeasure);
          _item.setAttrValues(_tmpAttrValuesCollection);
          _result.add(_item);
        }
        // One item per row of the filtered page.
        return _result;
      }
    };
  }

  // Empty: no TypeConverter classes have to be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills a unit_group id to entity map. Callers put the keys with null values; this method
  // replaces each null with the row whose id matches and leaves null for ids with no row.
  private void __fetchRelationshipUnitGroupAsdatascanportDatamobileToirDataDbEntitiesToirUnitGroupDbEntity(
      @NonNull final ArrayMap<String, UnitGroupDbEntity> _map) {
    final Set<String> __mapKeys = _map.keySet();
    // No keys means no query at all, so an empty IN list is never built.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // A map of more than 999 keys goes to RelationUtil.recursiveFetchArrayMap, which splits it
    // into smaller maps, calls this method on each, and copies the results back into _map; false
    // marks a single-entity relation.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipUnitGroupAsdatascanportDatamobileToirDataDbEntitiesToirUnitGroupDbEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the constant indices 0 to 4 used below, while the key column is
    // also looked up by name.
    _stringBuilder.append("SELECT `row_id`,`id`,`name`,`created_at`,`updated_at` FROM `unit_group` WHERE `id` IN (");
    final int _inputSize = __mapKeys.size();
    // Worked case: keys G1 and G2 give IN (?,?) with G1 and G2 bound to positions 1 and 2 in the
    // map's key order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // No transaction of its own; it runs inside the caller's transaction when there is one. Copy
    // flag false, as the cursor is read once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the id column were absent, the method returns with every value still null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfCreatedAt = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key the caller did not ask for are skipped; a matching row replaces the null
        // placeholder.
        if (_map.containsKey(_tmpKey)) {
          final UnitGroupDbEntity _item_1;
          _item_1 = new UnitGroupDbEntity();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          _item_1.id = _cursor.getString(_cursorIndexOfId);
          _item_1.name = _cursor.getString(_cursorIndexOfName);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          // Stored under the id read from the row; a later row with the same id would replace an
          // earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same single-entity pattern for class_measure, but the key is class_id, not the row's own id,
  // so several rows may share a key; the loop keeps the last row the cursor returns for each
  // class_id. Both the node reads and the unit fetch use it, each with its own map.
  private void __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(
      @NonNull final ArrayMap<String, ClassMeasureDbEntity> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filtered by class_id; row_id, class_id, measure_id, created_at and updated_at map to indices
    // 0 to 4.
    _stringBuilder.append("SELECT `row_id`,`class_id`,`measure_id`,`created_at`,`updated_at` FROM `class_measure` WHERE `class_id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // class_id is the key column, looked up by name; the method returns early if it is absent.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "class_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfClassId = 1;
      final int _cursorIndexOfMeasureId = 2;
      final int _cursorIndexOfCreatedAt = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final ClassMeasureDbEntity _item_1;
          _item_1 = new ClassMeasureDbEntity();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          // class_id and measure_id are copied directly; row_id and the timestamps pass through
          // isNull so that NULL becomes null instead of 0.
          _item_1.classId = _cursor.getString(_cursorIndexOfClassId);
          _item_1.measureId = _cursor.getString(_cursorIndexOfMeasureId);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          // Overwrites any entity already stored under the same class_id during this pass.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves unit_attribute rows by id for the unit attribute values; only the unit attribute
  // value fetch calls it, after gathering attribute ids from its rows.
  private void __fetchRelationshipUnitAttributeAsdatascanportDatamobileToirDataDbEntitiesToirUnitAttributeDbEntity(
      @NonNull final ArrayMap<String, UnitAttributeDbEntity> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipUnitAttributeAsdatascanportDatamobileToirDataDbEntitiesToirUnitAttributeDbEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns at fixed indices 0 to 4, keyed by id.
    _stringBuilder.append("SELECT `row_id`,`id`,`name`,`created_at`,`updated_at` FROM `unit_attribute` WHERE `id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final UnitAttributeDbEntity _item_1;
          _item_1 = new UnitAttributeDbEntity();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          _item_1.id = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          // name may be NULL here, and it is kept as null rather than read as text.
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_1.setName(_tmpName);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          // Replaces the null placeholder for this attribute id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One-to-many fetch: the map holds, per unit id, a list the caller has already created. Each
  // unit_attribute_value row is appended to its unit's list, so units with no values keep an empty
  // list.
  private void __fetchRelationshipUnitAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirUnitAttributeValueDbEntityWithData(
      @NonNull final ArrayMap<String, ArrayList<UnitAttributeValueDbEntityWithData>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // true tells RelationUtil the values are lists; the smaller maps share those lists with
      // _map, so rows appended for each chunk end up in the caller's lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipUnitAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirUnitAttributeValueDbEntityWithData(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six columns at fixed indices 0 to 5; unit_id is both the filter and the key.
    _stringBuilder.append("SELECT `row_id`,`unit_id`,`attribute_id`,`value`,`created_at`,`updated_at` FROM `unit_attribute_value` WHERE `unit_id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag true: this cursor is read twice, with the unit_attribute query run in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "unit_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfUnitId = 1;
      final int _cursorIndexOfAttributeId = 2;
      final int _cursorIndexOfValue = 3;
      final int _cursorIndexOfCreatedAt = 4;
      final int _cursorIndexOfUpdatedAt = 5;
      // Attribute ids gathered here, with repeats removed by the map, are resolved in one query
      // before the values are built.
      final ArrayMap<String, UnitAttributeDbEntity> _collectionAttribute = new ArrayMap<String, UnitAttributeDbEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfAttributeId);
        _collectionAttribute.put(_tmpKey, null);
      }
      // Rewind so the second loop, which starts with moveToNext, sees every row again.
      _cursor.moveToPosition(-1);
      __fetchRelationshipUnitAttributeAsdatascanportDatamobileToirDataDbEntitiesToirUnitAttributeDbEntity(_collectionAttribute);
      while (_cursor.moveToNext()) {
        // A row whose unit_id is not a key gives null and is skipped; the lookup uses the key
        // column found by name.
        final ArrayList<UnitAttributeValueDbEntityWithData> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final UnitAttributeDbEntity _tmpAttribute;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfAttributeId);
          // Null when no unit_attribute row has this id; the value is still added, with a null
          // attribute.
          _tmpAttribute = _collectionAttribute.get(_tmpKey_1);
          final UnitAttributeValueDbEntityWithData _item_1;
          _item_1 = new UnitAttributeValueDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          _item_1.unitId = _cursor.getString(_cursorIndexOfUnitId);
          _item_1.attributeId = _cursor.getString(_cursorIndexOfAttributeId);
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item_1.setValue(_tmpValue);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          _item_1.setAttribute(_tmpAttribute);
          // Appended in cursor order; nothing here sorts the list or removes repeats.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a unit id to UnitDbEntityWithData map for the node reads. Each unit row is resolved with
  // the same two-pass scheme: group ids, class ids and unit ids are gathered, three nested fetches
  // fill those maps, and the second pass builds the unit objects.
  private void __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(
      @NonNull final ArrayMap<String, UnitDbEntityWithData> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Large maps are split through RelationUtil as in the unit_group fetch, with the filled units
    // copied back.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipUnitAsdatascanportDatamobileToirDataDbEntitiesToirUnitDbEntityWithData(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns at fixed indices 0 to 6; group_id and class_id feed the nested fetches.
    _stringBuilder.append("SELECT `row_id`,`id`,`name`,`group_id`,`class_id`,`created_at`,`updated_at` FROM `unit` WHERE `id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag true: this cursor is read twice, with up to three nested fetches between the
    // passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfGroupId = 3;
      final int _cursorIndexOfClassId = 4;
      final int _cursorIndexOfCreatedAt = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      // Group and class keys are optional and skipped when NULL. Every unit id gets an empty list,
      // so a unit with no attribute values ends with an empty list, not null.
      final ArrayMap<String, UnitGroupDbEntity> _collectionGroup = new ArrayMap<String, UnitGroupDbEntity>();
      final ArrayMap<String, ClassMeasureDbEntity> _collectionClassMeasure = new ArrayMap<String, ClassMeasureDbEntity>();
      final ArrayMap<String, ArrayList<UnitAttributeValueDbEntityWithData>> _collectionAttrValues = new ArrayMap<String, ArrayList<UnitAttributeValueDbEntityWithData>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_tmpKey != null) {
          _collectionGroup.put(_tmpKey, null);
        }
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfClassId);
        }
        if (_tmpKey_1 != null) {
          _collectionClassMeasure.put(_tmpKey_1, null);
        }
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
        if (!_collectionAttrValues.containsKey(_tmpKey_2)) {
          _collectionAttrValues.put(_tmpKey_2, new ArrayList<UnitAttributeValueDbEntityWithData>());
        }
      }
      // Rewind so the building pass below starts again at the first row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipUnitGroupAsdatascanportDatamobileToirDataDbEntitiesToirUnitGroupDbEntity(_collectionGroup);
      // Uses the same class_measure fetch as the node reads but on a separate map, so one class_id
      // can be queried twice in a single node read: once for nodes and once for units.
      __fetchRelationshipClassMeasureAsdatascanportDatamobileToirDataDbEntitiesToirClassMeasureDbEntity(_collectionClassMeasure);
      __fetchRelationshipUnitAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirUnitAttributeValueDbEntityWithData(_collectionAttrValues);
      while (_cursor.moveToNext()) {
        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        // Only units the caller asked for are built; other rows are ignored.
        if (_map.containsKey(_tmpKey_3)) {
          final UnitGroupDbEntity _tmpGroup;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfGroupId);
          }
          if (_tmpKey_4 != null) {
            _tmpGroup = _collectionGroup.get(_tmpKey_4);
          } else {
            _tmpGroup = null;
          }
          final ClassMeasureDbEntity _tmpClassMeasure;
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfClassId);
          }
          if (_tmpKey_5 != null) {
            _tmpClassMeasure = _collectionClassMeasure.get(_tmpKey_5);
          } else {
            _tmpClassMeasure = null;
          }
          final ArrayList<UnitAttributeValueDbEntityWithData> _tmpAttrValuesCollection;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
          _tmpAttrValuesCollection = _collectionAttrValues.get(_tmpKey_6);
          final UnitDbEntityWithData _item_1;
          _item_1 = new UnitDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          _item_1.id = _cursor.getString(_cursorIndexOfId);
          _item_1.name = _cursor.getString(_cursorIndexOfName);
          final String _tmpGroupId;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          _item_1.setGroupId(_tmpGroupId);
          final String _tmpClassId;
          if (_cursor.isNull(_cursorIndexOfClassId)) {
            _tmpClassId = null;
          } else {
            _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
          }
          _item_1.setClassId(_tmpClassId);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          // Group is null when group_id is NULL or no unit_group row has that id.
          _item_1.setGroup(_tmpGroup);
          _item_1.setClassMeasure(_tmpClassMeasure);
          _item_1.setAttrValues(_tmpAttrValuesCollection);
          // Replaces the null placeholder for this unit id; ids with no unit row stay null, and
          // the node's unit is then null.
          _map.put(_tmpKey_3, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same single-entity pattern for node_attribute rows, keyed by id; only the node attribute value
  // fetch calls it.
  private void __fetchRelationshipNodeAttributeAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeDbEntity(
      @NonNull final ArrayMap<String, NodeAttributeDbEntity> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipNodeAttributeAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeDbEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns at fixed indices 0 to 4, filtered and keyed by id.
    _stringBuilder.append("SELECT `row_id`,`id`,`name`,`created_at`,`updated_at` FROM `node_attribute` WHERE `id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final NodeAttributeDbEntity _item_1;
          _item_1 = new NodeAttributeDbEntity();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          _item_1.id = _cursor.getString(_cursorIndexOfId);
          // name is copied with getString and no isNull check, unlike the unit attribute fetch.
          _item_1.name = _cursor.getString(_cursorIndexOfName);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          // Replaces the null placeholder for this attribute id; ids with no row keep null.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // One-to-many fetch for node attribute values, keyed by node_id and built like the unit
  // attribute value fetch. Rows are appended to the per-node lists that every node read creates up
  // front, after their node_attribute rows are resolved in one nested query.
  private void __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(
      @NonNull final ArrayMap<String, ArrayList<NodeAttributeValueDbEntityWithData>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // true marks list values; the chunks share the caller's lists, so every appended value lands
      // where the node reads expect it.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipNodeAttrValuesAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeValueDbEntityWithData(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six columns at fixed indices 0 to 5; node_id is both the filter and the key.
    _stringBuilder.append("SELECT `row_id`,`node_id`,`attribute_id`,`value`,`created_at`,`updated_at` FROM `node_attribute_value` WHERE `node_id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag true: two passes with the node_attribute query in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "node_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfNodeId = 1;
      final int _cursorIndexOfAttributeId = 2;
      final int _cursorIndexOfValue = 3;
      final int _cursorIndexOfCreatedAt = 4;
      final int _cursorIndexOfUpdatedAt = 5;
      // Worked case: values for node N1 with attributes A1 and A2, and for N2 with A1, give an
      // attribute map with the two keys A1 and A2, so the nested fetch binds two arguments.
      final ArrayMap<String, NodeAttributeDbEntity> _collectionAttribute = new ArrayMap<String, NodeAttributeDbEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfAttributeId);
        _collectionAttribute.put(_tmpKey, null);
      }
      // Rewind so the building loop starts again at the first row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipNodeAttributeAsdatascanportDatamobileToirDataDbEntitiesToirNodeAttributeDbEntity(_collectionAttribute);
      while (_cursor.moveToNext()) {
        // The lists come from the caller, so items added here appear directly in each node's
        // attrValues.
        final ArrayList<NodeAttributeValueDbEntityWithData> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final NodeAttributeDbEntity _tmpAttribute;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfAttributeId);
          _tmpAttribute = _collectionAttribute.get(_tmpKey_1);
          final NodeAttributeValueDbEntityWithData _item_1;
          _item_1 = new NodeAttributeValueDbEntityWithData();
          final Long _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
          }
          _item_1.setRowId(_tmpRowId);
          _item_1.nodeId = _cursor.getString(_cursorIndexOfNodeId);
          _item_1.attributeId = _cursor.getString(_cursorIndexOfAttributeId);
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item_1.setValue(_tmpValue);
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(_tmpUpdatedAt);
          // The attribute is null when its id has no node_attribute row.
          _item_1.setAttribute(_tmpAttribute);
          // Appended in cursor order; a node's values are not sorted here.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
