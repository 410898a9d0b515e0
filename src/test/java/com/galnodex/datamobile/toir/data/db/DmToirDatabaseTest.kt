package com.galnodex.datamobile.toir.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectPhotoDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepositoryImpl
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DmToirDatabaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var database: DmToirDatabase? = null

    @After
    fun tearDown() {
        database?.close()
    }

    @Test
    fun freshDatabaseKeepsReferencesLogsWithPhotosAndAnswersPagedQuery() = offMainThread {
        val db = DmToirDatabaseImpl(app).also { database = it }
        assertEquals(4, db.activeDatabase().openHelper.writableDatabase.version)

        val materials = MaterialDbRepositoryImpl(db)
        listOf("m1" to "Bolt", "m2" to "Nut", "m3" to "Bolt long").forEach { (id, name) ->
            materials.insert(MaterialDbEntity().also { it.id = id; it.name = name })
        }
        val paged = (materials.getPagedList("Bolt", 10, 0) as Either.Right).b
        assertEquals(listOf("m1", "m3"), paged.map { it.id }.sorted())

        db.activeDatabase().defectLogDao().insert(DefectLogDbEntity().also {
            it.id = "d1"; it.unitId = "u1"; it.exchangeStatus = ExchangeStatus.IN_WORK
        })
        val photos = DefectPhotoDbRepositoryImpl(db)
        photos.insert(photo("p1", "d1", "a.jpg"))
        photos.insert(photo("p2", "d1", "b.jpg"))
        val stored = (photos.getList() as Either.Right).b
        assertEquals(listOf("a.jpg", "b.jpg"), stored.map { it.filename }.sorted())

        // A photo must belong to a stored defect log (foreign key), and deleting the log takes
        // its photos with it.
        assertTrue(photos.insert(photo("p3", "missing", "c.jpg")) is Either.Left)
        db.activeDatabase().defectLogDao().delete("d1")
        assertEquals(0, (photos.getList() as Either.Right).b.size)
    }

    @Test
    fun version1DatabaseMigratesToVersion4AndKeepsRows() = offMainThread {
        val file = app.getDatabasePath("toir.db").also { it.parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            V1_SCHEMA.forEach { v1.execSQL(it) }
            v1.execSQL("INSERT INTO unit (id, name) VALUES ('u1', 'Pump')")
            v1.execSQL("INSERT INTO defect_log (id, unit_id, exchange_status) VALUES ('d1', 'u1', 0)")
            v1.version = 1
        }

        val db = DmToirDatabaseImpl(app).also { database = it }
        assertEquals(listOf("Pump"), db.activeDatabase().unitDao().getAll().map { it.name })
        assertEquals(4, db.activeDatabase().openHelper.writableDatabase.version)
        // The photo table that version 4 added works with the migrated log.
        db.activeDatabase().defectPhotoDao().insert(photo("p1", "d1", "a.jpg"))
        assertEquals(1, db.activeDatabase().defectPhotoDao().getList().size)
    }

    @Test
    fun unitPagingSourceByGroupLoadsTheGroupsUnitsMatchingTheSearch() = offMainThread {
        val db = DmToirDatabaseImpl(app).also { database = it }
        listOf(Triple("u1", "Pump A", "g1"), Triple("u2", "Fan", "g1"), Triple("u3", "Pump B", "g2"))
            .forEach { (id, name, group) ->
                db.activeDatabase().unitDao()
                    .insert(UnitDbEntity().also { it.id = id; it.name = name; it.groupId = group })
            }

        val source = UnitDbRepositoryImpl(db).getPagingSourceByGroup("g1", "Pump")
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) }

        assertEquals(listOf("u1"), (page as PagingSource.LoadResult.Page).data.map { it.id })
    }

    @Test
    fun linkingOneMeasureOrStepToASecondClassOrChecklistKeepsTheFirstLink() = offMainThread {
        val db = DmToirDatabaseImpl(app).also { database = it }.activeDatabase()
        listOf("k1", "k2").forEach { classId ->
            db.classMeasureDao().updateOrInsert(ClassMeasureDbEntity().also { it.classId = classId; it.measureId = "h" })
            db.checklistToStepDao().updateOrInsert(ChecklistToStepDbEntity().also { it.checklistId = classId; it.checklistStepId = "s" })
        }

        assertEquals(listOf("k1", "k2"), db.classMeasureDao().getAll().map { it.classId }.sorted())
        assertEquals(listOf("k1", "k2"), db.checklistToStepDao().getAll().map { it.checklistId }.sorted())
    }

    @Test
    fun deletingOneBarcodeOfAMaterialKeepsItsOtherBarcodes() = offMainThread {
        val materials = MaterialBarcodeDbRepositoryImpl(DmToirDatabaseImpl(app).also { database = it })
        listOf("111", "222").forEach { code -> materials.insert(MaterialBarcodeDbEntity().also { it.materialId = "m1"; it.value = code }) }

        materials.delete(MaterialBarcodeDbEntity().also { it.materialId = "m1"; it.value = "111" })

        assertEquals(listOf("222"), (materials.getListByMaterial("m1") as Either.Right).b.map { it.value })
    }

    @Test
    fun deletingOneBarcodeOfANodeKeepsItsOtherBarcodes() = offMainThread {
        val nodes = NodeBarcodeDbRepositoryImpl(DmToirDatabaseImpl(app).also { database = it })
        listOf("111", "222").forEach { code -> nodes.insert(NodeBarcodeDbEntity().also { it.nodeId = "n1"; it.value = code }) }

        nodes.delete(NodeBarcodeDbEntity().also { it.nodeId = "n1"; it.value = "111" })

        assertEquals(listOf("222"), (nodes.getAllByNodeId("n1") as Either.Right).b.map { it.value })
    }

    // Room refuses queries on the main thread, as the app runs them on background dispatchers.
    private fun offMainThread(block: () -> Unit) {
        Executors.newSingleThreadExecutor().submit(block).get()
    }

    private fun photo(id: String, logId: String, filename: String) = DefectPhotoDbEntity().also {
        it.id = id; it.defectLogId = logId; it.filename = filename; it.path = "/photos/$filename"
    }

    private companion object {
        /** The tables of version 1: version 4 less what Migration1To2, 2To3 and 3To4 add. */
        val V1_SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `checklist` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_id` ON `checklist` (`id`)",
            "CREATE TABLE IF NOT EXISTS `checklist_doc` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `number` TEXT NOT NULL, `date` INTEGER, `unit_id` TEXT, `node_id` TEXT, `checklist_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_doc_id` ON `checklist_doc` (`id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_doc_id_checklist_id` ON `checklist_doc` (`id`, `checklist_id`)",
            "CREATE TABLE IF NOT EXISTS `checklist_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `checklist_doc_id` TEXT NOT NULL, `checklist_id` TEXT NOT NULL, `checklist_step_id` TEXT NOT NULL, `value` TEXT, `user_id` TEXT NOT NULL, `location` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_log_id` ON `checklist_log` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_checklist_log_checklist_doc_id` ON `checklist_log` (`checklist_doc_id`)",
            "CREATE TABLE IF NOT EXISTS `checklist_step` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `data_type` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_step_id` ON `checklist_step` (`id`)",
            "CREATE TABLE IF NOT EXISTS `checklist_to_step` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `checklist_id` TEXT NOT NULL, `checklist_step_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_checklist_to_step_checklist_id_checklist_step_id` ON `checklist_to_step` (`checklist_id`, `checklist_step_id`)",
            "CREATE TABLE IF NOT EXISTS `class_measure` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `class_id` TEXT NOT NULL, `measure_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_class_measure_class_id_measure_id` ON `class_measure` (`class_id`, `measure_id`)",
            "CREATE INDEX IF NOT EXISTS `index_class_measure_class_id` ON `class_measure` (`class_id`)",
            "CREATE INDEX IF NOT EXISTS `index_class_measure_measure_id` ON `class_measure` (`measure_id`)",
            "CREATE TABLE IF NOT EXISTS `defect_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `user_id` TEXT, `defect_type_id` TEXT, `unit_id` TEXT NOT NULL, `node_id` TEXT, `description` TEXT, `comment` TEXT, `exchange_status` INTEGER NOT NULL, `location` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_defect_log_id` ON `defect_log` (`id`)",
            "CREATE INDEX IF NOT EXISTS `defect_table_type_id` ON `defect_log` (`defect_type_id`)",
            "CREATE INDEX IF NOT EXISTS `index_defect_log_unit_id` ON `defect_log` (`unit_id`)",
            "CREATE INDEX IF NOT EXISTS `index_defect_log_node_id` ON `defect_log` (`node_id`)",
            "CREATE TABLE IF NOT EXISTS `defect_type` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_defect_type_id` ON `defect_type` (`id`)",
            "CREATE TABLE IF NOT EXISTS `material` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_material_id` ON `material` (`id`)",
            "CREATE TABLE IF NOT EXISTS `measure` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE INDEX IF NOT EXISTS `index_measure_id` ON `measure` (`id`)",
            "CREATE TABLE IF NOT EXISTS `node_attribute` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_node_attribute_id` ON `node_attribute` (`id`)",
            "CREATE TABLE IF NOT EXISTS `node_attribute_value` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `node_id` TEXT NOT NULL, `attribute_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_node_attribute_value_node_id_attribute_id` ON `node_attribute_value` (`node_id`, `attribute_id`)",
            "CREATE INDEX IF NOT EXISTS `index_node_attribute_value_node_id` ON `node_attribute_value` (`node_id`)",
            "CREATE INDEX IF NOT EXISTS `index_node_attribute_value_attribute_id` ON `node_attribute_value` (`attribute_id`)",
            "CREATE TABLE IF NOT EXISTS `node_barcode` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `node_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE INDEX IF NOT EXISTS `index_node_barcode_node_id` ON `node_barcode` (`node_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_node_barcode_value` ON `node_barcode` (`value`)",
            "CREATE TABLE IF NOT EXISTS `node` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `unit_id` TEXT NOT NULL, `class_id` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_node_id` ON `node` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_node_unit_id` ON `node` (`unit_id`)",
            "CREATE INDEX IF NOT EXISTS `index_node_class_id` ON `node` (`class_id`)",
            "CREATE TABLE IF NOT EXISTS `node_rfid` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `node_id` TEXT NOT NULL, `value` TEXT, `exchange_status` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE INDEX IF NOT EXISTS `index_node_rfid_node_id` ON `node_rfid` (`node_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_node_rfid_value` ON `node_rfid` (`value`)",
            "CREATE TABLE IF NOT EXISTS `operate_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `user_id` TEXT, `unit_id` TEXT NOT NULL, `node_id` TEXT, `measure_id` TEXT, `operate_value` REAL, `comment` TEXT, `exchange_status` INTEGER NOT NULL, `location` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_operate_log_id` ON `operate_log` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_operate_log_user_id` ON `operate_log` (`user_id`)",
            "CREATE INDEX IF NOT EXISTS `index_operate_log_unit_id` ON `operate_log` (`unit_id`)",
            "CREATE INDEX IF NOT EXISTS `index_operate_log_node_id` ON `operate_log` (`node_id`)",
            "CREATE INDEX IF NOT EXISTS `index_operate_log_measure_id` ON `operate_log` (`measure_id`)",
            "CREATE TABLE IF NOT EXISTS `repair_doc` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `number` TEXT NOT NULL, `date` INTEGER, `date_finish` INTEGER, `status` INTEGER NOT NULL, `location` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_doc_id` ON `repair_doc` (`id`)",
            "CREATE TABLE IF NOT EXISTS `repair_doc_to_checklist_doc` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_doc_id` TEXT NOT NULL, `checklist_doc_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_doc_to_checklist_doc_row_id` ON `repair_doc_to_checklist_doc` (`row_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_doc_to_checklist_doc_repair_doc_id` ON `repair_doc_to_checklist_doc` (`repair_doc_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_doc_to_checklist_doc_checklist_doc_id` ON `repair_doc_to_checklist_doc` (`checklist_doc_id`)",
            "CREATE TABLE IF NOT EXISTS `repair_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `repair_id` TEXT NOT NULL, `user_id` TEXT, `unit_id` TEXT NOT NULL, `node_id` TEXT, `comment` TEXT, `repair_type_id` TEXT, `defect_log_id` TEXT, `exchange_status` INTEGER NOT NULL, `location` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_log_id` ON `repair_log` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_log_user_id` ON `repair_log` (`user_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_log_unit_id` ON `repair_log` (`unit_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_log_node_id` ON `repair_log` (`node_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_log_repair_type_id` ON `repair_log` (`repair_type_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_log_defect_log_id` ON `repair_log` (`defect_log_id`)",
            "CREATE TABLE IF NOT EXISTS `repair_material_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_log_id` TEXT NOT NULL, `material_id` TEXT NOT NULL, `qty` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, FOREIGN KEY(`repair_log_id`) REFERENCES `repair_log`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_material_log_row_id` ON `repair_material_log` (`row_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_material_log_repair_log_id` ON `repair_material_log` (`repair_log_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_material_log_material_id` ON `repair_material_log` (`material_id`)",
            "CREATE TABLE IF NOT EXISTS `repair_material_value` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_type_id` TEXT NOT NULL, `material_id` TEXT NOT NULL, `quantity` REAL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_material_value_repair_type_id_material_id` ON `repair_material_value` (`repair_type_id`, `material_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_material_value_repair_type_id` ON `repair_material_value` (`repair_type_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_material_value_material_id` ON `repair_material_value` (`material_id`)",
            "CREATE TABLE IF NOT EXISTS `repair_task` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `repair_type_id` TEXT NOT NULL, `unit_id` TEXT NOT NULL, `node_id` TEXT, `comment` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `repair_to_user_group` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_id` TEXT NOT NULL, `user_group_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, FOREIGN KEY(`repair_id`) REFERENCES `repair_doc`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `repair_type` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `unit_group_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_type_id` ON `repair_type` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_type_unit_group_id` ON `repair_type` (`unit_group_id`)",
            "CREATE TABLE IF NOT EXISTS `repair_type_to_checklist` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `repair_type_id` TEXT NOT NULL, `checklist_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_repair_type_to_checklist_row_id` ON `repair_type_to_checklist` (`row_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_type_to_checklist_repair_type_id` ON `repair_type_to_checklist` (`repair_type_id`)",
            "CREATE INDEX IF NOT EXISTS `index_repair_type_to_checklist_checklist_id` ON `repair_type_to_checklist` (`checklist_id`)",
            "CREATE TABLE IF NOT EXISTS `service_log` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `message` TEXT, `data` TEXT, `log_system_info` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `unit_attribute` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_attribute_id` ON `unit_attribute` (`id`)",
            "CREATE TABLE IF NOT EXISTS `unit_attribute_value` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `unit_id` TEXT NOT NULL, `attribute_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_attribute_value_unit_id_attribute_id` ON `unit_attribute_value` (`unit_id`, `attribute_id`)",
            "CREATE INDEX IF NOT EXISTS `index_unit_attribute_value_unit_id` ON `unit_attribute_value` (`unit_id`)",
            "CREATE INDEX IF NOT EXISTS `index_unit_attribute_value_attribute_id` ON `unit_attribute_value` (`attribute_id`)",
            "CREATE TABLE IF NOT EXISTS `unit_barcode` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `unit_id` TEXT NOT NULL, `value` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE INDEX IF NOT EXISTS `index_unit_barcode_unit_id` ON `unit_barcode` (`unit_id`)",
            "CREATE INDEX IF NOT EXISTS `index_unit_barcode_value` ON `unit_barcode` (`value`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_barcode_unit_id_value` ON `unit_barcode` (`unit_id`, `value`)",
            "CREATE TABLE IF NOT EXISTS `unit` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `group_id` TEXT, `class_id` TEXT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_id` ON `unit` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_unit_group_id` ON `unit` (`group_id`)",
            "CREATE INDEX IF NOT EXISTS `index_unit_class_id` ON `unit` (`class_id`)",
            "CREATE TABLE IF NOT EXISTS `unit_group` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `unit_group_table_id` ON `unit_group` (`id`)",
            "CREATE TABLE IF NOT EXISTS `unit_rfid` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `unit_id` TEXT NOT NULL, `value` TEXT, `exchange_status` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE INDEX IF NOT EXISTS `index_unit_rfid_unit_id` ON `unit_rfid` (`unit_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_unit_rfid_value` ON `unit_rfid` (`value`)",
            "CREATE TABLE IF NOT EXISTS `user` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `barcode` TEXT NOT NULL, `password` TEXT, `is_admin` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_id` ON `user` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_user_barcode` ON `user` (`barcode`)",
            "CREATE TABLE IF NOT EXISTS `user_group` (`id` TEXT NOT NULL, `name` TEXT, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_group_id` ON `user_group` (`id`)",
            "CREATE TABLE IF NOT EXISTS `user_to_user_group` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT NOT NULL, `user_group_id` TEXT NOT NULL, `created_at` INTEGER, `updated_at` INTEGER)",
        )
    }
}
