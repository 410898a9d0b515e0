package com.galnodex.datamobile.toir.data.files.mappers

object CsvMappersConst {
    /**
     * BOM - Byte Order Marker. Этот маркер указывает, что файл закодирован в UTF-8 и помогает
     * программам и текстовым редакторам правильно распознавать кодировку.
     */
    const val MARKER_BOM = '\uFEFF'

    const val OBJECT_TYPE_CHECKLIST = "CHECKLIST"

    const val OBJECT_TYPE_DEFECT = "DEFECT"

    const val OBJECT_TYPE_MATERIAL = "MATERIAL"
}
