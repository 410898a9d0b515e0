/*
 * Fills a DTO that pairs a class id with a measure id from one JSON object. Both ids are read as
 * strings, and every other key is skipped.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.response

import android.util.JsonReader
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ClassMeasureAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.JsonToEntityMapper
import com.galnodex.datamobile.toir.extensions.readString

class JsonToClassMeasureAccountingResponseDtoMapper :
    JsonToEntityMapper<ClassMeasureAccountingResponseDto>() {

    override fun parseElement(
        from: JsonReader, to: ClassMeasureAccountingResponseDto, elementName: String
    ) {
        // The two ids are set independently, so an object that lacks one of the keys leaves that
        // field as getNew created it.
        when (elementName) {
            "class_id" -> to.classId = from.readString()

            "measure_id" -> to.measureId = from.readString()

            else -> from.skipValue()
        }
    }

    override fun getNew() = ClassMeasureAccountingResponseDto()

}
