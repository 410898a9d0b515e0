package com.galnodex.datamobile.toir.domain.usecases.loadData

import kotlin.jvm.internal.Ref

// Remembers the number of loaded users and passes it on unchanged.
internal class UsersQtyLoadedSetter(private val qtyLoaded: Ref.IntRef) : (Int) -> Int {
    /**
     * UsersLoadResultMapper reads this element later, so this must run first.
     */
    override fun invoke(it: Int) = it.also { qtyLoaded.element = it }
}
