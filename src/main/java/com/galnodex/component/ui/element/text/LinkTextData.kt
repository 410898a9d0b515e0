package com.galnodex.component.ui.element.text

import androidx.compose.ui.text.AnnotatedString

/**
 * Represents data associated with a link in annotated text.
 *
 * @property text The displayed text of the link.
 * @property tag Optional tag of the link.
 * @property annotation Optional annotation of the link.
 * @property onClick Optional callback triggered when the link is clicked. Receives the annotation range.
 */
data class LinkTextData(
    val text: String,
    val tag: String? = null,
    val annotation: String? = null,
    val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null,
)
