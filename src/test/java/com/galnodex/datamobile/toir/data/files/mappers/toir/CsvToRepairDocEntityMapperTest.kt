package com.galnodex.datamobile.toir.data.files.mappers.toir

import org.junit.Assert.assertEquals
import org.junit.Test

class CsvToRepairDocEntityMapperTest {

    @Test
    fun `a repair doc line with two user groups gives both group ids`() {
        val line = CsvToRepairDocEntityMapper().map("+;r1;R-1;1700000000;;[\"g1\",\"g2\"]")

        assertEquals(listOf("g1", "g2"), line.repairDoc.exchangeUserGroupIds)
    }
}
