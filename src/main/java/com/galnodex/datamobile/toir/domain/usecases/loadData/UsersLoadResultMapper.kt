/*
 * Builds a LoadDataResult from a user count held in an IntRef, which UsersQtyLoadedSetter fills
 * when both are given the same ref.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.usecase.UseCase

import kotlin.jvm.internal.Ref

internal class UsersLoadResultMapper(
    private val qtyLoaded: Ref.IntRef
) : (UseCase.None) -> LoadDataResult {
    /**
     * Reports success only if the count is above zero, so the setter must run before this mapper.
     */
    override fun invoke(it: UseCase.None) = LoadDataResult(qtyLoaded.element > 0)
}
