package com.galnodex.datamobile.toir.core.functional

import com.galnodex.datamobile.toir.core.usecase.UseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EitherExtTest {

    @Test
    fun `a left stops the chain and a right carries its value on`() {
        var called = false
        val failed: Either<Failure, Int> = Failure.LocalDb.ItemNotFound.toLeft()
        val result = failed.flatMap { called = true; (it + 1).toRight() }.map { it * 2 }
        assertEquals(Either.Left(Failure.LocalDb.ItemNotFound), result)
        assertTrue(!called)
        assertEquals(Either.Right(6), toRight(2).flatMap { (it + 1).toRight() }.map { it * 2 })
        assertEquals(7, failed.getOrElse(7))
    }

    @Test
    fun `a skipped step is none and a failure can be recovered`() {
        assertEquals(Either.Right(UseCase.None), ifEitherOrNone(false) { toLeft(Failure.Unknown()) })
        var seen: Failure? = null
        val recovered = toLeft(Failure.LocalDb.ItemNotFound)
            .doIfLeft { seen = it }
            .onFailure { false.toRight() }
        assertEquals(Failure.LocalDb.ItemNotFound, seen)
        assertEquals(Either.Right(false), recovered)
    }
}
