/*
 * Renders a list of text segments as one clickable string. Segments with both a tag and an
 * annotation are styled as links and carry a string annotation; the rest are appended as plain
 * text. On a click, the click offset is checked against those annotations to choose which
 * segment's callback runs.
 */
package com.galnodex.component.ui.element.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.galnodex.component.theme.localAppTheme

@Composable
fun LinkText(
    linkTextData: List<LinkTextData>,
    modifier: Modifier = Modifier,
    color: Color = localAppTheme.current.colors.material.primary,
    textDecoration: TextDecoration = TextDecoration.Underline,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    val annotatedString = createAnnotatedString(linkTextData, color, textDecoration, fontSize)
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { clickOffset ->
            linkTextData.forEach { linkTextValue ->
                val tag = linkTextValue.tag
                val annotation = linkTextValue.annotation
                // Segments without a tag or annotation were appended as plain text, so they have
                // no annotation to find and are skipped.
                if (tag == null || annotation == null) return@forEach
                // Start and end both equal the click offset, so only annotations of this tag that
                // cover the clicked character are returned. For example, a link spanning
                // characters 6 to 10 matches a click at 8.
                val searcher = annotatedString.getStringAnnotations(
                    tag = tag,
                    start = clickOffset,
                    end = clickOffset
                ).firstOrNull()
                if (searcher != null) linkTextValue.onClick?.invoke(searcher)
            }
        }
    )
}

@Composable
private fun createAnnotatedString(
    list: List<LinkTextData>,
    color: Color,
    decoration: TextDecoration,
    fontSize: TextUnit
): AnnotatedString = buildAnnotatedString {
    list.forEach {
        val tag = it.tag
        val annotation = it.annotation
        // Plain segments get no annotation and no link style.
        if (tag == null || annotation == null) {
            append(it.text)
            return@forEach
        }
        pushStringAnnotation(
            tag = tag,
            annotation = annotation
        )
        withStyle(
            style = SpanStyle(
                color = color,
                fontSize = fontSize,
                textDecoration = decoration
            )
        ) { append(it.text) }
        // Closes the annotation opened above; without it, the annotation would also cover every
        // segment appended afterwards.
        pop()
    }
}
