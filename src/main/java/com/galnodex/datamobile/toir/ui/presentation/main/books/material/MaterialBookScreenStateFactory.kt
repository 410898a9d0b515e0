/*
 * JvmName sets the Java facade class name for this factory function.
 */
@file:JvmName("MaterialBookScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.books.material

fun createMaterialBookScreenState(): MaterialBookScreenState {
    return MaterialBookScreenStateImpl()
}
