package com.galnodex.datamobile.toir.ui.base

/**
 * Состояние Экрана.
 */
interface ScreenState
