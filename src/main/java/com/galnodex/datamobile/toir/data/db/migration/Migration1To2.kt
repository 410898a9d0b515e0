/*
 * Room migration from schema version 1 to 2 that adds nullable columns to tables that already
 * exist. It adds checklist_log_id to defect_log, operate_log and repair_doc, then started_at and
 * finished_at to repair_doc.
 */
package com.galnodex.datamobile.toir.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        addChecklistLogIdColumnToDefectLogTable(db)
        addChecklistLogIdColumnToOperateLogTable(db)
        addChecklistLogIdColumnToRepairDocTable(db)
        // ADD COLUMN is given no default, so every existing row holds NULL in the new column.
        addStartedAtColumnToRepairDoc(db)
        addFinishedAtColumnToRepairDoc(db)
    }

    private fun addChecklistLogIdColumnToDefectLogTable(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE defect_log ADD COLUMN checklist_log_id TEXT")
    }

    private fun addChecklistLogIdColumnToOperateLogTable(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE operate_log ADD COLUMN checklist_log_id TEXT")
    }

    private fun addChecklistLogIdColumnToRepairDocTable(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE repair_doc ADD COLUMN checklist_log_id TEXT")
    }

    private fun addStartedAtColumnToRepairDoc(db: SupportSQLiteDatabase) {
        // INTEGER column. Each helper runs exactly one statement, in the order migrate calls them.
        db.execSQL("ALTER TABLE repair_doc ADD COLUMN started_at INTEGER")
    }

    private fun addFinishedAtColumnToRepairDoc(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE repair_doc ADD COLUMN finished_at INTEGER")
    }
}
