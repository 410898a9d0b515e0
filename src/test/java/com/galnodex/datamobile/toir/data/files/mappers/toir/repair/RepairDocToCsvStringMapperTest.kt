package com.galnodex.datamobile.toir.data.files.mappers.toir.repair

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class RepairDocToCsvStringMapperTest {

    @Test
    fun `a comment with the delimiter, a quote and a line break stays one quoted field`() {
        val doc = RepairDoc(
            id = "r1", hasTask = false, number = "1", date = null, dateFinish = null, userId = "u1",
            unitId = "un1", nodeId = null, repairTypeId = "t1", defectLogId = null,
            comment = "bolt; \"left\"\nloose", exchangeStatus = ExchangeStatus.IN_WORK,
            docStatus = RepairDocStatus.COMPLETED, startedAt = 1, finishedAt = 2, createdAt = 3,
        )

        assertEquals(
            "r1;3;u1;un1;;\"bolt; \"\"left\"\"\nloose\";t1;;;1;2;",
            RepairDocToCsvStringMapper(isUseEncodingBom = false).map(doc),
        )
    }
}
