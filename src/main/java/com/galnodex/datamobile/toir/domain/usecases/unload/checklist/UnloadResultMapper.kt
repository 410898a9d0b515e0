/*
 * Ignores its UseCase.None input and returns the Boolean given at construction, every time it is
 * invoked.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.usecase.UseCase

internal class UnloadResultMapper(private val unloadResult: Boolean) : (UseCase.None) -> Boolean {
    override fun invoke(it: UseCase.None): Boolean {
        return unloadResult
    }
}
