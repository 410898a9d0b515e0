package com.galnodex.datamobile.toir.ui.base

/**
 * Action Экрана пользовательский ввод.
 */
interface ScreenAction
