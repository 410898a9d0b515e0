package com.galnodex.datamobile.toir.core.functional

/**
 * Represents a value of one of two possible types (a disjoint union).
 * Instances of Either are either a Either.Left or a Either.Right.
 *
 * FP Convention dictates that Left is used for "failure"
 * and Right is used for "success".
 */
sealed class Either<out L, out R> {
    /**
     * * Represents the left side of [Either] class which by convention is a "Failure".
     */
    data class Left<out L>(val a: L): Either<L, Nothing>()

    /**
     * * Represents the right side of [Either] class which by convention is a "Success".
     */
    data class Right<out R>(val b: R): Either<Nothing, R>()

    /**
     * Only the Left or Right class is checked; type arguments are erased at runtime.
     */
    val isRight get() = this is Right<R>
    val isLeft get() = this is Left<L>

    /**
     * These are members, so calling them needs some Either instance, which is not used; each
     * returns a new Left or Right.
     */
    fun <L> left(a: L) = Left(a)
    fun <R> right(b: R) = Right(b)

    /**
     * Applies the given functions based on value of [Either].
     *
     * If this is a [Left] then apply the [onLeft] function,
     * otherwise, apply [onRight] function.
     *
     * Example:
     * {{{
     * val result: Either<Int, String> = compute()
     * result.fold({
     *   errCode -> handleError(errCode)
     * },{
     *   stringResult -> handleStringResult(stringResult)
     * })
     * }}}
     */
    inline fun <T> fold(onLeft: (L) -> T, onRight: (R) -> T): T =
        when (this) {
            is Left -> onLeft(this.a)
            is Right -> onRight(this.b)
        }

    /**
     * Behaves the same as fold: exactly one function runs, chosen by the runtime subclass.
     */
    fun <T> foldResult(onLeft: (L) -> T, onRight: (R) -> T):T {
        return when (this) {
            is Left -> onLeft(this.a)
            is Right -> onRight(this.b)
        }
    }
}
