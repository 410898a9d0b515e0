/*
 * Implements the abstract SqlDb database for Room on SQLite. It creates, drops, validates and
 * empties a fixed schema of 40 entity tables, and hands out one lazily built DAO object per DAO
 * interface. Room calls createOpenHelper once. The RoomOpenHelper delegate built there runs
 * createAllTables for a new file and dropAllTables on destructive migration. It also runs
 * onValidateSchema, which compares the on-disk tables with the expected columns, foreign keys and
 * indexes. onOpen enables foreign keys, which the six ON DELETE CASCADE links between photo,
 * material and log tables depend on. The same 40 table names appear in the schema, the
 * invalidation tracker and clearAllTables, and must be kept in step by hand.
 */
package com.galnodex.datamobile.toir.data.sources;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galnodex.datamobile.toir.data.db.dao.ServiceLogDao;
import com.galnodex.datamobile.toir.data.db.dao.ServiceLogDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.SqlDbPragmaDao;
import com.galnodex.datamobile.toir.data.db.dao.SqlDbPragmaDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.UserDao;
import com.galnodex.datamobile.toir.data.db.dao.UserDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.ClassMeasureDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.ClassMeasureDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectLogDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectLogDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectPhotoDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectPhotoDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectTypeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectTypeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.MaterialBarcodeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.MaterialBarcodeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.MaterialDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.MaterialDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.MeasureDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.MeasureDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeAttributeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeAttributeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeAttributeValueDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeAttributeValueDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeBarcodeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeBarcodeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeRfidDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeRfidDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.OperateLogDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.OperateLogDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.OperatePhotoDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.OperatePhotoDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairDocDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairDocDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairDocToChecklistDocDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairDocToChecklistDocDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairLogDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairLogDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairMaterialLogDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairMaterialLogDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairMaterialValueDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairMaterialValueDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairPhotoDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairPhotoDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTaskDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTaskDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTypeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTypeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTypeToChecklistDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTypeToChecklistDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitAttributeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitAttributeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitAttributeValueDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitAttributeValueDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitBarcodeDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitBarcodeDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitGroupDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitGroupDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitRfidDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitRfidDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistDocDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistDocDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistLogDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistLogDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistPhotoDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistPhotoDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistStepDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistStepDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistToStepDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistToStepDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.RepairToUserGroupDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.RepairToUserGroupDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.UserGroupDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.UserGroupDao_Impl;
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.UserToUserGroupDao;
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.UserToUserGroupDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final concrete database class. Every DAO it returns is constructed with this instance, so all
 * DAOs share its open helper, its transactions and its invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SqlDb_Impl extends SqlDb {
  // Each DAO field starts null and is filled at most once by its getter while holding the lock on
  // this object. Because the field is volatile, a thread that reads a non-null value outside the
  // lock sees a fully constructed DAO. The same holds for every DAO field down to
  // _userToUserGroupDao.
  private volatile ChecklistDao _checklistDao;

  private volatile ChecklistDocDao _checklistDocDao;

  private volatile ChecklistLogDao _checklistLogDao;

  private volatile ChecklistPhotoDao _checklistPhotoDao;

  private volatile ChecklistStepDao _checklistStepDao;

  private volatile ChecklistToStepDao _checklistToStepDao;

  private volatile ClassMeasureDao _classMeasureDao;

  private volatile DefectLogDao _defectLogDao;

  private volatile DefectPhotoDao _defectPhotoDao;

  private volatile DefectTypeDao _defectTypeDao;

  private volatile MaterialBarcodeDao _materialBarcodeDao;

  private volatile MaterialDao _materialDao;

  private volatile MeasureDao _measureDao;

  private volatile NodeAttributeDao _nodeAttributeDao;

  private volatile NodeAttributeValueDao _nodeAttributeValueDao;

  private volatile NodeBarcodeDao _nodeBarcodeDao;

  private volatile NodeDao _nodeDao;

  private volatile NodeRfidDao _nodeRfidDao;

  private volatile OperateLogDao _operateLogDao;

  private volatile OperatePhotoDao _operatePhotoDao;

  private volatile RepairDocDao _repairDocDao;

  private volatile RepairDocToChecklistDocDao _repairDocToChecklistDocDao;

  private volatile RepairLogDao _repairLogDao;

  private volatile RepairMaterialLogDao _repairMaterialLogDao;

  private volatile RepairMaterialValueDao _repairMaterialValueDao;

  private volatile RepairPhotoDao _repairPhotoDao;

  private volatile RepairTaskDao _repairTaskDao;

  private volatile RepairToUserGroupDao _repairToUserGroupDao;

  private volatile RepairTypeDao _repairTypeDao;

  private volatile RepairTypeToChecklistDao _repairTypeToChecklistDao;

  private volatile ServiceLogDao _serviceLogDao;

  private volatile SqlDbPragmaDao _sqlDbPragmaDao;

  private volatile UnitAttributeDao _unitAttributeDao;

  private volatile UnitAttributeValueDao _unitAttributeValueDao;

  private volatile UnitBarcodeDao _unitBarcodeDao;

  private volatile UnitDao _unitDao;

  private volatile UnitGroupDao _unitGroupDao;

  private volatile UnitRfidDao _unitRfidDao;

  private volatile UserDao _userDao;

  private volatile UserGroupDao _userGroupDao;

  private volatile UserToUserGroupDao _userToUserGroupDao;

  // Builds the SQLite open helper that Room uses to reach the file. The RoomOpenHelper callback
  // ties the schema delegate below to version 4 and to the two hash strings passed after it. The
  // helper invokes the delegate's methods when the file is created, upgraded or opened; this class
  // never calls them directly.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 4 is compared with the user version stored in the file. A new file goes through
    // createAllTables and then onCreate; an older file goes through the configured migrations and
    // then onValidateSchema. The first string after the delegate is the identity hash that
    // createAllTables writes into room_master_table. The second is a legacy hash that Room also
    // accepts when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Creates every table and index of schema version 4 on an empty file, then records the
      // identity hash. Each statement uses IF NOT EXISTS, so running it over objects that already
      // exist does not fail. Any change here to a column, type, nullability, index name or foreign
      // key must also be made in onValidateSchema, or opening a migrated file fails the
      // comparison.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Most tables pair an INTEGER row_id AUTOINCREMENT surrogate key with a required text id
        // that other tables refer to. AUTOINCREMENT keeps row_id values from being reused after
        // rows are deleted. In checklist, name may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // The unique index makes id a real key. Inserting a second checklist row with the same id
        // fails with a constraint error, unless the calling statement picks another conflict
        // resolution.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_id` ON `checklist` (`id`)");
        // checklist_doc links a required document number to one checklist through checklist_id,
        // with optional unit_id and node_id and a required integer status. None of these
        // references is declared as a foreign key, so SQLite does not check that the referred rows
        // exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist_doc` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `number` TEXT NOT NULL, `date` INTEGER, `unit_id` TEXT, `node_id` TEXT, `checklist_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_doc_id` ON `checklist_doc` (`id`)");
        // Two unique indexes exist on checklist_doc: one on id alone and one on the pair id,
        // checklist_id. Both names and column lists are repeated in the validation set for
        // checklist_doc and must stay identical there.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_doc_id_checklist_id` ON `checklist_doc` (`id`, `checklist_id`)");
        // checklist_log holds one recorded value per row, with required document, checklist, step
        // and user ids. value and location may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `checklist_doc_id` TEXT NOT NULL, `checklist_id` TEXT NOT NULL, `checklist_step_id` TEXT NOT NULL, `value` TEXT, `user_id` TEXT NOT NULL, `location` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // This unique index on id is what allows checklist_photo to declare a foreign key to
        // checklist_log(id). SQLite accepts a parent key only if it is a primary key or has a
        // unique index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_log_id` ON `checklist_log` (`id`)");
        // Non-unique, so one checklist document can have many log rows; the index speeds up
        // lookups by document.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_checklist_log_checklist_doc_id` ON `checklist_log` (`checklist_doc_id`)");
        // checklist_photo uses its text id as primary key and has no row_id. Its foreign key
        // deletes a checklist_log row's photos when that row is deleted, but only while foreign
        // keys are enabled, which onOpen does. Under ON UPDATE NO ACTION, changing a log id that
        // photos still point to is rejected at the end of the statement. checklist_doc_id is
        // stored but not constrained.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist_photo` (`id` TEXT NOT NULL, `checklist_doc_id` TEXT NOT NULL, `checklist_log_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `path` TEXT NOT NULL, `synced_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`checklist_log_id`) REFERENCES `checklist_log`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A log entry cannot hold two photos with the same filename. Inserting (L1, a.jpg) twice
        // violates this index, while (L1, a.jpg) and (L2, a.jpg) can both exist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_photo_checklist_log_id_filename` ON `checklist_photo` (`checklist_log_id`, `filename`)");
        // checklist_step requires id and data_type; name and description may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist_step` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `data_type` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_step_id` ON `checklist_step` (`id`)");
        // checklist_to_step links checklists to steps and gives each link a required position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist_to_step` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `checklist_id` TEXT NOT NULL, `checklist_step_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // The unique pair means a given step occurs at most once in a given checklist. A second
        // link with the same checklist and step but a different position is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_to_step_checklist_id_checklist_step_id` ON `checklist_to_step` (`checklist_id`, `checklist_step_id`)");
        // class_measure only links class ids to measure ids and has no text id of its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `class_measure` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `class_id` TEXT NOT NULL, `measure_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // The unique pair stops the same measure from being linked to one class twice. The two
        // single-column indexes that follow serve lookups from either side.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_class_measure_class_id_measure_id` ON `class_measure` (`class_id`, `measure_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_class_measure_class_id` ON `class_measure` (`class_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_class_measure_measure_id` ON `class_measure` (`measure_id`)");
        // defect_log requires id, unit_id and exchange_status. The user, defect type, node,
        // description, comment, location and checklist_log_id may all be null, and none of these
        // ids is a declared foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `defect_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `user_id` TEXT, `defect_type_id` TEXT, `unit_id` TEXT NOT NULL, `node_id` TEXT, `description` TEXT, `comment` TEXT, `exchange_status` INTEGER NOT NULL, `location` TEXT, `checklist_log_id` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_defect_log_id` ON `defect_log` (`id`)");
        // This index is named without the index_ prefix used elsewhere. The validation set expects
        // this same name, so renaming it in only one place makes schema validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `defect_table_type_id` ON `defect_log` (`defect_type_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_defect_log_unit_id` ON `defect_log` (`unit_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_defect_log_node_id` ON `defect_log` (`node_id`)");
        // defect_photo has the same layout as checklist_photo: a text primary key, no row_id, and
        // cascade delete from defect_log through that table's unique id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `defect_photo` (`id` TEXT NOT NULL, `defect_log_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `path` TEXT NOT NULL, `synced_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`defect_log_id`) REFERENCES `defect_log`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same filename rule per defect: one filename per defect_log_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_defect_photo_defect_log_id_filename` ON `defect_photo` (`defect_log_id`, `filename`)");
        // defect_type requires both id and name, with a unique index on id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `defect_type` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_defect_type_id` ON `defect_type` (`id`)");
        // material_barcode has no surrogate key; the pair (material_id, value) is the primary key.
        // So one barcode can be stored for several materials, and one material can have several
        // barcodes, but each exact pair only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `material_barcode` (`material_id` TEXT NOT NULL, `value` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`material_id`, `value`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_material_barcode_material_id` ON `material_barcode` (`material_id`)");
        // Because value is indexed but not unique on its own, a lookup by barcode can return more
        // than one material.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_material_barcode_value` ON `material_barcode` (`value`)");
        // material requires id and name, with the usual unique index on id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `material` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_material_id` ON `material` (`id`)");
        // measure has the same columns as material.
        db.execSQL("CREATE TABLE IF NOT EXISTS `measure` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // Unlike the other id indexes, this one is created without UNIQUE, so the schema accepts
        // two measure rows with the same id. The validation set for measure also marks it
        // non-unique, and both places must agree.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_id` ON `measure` (`id`)");
        // node_attribute holds attribute ids and required names for nodes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `node_attribute` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_node_attribute_id` ON `node_attribute` (`id`)");
        // node_attribute_value stores an optional text value per node and attribute.
        db.execSQL("CREATE TABLE IF NOT EXISTS `node_attribute_value` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `node_id` TEXT NOT NULL, `attribute_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // The unique pair allows at most one value row per (node_id, attribute_id). A second
        // insert for the same pair is rejected unless the statement resolves the conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_node_attribute_value_node_id_attribute_id` ON `node_attribute_value` (`node_id`, `attribute_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_node_attribute_value_node_id` ON `node_attribute_value` (`node_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_node_attribute_value_attribute_id` ON `node_attribute_value` (`attribute_id`)");
        // node_barcode stores barcode values per node; value may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `node_barcode` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `node_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_node_barcode_node_id` ON `node_barcode` (`node_id`)");
        // Unique over value, but SQLite treats NULLs as distinct in a unique index. So any number
        // of rows may have a null value, while a non-null barcode can appear in only one
        // node_barcode row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_node_barcode_value` ON `node_barcode` (`value`)");
        // node rows must name their unit through unit_id; class_id is optional. Both are plain
        // columns, indexed below for lookups, with no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `node` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `unit_id` TEXT NOT NULL, `class_id` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_node_id` ON `node` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_node_unit_id` ON `node` (`unit_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_node_class_id` ON `node` (`class_id`)");
        // node_rfid has the same layout as node_barcode plus a required exchange_status.
        db.execSQL("CREATE TABLE IF NOT EXISTS `node_rfid` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `node_id` TEXT NOT NULL, `value` TEXT, `exchange_status` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_node_rfid_node_id` ON `node_rfid` (`node_id`)");
        // Same uniqueness rule as node_barcode: one row per non-null RFID value, and any number of
        // rows with a null value.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_node_rfid_value` ON `node_rfid` (`value`)");
        // operate_log records an optional measure and a nullable REAL operate_value for a unit or
        // node. id, unit_id and exchange_status are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `operate_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `user_id` TEXT, `unit_id` TEXT NOT NULL, `node_id` TEXT, `measure_id` TEXT, `operate_value` REAL, `comment` TEXT, `exchange_status` INTEGER NOT NULL, `location` TEXT, `checklist_log_id` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // This unique id is the parent key for operate_photo's foreign key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_operate_log_id` ON `operate_log` (`id`)");
        // This index and the three after it support lookups by user, unit, node and measure. None
        // of them is unique.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_operate_log_user_id` ON `operate_log` (`user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_operate_log_unit_id` ON `operate_log` (`unit_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_operate_log_node_id` ON `operate_log` (`node_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_operate_log_measure_id` ON `operate_log` (`measure_id`)");
        // operate_photo has the same layout and cascade rule as the other photo tables, here keyed
        // to operate_log(id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `operate_photo` (`id` TEXT NOT NULL, `operate_log_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `path` TEXT NOT NULL, `synced_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`operate_log_id`) REFERENCES `operate_log`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One filename per operate_log_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_operate_photo_operate_log_id_filename` ON `operate_photo` (`operate_log_id`, `filename`)");
        // repair_doc requires id, number and status; the dates and the start and finish times are
        // nullable INTEGER columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_doc` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `number` TEXT NOT NULL, `date` INTEGER, `date_finish` INTEGER, `status` INTEGER NOT NULL, `location` TEXT, `checklist_log_id` TEXT, `started_at` INTEGER, `finished_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER)");
        // This unique id is the parent key for both repair_photo and repair_to_user_group. With
        // foreign keys on, deleting a repair_doc row cascades into both tables.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_doc_id` ON `repair_doc` (`id`)");
        // repair_doc_to_checklist_doc links repair documents to checklist documents by their text
        // ids, without declared foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_doc_to_checklist_doc` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_doc_id` TEXT NOT NULL, `checklist_doc_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // The validation set for this table expects this unique index under this exact name, so it
        // must be created and validated together.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_doc_to_checklist_doc_row_id` ON `repair_doc_to_checklist_doc` (`row_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_doc_to_checklist_doc_repair_doc_id` ON `repair_doc_to_checklist_doc` (`repair_doc_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_doc_to_checklist_doc_checklist_doc_id` ON `repair_doc_to_checklist_doc` (`checklist_doc_id`)");
        // repair_log requires id, repair_id, unit_id and exchange_status. repair_id is not
        // declared as a foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `repair_id` TEXT NOT NULL, `user_id` TEXT, `unit_id` TEXT NOT NULL, `node_id` TEXT, `comment` TEXT, `repair_type_id` TEXT, `defect_log_id` TEXT, `exchange_status` INTEGER NOT NULL, `location` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // This unique id is the parent key for repair_material_log's foreign key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_log_id` ON `repair_log` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_log_user_id` ON `repair_log` (`user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_log_unit_id` ON `repair_log` (`unit_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_log_node_id` ON `repair_log` (`node_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_log_repair_type_id` ON `repair_log` (`repair_type_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_log_defect_log_id` ON `repair_log` (`defect_log_id`)");
        // repair_material_log lists materials used by a repair log entry. Both quantities are
        // stored as TEXT: qty is required and selected_qty is optional. Deleting a repair_log row
        // removes its material rows through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_material_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_log_id` TEXT NOT NULL, `material_id` TEXT NOT NULL, `selected_qty` TEXT, `qty` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, FOREIGN KEY(`repair_log_id`) REFERENCES `repair_log`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_material_log_row_id` ON `repair_material_log` (`row_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_material_log_repair_log_id` ON `repair_material_log` (`repair_log_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_material_log_material_id` ON `repair_material_log` (`material_id`)");
        // repair_material_value gives a nullable REAL quantity per repair type and material.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_material_value` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_type_id` TEXT NOT NULL, `material_id` TEXT NOT NULL, `quantity` REAL, `created_at` INTEGER, `updated_at` INTEGER)");
        // At most one quantity row per (repair_type_id, material_id) pair.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_material_value_repair_type_id_material_id` ON `repair_material_value` (`repair_type_id`, `material_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_material_value_repair_type_id` ON `repair_material_value` (`repair_type_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_material_value_material_id` ON `repair_material_value` (`material_id`)");
        // repair_photo attaches photos to repair_doc, not to repair_log. It uses the same filename
        // rule and cascade as the other photo tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_photo` (`id` TEXT NOT NULL, `repair_doc_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `path` TEXT NOT NULL, `synced_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`repair_doc_id`) REFERENCES `repair_doc`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_photo_repair_doc_id_filename` ON `repair_photo` (`repair_doc_id`, `filename`)");
        // repair_task gets no index at all, which matches the empty index set expected for it
        // during validation. As a result, its id column is not unique in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_task` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `repair_type_id` TEXT NOT NULL, `unit_id` TEXT NOT NULL, `node_id` TEXT, `comment` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // repair_to_user_group links repair documents to user groups. Its repair_id references
        // repair_doc(id) and its rows are deleted with the parent. There is no index and no unique
        // pair, so the same link can be stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_to_user_group` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_id` TEXT NOT NULL, `user_group_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, FOREIGN KEY(`repair_id`) REFERENCES `repair_doc`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // repair_type belongs to a unit group through the required unit_group_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_type` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `unit_group_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_type_id` ON `repair_type` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_type_unit_group_id` ON `repair_type` (`unit_group_id`)");
        // repair_type_to_checklist links repair types to checklists, indexed on each link column
        // and, uniquely, on row_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repair_type_to_checklist` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_type_id` TEXT NOT NULL, `checklist_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_type_to_checklist_row_id` ON `repair_type_to_checklist` (`row_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_type_to_checklist_repair_type_id` ON `repair_type_to_checklist` (`repair_type_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_repair_type_to_checklist_checklist_id` ON `repair_type_to_checklist` (`checklist_id`)");
        // service_log has only an autoincrement row_id and no text id. type is a required integer
        // and the other fields are optional text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `message` TEXT, `data` TEXT, `log_system_info` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // unit_attribute allows a null name, unlike node_attribute.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unit_attribute` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_attribute_id` ON `unit_attribute` (`id`)");
        // unit_attribute_value keeps one optional value per (unit_id, attribute_id), as
        // node_attribute_value does for nodes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unit_attribute_value` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `unit_id` TEXT NOT NULL, `attribute_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_attribute_value_unit_id_attribute_id` ON `unit_attribute_value` (`unit_id`, `attribute_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_attribute_value_unit_id` ON `unit_attribute_value` (`unit_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_attribute_value_attribute_id` ON `unit_attribute_value` (`attribute_id`)");
        // unit_barcode looks like node_barcode but has a different uniqueness rule, set by the
        // indexes below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unit_barcode` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `unit_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_barcode_unit_id` ON `unit_barcode` (`unit_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_barcode_value` ON `unit_barcode` (`value`)");
        // Only the pair is unique, so one barcode value can belong to several units, but one unit
        // cannot hold the same non-null value twice. Rows with a null value never collide.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_barcode_unit_id_value` ON `unit_barcode` (`unit_id`, `value`)");
        // unit has optional group_id and class_id, each with its own non-unique index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unit` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `group_id` TEXT, `class_id` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_id` ON `unit` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_group_id` ON `unit` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_class_id` ON `unit` (`class_id`)");
        // unit_group requires id and name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unit_group` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // Another index name without the index_ prefix; validation expects exactly this name.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unit_group_table_id` ON `unit_group` (`id`)");
        // unit_rfid has the same layout as node_rfid: a required exchange_status and a unique
        // value column, so a non-null RFID value maps to one unit_rfid row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unit_rfid` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `unit_id` TEXT NOT NULL, `value` TEXT, `exchange_status` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_rfid_unit_id` ON `unit_rfid` (`unit_id`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_rfid_value` ON `unit_rfid` (`value`)");
        // user requires id, name, barcode and is_admin; password is optional text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `barcode` TEXT NOT NULL, `password` TEXT, `is_admin` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_id` ON `user` (`id`)");
        // The barcode index is non-unique, so the schema allows several users with the same
        // barcode.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_barcode` ON `user` (`barcode`)");
        // user_group uses its text id as primary key and has no row_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_group` (`id` TEXT NOT NULL, `name` TEXT, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`))");
        // A separate unique index on the same id column is also created, and the validation set
        // for user_group lists it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_group_id` ON `user_group` (`id`)");
        // user_to_user_group has no index and no unique pair, so duplicate membership rows are
        // accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_to_user_group` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT NOT NULL, `user_group_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)");
        // room_master_table is Room's own bookkeeping table. It is not among the 40 entity tables
        // that this class drops, tracks or clears.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps exactly one row. The stored hash must
        // equal the identity hash passed to RoomOpenHelper; Room checks it on later opens to
        // detect a schema that changed without a new version number.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '675f8340792bd6b069ffb9f858f723ee')");
      }

      // Drops the 40 entity tables and leaves room_master_table. RoomOpenHelper uses this when the
      // configuration allows destructive migration, then recreates the schema with
      // createAllTables. IF EXISTS lets a partly created or older file be dropped without errors.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `checklist`");
        db.execSQL("DROP TABLE IF EXISTS `checklist_doc`");
        db.execSQL("DROP TABLE IF EXISTS `checklist_log`");
        db.execSQL("DROP TABLE IF EXISTS `checklist_photo`");
        db.execSQL("DROP TABLE IF EXISTS `checklist_step`");
        db.execSQL("DROP TABLE IF EXISTS `checklist_to_step`");
        db.execSQL("DROP TABLE IF EXISTS `class_measure`");
        db.execSQL("DROP TABLE IF EXISTS `defect_log`");
        db.execSQL("DROP TABLE IF EXISTS `defect_photo`");
        db.execSQL("DROP TABLE IF EXISTS `defect_type`");
        db.execSQL("DROP TABLE IF EXISTS `material_barcode`");
        db.execSQL("DROP TABLE IF EXISTS `material`");
        db.execSQL("DROP TABLE IF EXISTS `measure`");
        db.execSQL("DROP TABLE IF EXISTS `node_attribute`");
        db.execSQL("DROP TABLE IF EXISTS `node_attribute_value`");
        db.execSQL("DROP TABLE IF EXISTS `node_barcode`");
        db.execSQL("DROP TABLE IF EXISTS `node`");
        db.execSQL("DROP TABLE IF EXISTS `node_rfid`");
        db.execSQL("DROP TABLE IF EXISTS `operate_log`");
        db.execSQL("DROP TABLE IF EXISTS `operate_photo`");
        db.execSQL("DROP TABLE IF EXISTS `repair_doc`");
        db.execSQL("DROP TABLE IF EXISTS `repair_doc_to_checklist_doc`");
        db.execSQL("DROP TABLE IF EXISTS `repair_log`");
        db.execSQL("DROP TABLE IF EXISTS `repair_material_log`");
        db.execSQL("DROP TABLE IF EXISTS `repair_material_value`");
        db.execSQL("DROP TABLE IF EXISTS `repair_photo`");
        db.execSQL("DROP TABLE IF EXISTS `repair_task`");
        db.execSQL("DROP TABLE IF EXISTS `repair_to_user_group`");
        db.execSQL("DROP TABLE IF EXISTS `repair_type`");
        db.execSQL("DROP TABLE IF EXISTS `repair_type_to_checklist`");
        db.execSQL("DROP TABLE IF EXISTS `service_log`");
        db.execSQL("DROP TABLE IF EXISTS `unit_attribute`");
        db.execSQL("DROP TABLE IF EXISTS `unit_attribute_value`");
        db.execSQL("DROP TABLE IF EXISTS `unit_barcode`");
        db.execSQL("DROP TABLE IF EXISTS `unit`");
        db.execSQL("DROP TABLE IF EXISTS `unit_group`");
        db.execSQL("DROP TABLE IF EXISTS `unit_rfid`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `user_group`");
        db.execSQL("DROP TABLE IF EXISTS `user_to_user_group`");
        // mCallbacks is read once into a local variable. It is null when no RoomDatabase.Callback
        // was registered, and then the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told about the destructive migration only after the drops, so by then
            // the old tables and their data are gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards to the registered callbacks, so
      // any seed data must come from them.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time the helper opens the database, after any creation or migration. The order
      // matters: the connection is stored, foreign keys are enabled, the invalidation tracker is
      // prepared, and only then do callbacks run. Callback code therefore sees enforced foreign
      // keys and tracked changes.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // RoomDatabase reads mDatabase for its own work, so it is set before anything else uses
        // the connection.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker's bookkeeping on this connection, so writes to the tables listed in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes Room's FTS sync triggers before a migration runs; none of the tables created in
      // createAllTables is an FTS table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration here; the structural check happens separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each of the 40 tables found on disk with the layout it must have, in the same
      // order as createAllTables, and returns at the first difference. RoomOpenHelper calls this
      // after migrations and turns an invalid result into an error carrying the expected and found
      // descriptions. A migration that adds, renames or retypes a column or index without matching
      // these sets fails here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each table block builds three expectations: columns keyed by name, foreign keys and
        // indexes. The Column arguments are the name, declared type, not-null flag, primary key
        // position (0 when not part of the key), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsChecklist = new HashMap<String, TableInfo.Column>(5);
        // row_id is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so SQLite reports
        // notnull 0 and pk 1 for it; hence false and 1 here.
        _columnsChecklist.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // checklist declares no foreign keys, so the expected set is empty and the table on disk
        // must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklist = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, unique flag, column list and sort orders. This must match
        // the unique index on id created for checklist.
        _indicesChecklist.add(new TableInfo.Index("index_checklist_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoChecklist = new TableInfo("checklist", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
        final TableInfo _existingChecklist = TableInfo.read(db, "checklist");
        // On the first mismatch the method returns at once. Tables after it are not checked, and
        // the message names only this one.
        if (!_infoChecklist.equals(_existingChecklist)) {
          // The message names the table and the entity class it maps to, followed by both
          // descriptions so a maintainer can spot the differing column or index.
          return new RoomOpenHelper.ValidationResult(false, "checklist(com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity).\n"
                  + " Expected:\n" + _infoChecklist + "\n"
                  + " Found:\n" + _existingChecklist);
        }
        // checklist_doc expects ten columns, with number, checklist_id and status required. A file
        // where status is nullable or missing fails here.
        final HashMap<String, TableInfo.Column> _columnsChecklistDoc = new HashMap<String, TableInfo.Column>(10);
        _columnsChecklistDoc.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("unit_id", new TableInfo.Column("unit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("node_id", new TableInfo.Column("node_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("checklist_id", new TableInfo.Column("checklist_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistDoc.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistDoc = new HashSet<TableInfo.ForeignKey>(0);
        // Both unique indexes created for checklist_doc must be present under the same names and
        // columns.
        final HashSet<TableInfo.Index> _indicesChecklistDoc = new HashSet<TableInfo.Index>(2);
        _indicesChecklistDoc.add(new TableInfo.Index("index_checklist_doc_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesChecklistDoc.add(new TableInfo.Index("index_checklist_doc_id_checklist_id", true, Arrays.asList("id", "checklist_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChecklistDoc = new TableInfo("checklist_doc", _columnsChecklistDoc, _foreignKeysChecklistDoc, _indicesChecklistDoc);
        final TableInfo _existingChecklistDoc = TableInfo.read(db, "checklist_doc");
        if (!_infoChecklistDoc.equals(_existingChecklistDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist_doc(com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity).\n"
                  + " Expected:\n" + _infoChecklistDoc + "\n"
                  + " Found:\n" + _existingChecklistDoc);
        }
        // checklist_log expects user_id and the three checklist ids to be NOT NULL, and only value
        // and location nullable besides the timestamps.
        final HashMap<String, TableInfo.Column> _columnsChecklistLog = new HashMap<String, TableInfo.Column>(10);
        _columnsChecklistLog.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("checklist_doc_id", new TableInfo.Column("checklist_doc_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("checklist_id", new TableInfo.Column("checklist_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("checklist_step_id", new TableInfo.Column("checklist_step_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistLog.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklistLog = new HashSet<TableInfo.Index>(2);
        _indicesChecklistLog.add(new TableInfo.Index("index_checklist_log_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // The document index is expected to be non-unique; making it unique in a migration would
        // fail this check.
        _indicesChecklistLog.add(new TableInfo.Index("index_checklist_log_checklist_doc_id", false, Arrays.asList("checklist_doc_id"), Arrays.asList("ASC")));
        final TableInfo _infoChecklistLog = new TableInfo("checklist_log", _columnsChecklistLog, _foreignKeysChecklistLog, _indicesChecklistLog);
        final TableInfo _existingChecklistLog = TableInfo.read(db, "checklist_log");
        if (!_infoChecklistLog.equals(_existingChecklistLog)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist_log(com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity).\n"
                  + " Expected:\n" + _infoChecklistLog + "\n"
                  + " Found:\n" + _existingChecklistLog);
        }
        // checklist_photo has id as its only primary key column (position 1) and no row_id column.
        final HashMap<String, TableInfo.Column> _columnsChecklistPhoto = new HashMap<String, TableInfo.Column>(8);
        _columnsChecklistPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistPhoto.put("checklist_doc_id", new TableInfo.Column("checklist_doc_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistPhoto.put("checklist_log_id", new TableInfo.Column("checklist_log_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistPhoto.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistPhoto.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistPhoto.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistPhoto.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistPhoto = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, on-delete action, on-update action, child
        // columns and parent columns. This one matches the CASCADE and NO ACTION clauses in the
        // CREATE statement.
        _foreignKeysChecklistPhoto.add(new TableInfo.ForeignKey("checklist_log", "CASCADE", "NO ACTION", Arrays.asList("checklist_log_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChecklistPhoto = new HashSet<TableInfo.Index>(1);
        _indicesChecklistPhoto.add(new TableInfo.Index("index_checklist_photo_checklist_log_id_filename", true, Arrays.asList("checklist_log_id", "filename"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChecklistPhoto = new TableInfo("checklist_photo", _columnsChecklistPhoto, _foreignKeysChecklistPhoto, _indicesChecklistPhoto);
        final TableInfo _existingChecklistPhoto = TableInfo.read(db, "checklist_photo");
        if (!_infoChecklistPhoto.equals(_existingChecklistPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist_photo(com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistPhotoDbEntity).\n"
                  + " Expected:\n" + _infoChecklistPhoto + "\n"
                  + " Found:\n" + _existingChecklistPhoto);
        }
        // checklist_step expects data_type as the only required column besides id.
        final HashMap<String, TableInfo.Column> _columnsChecklistStep = new HashMap<String, TableInfo.Column>(7);
        _columnsChecklistStep.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistStep.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistStep.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistStep.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistStep.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistStep.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistStep.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklistStep = new HashSet<TableInfo.Index>(1);
        _indicesChecklistStep.add(new TableInfo.Index("index_checklist_step_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoChecklistStep = new TableInfo("checklist_step", _columnsChecklistStep, _foreignKeysChecklistStep, _indicesChecklistStep);
        final TableInfo _existingChecklistStep = TableInfo.read(db, "checklist_step");
        if (!_infoChecklistStep.equals(_existingChecklistStep)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist_step(com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistStepDbEntity).\n"
                  + " Expected:\n" + _infoChecklistStep + "\n"
                  + " Found:\n" + _existingChecklistStep);
        }
        // checklist_to_step expects a required position and only the composite unique index.
        final HashMap<String, TableInfo.Column> _columnsChecklistToStep = new HashMap<String, TableInfo.Column>(6);
        _columnsChecklistToStep.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistToStep.put("checklist_id", new TableInfo.Column("checklist_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistToStep.put("checklist_step_id", new TableInfo.Column("checklist_step_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistToStep.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistToStep.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistToStep.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistToStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklistToStep = new HashSet<TableInfo.Index>(1);
        _indicesChecklistToStep.add(new TableInfo.Index("index_checklist_to_step_checklist_id_checklist_step_id", true, Arrays.asList("checklist_id", "checklist_step_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChecklistToStep = new TableInfo("checklist_to_step", _columnsChecklistToStep, _foreignKeysChecklistToStep, _indicesChecklistToStep);
        final TableInfo _existingChecklistToStep = TableInfo.read(db, "checklist_to_step");
        if (!_infoChecklistToStep.equals(_existingChecklistToStep)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist_to_step(com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity).\n"
                  + " Expected:\n" + _infoChecklistToStep + "\n"
                  + " Found:\n" + _existingChecklistToStep);
        }
        // class_measure expects three indexes: the unique pair and one plain index on each link
        // column.
        final HashMap<String, TableInfo.Column> _columnsClassMeasure = new HashMap<String, TableInfo.Column>(5);
        _columnsClassMeasure.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassMeasure.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassMeasure.put("measure_id", new TableInfo.Column("measure_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassMeasure.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassMeasure.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassMeasure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassMeasure = new HashSet<TableInfo.Index>(3);
        _indicesClassMeasure.add(new TableInfo.Index("index_class_measure_class_id_measure_id", true, Arrays.asList("class_id", "measure_id"), Arrays.asList("ASC", "ASC")));
        _indicesClassMeasure.add(new TableInfo.Index("index_class_measure_class_id", false, Arrays.asList("class_id"), Arrays.asList("ASC")));
        _indicesClassMeasure.add(new TableInfo.Index("index_class_measure_measure_id", false, Arrays.asList("measure_id"), Arrays.asList("ASC")));
        final TableInfo _infoClassMeasure = new TableInfo("class_measure", _columnsClassMeasure, _foreignKeysClassMeasure, _indicesClassMeasure);
        final TableInfo _existingClassMeasure = TableInfo.read(db, "class_measure");
        if (!_infoClassMeasure.equals(_existingClassMeasure)) {
          return new RoomOpenHelper.ValidationResult(false, "class_measure(com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity).\n"
                  + " Expected:\n" + _infoClassMeasure + "\n"
                  + " Found:\n" + _existingClassMeasure);
        }
        // defect_log expects thirteen columns and four indexes, one of them named
        // defect_table_type_id.
        final HashMap<String, TableInfo.Column> _columnsDefectLog = new HashMap<String, TableInfo.Column>(13);
        _columnsDefectLog.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("defect_type_id", new TableInfo.Column("defect_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("node_id", new TableInfo.Column("node_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("exchange_status", new TableInfo.Column("exchange_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("checklist_log_id", new TableInfo.Column("checklist_log_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectLog.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefectLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefectLog = new HashSet<TableInfo.Index>(4);
        _indicesDefectLog.add(new TableInfo.Index("index_defect_log_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesDefectLog.add(new TableInfo.Index("defect_table_type_id", false, Arrays.asList("defect_type_id"), Arrays.asList("ASC")));
        _indicesDefectLog.add(new TableInfo.Index("index_defect_log_unit_id", false, Arrays.asList("unit_id"), Arrays.asList("ASC")));
        _indicesDefectLog.add(new TableInfo.Index("index_defect_log_node_id", false, Arrays.asList("node_id"), Arrays.asList("ASC")));
        final TableInfo _infoDefectLog = new TableInfo("defect_log", _columnsDefectLog, _foreignKeysDefectLog, _indicesDefectLog);
        final TableInfo _existingDefectLog = TableInfo.read(db, "defect_log");
        if (!_infoDefectLog.equals(_existingDefectLog)) {
          return new RoomOpenHelper.ValidationResult(false, "defect_log(com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity).\n"
                  + " Expected:\n" + _infoDefectLog + "\n"
                  + " Found:\n" + _existingDefectLog);
        }
        // defect_photo expects a text primary key and exactly one foreign key.
        final HashMap<String, TableInfo.Column> _columnsDefectPhoto = new HashMap<String, TableInfo.Column>(7);
        _columnsDefectPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectPhoto.put("defect_log_id", new TableInfo.Column("defect_log_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectPhoto.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectPhoto.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectPhoto.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectPhoto.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefectPhoto = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from defect_log(id), no action on update.
        _foreignKeysDefectPhoto.add(new TableInfo.ForeignKey("defect_log", "CASCADE", "NO ACTION", Arrays.asList("defect_log_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDefectPhoto = new HashSet<TableInfo.Index>(1);
        _indicesDefectPhoto.add(new TableInfo.Index("index_defect_photo_defect_log_id_filename", true, Arrays.asList("defect_log_id", "filename"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDefectPhoto = new TableInfo("defect_photo", _columnsDefectPhoto, _foreignKeysDefectPhoto, _indicesDefectPhoto);
        final TableInfo _existingDefectPhoto = TableInfo.read(db, "defect_photo");
        if (!_infoDefectPhoto.equals(_existingDefectPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "defect_photo(com.galnodex.datamobile.toir.data.db.entities.toir.DefectPhotoDbEntity).\n"
                  + " Expected:\n" + _infoDefectPhoto + "\n"
                  + " Found:\n" + _existingDefectPhoto);
        }
        // defect_type expects name to be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDefectType = new HashMap<String, TableInfo.Column>(5);
        _columnsDefectType.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectType.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectType.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefectType.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefectType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefectType = new HashSet<TableInfo.Index>(1);
        _indicesDefectType.add(new TableInfo.Index("index_defect_type_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoDefectType = new TableInfo("defect_type", _columnsDefectType, _foreignKeysDefectType, _indicesDefectType);
        final TableInfo _existingDefectType = TableInfo.read(db, "defect_type");
        if (!_infoDefectType.equals(_existingDefectType)) {
          return new RoomOpenHelper.ValidationResult(false, "defect_type(com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity).\n"
                  + " Expected:\n" + _infoDefectType + "\n"
                  + " Found:\n" + _existingDefectType);
        }
        // material_barcode expresses its composite key through primary key positions: material_id
        // is 1 and value is 2. Swapping them would describe a different key and fail the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsMaterialBarcode = new HashMap<String, TableInfo.Column>(4);
        _columnsMaterialBarcode.put("material_id", new TableInfo.Column("material_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialBarcode.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialBarcode.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialBarcode.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialBarcode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialBarcode = new HashSet<TableInfo.Index>(2);
        // Only the two plain indexes are expected; the primary key's own index is not listed.
        _indicesMaterialBarcode.add(new TableInfo.Index("index_material_barcode_material_id", false, Arrays.asList("material_id"), Arrays.asList("ASC")));
        _indicesMaterialBarcode.add(new TableInfo.Index("index_material_barcode_value", false, Arrays.asList("value"), Arrays.asList("ASC")));
        final TableInfo _infoMaterialBarcode = new TableInfo("material_barcode", _columnsMaterialBarcode, _foreignKeysMaterialBarcode, _indicesMaterialBarcode);
        final TableInfo _existingMaterialBarcode = TableInfo.read(db, "material_barcode");
        if (!_infoMaterialBarcode.equals(_existingMaterialBarcode)) {
          return new RoomOpenHelper.ValidationResult(false, "material_barcode(com.galnodex.datamobile.toir.data.db.entities.toir.MaterialBarcodeDbEntity).\n"
                  + " Expected:\n" + _infoMaterialBarcode + "\n"
                  + " Found:\n" + _existingMaterialBarcode);
        }
        // material expects name to be NOT NULL and id to be unique.
        final HashMap<String, TableInfo.Column> _columnsMaterial = new HashMap<String, TableInfo.Column>(5);
        _columnsMaterial.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterial.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterial = new HashSet<TableInfo.Index>(1);
        _indicesMaterial.add(new TableInfo.Index("index_material_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoMaterial = new TableInfo("material", _columnsMaterial, _foreignKeysMaterial, _indicesMaterial);
        final TableInfo _existingMaterial = TableInfo.read(db, "material");
        if (!_infoMaterial.equals(_existingMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "material(com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity).\n"
                  + " Expected:\n" + _infoMaterial + "\n"
                  + " Found:\n" + _existingMaterial);
        }
        // measure expects the same columns as material.
        final HashMap<String, TableInfo.Column> _columnsMeasure = new HashMap<String, TableInfo.Column>(5);
        _columnsMeasure.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasure.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasure.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasure.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasure.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasure = new HashSet<TableInfo.Index>(1);
        // Expected as non-unique, matching the index created for measure; making it unique in only
        // one place would fail this check.
        _indicesMeasure.add(new TableInfo.Index("index_measure_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoMeasure = new TableInfo("measure", _columnsMeasure, _foreignKeysMeasure, _indicesMeasure);
        final TableInfo _existingMeasure = TableInfo.read(db, "measure");
        if (!_infoMeasure.equals(_existingMeasure)) {
          return new RoomOpenHelper.ValidationResult(false, "measure(com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity).\n"
                  + " Expected:\n" + _infoMeasure + "\n"
                  + " Found:\n" + _existingMeasure);
        }
        // node_attribute expects name to be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNodeAttribute = new HashMap<String, TableInfo.Column>(5);
        _columnsNodeAttribute.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttribute.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttribute.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttribute.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttribute.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNodeAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNodeAttribute = new HashSet<TableInfo.Index>(1);
        _indicesNodeAttribute.add(new TableInfo.Index("index_node_attribute_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoNodeAttribute = new TableInfo("node_attribute", _columnsNodeAttribute, _foreignKeysNodeAttribute, _indicesNodeAttribute);
        final TableInfo _existingNodeAttribute = TableInfo.read(db, "node_attribute");
        if (!_infoNodeAttribute.equals(_existingNodeAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "node_attribute(com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeDbEntity).\n"
                  + " Expected:\n" + _infoNodeAttribute + "\n"
                  + " Found:\n" + _existingNodeAttribute);
        }
        // node_attribute_value expects the unique pair index and both single-column indexes.
        final HashMap<String, TableInfo.Column> _columnsNodeAttributeValue = new HashMap<String, TableInfo.Column>(6);
        _columnsNodeAttributeValue.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttributeValue.put("node_id", new TableInfo.Column("node_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttributeValue.put("attribute_id", new TableInfo.Column("attribute_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttributeValue.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttributeValue.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeAttributeValue.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNodeAttributeValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNodeAttributeValue = new HashSet<TableInfo.Index>(3);
        _indicesNodeAttributeValue.add(new TableInfo.Index("index_node_attribute_value_node_id_attribute_id", true, Arrays.asList("node_id", "attribute_id"), Arrays.asList("ASC", "ASC")));
        _indicesNodeAttributeValue.add(new TableInfo.Index("index_node_attribute_value_node_id", false, Arrays.asList("node_id"), Arrays.asList("ASC")));
        _indicesNodeAttributeValue.add(new TableInfo.Index("index_node_attribute_value_attribute_id", false, Arrays.asList("attribute_id"), Arrays.asList("ASC")));
        final TableInfo _infoNodeAttributeValue = new TableInfo("node_attribute_value", _columnsNodeAttributeValue, _foreignKeysNodeAttributeValue, _indicesNodeAttributeValue);
        final TableInfo _existingNodeAttributeValue = TableInfo.read(db, "node_attribute_value");
        if (!_infoNodeAttributeValue.equals(_existingNodeAttributeValue)) {
          return new RoomOpenHelper.ValidationResult(false, "node_attribute_value(com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntity).\n"
                  + " Expected:\n" + _infoNodeAttributeValue + "\n"
                  + " Found:\n" + _existingNodeAttributeValue);
        }
        // node_barcode expects value to be nullable.
        final HashMap<String, TableInfo.Column> _columnsNodeBarcode = new HashMap<String, TableInfo.Column>(5);
        _columnsNodeBarcode.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBarcode.put("node_id", new TableInfo.Column("node_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBarcode.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBarcode.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeBarcode.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNodeBarcode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNodeBarcode = new HashSet<TableInfo.Index>(2);
        _indicesNodeBarcode.add(new TableInfo.Index("index_node_barcode_node_id", false, Arrays.asList("node_id"), Arrays.asList("ASC")));
        // Unique over value, as created for node_barcode.
        _indicesNodeBarcode.add(new TableInfo.Index("index_node_barcode_value", true, Arrays.asList("value"), Arrays.asList("ASC")));
        final TableInfo _infoNodeBarcode = new TableInfo("node_barcode", _columnsNodeBarcode, _foreignKeysNodeBarcode, _indicesNodeBarcode);
        final TableInfo _existingNodeBarcode = TableInfo.read(db, "node_barcode");
        if (!_infoNodeBarcode.equals(_existingNodeBarcode)) {
          return new RoomOpenHelper.ValidationResult(false, "node_barcode(com.galnodex.datamobile.toir.data.db.entities.toir.NodeBarcodeDbEntity).\n"
                  + " Expected:\n" + _infoNodeBarcode + "\n"
                  + " Found:\n" + _existingNodeBarcode);
        }
        // node expects unit_id required, class_id optional, and three indexes.
        final HashMap<String, TableInfo.Column> _columnsNode = new HashMap<String, TableInfo.Column>(7);
        _columnsNode.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNode.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNode.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNode.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNode.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNode.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNode = new HashSet<TableInfo.Index>(3);
        _indicesNode.add(new TableInfo.Index("index_node_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesNode.add(new TableInfo.Index("index_node_unit_id", false, Arrays.asList("unit_id"), Arrays.asList("ASC")));
        _indicesNode.add(new TableInfo.Index("index_node_class_id", false, Arrays.asList("class_id"), Arrays.asList("ASC")));
        final TableInfo _infoNode = new TableInfo("node", _columnsNode, _foreignKeysNode, _indicesNode);
        final TableInfo _existingNode = TableInfo.read(db, "node");
        if (!_infoNode.equals(_existingNode)) {
          return new RoomOpenHelper.ValidationResult(false, "node(com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity).\n"
                  + " Expected:\n" + _infoNode + "\n"
                  + " Found:\n" + _existingNode);
        }
        // node_rfid expects exchange_status to be a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsNodeRfid = new HashMap<String, TableInfo.Column>(6);
        _columnsNodeRfid.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeRfid.put("node_id", new TableInfo.Column("node_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeRfid.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeRfid.put("exchange_status", new TableInfo.Column("exchange_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeRfid.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodeRfid.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNodeRfid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNodeRfid = new HashSet<TableInfo.Index>(2);
        _indicesNodeRfid.add(new TableInfo.Index("index_node_rfid_node_id", false, Arrays.asList("node_id"), Arrays.asList("ASC")));
        _indicesNodeRfid.add(new TableInfo.Index("index_node_rfid_value", true, Arrays.asList("value"), Arrays.asList("ASC")));
        final TableInfo _infoNodeRfid = new TableInfo("node_rfid", _columnsNodeRfid, _foreignKeysNodeRfid, _indicesNodeRfid);
        final TableInfo _existingNodeRfid = TableInfo.read(db, "node_rfid");
        if (!_infoNodeRfid.equals(_existingNodeRfid)) {
          return new RoomOpenHelper.ValidationResult(false, "node_rfid(com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity).\n"
                  + " Expected:\n" + _infoNodeRfid + "\n"
                  + " Found:\n" + _existingNodeRfid);
        }
        // operate_log expects operate_value as a nullable REAL, and five indexes of which only the
        // one on id is unique.
        final HashMap<String, TableInfo.Column> _columnsOperateLog = new HashMap<String, TableInfo.Column>(13);
        _columnsOperateLog.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("node_id", new TableInfo.Column("node_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("measure_id", new TableInfo.Column("measure_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("operate_value", new TableInfo.Column("operate_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("exchange_status", new TableInfo.Column("exchange_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("checklist_log_id", new TableInfo.Column("checklist_log_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperateLog.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperateLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperateLog = new HashSet<TableInfo.Index>(5);
        _indicesOperateLog.add(new TableInfo.Index("index_operate_log_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOperateLog.add(new TableInfo.Index("index_operate_log_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesOperateLog.add(new TableInfo.Index("index_operate_log_unit_id", false, Arrays.asList("unit_id"), Arrays.asList("ASC")));
        _indicesOperateLog.add(new TableInfo.Index("index_operate_log_node_id", false, Arrays.asList("node_id"), Arrays.asList("ASC")));
        _indicesOperateLog.add(new TableInfo.Index("index_operate_log_measure_id", false, Arrays.asList("measure_id"), Arrays.asList("ASC")));
        final TableInfo _infoOperateLog = new TableInfo("operate_log", _columnsOperateLog, _foreignKeysOperateLog, _indicesOperateLog);
        final TableInfo _existingOperateLog = TableInfo.read(db, "operate_log");
        if (!_infoOperateLog.equals(_existingOperateLog)) {
          return new RoomOpenHelper.ValidationResult(false, "operate_log(com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntity).\n"
                  + " Expected:\n" + _infoOperateLog + "\n"
                  + " Found:\n" + _existingOperateLog);
        }
        // operate_photo expects a text primary key.
        final HashMap<String, TableInfo.Column> _columnsOperatePhoto = new HashMap<String, TableInfo.Column>(7);
        _columnsOperatePhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatePhoto.put("operate_log_id", new TableInfo.Column("operate_log_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatePhoto.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatePhoto.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatePhoto.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatePhoto.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatePhoto.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatePhoto = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from operate_log(id), no action on update.
        _foreignKeysOperatePhoto.add(new TableInfo.ForeignKey("operate_log", "CASCADE", "NO ACTION", Arrays.asList("operate_log_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOperatePhoto = new HashSet<TableInfo.Index>(1);
        _indicesOperatePhoto.add(new TableInfo.Index("index_operate_photo_operate_log_id_filename", true, Arrays.asList("operate_log_id", "filename"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoOperatePhoto = new TableInfo("operate_photo", _columnsOperatePhoto, _foreignKeysOperatePhoto, _indicesOperatePhoto);
        final TableInfo _existingOperatePhoto = TableInfo.read(db, "operate_photo");
        if (!_infoOperatePhoto.equals(_existingOperatePhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "operate_photo(com.galnodex.datamobile.toir.data.db.entities.toir.OperatePhotoDbEntity).\n"
                  + " Expected:\n" + _infoOperatePhoto + "\n"
                  + " Found:\n" + _existingOperatePhoto);
        }
        // repair_doc expects twelve columns, with number and status required.
        final HashMap<String, TableInfo.Column> _columnsRepairDoc = new HashMap<String, TableInfo.Column>(12);
        _columnsRepairDoc.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("date_finish", new TableInfo.Column("date_finish", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("checklist_log_id", new TableInfo.Column("checklist_log_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("started_at", new TableInfo.Column("started_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDoc.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepairDoc = new HashSet<TableInfo.Index>(1);
        _indicesRepairDoc.add(new TableInfo.Index("index_repair_doc_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoRepairDoc = new TableInfo("repair_doc", _columnsRepairDoc, _foreignKeysRepairDoc, _indicesRepairDoc);
        final TableInfo _existingRepairDoc = TableInfo.read(db, "repair_doc");
        if (!_infoRepairDoc.equals(_existingRepairDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_doc(com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity).\n"
                  + " Expected:\n" + _infoRepairDoc + "\n"
                  + " Found:\n" + _existingRepairDoc);
        }
        // repair_doc_to_checklist_doc expects both link ids required and three indexes, including
        // the unique one on row_id.
        final HashMap<String, TableInfo.Column> _columnsRepairDocToChecklistDoc = new HashMap<String, TableInfo.Column>(5);
        _columnsRepairDocToChecklistDoc.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDocToChecklistDoc.put("repair_doc_id", new TableInfo.Column("repair_doc_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDocToChecklistDoc.put("checklist_doc_id", new TableInfo.Column("checklist_doc_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDocToChecklistDoc.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairDocToChecklistDoc.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairDocToChecklistDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepairDocToChecklistDoc = new HashSet<TableInfo.Index>(3);
        _indicesRepairDocToChecklistDoc.add(new TableInfo.Index("index_repair_doc_to_checklist_doc_row_id", true, Arrays.asList("row_id"), Arrays.asList("ASC")));
        _indicesRepairDocToChecklistDoc.add(new TableInfo.Index("index_repair_doc_to_checklist_doc_repair_doc_id", false, Arrays.asList("repair_doc_id"), Arrays.asList("ASC")));
        _indicesRepairDocToChecklistDoc.add(new TableInfo.Index("index_repair_doc_to_checklist_doc_checklist_doc_id", false, Arrays.asList("checklist_doc_id"), Arrays.asList("ASC")));
        final TableInfo _infoRepairDocToChecklistDoc = new TableInfo("repair_doc_to_checklist_doc", _columnsRepairDocToChecklistDoc, _foreignKeysRepairDocToChecklistDoc, _indicesRepairDocToChecklistDoc);
        final TableInfo _existingRepairDocToChecklistDoc = TableInfo.read(db, "repair_doc_to_checklist_doc");
        if (!_infoRepairDocToChecklistDoc.equals(_existingRepairDocToChecklistDoc)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_doc_to_checklist_doc(com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntity).\n"
                  + " Expected:\n" + _infoRepairDocToChecklistDoc + "\n"
                  + " Found:\n" + _existingRepairDocToChecklistDoc);
        }
        // repair_log expects repair_id and unit_id required, and six indexes.
        final HashMap<String, TableInfo.Column> _columnsRepairLog = new HashMap<String, TableInfo.Column>(13);
        _columnsRepairLog.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("repair_id", new TableInfo.Column("repair_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("node_id", new TableInfo.Column("node_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("repair_type_id", new TableInfo.Column("repair_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("defect_log_id", new TableInfo.Column("defect_log_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("exchange_status", new TableInfo.Column("exchange_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairLog.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepairLog = new HashSet<TableInfo.Index>(6);
        _indicesRepairLog.add(new TableInfo.Index("index_repair_log_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesRepairLog.add(new TableInfo.Index("index_repair_log_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesRepairLog.add(new TableInfo.Index("index_repair_log_unit_id", false, Arrays.asList("unit_id"), Arrays.asList("ASC")));
        _indicesRepairLog.add(new TableInfo.Index("index_repair_log_node_id", false, Arrays.asList("node_id"), Arrays.asList("ASC")));
        _indicesRepairLog.add(new TableInfo.Index("index_repair_log_repair_type_id", false, Arrays.asList("repair_type_id"), Arrays.asList("ASC")));
        _indicesRepairLog.add(new TableInfo.Index("index_repair_log_defect_log_id", false, Arrays.asList("defect_log_id"), Arrays.asList("ASC")));
        final TableInfo _infoRepairLog = new TableInfo("repair_log", _columnsRepairLog, _foreignKeysRepairLog, _indicesRepairLog);
        final TableInfo _existingRepairLog = TableInfo.read(db, "repair_log");
        if (!_infoRepairLog.equals(_existingRepairLog)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_log(com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity).\n"
                  + " Expected:\n" + _infoRepairLog + "\n"
                  + " Found:\n" + _existingRepairLog);
        }
        // repair_material_log expects qty as required TEXT and selected_qty as optional TEXT.
        final HashMap<String, TableInfo.Column> _columnsRepairMaterialLog = new HashMap<String, TableInfo.Column>(7);
        _columnsRepairMaterialLog.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialLog.put("repair_log_id", new TableInfo.Column("repair_log_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialLog.put("material_id", new TableInfo.Column("material_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialLog.put("selected_qty", new TableInfo.Column("selected_qty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialLog.put("qty", new TableInfo.Column("qty", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialLog.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialLog.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairMaterialLog = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from repair_log(id), no action on update.
        _foreignKeysRepairMaterialLog.add(new TableInfo.ForeignKey("repair_log", "CASCADE", "NO ACTION", Arrays.asList("repair_log_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRepairMaterialLog = new HashSet<TableInfo.Index>(3);
        _indicesRepairMaterialLog.add(new TableInfo.Index("index_repair_material_log_row_id", true, Arrays.asList("row_id"), Arrays.asList("ASC")));
        _indicesRepairMaterialLog.add(new TableInfo.Index("index_repair_material_log_repair_log_id", false, Arrays.asList("repair_log_id"), Arrays.asList("ASC")));
        _indicesRepairMaterialLog.add(new TableInfo.Index("index_repair_material_log_material_id", false, Arrays.asList("material_id"), Arrays.asList("ASC")));
        final TableInfo _infoRepairMaterialLog = new TableInfo("repair_material_log", _columnsRepairMaterialLog, _foreignKeysRepairMaterialLog, _indicesRepairMaterialLog);
        final TableInfo _existingRepairMaterialLog = TableInfo.read(db, "repair_material_log");
        if (!_infoRepairMaterialLog.equals(_existingRepairMaterialLog)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_material_log(com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntity).\n"
                  + " Expected:\n" + _infoRepairMaterialLog + "\n"
                  + " Found:\n" + _existingRepairMaterialLog);
        }
        // repair_material_value expects quantity as a nullable REAL.
        final HashMap<String, TableInfo.Column> _columnsRepairMaterialValue = new HashMap<String, TableInfo.Column>(6);
        _columnsRepairMaterialValue.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialValue.put("repair_type_id", new TableInfo.Column("repair_type_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialValue.put("material_id", new TableInfo.Column("material_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialValue.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialValue.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairMaterialValue.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairMaterialValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepairMaterialValue = new HashSet<TableInfo.Index>(3);
        _indicesRepairMaterialValue.add(new TableInfo.Index("index_repair_material_value_repair_type_id_material_id", true, Arrays.asList("repair_type_id", "material_id"), Arrays.asList("ASC", "ASC")));
        _indicesRepairMaterialValue.add(new TableInfo.Index("index_repair_material_value_repair_type_id", false, Arrays.asList("repair_type_id"), Arrays.asList("ASC")));
        _indicesRepairMaterialValue.add(new TableInfo.Index("index_repair_material_value_material_id", false, Arrays.asList("material_id"), Arrays.asList("ASC")));
        final TableInfo _infoRepairMaterialValue = new TableInfo("repair_material_value", _columnsRepairMaterialValue, _foreignKeysRepairMaterialValue, _indicesRepairMaterialValue);
        final TableInfo _existingRepairMaterialValue = TableInfo.read(db, "repair_material_value");
        if (!_infoRepairMaterialValue.equals(_existingRepairMaterialValue)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_material_value(com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntity).\n"
                  + " Expected:\n" + _infoRepairMaterialValue + "\n"
                  + " Found:\n" + _existingRepairMaterialValue);
        }
        // repair_photo expects a text primary key.
        final HashMap<String, TableInfo.Column> _columnsRepairPhoto = new HashMap<String, TableInfo.Column>(7);
        _columnsRepairPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairPhoto.put("repair_doc_id", new TableInfo.Column("repair_doc_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairPhoto.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairPhoto.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairPhoto.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairPhoto.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairPhoto = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from repair_doc(id), no action on update.
        _foreignKeysRepairPhoto.add(new TableInfo.ForeignKey("repair_doc", "CASCADE", "NO ACTION", Arrays.asList("repair_doc_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRepairPhoto = new HashSet<TableInfo.Index>(1);
        _indicesRepairPhoto.add(new TableInfo.Index("index_repair_photo_repair_doc_id_filename", true, Arrays.asList("repair_doc_id", "filename"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRepairPhoto = new TableInfo("repair_photo", _columnsRepairPhoto, _foreignKeysRepairPhoto, _indicesRepairPhoto);
        final TableInfo _existingRepairPhoto = TableInfo.read(db, "repair_photo");
        if (!_infoRepairPhoto.equals(_existingRepairPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_photo(com.galnodex.datamobile.toir.data.db.entities.toir.RepairPhotoDbEntity).\n"
                  + " Expected:\n" + _infoRepairPhoto + "\n"
                  + " Found:\n" + _existingRepairPhoto);
        }
        // repair_task expects repair_type_id and unit_id required.
        final HashMap<String, TableInfo.Column> _columnsRepairTask = new HashMap<String, TableInfo.Column>(8);
        _columnsRepairTask.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTask.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTask.put("repair_type_id", new TableInfo.Column("repair_type_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTask.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTask.put("node_id", new TableInfo.Column("node_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTask.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTask.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTask.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairTask = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set: any index later added to repair_task must also be listed here.
        final HashSet<TableInfo.Index> _indicesRepairTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRepairTask = new TableInfo("repair_task", _columnsRepairTask, _foreignKeysRepairTask, _indicesRepairTask);
        final TableInfo _existingRepairTask = TableInfo.read(db, "repair_task");
        if (!_infoRepairTask.equals(_existingRepairTask)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_task(com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntity).\n"
                  + " Expected:\n" + _infoRepairTask + "\n"
                  + " Found:\n" + _existingRepairTask);
        }
        // repair_to_user_group expects a row_id key and two required link columns.
        final HashMap<String, TableInfo.Column> _columnsRepairToUserGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsRepairToUserGroup.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairToUserGroup.put("repair_id", new TableInfo.Column("repair_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairToUserGroup.put("user_group_id", new TableInfo.Column("user_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairToUserGroup.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairToUserGroup.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairToUserGroup = new HashSet<TableInfo.ForeignKey>(1);
        // The parent is repair_doc and the child column is repair_id, so the cascade runs from
        // repair documents.
        _foreignKeysRepairToUserGroup.add(new TableInfo.ForeignKey("repair_doc", "CASCADE", "NO ACTION", Arrays.asList("repair_id"), Arrays.asList("id")));
        // No indexes are expected on repair_to_user_group.
        final HashSet<TableInfo.Index> _indicesRepairToUserGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRepairToUserGroup = new TableInfo("repair_to_user_group", _columnsRepairToUserGroup, _foreignKeysRepairToUserGroup, _indicesRepairToUserGroup);
        final TableInfo _existingRepairToUserGroup = TableInfo.read(db, "repair_to_user_group");
        if (!_infoRepairToUserGroup.equals(_existingRepairToUserGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_to_user_group(com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.RepairToUserGroupDbEntity).\n"
                  + " Expected:\n" + _infoRepairToUserGroup + "\n"
                  + " Found:\n" + _existingRepairToUserGroup);
        }
        // repair_type expects unit_group_id required and two indexes.
        final HashMap<String, TableInfo.Column> _columnsRepairType = new HashMap<String, TableInfo.Column>(6);
        _columnsRepairType.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairType.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairType.put("unit_group_id", new TableInfo.Column("unit_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairType.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairType.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepairType = new HashSet<TableInfo.Index>(2);
        _indicesRepairType.add(new TableInfo.Index("index_repair_type_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesRepairType.add(new TableInfo.Index("index_repair_type_unit_group_id", false, Arrays.asList("unit_group_id"), Arrays.asList("ASC")));
        final TableInfo _infoRepairType = new TableInfo("repair_type", _columnsRepairType, _foreignKeysRepairType, _indicesRepairType);
        final TableInfo _existingRepairType = TableInfo.read(db, "repair_type");
        if (!_infoRepairType.equals(_existingRepairType)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_type(com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntity).\n"
                  + " Expected:\n" + _infoRepairType + "\n"
                  + " Found:\n" + _existingRepairType);
        }
        // repair_type_to_checklist expects three indexes: the unique one on row_id and one on each
        // link column.
        final HashMap<String, TableInfo.Column> _columnsRepairTypeToChecklist = new HashMap<String, TableInfo.Column>(5);
        _columnsRepairTypeToChecklist.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTypeToChecklist.put("repair_type_id", new TableInfo.Column("repair_type_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTypeToChecklist.put("checklist_id", new TableInfo.Column("checklist_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTypeToChecklist.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepairTypeToChecklist.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepairTypeToChecklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepairTypeToChecklist = new HashSet<TableInfo.Index>(3);
        _indicesRepairTypeToChecklist.add(new TableInfo.Index("index_repair_type_to_checklist_row_id", true, Arrays.asList("row_id"), Arrays.asList("ASC")));
        _indicesRepairTypeToChecklist.add(new TableInfo.Index("index_repair_type_to_checklist_repair_type_id", false, Arrays.asList("repair_type_id"), Arrays.asList("ASC")));
        _indicesRepairTypeToChecklist.add(new TableInfo.Index("index_repair_type_to_checklist_checklist_id", false, Arrays.asList("checklist_id"), Arrays.asList("ASC")));
        final TableInfo _infoRepairTypeToChecklist = new TableInfo("repair_type_to_checklist", _columnsRepairTypeToChecklist, _foreignKeysRepairTypeToChecklist, _indicesRepairTypeToChecklist);
        final TableInfo _existingRepairTypeToChecklist = TableInfo.read(db, "repair_type_to_checklist");
        if (!_infoRepairTypeToChecklist.equals(_existingRepairTypeToChecklist)) {
          return new RoomOpenHelper.ValidationResult(false, "repair_type_to_checklist(com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntity).\n"
                  + " Expected:\n" + _infoRepairTypeToChecklist + "\n"
                  + " Found:\n" + _existingRepairTypeToChecklist);
        }
        // service_log expects type as a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsServiceLog = new HashMap<String, TableInfo.Column>(7);
        _columnsServiceLog.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLog.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLog.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLog.put("log_system_info", new TableInfo.Column("log_system_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLog.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLog.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceLog = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected on service_log.
        final HashSet<TableInfo.Index> _indicesServiceLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceLog = new TableInfo("service_log", _columnsServiceLog, _foreignKeysServiceLog, _indicesServiceLog);
        final TableInfo _existingServiceLog = TableInfo.read(db, "service_log");
        if (!_infoServiceLog.equals(_existingServiceLog)) {
          return new RoomOpenHelper.ValidationResult(false, "service_log(com.galnodex.datamobile.toir.data.db.entities.ServiceLogDbEntity).\n"
                  + " Expected:\n" + _infoServiceLog + "\n"
                  + " Found:\n" + _existingServiceLog);
        }
        // unit_attribute expects name to be nullable.
        final HashMap<String, TableInfo.Column> _columnsUnitAttribute = new HashMap<String, TableInfo.Column>(5);
        _columnsUnitAttribute.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttribute.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttribute.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttribute.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttribute.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitAttribute = new HashSet<TableInfo.Index>(1);
        _indicesUnitAttribute.add(new TableInfo.Index("index_unit_attribute_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoUnitAttribute = new TableInfo("unit_attribute", _columnsUnitAttribute, _foreignKeysUnitAttribute, _indicesUnitAttribute);
        final TableInfo _existingUnitAttribute = TableInfo.read(db, "unit_attribute");
        if (!_infoUnitAttribute.equals(_existingUnitAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "unit_attribute(com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeDbEntity).\n"
                  + " Expected:\n" + _infoUnitAttribute + "\n"
                  + " Found:\n" + _existingUnitAttribute);
        }
        // unit_attribute_value expects the unique pair index and both single-column indexes.
        final HashMap<String, TableInfo.Column> _columnsUnitAttributeValue = new HashMap<String, TableInfo.Column>(6);
        _columnsUnitAttributeValue.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttributeValue.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttributeValue.put("attribute_id", new TableInfo.Column("attribute_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttributeValue.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttributeValue.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitAttributeValue.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitAttributeValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitAttributeValue = new HashSet<TableInfo.Index>(3);
        _indicesUnitAttributeValue.add(new TableInfo.Index("index_unit_attribute_value_unit_id_attribute_id", true, Arrays.asList("unit_id", "attribute_id"), Arrays.asList("ASC", "ASC")));
        _indicesUnitAttributeValue.add(new TableInfo.Index("index_unit_attribute_value_unit_id", false, Arrays.asList("unit_id"), Arrays.asList("ASC")));
        _indicesUnitAttributeValue.add(new TableInfo.Index("index_unit_attribute_value_attribute_id", false, Arrays.asList("attribute_id"), Arrays.asList("ASC")));
        final TableInfo _infoUnitAttributeValue = new TableInfo("unit_attribute_value", _columnsUnitAttributeValue, _foreignKeysUnitAttributeValue, _indicesUnitAttributeValue);
        final TableInfo _existingUnitAttributeValue = TableInfo.read(db, "unit_attribute_value");
        if (!_infoUnitAttributeValue.equals(_existingUnitAttributeValue)) {
          return new RoomOpenHelper.ValidationResult(false, "unit_attribute_value(com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntity).\n"
                  + " Expected:\n" + _infoUnitAttributeValue + "\n"
                  + " Found:\n" + _existingUnitAttributeValue);
        }
        // unit_barcode expects three indexes, of which only the unit_id, value pair is unique.
        final HashMap<String, TableInfo.Column> _columnsUnitBarcode = new HashMap<String, TableInfo.Column>(5);
        _columnsUnitBarcode.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitBarcode.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitBarcode.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitBarcode.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitBarcode.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitBarcode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitBarcode = new HashSet<TableInfo.Index>(3);
        _indicesUnitBarcode.add(new TableInfo.Index("index_unit_barcode_unit_id", false, Arrays.asList("unit_id"), Arrays.asList("ASC")));
        _indicesUnitBarcode.add(new TableInfo.Index("index_unit_barcode_value", false, Arrays.asList("value"), Arrays.asList("ASC")));
        _indicesUnitBarcode.add(new TableInfo.Index("index_unit_barcode_unit_id_value", true, Arrays.asList("unit_id", "value"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUnitBarcode = new TableInfo("unit_barcode", _columnsUnitBarcode, _foreignKeysUnitBarcode, _indicesUnitBarcode);
        final TableInfo _existingUnitBarcode = TableInfo.read(db, "unit_barcode");
        if (!_infoUnitBarcode.equals(_existingUnitBarcode)) {
          return new RoomOpenHelper.ValidationResult(false, "unit_barcode(com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntity).\n"
                  + " Expected:\n" + _infoUnitBarcode + "\n"
                  + " Found:\n" + _existingUnitBarcode);
        }
        // unit expects group_id and class_id to be optional.
        final HashMap<String, TableInfo.Column> _columnsUnit = new HashMap<String, TableInfo.Column>(7);
        _columnsUnit.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnit.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnit = new HashSet<TableInfo.Index>(3);
        _indicesUnit.add(new TableInfo.Index("index_unit_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesUnit.add(new TableInfo.Index("index_unit_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        _indicesUnit.add(new TableInfo.Index("index_unit_class_id", false, Arrays.asList("class_id"), Arrays.asList("ASC")));
        final TableInfo _infoUnit = new TableInfo("unit", _columnsUnit, _foreignKeysUnit, _indicesUnit);
        final TableInfo _existingUnit = TableInfo.read(db, "unit");
        if (!_infoUnit.equals(_existingUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "unit(com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity).\n"
                  + " Expected:\n" + _infoUnit + "\n"
                  + " Found:\n" + _existingUnit);
        }
        final HashMap<String, TableInfo.Column> _columnsUnitGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsUnitGroup.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitGroup.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitGroup.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitGroup.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitGroup = new HashSet<TableInfo.Index>(1);
        // The name without the index_ prefix must match the one created for unit_group.
        _indicesUnitGroup.add(new TableInfo.Index("unit_group_table_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoUnitGroup = new TableInfo("unit_group", _columnsUnitGroup, _foreignKeysUnitGroup, _indicesUnitGroup);
        final TableInfo _existingUnitGroup = TableInfo.read(db, "unit_group");
        if (!_infoUnitGroup.equals(_existingUnitGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "unit_group(com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity).\n"
                  + " Expected:\n" + _infoUnitGroup + "\n"
                  + " Found:\n" + _existingUnitGroup);
        }
        // unit_rfid expects a unique value index and a plain unit_id index.
        final HashMap<String, TableInfo.Column> _columnsUnitRfid = new HashMap<String, TableInfo.Column>(6);
        _columnsUnitRfid.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitRfid.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitRfid.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitRfid.put("exchange_status", new TableInfo.Column("exchange_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitRfid.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitRfid.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitRfid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitRfid = new HashSet<TableInfo.Index>(2);
        _indicesUnitRfid.add(new TableInfo.Index("index_unit_rfid_unit_id", false, Arrays.asList("unit_id"), Arrays.asList("ASC")));
        _indicesUnitRfid.add(new TableInfo.Index("index_unit_rfid_value", true, Arrays.asList("value"), Arrays.asList("ASC")));
        final TableInfo _infoUnitRfid = new TableInfo("unit_rfid", _columnsUnitRfid, _foreignKeysUnitRfid, _indicesUnitRfid);
        final TableInfo _existingUnitRfid = TableInfo.read(db, "unit_rfid");
        if (!_infoUnitRfid.equals(_existingUnitRfid)) {
          return new RoomOpenHelper.ValidationResult(false, "unit_rfid(com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity).\n"
                  + " Expected:\n" + _infoUnitRfid + "\n"
                  + " Found:\n" + _existingUnitRfid);
        }
        // user expects is_admin as a required INTEGER and barcode as required TEXT.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(8);
        _columnsUser.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_admin", new TableInfo.Column("is_admin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(2);
        _indicesUser.add(new TableInfo.Index("index_user_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesUser.add(new TableInfo.Index("index_user_barcode", false, Arrays.asList("barcode"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.galnodex.datamobile.toir.data.db.entities.UserDbEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // user_group expects id as the primary key at position 1.
        final HashMap<String, TableInfo.Column> _columnsUserGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsUserGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGroup.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGroup.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGroup = new HashSet<TableInfo.Index>(1);
        // The unique index on the primary key column is expected, as created.
        _indicesUserGroup.add(new TableInfo.Index("index_user_group_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoUserGroup = new TableInfo("user_group", _columnsUserGroup, _foreignKeysUserGroup, _indicesUserGroup);
        final TableInfo _existingUserGroup = TableInfo.read(db, "user_group");
        if (!_infoUserGroup.equals(_existingUserGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "user_group(com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserGroupDbEntity).\n"
                  + " Expected:\n" + _infoUserGroup + "\n"
                  + " Found:\n" + _existingUserGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsUserToUserGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsUserToUserGroup.put("row_id", new TableInfo.Column("row_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserToUserGroup.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserToUserGroup.put("user_group_id", new TableInfo.Column("user_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserToUserGroup.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserToUserGroup.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserToUserGroup = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected on user_to_user_group.
        final HashSet<TableInfo.Index> _indicesUserToUserGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserToUserGroup = new TableInfo("user_to_user_group", _columnsUserToUserGroup, _foreignKeysUserToUserGroup, _indicesUserToUserGroup);
        final TableInfo _existingUserToUserGroup = TableInfo.read(db, "user_to_user_group");
        if (!_infoUserToUserGroup.equals(_existingUserToUserGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "user_to_user_group(com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity).\n"
                  + " Expected:\n" + _infoUserToUserGroup + "\n"
                  + " Found:\n" + _existingUserToUserGroup);
        }
        // Reached only when all 40 tables matched; the null message means there is no error text.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "675f8340792bd6b069ffb9f858f723ee", "2ea4e2fa022ef4a54c45529c3ff3fa59");
    // The helper configuration combines the app context, the database name from the Room
    // configuration (null for an in-memory database) and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen in the Room configuration creates the actual helper, which from then on
    // manages the connection.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Declares the tables whose writes are reported to observers. There are no FTS shadow tables and
  // no views, so both maps are empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list must name every entity table. A table missing here would be written without
    // notifying observers, so queries observing it would not refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "checklist","checklist_doc","checklist_log","checklist_photo","checklist_step","checklist_to_step","class_measure","defect_log","defect_photo","defect_type","material_barcode","material","measure","node_attribute","node_attribute_value","node_barcode","node","node_rfid","operate_log","operate_photo","repair_doc","repair_doc_to_checklist_doc","repair_log","repair_material_log","repair_material_value","repair_photo","repair_task","repair_to_user_group","repair_type","repair_type_to_checklist","service_log","unit_attribute","unit_attribute_value","unit_barcode","unit","unit_group","unit_rfid","user","user_group","user_to_user_group");
  }

  // Empties all 40 entity tables in one transaction, keeping the schema and room_master_table,
  // then tries to reclaim file space.
  @Override
  public void clearAllTables() {
    // Room throws if this runs on the main thread, unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase rather than the raw connection keeps Room's transaction
      // bookkeeping and invalidation tracker informed about these deletes.
      super.beginTransaction();
      // Foreign key checks wait until commit, so the deletes can run in the listed order even
      // though, for instance, checklist_log is emptied before checklist_photo. Cascades still fire
      // at once, and by commit no child row is left without its parent.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `checklist`");
      _db.execSQL("DELETE FROM `checklist_doc`");
      _db.execSQL("DELETE FROM `checklist_log`");
      _db.execSQL("DELETE FROM `checklist_photo`");
      _db.execSQL("DELETE FROM `checklist_step`");
      _db.execSQL("DELETE FROM `checklist_to_step`");
      _db.execSQL("DELETE FROM `class_measure`");
      _db.execSQL("DELETE FROM `defect_log`");
      _db.execSQL("DELETE FROM `defect_photo`");
      _db.execSQL("DELETE FROM `defect_type`");
      _db.execSQL("DELETE FROM `material_barcode`");
      _db.execSQL("DELETE FROM `material`");
      _db.execSQL("DELETE FROM `measure`");
      _db.execSQL("DELETE FROM `node_attribute`");
      _db.execSQL("DELETE FROM `node_attribute_value`");
      _db.execSQL("DELETE FROM `node_barcode`");
      _db.execSQL("DELETE FROM `node`");
      _db.execSQL("DELETE FROM `node_rfid`");
      _db.execSQL("DELETE FROM `operate_log`");
      _db.execSQL("DELETE FROM `operate_photo`");
      _db.execSQL("DELETE FROM `repair_doc`");
      _db.execSQL("DELETE FROM `repair_doc_to_checklist_doc`");
      _db.execSQL("DELETE FROM `repair_log`");
      _db.execSQL("DELETE FROM `repair_material_log`");
      _db.execSQL("DELETE FROM `repair_material_value`");
      _db.execSQL("DELETE FROM `repair_photo`");
      _db.execSQL("DELETE FROM `repair_task`");
      _db.execSQL("DELETE FROM `repair_to_user_group`");
      _db.execSQL("DELETE FROM `repair_type`");
      _db.execSQL("DELETE FROM `repair_type_to_checklist`");
      _db.execSQL("DELETE FROM `service_log`");
      _db.execSQL("DELETE FROM `unit_attribute`");
      _db.execSQL("DELETE FROM `unit_attribute_value`");
      _db.execSQL("DELETE FROM `unit_barcode`");
      _db.execSQL("DELETE FROM `unit`");
      _db.execSQL("DELETE FROM `unit_group`");
      _db.execSQL("DELETE FROM `unit_rfid`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_group`");
      _db.execSQL("DELETE FROM `user_to_user_group`");
      // Marked successful only after every delete. If any delete throws, endTransaction rolls all
      // tables back, so they are never left half cleared.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file before VACUUM. The
      // cursor is closed at once because only the side effect matters. The checkpoint has no
      // effect when the database is not in WAL mode.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction ended only the nested one, so the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the 41 DAO interfaces to the type converter classes its implementation needs, so
  // Room can check when the database is built that the configuration supplies them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChecklistDao.class, ChecklistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistDocDao.class, ChecklistDocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistLogDao.class, ChecklistLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistPhotoDao.class, ChecklistPhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistStepDao.class, ChecklistStepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistToStepDao.class, ChecklistToStepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassMeasureDao.class, ClassMeasureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefectLogDao.class, DefectLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefectPhotoDao.class, DefectPhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefectTypeDao.class, DefectTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialBarcodeDao.class, MaterialBarcodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaterialDao.class, MaterialDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeasureDao.class, MeasureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NodeAttributeDao.class, NodeAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NodeAttributeValueDao.class, NodeAttributeValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NodeBarcodeDao.class, NodeBarcodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NodeDao.class, NodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NodeRfidDao.class, NodeRfidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperateLogDao.class, OperateLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperatePhotoDao.class, OperatePhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairDocDao.class, RepairDocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairDocToChecklistDocDao.class, RepairDocToChecklistDocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairLogDao.class, RepairLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairMaterialLogDao.class, RepairMaterialLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairMaterialValueDao.class, RepairMaterialValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairPhotoDao.class, RepairPhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairTaskDao.class, RepairTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairToUserGroupDao.class, RepairToUserGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairTypeDao.class, RepairTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepairTypeToChecklistDao.class, RepairTypeToChecklistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceLogDao.class, ServiceLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SqlDbPragmaDao.class, SqlDbPragmaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitAttributeDao.class, UnitAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitAttributeValueDao.class, UnitAttributeValueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitBarcodeDao.class, UnitBarcodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitDao.class, UnitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitGroupDao.class, UnitGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitRfidDao.class, UnitRfidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserGroupDao.class, UserGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserToUserGroupDao.class, UserToUserGroupDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so schema upgrades rely on Migration objects in the configuration or
  // on destructive migration through dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Double-checked locking. Once the DAO exists, the first read returns it without a lock. On a
  // miss, the check is repeated under the lock on this database, so two racing threads build only
  // one ChecklistDao_Impl, and every later call returns that same instance.
  @Override
  public ChecklistDao checklistDao() {
    if (_checklistDao != null) {
      return _checklistDao;
    } else {
      synchronized(this) {
        if(_checklistDao == null) {
          _checklistDao = new ChecklistDao_Impl(this);
        }
        return _checklistDao;
      }
    }
  }

  // All DAO getters lock the same object, so first calls to different DAOs from different threads
  // briefly wait on each other. Once a DAO exists, its getter never locks again.
  @Override
  public ChecklistDocDao checklistDocDao() {
    if (_checklistDocDao != null) {
      return _checklistDocDao;
    } else {
      synchronized(this) {
        if(_checklistDocDao == null) {
          _checklistDocDao = new ChecklistDocDao_Impl(this);
        }
        return _checklistDocDao;
      }
    }
  }

  @Override
  public ChecklistLogDao checklistLogDao() {
    if (_checklistLogDao != null) {
      return _checklistLogDao;
    } else {
      synchronized(this) {
        if(_checklistLogDao == null) {
          _checklistLogDao = new ChecklistLogDao_Impl(this);
        }
        return _checklistLogDao;
      }
    }
  }

  @Override
  public ChecklistPhotoDao checklistPhotoDao() {
    if (_checklistPhotoDao != null) {
      return _checklistPhotoDao;
    } else {
      synchronized(this) {
        if(_checklistPhotoDao == null) {
          _checklistPhotoDao = new ChecklistPhotoDao_Impl(this);
        }
        return _checklistPhotoDao;
      }
    }
  }

  @Override
  public ChecklistStepDao checklistStepDao() {
    if (_checklistStepDao != null) {
      return _checklistStepDao;
    } else {
      synchronized(this) {
        if(_checklistStepDao == null) {
          _checklistStepDao = new ChecklistStepDao_Impl(this);
        }
        return _checklistStepDao;
      }
    }
  }

  @Override
  public ChecklistToStepDao checklistToStepDao() {
    if (_checklistToStepDao != null) {
      return _checklistToStepDao;
    } else {
      synchronized(this) {
        if(_checklistToStepDao == null) {
          _checklistToStepDao = new ChecklistToStepDao_Impl(this);
        }
        return _checklistToStepDao;
      }
    }
  }

  @Override
  public ClassMeasureDao classMeasureDao() {
    if (_classMeasureDao != null) {
      return _classMeasureDao;
    } else {
      synchronized(this) {
        if(_classMeasureDao == null) {
          _classMeasureDao = new ClassMeasureDao_Impl(this);
        }
        return _classMeasureDao;
      }
    }
  }

  @Override
  public DefectLogDao defectLogDao() {
    if (_defectLogDao != null) {
      return _defectLogDao;
    } else {
      synchronized(this) {
        if(_defectLogDao == null) {
          _defectLogDao = new DefectLogDao_Impl(this);
        }
        return _defectLogDao;
      }
    }
  }

  @Override
  public DefectPhotoDao defectPhotoDao() {
    if (_defectPhotoDao != null) {
      return _defectPhotoDao;
    } else {
      synchronized(this) {
        if(_defectPhotoDao == null) {
          _defectPhotoDao = new DefectPhotoDao_Impl(this);
        }
        return _defectPhotoDao;
      }
    }
  }

  @Override
  public DefectTypeDao defectTypeDao() {
    if (_defectTypeDao != null) {
      return _defectTypeDao;
    } else {
      synchronized(this) {
        if(_defectTypeDao == null) {
          _defectTypeDao = new DefectTypeDao_Impl(this);
        }
        return _defectTypeDao;
      }
    }
  }

  @Override
  public MaterialBarcodeDao materialBarcodeDao() {
    if (_materialBarcodeDao != null) {
      return _materialBarcodeDao;
    } else {
      synchronized(this) {
        if(_materialBarcodeDao == null) {
          _materialBarcodeDao = new MaterialBarcodeDao_Impl(this);
        }
        return _materialBarcodeDao;
      }
    }
  }

  @Override
  public MaterialDao materialDao() {
    if (_materialDao != null) {
      return _materialDao;
    } else {
      synchronized(this) {
        if(_materialDao == null) {
          _materialDao = new MaterialDao_Impl(this);
        }
        return _materialDao;
      }
    }
  }

  @Override
  public MeasureDao measureDao() {
    if (_measureDao != null) {
      return _measureDao;
    } else {
      synchronized(this) {
        if(_measureDao == null) {
          _measureDao = new MeasureDao_Impl(this);
        }
        return _measureDao;
      }
    }
  }

  @Override
  public NodeAttributeDao nodeAttributeDao() {
    if (_nodeAttributeDao != null) {
      return _nodeAttributeDao;
    } else {
      synchronized(this) {
        if(_nodeAttributeDao == null) {
          _nodeAttributeDao = new NodeAttributeDao_Impl(this);
        }
        return _nodeAttributeDao;
      }
    }
  }

  @Override
  public NodeAttributeValueDao nodeAttributeValueDao() {
    if (_nodeAttributeValueDao != null) {
      return _nodeAttributeValueDao;
    } else {
      synchronized(this) {
        if(_nodeAttributeValueDao == null) {
          _nodeAttributeValueDao = new NodeAttributeValueDao_Impl(this);
        }
        return _nodeAttributeValueDao;
      }
    }
  }

  @Override
  public NodeBarcodeDao nodeBarcodeDao() {
    if (_nodeBarcodeDao != null) {
      return _nodeBarcodeDao;
    } else {
      synchronized(this) {
        if(_nodeBarcodeDao == null) {
          _nodeBarcodeDao = new NodeBarcodeDao_Impl(this);
        }
        return _nodeBarcodeDao;
      }
    }
  }

  @Override
  public NodeDao nodeDao() {
    if (_nodeDao != null) {
      return _nodeDao;
    } else {
      synchronized(this) {
        if(_nodeDao == null) {
          _nodeDao = new NodeDao_Impl(this);
        }
        return _nodeDao;
      }
    }
  }

  @Override
  public NodeRfidDao nodeRfidDao() {
    if (_nodeRfidDao != null) {
      return _nodeRfidDao;
    } else {
      synchronized(this) {
        if(_nodeRfidDao == null) {
          _nodeRfidDao = new NodeRfidDao_Impl(this);
        }
        return _nodeRfidDao;
      }
    }
  }

  @Override
  public OperateLogDao operateLogDao() {
    if (_operateLogDao != null) {
      return _operateLogDao;
    } else {
      synchronized(this) {
        if(_operateLogDao == null) {
          _operateLogDao = new OperateLogDao_Impl(this);
        }
        return _operateLogDao;
      }
    }
  }

  @Override
  public OperatePhotoDao operatePhotoDao() {
    if (_operatePhotoDao != null) {
      return _operatePhotoDao;
    } else {
      synchronized(this) {
        if(_operatePhotoDao == null) {
          _operatePhotoDao = new OperatePhotoDao_Impl(this);
        }
        return _operatePhotoDao;
      }
    }
  }

  @Override
  public RepairDocDao repairDocDao() {
    if (_repairDocDao != null) {
      return _repairDocDao;
    } else {
      synchronized(this) {
        if(_repairDocDao == null) {
          _repairDocDao = new RepairDocDao_Impl(this);
        }
        return _repairDocDao;
      }
    }
  }

  @Override
  public RepairDocToChecklistDocDao repairDocToChecklistDocDao() {
    if (_repairDocToChecklistDocDao != null) {
      return _repairDocToChecklistDocDao;
    } else {
      synchronized(this) {
        if(_repairDocToChecklistDocDao == null) {
          _repairDocToChecklistDocDao = new RepairDocToChecklistDocDao_Impl(this);
        }
        return _repairDocToChecklistDocDao;
      }
    }
  }

  @Override
  public RepairLogDao repairLogDao() {
    if (_repairLogDao != null) {
      return _repairLogDao;
    } else {
      synchronized(this) {
        if(_repairLogDao == null) {
          _repairLogDao = new RepairLogDao_Impl(this);
        }
        return _repairLogDao;
      }
    }
  }

  @Override
  public RepairMaterialLogDao repairMaterialLogDao() {
    if (_repairMaterialLogDao != null) {
      return _repairMaterialLogDao;
    } else {
      synchronized(this) {
        if(_repairMaterialLogDao == null) {
          _repairMaterialLogDao = new RepairMaterialLogDao_Impl(this);
        }
        return _repairMaterialLogDao;
      }
    }
  }

  @Override
  public RepairMaterialValueDao repairMaterialValueDao() {
    if (_repairMaterialValueDao != null) {
      return _repairMaterialValueDao;
    } else {
      synchronized(this) {
        if(_repairMaterialValueDao == null) {
          _repairMaterialValueDao = new RepairMaterialValueDao_Impl(this);
        }
        return _repairMaterialValueDao;
      }
    }
  }

  @Override
  public RepairPhotoDao repairPhotoDao() {
    if (_repairPhotoDao != null) {
      return _repairPhotoDao;
    } else {
      synchronized(this) {
        if(_repairPhotoDao == null) {
          _repairPhotoDao = new RepairPhotoDao_Impl(this);
        }
        return _repairPhotoDao;
      }
    }
  }

  @Override
  public RepairTaskDao repairTaskDao() {
    if (_repairTaskDao != null) {
      return _repairTaskDao;
    } else {
      synchronized(this) {
        if(_repairTaskDao == null) {
          _repairTaskDao = new RepairTaskDao_Impl(this);
        }
        return _repairTaskDao;
      }
    }
  }

  @Override
  public RepairToUserGroupDao repairToUserGroupDao() {
    if (_repairToUserGroupDao != null) {
      return _repairToUserGroupDao;
    } else {
      synchronized(this) {
        if(_repairToUserGroupDao == null) {
          _repairToUserGroupDao = new RepairToUserGroupDao_Impl(this);
        }
        return _repairToUserGroupDao;
      }
    }
  }

  @Override
  public RepairTypeDao repairTypeDao() {
    if (_repairTypeDao != null) {
      return _repairTypeDao;
    } else {
      synchronized(this) {
        if(_repairTypeDao == null) {
          _repairTypeDao = new RepairTypeDao_Impl(this);
        }
        return _repairTypeDao;
      }
    }
  }

  @Override
  public RepairTypeToChecklistDao repairTypeToChecklistDao() {
    if (_repairTypeToChecklistDao != null) {
      return _repairTypeToChecklistDao;
    } else {
      synchronized(this) {
        if(_repairTypeToChecklistDao == null) {
          _repairTypeToChecklistDao = new RepairTypeToChecklistDao_Impl(this);
        }
        return _repairTypeToChecklistDao;
      }
    }
  }

  @Override
  public ServiceLogDao serviceLogDao() {
    if (_serviceLogDao != null) {
      return _serviceLogDao;
    } else {
      synchronized(this) {
        if(_serviceLogDao == null) {
          _serviceLogDao = new ServiceLogDao_Impl(this);
        }
        return _serviceLogDao;
      }
    }
  }

  @Override
  public SqlDbPragmaDao sqlDbPragmaDao() {
    if (_sqlDbPragmaDao != null) {
      return _sqlDbPragmaDao;
    } else {
      synchronized(this) {
        if(_sqlDbPragmaDao == null) {
          _sqlDbPragmaDao = new SqlDbPragmaDao_Impl(this);
        }
        return _sqlDbPragmaDao;
      }
    }
  }

  @Override
  public UnitAttributeDao unitAttributeDao() {
    if (_unitAttributeDao != null) {
      return _unitAttributeDao;
    } else {
      synchronized(this) {
        if(_unitAttributeDao == null) {
          _unitAttributeDao = new UnitAttributeDao_Impl(this);
        }
        return _unitAttributeDao;
      }
    }
  }

  @Override
  public UnitAttributeValueDao unitAttributeValueDao() {
    if (_unitAttributeValueDao != null) {
      return _unitAttributeValueDao;
    } else {
      synchronized(this) {
        if(_unitAttributeValueDao == null) {
          _unitAttributeValueDao = new UnitAttributeValueDao_Impl(this);
        }
        return _unitAttributeValueDao;
      }
    }
  }

  @Override
  public UnitBarcodeDao unitBarcodeDao() {
    if (_unitBarcodeDao != null) {
      return _unitBarcodeDao;
    } else {
      synchronized(this) {
        if(_unitBarcodeDao == null) {
          _unitBarcodeDao = new UnitBarcodeDao_Impl(this);
        }
        return _unitBarcodeDao;
      }
    }
  }

  @Override
  public UnitDao unitDao() {
    if (_unitDao != null) {
      return _unitDao;
    } else {
      synchronized(this) {
        if(_unitDao == null) {
          _unitDao = new UnitDao_Impl(this);
        }
        return _unitDao;
      }
    }
  }

  @Override
  public UnitGroupDao unitGroupDao() {
    if (_unitGroupDao != null) {
      return _unitGroupDao;
    } else {
      synchronized(this) {
        if(_unitGroupDao == null) {
          _unitGroupDao = new UnitGroupDao_Impl(this);
        }
        return _unitGroupDao;
      }
    }
  }

  @Override
  public UnitRfidDao unitRfidDao() {
    if (_unitRfidDao != null) {
      return _unitRfidDao;
    } else {
      synchronized(this) {
        if(_unitRfidDao == null) {
          _unitRfidDao = new UnitRfidDao_Impl(this);
        }
        return _unitRfidDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserGroupDao userGroupDao() {
    if (_userGroupDao != null) {
      return _userGroupDao;
    } else {
      synchronized(this) {
        if(_userGroupDao == null) {
          _userGroupDao = new UserGroupDao_Impl(this);
        }
        return _userGroupDao;
      }
    }
  }

  @Override
  public UserToUserGroupDao userToUserGroupDao() {
    if (_userToUserGroupDao != null) {
      return _userToUserGroupDao;
    } else {
      synchronized(this) {
        if(_userToUserGroupDao == null) {
          _userToUserGroupDao = new UserToUserGroupDao_Impl(this);
        }
        return _userToUserGroupDao;
      }
    }
  }
}
