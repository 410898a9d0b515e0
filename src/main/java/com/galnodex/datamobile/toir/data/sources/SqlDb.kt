/*
 * Declares the app's Room database: the entities list fixes its tables, the converters map
 * enum-like field types to columns, and each abstract getter returns one DAO. Room generates the
 * concrete subclass at build time. Callers therefore get an instance from Room's builder and reach
 * the tables only through these getters. Room checks every DAO query against the listed entities
 * while building, so a query that names a missing table or column stops the build instead of
 * failing at run time.
 */
package com.galnodex.datamobile.toir.data.sources

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.galnodex.datamobile.toir.data.db.dao.ServiceLogDao
import com.galnodex.datamobile.toir.data.db.dao.SqlDbPragmaDao
import com.galnodex.datamobile.toir.data.db.dao.UserDao
import com.galnodex.datamobile.toir.data.db.dao.toir.ClassMeasureDao
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectLogDao
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectPhotoDao
import com.galnodex.datamobile.toir.data.db.dao.toir.DefectTypeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.MaterialBarcodeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.MaterialDao
import com.galnodex.datamobile.toir.data.db.dao.toir.MeasureDao
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeAttributeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeAttributeValueDao
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeBarcodeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.NodeRfidDao
import com.galnodex.datamobile.toir.data.db.dao.toir.OperateLogDao
import com.galnodex.datamobile.toir.data.db.dao.toir.OperatePhotoDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairDocDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairDocToChecklistDocDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairLogDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairMaterialLogDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairMaterialValueDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairPhotoDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTaskDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTypeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.RepairTypeToChecklistDao
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitAttributeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitAttributeValueDao
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitBarcodeDao
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitDao
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitGroupDao
import com.galnodex.datamobile.toir.data.db.dao.toir.UnitRfidDao
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistDao
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistDocDao
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistLogDao
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistPhotoDao
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistStepDao
import com.galnodex.datamobile.toir.data.db.dao.toir.checklist.ChecklistToStepDao
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.RepairToUserGroupDao
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.UserGroupDao
import com.galnodex.datamobile.toir.data.db.dao.toir.usergroup.UserToUserGroupDao
import com.galnodex.datamobile.toir.data.db.entities.*
import com.galnodex.datamobile.toir.data.db.entities.toir.*
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.*
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.*
import com.galnodex.datamobile.toir.data.db.typeConverters.ChecklistDocStatusConverter
import com.galnodex.datamobile.toir.data.db.typeConverters.ChecklistStepDataTypeConverter
import com.galnodex.datamobile.toir.data.db.typeConverters.ExchangeStatusConverter
import com.galnodex.datamobile.toir.data.db.typeConverters.RepairDocStatusConverter
import com.galnodex.datamobile.toir.data.db.typeConverters.ServiceLogTypeConverter

/**
 * Room compares this number with the version stored in the database file when it opens. For
 * example, a device holding version 3 that opens this build at 4 needs a migration path from 3 to
 * 4. Without one, opening fails unless the builder allows destructive fallback. Lowering the
 * number below the stored version is a downgrade, which also fails unless the builder allows it.
 */
private const val DB_VERSION: Int = 4

/**
 * Every entity listed here is a table in this database, so adding, removing or changing one
 * changes the schema and needs DB_VERSION raised, with a manual migration added in
 * DmToirDatabaseImpl. exportSchema writes a JSON schema for each version.
 */
@Database(
    entities = [
        UserDbEntity::class,
        ServiceLogDbEntity::class,
        NodeDbEntity::class,
        MaterialDbEntity::class,
        UnitDbEntity::class,
        UnitGroupDbEntity::class,
        UnitAttributeDbEntity::class,
        NodeAttributeDbEntity::class,
        UnitAttributeValueDbEntity::class,
        NodeAttributeValueDbEntity::class,
        ClassMeasureDbEntity::class,
        MeasureDbEntity::class,
        UnitRfidDbEntity::class,
        NodeRfidDbEntity::class,
        UnitBarcodeDbEntity::class,
        NodeBarcodeDbEntity::class,
        MaterialBarcodeDbEntity::class,
        DefectTypeDbEntity::class,
        DefectLogDbEntity::class,
        OperateLogDbEntity::class,
        RepairLogDbEntity::class,
        RepairTaskDbEntity::class,
        RepairMaterialLogDbEntity::class,
        DefectPhotoDbEntity::class,
        RepairMaterialValueDbEntity::class,
        RepairPhotoDbEntity::class,
        OperatePhotoDbEntity::class,
        ChecklistLogDbEntity::class,
        ChecklistStepDbEntity::class,
        ChecklistPhotoDbEntity::class,
        RepairTypeDbEntity::class,
        RepairTypeToChecklistDbEntity::class,
        ChecklistDocDbEntity::class,
        RepairDocDbEntity::class,
        RepairDocToChecklistDocDbEntity::class,
        ChecklistDbEntity::class,
        ChecklistToStepDbEntity::class,
        UserGroupDbEntity::class,
        UserToUserGroupDbEntity::class,
        RepairToUserGroupDbEntity::class,
    ],
    version = DB_VERSION,
    exportSchema = true,
)
/**
 * These converters apply to every entity and DAO in this database. A field whose type SQLite
 * cannot store directly needs a matching pair in these converters, or the build fails.
 */
