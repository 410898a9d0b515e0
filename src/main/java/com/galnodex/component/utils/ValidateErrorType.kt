/*
 * Abstract base with no members, so subclasses carry all the meaning.
 */
package com.galnodex.component.utils

abstract class ValidateErrorType
