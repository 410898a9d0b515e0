package com.galnodex.datamobile.toir.ui.base

/**
 * Событие ViewModel.
 */
interface VMEvent
