/*
 * Sealed hierarchy whose cases a when expression can match exhaustively: a file operation marker,
 * a repair document save or delete, a repair task, and two failure cases that carry a Throwable.
 */
package com.galnodex.datamobile.toir.domain.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskExchangeEntity
import com.galnodex.datamobile.toir.domain.entities.RepairDocExchangeEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType

sealed interface RepairDocCsvLine {
    data class FileOperation(val type: ExchangeFileOperationType) : RepairDocCsvLine
    /**
     * Both subclasses override repairDoc, so code holding a RepairDocOperation can read the
     * document without checking which subclass it has.
     */
    sealed class RepairDocOperation(open val repairDoc: RepairDocExchangeEntity) : RepairDocCsvLine {
        data class SaveRepairDoc(override val repairDoc: RepairDocExchangeEntity) :
            RepairDocOperation(repairDoc)

        data class DeleteRepairDoc(override val repairDoc: RepairDocExchangeEntity) :
            RepairDocOperation(repairDoc)
    }

    data class RepairTask(val repairTask: RepairTaskExchangeEntity) : RepairDocCsvLine

    data class WrongFileOperation(val throwable: Throwable) : RepairDocCsvLine

    data class Error(val throwable: Throwable) : RepairDocCsvLine
}
