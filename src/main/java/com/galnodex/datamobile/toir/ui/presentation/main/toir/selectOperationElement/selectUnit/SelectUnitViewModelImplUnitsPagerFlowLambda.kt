package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Unit here is the imported domain model, not kotlin.Unit; each paged database row maps to one, or
 * to null.
 */
internal class SelectUnitViewModelImplUnitsPagerFlowLambda :
    suspend (UnitDbEntityWithData) -> Unit? {

    override suspend fun invoke(data: UnitDbEntityWithData): Unit? {
        return data.fromDbEntity()
    }
}