@TypeConverters(
    ExchangeStatusConverter::class,
    ChecklistDocStatusConverter::class,
    ChecklistStepDataTypeConverter::class,
    RepairDocStatusConverter::class,
    ServiceLogTypeConverter::class,
)
/**
 * The class stays abstract because Room's generated subclass implements every getter. Blocking DAO
 * calls made on the main thread throw unless the builder allows them, so synchronous queries
 * belong on a background thread. The database holds open connections to one file, so the app
 * normally keeps a single instance rather than building a new one per use.
 */
abstract class SqlDb : RoomDatabase() {
    // Each getter takes no arguments, and its return type must be a @Dao-annotated type, or the
    // build fails. The generated code supplies the implementation behind it.
    abstract fun sqlDbPragmaDao(): SqlDbPragmaDao
    abstract fun userDao(): UserDao
    abstract fun serviceLogDao(): ServiceLogDao
    abstract fun nodeDao(): NodeDao
    abstract fun materialDao(): MaterialDao
    abstract fun unitDao(): UnitDao
    abstract fun unitGroupDao(): UnitGroupDao
    abstract fun unitAttributeDao(): UnitAttributeDao
    abstract fun nodeAttributeDao(): NodeAttributeDao
    abstract fun unitAttributeValueDao(): UnitAttributeValueDao
    abstract fun nodeAttributeValueDao(): NodeAttributeValueDao
    abstract fun classMeasureDao(): ClassMeasureDao
    abstract fun measureDao(): MeasureDao
    abstract fun unitRfidDao(): UnitRfidDao
    abstract fun nodeRfidDao(): NodeRfidDao
    abstract fun unitBarcodeDao(): UnitBarcodeDao
    abstract fun nodeBarcodeDao(): NodeBarcodeDao
    abstract fun materialBarcodeDao(): MaterialBarcodeDao
    abstract fun defectTypeDao(): DefectTypeDao
    abstract fun defectLogDao(): DefectLogDao
    abstract fun operateLogDao(): OperateLogDao
    abstract fun repairLogDao(): RepairLogDao
    abstract fun repairTaskDao(): RepairTaskDao

    // Adding a getter does not add a table. A new entity must also go into the entities list, and
    // DAV_VERSION-style schema rules then apply through DB_VERSION, because queries naming an
    // unlisted table are rejected at build time.
    abstract fun repairMaterialLogDao(): RepairMaterialLogDao
    abstract fun defectPhotoDao(): DefectPhotoDao
    abstract fun repairMaterialValueDao(): RepairMaterialValueDao
    abstract fun repairPhotoDao(): RepairPhotoDao
    abstract fun operatePhotoDao(): OperatePhotoDao
    abstract fun checklistLogDao(): ChecklistLogDao
    abstract fun checklistStepDao(): ChecklistStepDao
    abstract fun checklistPhotoDao(): ChecklistPhotoDao
    abstract fun repairTypeDao(): RepairTypeDao
    abstract fun repairTypeToChecklistDao(): RepairTypeToChecklistDao
    abstract fun checklistDocDao(): ChecklistDocDao
    abstract fun repairDocDao(): RepairDocDao
    abstract fun repairDocToChecklistDocDao(): RepairDocToChecklistDocDao

    // The getters need no particular order or grouping, because Room binds each one by its return
    // type alone. Keeping them in step with the entities list is still what keeps their queries
    // compiling.
    abstract fun checklistDao(): ChecklistDao

    abstract fun checklistToStepDao(): ChecklistToStepDao

    // Separate DAO calls each commit on their own. Writes that must land together, such as a user
    // group and its linked rows, stay consistent only inside runInTransaction or withTransaction
    // on this database.
    abstract fun userGroupDao(): UserGroupDao

    abstract fun userToUserGroupDao(): UserToUserGroupDao

    abstract fun repairToUserGroupDao(): RepairToUserGroupDao
}
