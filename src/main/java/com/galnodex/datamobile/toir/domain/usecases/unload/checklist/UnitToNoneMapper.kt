/*
 * Maps any Unit value to UseCase.None, so a step returning Unit can feed a stage expecting None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.usecase.UseCase

internal object UnitToNoneMapper : (Unit) -> UseCase.None {
    override fun invoke(it: Unit): UseCase.None {
        return UseCase.None
    }
}
