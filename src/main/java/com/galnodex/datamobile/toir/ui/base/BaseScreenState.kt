/*
 * Empty abstract base that concrete screen state classes extend; it declares no members of its
 * own.
 */
package com.galnodex.datamobile.toir.ui.base

abstract class BaseScreenState
