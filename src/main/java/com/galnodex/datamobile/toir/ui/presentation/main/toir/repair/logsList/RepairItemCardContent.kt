/*
 * Draws the body of one repair document card inside a column: a header row with the document
 * number and a colored status badge, then a line with start and finish dates, then a list of title
 * and subtitle pairs taken from the document. Badge colors are looked up by document status in
 * theme maps. All strings go through the resources provider that is passed in. The info list is
 * built once for each repair value through remember.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.SmallText
import com.galnodex.component.ui.element.text.TitleSubtitleView
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.theme.docStatusBackgroundColors
import com.galnodex.datamobile.toir.theme.docStatusContentColors

@Composable
internal fun ColumnScope.RepairItemCardContent(
    repair: RepairDoc,
    resourcesProvider: ResourcesProvider,
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the number take all the width the badge leaves, which pushes the badge to
        // the row's end.
        TitleText(
            modifier = Modifier.weight(1f),
            text = repair.number
        )
        // Статус
        val label = repair.docStatus.getString(resourcesProvider)
        // The status picks both colors from theme maps, and the same content color is passed to
        // the label so the text matches the badge.
        Badge(
            modifier = Modifier.clip(CircleShape),
            backgroundColor = AppTheme.colors.docStatusBackgroundColors[repair.docStatus],
            contentColor = AppTheme.colors.docStatusContentColors[repair.docStatus]
        ) {
            HintSmallText(
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(4.dp),
                text = label,
                color = AppTheme.colors.docStatusContentColors[repair.docStatus]
            )
        }
    }

    // Both dates use one mask, and the null checks below drop a date whose formatted result is
    // null.
    val dateStr = repair.date.toMaskString("dd.MM.yyyy, HH:mm:ss")
    val dateFinishStr = repair.dateFinish.toMaskString("dd.MM.yyyy, HH:mm:ss")
    // The start date is written in the hint color, followed by the finish date inside a localized
    // label in the negative validation color; if both are null the text is empty.
    val dateInfoText = buildAnnotatedString {
        if (dateStr != null) {
            withStyle(style = SpanStyle(color = AppTheme.colors.hint)) {
                append(dateStr)
            }
        }
        // No separator is appended in code between the two parts, so any spacing has to come from
        // the label string.
        if (dateFinishStr != null) {
            withStyle(style = SpanStyle(color = AppTheme.colors.text.negativeValidation)) {
                append(
                    resourcesProvider.getString(
                        R.string.title_repair_doc_date_finish_with_data,
                        dateFinishStr
                    )
                )
            }
        }
    }
    SmallText(text = dateInfoText)


    TitleSpacer()
    // Keyed on the repair, so the list is rebuilt only when an unequal repair arrives; each pair's
    // first element is a resource passed to getString, and its second is the subtitle.
    val currentInfoList = remember(repair) { repair.getRepairInfoList() }
    // An empty list renders no column, leaving only the spacer under the dates.
    if (currentInfoList.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            currentInfoList.forEach { item ->
                TitleSubtitleView(
                    title = resourcesProvider.getString(item.first),
                    subtitle = item.second
                )
            }
        }
    }

}
