package com.galnodex.datamobile.toir.extensions

/**
 * Renders the value as an SQL string literal for the query text built in data/db/sql: quotes
 * inside are doubled, and null gives NULL.
 */
fun String?.toSql(): String = if (this == null) "NULL" else "'${replace("'", "''")}'"

/**
 * Renders a LIKE pattern that matches the text anywhere; null matches everything.
 */
fun String?.toSqlLikeNotNull(): String = "%${orEmpty()}%".toSql()

/**
 * Renders the whole IN operator with its list, e.g. IN ('1', '2').
 */
fun List<String>.toSqlIn(): String = joinToString(prefix = "IN (", postfix = ")") { it.toSql() }

@JvmName("toSqlInOf")
fun toSqlIn(values: List<String>): String = values.toSqlIn()
