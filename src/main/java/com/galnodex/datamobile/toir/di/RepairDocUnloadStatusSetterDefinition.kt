/*
 * Gives Koin a RepairDocUnloadStatusSetter built on the repair document and defect log database
 * repositories resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocUnloadStatusSetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocUnloadStatusSetter] dependency. */
internal object RepairDocUnloadStatusSetterDefinition : (Scope, ParametersHolder) -> RepairDocUnloadStatusSetter {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocUnloadStatusSetter {
        // The FTP, local, online, Yandex Disk and top-level document unloader definitions all
        // request this type, so it must be registered for any of them to resolve.
        return RepairDocUnloadStatusSetter(
            repairDocDbRepository = scope.get(),
            defectLogDbRepository = scope.get()
        )
    }
}
