package com.galnodex.datamobile.toir.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Реализация состояния для управления MainBottomBar.
 *
 * Этот класс позволяет управлять состоянием нижней панели приложения,
 *
 * @see MainBottomBarState - Интерфейс для управления MainBottomBar.
 */
internal class MainBottomBarStateImpl : MainBottomBarState {
    /**
     * Backed by Compose state, so assigning topContent recomposes whatever reads it; it starts as
     * null.
     */
    override var topContent: (@Composable () -> Unit)? by mutableStateOf(null)
}
