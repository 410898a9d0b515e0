/*
 * Serializes a repair document request DTO into a JSONObject, the largest payload among these
 * mappers. Only id is written unconditionally; every other field is added only when it is
 * non-null, so missing values are omitted rather than sent as JSON null. The defect, checklist,
 * material, location and image values are delegated to their own mappers, which are instantiated
 * on every call, and the lists are wrapped in ListToJsonArrayMapper.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map.request

import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.RepairDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.map.ListToJsonArrayMapper
import org.json.JSONObject

class RepairDocAccountingRequestDtoToJsonMapper : Mapper<RepairDocAccountingRequestDto, JSONObject> {
    override fun map(from: RepairDocAccountingRequestDto): JSONObject {
        return JSONObject().apply {
            put("id", from.id)
            from.repairTypeId?.let { put("repair_type_id", it) }
            from.unitId?.let { put("unit_id", it) }
            from.nodeId?.let { put("node_id", it) }
            from.checklistDocId?.let { put("checklist_doc_id", it) }
            from.checklistLogId?.let { put("checklist_log_id", it) }
            from.comment?.let { put("comment", it) }
            from.defect?.let { put("defect", DefectLogAccountingRequestDtoToJsonMapper().map(it)) }
            from.checklists?.let {
                put("checklists", ListToJsonArrayMapper(ChecklistDocAccountingRequestDtoToJsonMapper()).map(it))
            }
            from.materials?.let {
                put("materials", ListToJsonArrayMapper(RepairDocMaterialAccountingRequestDtoToJsonMapper()).map(it))
            }
            from.location?.let { put("location", LocationAccountingRequestDtoToJsonMapper().map(it)) }
            from.images?.let {
                put("images", ListToJsonArrayMapper(ImageAccountingRequestDtoToJsonMapper()).map(it))
            }
            from.userId?.let { put("user_id", it) }
            from.createdAt?.let { put("created_at", it) }
            // The three timestamps are handled independently: a document with started_at but no
            // finished_at produces only the started_at key, and nothing here checks their order.
            from.startedAt?.let { put("started_at", it) }
            from.finishedAt?.let { put("finished_at", it) }
        }
    }
}
