/*
 * Renders the body of one operating-time log card inside the caller's column. It shows a header
 * row with a title and an exchange-status badge, then the creation time, a spacer and a list of
 * label/value rows. The badge's two colors and its text all come from the log's single exchange
 * status. The label/value list comes from getOperateInfoList and is remembered per log.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.SmallText
import com.galnodex.component.ui.element.text.TitleSubtitleView
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.theme.docExchangeStatusBackgroundColors
import com.galnodex.datamobile.toir.theme.docExchangeStatusContentColors

/**
 * Содержимое карточки журнала наработки списка
 */
@Composable
internal fun ColumnScope.OperateItemCardContent(
    operateLog: OperateLog,
    resourcesProvider: ResourcesProvider
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width the badge does not use, which pushes the badge to
        // the end of the row.
        TitleText(
            text = resourcesProvider.getString(R.string.title_operate_value),
            modifier = Modifier.weight(1f)
        )

        // One status value is the key for the background map, the content-color map and the label
        // text, so the badge's colors and text always match.
        val exchangeStatus = operateLog.exchangeStatus

        Badge(
            modifier = Modifier.clip(CircleShape),
            backgroundColor = AppTheme.colors.docExchangeStatusBackgroundColors[exchangeStatus],
            contentColor = AppTheme.colors.docExchangeStatusContentColors[exchangeStatus]
        ) {
            HintSmallText(
                text = exchangeStatus.getString(resourcesProvider),
                color = AppTheme.colors.docExchangeStatusContentColors[exchangeStatus],
                modifier = Modifier.padding(4.dp),
                textAlign = TextAlign.Center
            )
        }
    }

    // The pattern gives day.month.year, then 24-hour time with seconds; orEmpty shows blank text
    // when toMaskString returns null.
    SmallText(
        text = AnnotatedString(operateLog.createdAt.toMaskString("dd.MM.yyyy, HH:mm:ss").orEmpty()),
        color = AppTheme.colors.hint
    )

    TitleSpacer()

    // Keyed on operateLog, the list is rebuilt only when a log unequal to the previous one is
    // passed, not on every recomposition.
    val operateInfoList: List<Pair<Int, String>> = remember(operateLog) {
        getOperateInfoList(operateLog = operateLog)
    }

    // An empty list emits no Column, so the card ends at the spacer.
    if (operateInfoList.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each pair's first value is resolved as a string resource id for the title, and its
            // second is shown as the subtitle, in list order.
            operateInfoList.forEach { pair ->
                TitleSubtitleView(
                    title = resourcesProvider.getString(pair.first),
                    subtitle = pair.second
                )
            }
        }
    }
}
