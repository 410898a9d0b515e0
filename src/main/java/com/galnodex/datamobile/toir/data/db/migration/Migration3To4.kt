/*
 * Room migration from version 3 to 4 that creates four photo tables: checklist_photo,
 * defect_photo, operate_photo and repair_photo. Each table has a text id primary key, NOT NULL
 * filename and path, and nullable synced_at, created_at and updated_at. Each also has a foreign
 * key to its parent row with ON DELETE CASCADE and a unique index over the parent id and filename.
 * migrate calls the four create methods in sequence, and none of them depends on another.
 */
package com.galnodex.datamobile.toir.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    /**
     * Each photo table references an existing parent table rather than another photo table, so
     * their creation order does not matter.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        createChecklistPhotoTable(db)
        createDefectPhotoTable(db)
        createOperatePhotoTable(db)
        createRepairPhotoTable(db)
    }

    /**
     * Создает таблицу checklist_photo и ее уникальный индекс.
     */
    private fun createChecklistPhotoTable(db: SupportSQLiteDatabase) {
        // Only checklist_photo also stores checklist_doc_id. The foreign key covers
        // checklist_log_id alone, so checklist_doc_id is not checked against any table.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS checklist_photo (
                    id TEXT NOT NULL,
                    checklist_doc_id TEXT NOT NULL,
                    checklist_log_id TEXT NOT NULL,
                    filename TEXT NOT NULL,
                    path TEXT NOT NULL,
                    synced_at INTEGER,
                    created_at INTEGER,
                    updated_at INTEGER,
                    PRIMARY KEY(id),
                    FOREIGN KEY(checklist_log_id) REFERENCES checklist_log(id) ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """.trimIndent()
        )
        // Unique on (checklist_log_id, filename). For example, two photos named a.jpg under log L1
        // fail with a constraint error, while a.jpg under L1 and under L2 are both allowed.
        db.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS index_checklist_photo_checklist_log_id_filename ON checklist_photo (checklist_log_id, filename)
            """.trimIndent()
        )
    }

    /**
     * Создает таблицу defect_photo и ее уникальный индекс.
     */
    private fun createDefectPhotoTable(db: SupportSQLiteDatabase) {
        // Deleting a defect_log row also deletes its defect_photo rows when foreign keys are
        // enforced. ON UPDATE NO ACTION means a change to the parent id is not cascaded to the
        // photo rows.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS defect_photo (
                    id TEXT NOT NULL,
                    defect_log_id TEXT NOT NULL,
                    filename TEXT NOT NULL,
                    path TEXT NOT NULL,
                    synced_at INTEGER,
                    created_at INTEGER,
                    updated_at INTEGER,
                    PRIMARY KEY(id),
                    FOREIGN KEY(defect_log_id) REFERENCES defect_log(id) ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """.trimIndent()
        )
        // Because defect_log_id is the leftmost column, this unique index also serves lookups by
        // defect_log_id alone.
        db.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS index_defect_photo_defect_log_id_filename ON defect_photo (defect_log_id, filename)
            """.trimIndent()
        )
    }

    /**
     * Создает таблицу operate_photo и ее уникальный индекс.
     */
    private fun createOperatePhotoTable(db: SupportSQLiteDatabase) {
        // The timestamp columns are nullable INTEGER, so a row can be inserted without any of
        // them.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS operate_photo (
                    id TEXT NOT NULL,
                    operate_log_id TEXT NOT NULL,
                    filename TEXT NOT NULL,
                    path TEXT NOT NULL,
                    synced_at INTEGER,
                    created_at INTEGER,
                    updated_at INTEGER,
                    PRIMARY KEY(id),
                    FOREIGN KEY(operate_log_id) REFERENCES operate_log(id) ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """.trimIndent()
        )
        db.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS index_operate_photo_operate_log_id_filename ON operate_photo (operate_log_id, filename)
            """.trimIndent()
        )
    }

    /**
     * Создает таблицу repair_photo и ее уникальный индекс.
     */
    private fun createRepairPhotoTable(db: SupportSQLiteDatabase) {
        // Same shape as defect_photo, but linked to repair_doc(id). Deleting a repair document
        // therefore also removes its photos.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS repair_photo (
                    id TEXT NOT NULL,
                    repair_doc_id TEXT NOT NULL,
                    filename TEXT NOT NULL,
                    path TEXT NOT NULL,
                    synced_at INTEGER,
                    created_at INTEGER,
                    updated_at INTEGER,
                    PRIMARY KEY(id),
                    FOREIGN KEY(repair_doc_id) REFERENCES repair_doc(id) ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """.trimIndent()
        )
        // A second file with the same name under the same repair_doc_id violates this index, while
        // a file with that name under a different document is accepted.
        db.execSQL(
            """
                CREATE UNIQUE INDEX IF NOT EXISTS index_repair_photo_repair_doc_id_filename ON repair_photo (repair_doc_id, filename)
            """.trimIndent()
        )
    }
}
