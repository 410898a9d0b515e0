/*
 * Room migration from version 2 to 3. It creates table material_barcode with its two indexes, then
 * adds a nullable selected_qty TEXT column to repair_material_log.
 */
package com.galnodex.datamobile.toir.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        addMaterialBarcodeTable(db)
        addSelectedQtyColumnToRepairMaterialLogTable(db)
    }

    /**
     * Создает таблицу material_barcode и ее индексы.
     */
    private fun addMaterialBarcodeTable(db: SupportSQLiteDatabase) {
        // The composite key (material_id, value) lets one material hold several barcodes but
        // rejects the same pair twice. For example, (M1, 123) and (M1, 456) are both accepted,
        // while a second (M1, 123) fails.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS material_barcode (
                    material_id TEXT NOT NULL,
                    value TEXT NOT NULL,
                    created_at INTEGER,
                    updated_at INTEGER,
                    PRIMARY KEY(material_id, value)
                )
            """.trimIndent()
        )
        // IF NOT EXISTS lets the statement pass when the index is already there. The names follow
        // the index_table_column pattern that Room derives from entity indices.
        db.execSQL(
            """
                CREATE INDEX IF NOT EXISTS index_material_barcode_material_id ON material_barcode (material_id)
            """.trimIndent()
        )
        db.execSQL(
            """
                CREATE INDEX IF NOT EXISTS index_material_barcode_value ON material_barcode (value)
            """.trimIndent()
        )
    }

    /**
     * Добавляет колонку selected_qty в таблицу repair_material_log.
     */
    private fun addSelectedQtyColumnToRepairMaterialLogTable(db: SupportSQLiteDatabase) {
        // Existing rows get NULL in selected_qty.
        db.execSQL("ALTER TABLE repair_material_log ADD COLUMN selected_qty TEXT")
    }
}
