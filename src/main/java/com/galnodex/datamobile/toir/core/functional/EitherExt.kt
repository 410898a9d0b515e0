package com.galnodex.datamobile.toir.core.functional

import com.galnodex.datamobile.toir.core.usecase.UseCase

/**
 * Operators over [Either]. Left carries the failure and stops a chain; Right carries the value on.
 * They are inline, so suspending calls may stand in their lambdas.
 */

fun <R> R.toRight(): Either<Nothing, R> = Either.Right(this)

fun <L> L.toLeft(): Either<L, Nothing> = Either.Left(this)

@JvmName("toRightOf")
fun <R> toRight(value: R): Either<Nothing, R> = Either.Right(value)

@JvmName("toLeftOf")
fun <L> toLeft(value: L): Either<L, Nothing> = Either.Left(value)

/** Turns the Right value by [fn]; a Left passes unchanged. */
inline fun <L, R, T> Either<L, R>.map(fn: (R) -> T): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> Either.Right(fn(b))
}

/** Runs [fn] on the Right value, whose own Either is the result; a Left passes unchanged. */
inline fun <L, R, T> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> fn(b)
}

/** The Right value, or [value] for a Left. */
fun <L, R> Either<L, R>.getOrElse(value: R): R = when (this) {
    is Either.Left -> value
    is Either.Right -> b
}

/** Runs [fn] with the Left value and returns this Either as it is. */
inline fun <L, R> Either<L, R>.doIfLeft(fn: (L) -> Unit): Either<L, R> {
    if (this is Either.Left) fn(a)
    return this
}

/** Runs [fn] with the Left value and returns this Either as it is. */
inline fun <L, R> Either<L, R>.onLeft(fn: (L) -> Unit): Either<L, R> = doIfLeft(fn)

/** Runs [fn] with the Right value and returns this Either as it is. */
inline fun <L, R> Either<L, R>.onRight(fn: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) fn(b)
    return this
}

/** A Left is replaced by what [fn] makes of it; a Right passes unchanged. */
inline fun <L, R> Either<L, R>.onFailure(fn: (L) -> Either<L, R>): Either<L, R> = when (this) {
    is Either.Left -> fn(a)
    is Either.Right -> this
}

/**
 * Runs [block] only when [condition] holds; otherwise the result is Right with [UseCase.None]
 * (the value of a skipped step is not read).
 */
@Suppress("UNCHECKED_CAST")
inline fun <L, R> ifEitherOrNone(condition: Boolean, block: () -> Either<L, R>): Either<L, R> =
    if (condition) block() else Either.Right(UseCase.None as R)

@JvmName("ifEitherOrNoneOn")
inline fun <L, R> Boolean.ifEitherOrNone(block: () -> Either<L, R>): Either<L, R> =
    ifEitherOrNone(this, block)

/** [ifEitherOrNone] for a block that suspends. */
suspend inline fun <L, R> ifEitherOrNoneSuspend(condition: Boolean, block: suspend () -> Either<L, R>): Either<L, R> =
    ifEitherOrNone(condition) { block() }

@JvmName("ifEitherOrNoneSuspendOn")
suspend inline fun <L, R> Boolean.ifEitherOrNoneSuspend(block: suspend () -> Either<L, R>): Either<L, R> =
    ifEitherOrNoneSuspend(this, block)
