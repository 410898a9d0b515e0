/*
 * Builds the bottom-sheet content for editing an exchange endpoint. Two chips switch between a
 * standard mode (IP, port, publication name and an https switch) and a custom mode with one
 * free-form address field. Every text field writes its text into a MutableState of
 * ExchangeEndpointInputData and runs its validators. It stores the first non-success result in
 * that field's own BottomSheetData state. EndpointSheetContent combines those per-field states
 * into the caller's dataState on each recomposition, so the caller can tell whether the current
 * input is acceptable.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.ErrorContent
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.switch_.AppSwitch
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.component.utils.Validator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.validator.EmptyStringValidator
import com.galnodex.datamobile.toir.data.validator.ExchangePublicationNameValidator
import com.galnodex.datamobile.toir.data.validator.IpAddressValidator
import com.galnodex.datamobile.toir.data.validator.NetworkPortValidator
import com.galnodex.datamobile.toir.data.validator.TextWithoutSpaceAndCyrillicValidator
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.ExchangeEndpointInputData

/**
 * The caller reads dataState to decide how to treat the sheet's input. It is assigned during
 * composition, not in a callback, so it always reflects the field states as of the latest
 * recomposition.
 */
@Composable
fun EndpointSheetContent(
    endpointInputData: ExchangeEndpointInputData,
    resourcesProvider: ResourcesProvider,
    dataState: MutableState<BottomSheetData>
) {
    Column(
        modifier = Modifier.padding(AppTheme.paddings.content.values()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Вид оброботчика, обычный / произвольный
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Обычный обработчик
            AppChip(
                modifier = Modifier.weight(1f),
                text = resourcesProvider.getString(R.string.title_settings_exchange_online_endpoint_typical_input_type),
                style = AppTheme.style.chip.checkable(
                    isChecked = endpointInputData.isCustom.value.not()
                ),
                onClick = { endpointInputData.isCustom.value = false },
            )
            Spacer(Modifier.width(8.dp))
            // The chips are exclusive only through isCustom. Each chip's checked style is derived
            // from the same boolean, so exactly one of them appears checked at a time.
            AppChip(
                modifier = Modifier.weight(1f),
                text = resourcesProvider.getString(R.string.title_settings_exchange_online_endpoint_arbitrary_input_type),
                style = AppTheme.style.chip.checkable(
                    isChecked = endpointInputData.isCustom.value
                ),
                onClick = { endpointInputData.isCustom.value = true },
            )
        }

        // Данные состояния заполнения полей
        val ipState = remember { mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)) }
        // The field states are remembered here, above the AnimatedVisibility blocks, so a field's
        // last validation result survives while its group is hidden. They start as SUCCESS until
        // the first validation runs.
        val portState = remember { mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)) }
        val publicationNameState = remember { mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)) }
        val endpointState = remember { mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)) }

        // Состояние контента
        dataState.value = when (endpointInputData.isCustom.value) {
            // The states are searched in list order, and find stops at the first match. If ip is
            // SUCCESS while port and publication name are both ERROR, the port's data is reported.
            // WARNING is not matched, so fields that carry only warnings yield SUCCESS.
            false -> listOf(ipState, portState, publicationNameState)
                .find { item -> item.value.state == BottomSheetDataState.ERROR }
                ?.value ?: BottomSheetData(BottomSheetDataState.SUCCESS)
            // In custom mode the endpoint state is passed through unchanged, including WARNING.
            // Errors held by the hidden standard-mode fields are ignored.
            true -> endpointState.value
        }

        AnimatedVisibility(visible = endpointInputData.isCustom.value.not()) {
            StandardEndpointSheetContent(
                resourcesProvider = resourcesProvider,
                endpointInputData = endpointInputData,
                ipState = ipState,
                portState = portState,
                publicationNameState = publicationNameState
            )
        }

        AnimatedVisibility(visible = endpointInputData.isCustom.value) {
            CustomEndpointSheetContent(
                resourcesProvider = resourcesProvider,
                endpointInputData = endpointInputData,
                endpointState = endpointState
            )
        }
    }
}

/**
 * Places IP and port side by side with equal weight, then the publication name and the https
 * switch. Each field gets its own state, which feeds the aggregate built in EndpointSheetContent.
 */
@Composable
private fun StandardEndpointSheetContent(
    resourcesProvider: ResourcesProvider,
    endpointInputData: ExchangeEndpointInputData,
    ipState: MutableState<BottomSheetData>,
    portState: MutableState<BottomSheetData>,
    publicationNameState: MutableState<BottomSheetData>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Ip адрес
            OutlinedEditFieldWithLabel(
                modifier = Modifier.weight(1f),
                dataState = ipState,
                label = resourcesProvider.getString(R.string.title_settings_exchange_online_endpoint_ip_address),
                placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
                textState = endpointInputData.ip,
                keyboardType = KeyboardType.Number,
                validators = listOf(
                    EmptyStringValidator(resourcesProvider.getString(R.string.error_value_data_cannot_be_empty)),
                    IpAddressValidator(resourcesProvider.getString(R.string.error_wrong_ip_address))
                ),
                singleLine = true
            )
            // The port field runs the typed text through KeyboardCorrector before validating it.
            // It has no empty-string validator, so whether an empty port passes depends on
            // NetworkPortValidator alone.
            Spacer(Modifier.width(8.dp))
            // Порт
            OutlinedEditFieldWithLabel(
                modifier = Modifier.weight(1f),
                dataState = portState,
                label = resourcesProvider.getString(R.string.title_settings_exchange_online_endpoint_port),
                placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
                textState = endpointInputData.port,
                keyboardType = KeyboardType.Number,
                corrector = KeyboardCorrector(TypeCorrector.INT_POSITIVE),
                validators = listOf(NetworkPortValidator(resourcesProvider.getString(R.string.error_wrong_network_port))),
                singleLine = true
            )
        }
        // The publication name checks emptiness first. An empty name therefore reports the
        // empty-value message, and the path validator never runs for it.
        Spacer(Modifier.height(12.dp))
        // Наименование публикации
        OutlinedEditFieldWithLabel(
            modifier = Modifier,
            dataState = publicationNameState,
            label = resourcesProvider.getString(R.string.title_settings_exchange_online_endpoint_publication_name),
            placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
            textState = endpointInputData.publicationName,
            keyboardType = KeyboardType.Text,
            validators = listOf(
                EmptyStringValidator(resourcesProvider.getString(R.string.error_value_data_cannot_be_empty)),
                ExchangePublicationNameValidator(resourcesProvider.getString(R.string.error_wrong_remote_endpoint_path))
            )
        )
        // The https switch writes straight into isHttps. It has no validation and no state of its
        // own in the aggregate.
        Spacer(Modifier.height(12.dp))
        //Учтановка https
        AppSwitch(
            text = resourcesProvider.getString(R.string.title_settings_exchange_online_endpoint_use_https),
            checked = endpointInputData.isHttps.value,
            enabled = true,
            onCheckedChange = { isHttps -> endpointInputData.isHttps.value = isHttps }
        )
    }
}

/**
 * Custom mode replaces the three standard fields with one endpoint address, validated into
 * endpointState. That state alone decides the aggregate while this mode is selected.
 */
@Composable
private fun CustomEndpointSheetContent(
    resourcesProvider: ResourcesProvider,
    endpointInputData: ExchangeEndpointInputData,
    endpointState: MutableState<BottomSheetData>
) {
    // The empty check runs before the space-and-Cyrillic check, so an empty address gets the
    // empty-value message.
    OutlinedEditFieldWithLabel(
        modifier = Modifier,
        dataState = endpointState,
        label = resourcesProvider.getString(R.string.title_settings_exchange_online_endpoint_address),
        placeholder = resourcesProvider.getString(R.string.placeholder_textfield_input_value),
        textState = endpointInputData.endpoint,
        keyboardType = KeyboardType.Text,
        validators = listOf(
            EmptyStringValidator(resourcesProvider.getString(R.string.error_value_data_cannot_be_empty)),
            TextWithoutSpaceAndCyrillicValidator(resourcesProvider.getString(R.string.error_wrong_remote_endpoint_path)),
        )
    )
}

/**
 * Хелпер отображения контента ввода данных обработчика обмена
 */
@Composable
private fun OutlinedEditFieldWithLabel(
    modifier: Modifier = Modifier,
    dataState: MutableState<BottomSheetData>,
    label: String,
    placeholder: String? = null,
    textState: MutableState<String?>,
    keyboardType: KeyboardType = KeyboardType.Text,
    validators: List<Validator<String>>? = null,
    corrector: KeyboardCorrector? = null,
    singleLine: Boolean = false
) {
    // Валидация
    LaunchedEffect(Unit) { validateEditValue(textState.value, validators, dataState) }
    // A LaunchedEffect keyed on Unit validates once, with the current text, when the field enters
    // composition, so a prefilled invalid value shows its error before any edit. This lambda
    // handles every later edit. If the corrector returns null or null text, the raw input is kept.
    // The text is stored before validating, so the field and the validators see the same value.
    val validateAction: (String) -> Unit = { value ->
        var corrected = value
        if (corrector != null) {
            val corrValue = corrector.correct(TextFieldValue(value))
            corrValue?.text?.let { correctedText ->
                corrected = correctedText
            }
        }
        textState.value = corrected
        validateEditValue(textState.value, validators, dataState)
    }


    // ERROR and WARNING both mark the field as erroneous. In standard mode, however, only ERROR
    // reaches the combined dataState.
    val showError = listOf(
        BottomSheetDataState.ERROR,
        BottomSheetDataState.WARNING
    ).contains(dataState.value.state)

    // Отображение
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HintText(
            text = label,
            modifier = Modifier.padding(top = 8.dp)
        )
        // A null text value is shown as an empty field, matching validateEditValue, which
        // validates null as an empty string.
        AppTextField(
            modifier = Modifier.padding(top = 8.dp),
            value = textState.value ?: "",
            onValueChange = { value -> validateAction(value) },
            placeholder = placeholder,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Done,
            ),
            singleLine = singleLine,
            isError = showError,
            textAlign = TextAlign.Start,
        )
        // The message area appears for every non-SUCCESS state, so warnings also show their
        // message under the field.
        if (dataState.value.state != BottomSheetDataState.SUCCESS) {
            ErrorContent(
                state = dataState,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

/**
 * Хелпер валидации данных
 */
private fun validateEditValue(
    value: String?,
    validators: List<Validator<String>>?,
    resultState: MutableState<BottomSheetData>
) {
    // Validators run in list order, and the loop stops at the first non-SUCCESS result, leaving
    // that result in resultState. For example, with the empty-string and IP validators and input
    // "", the first validator fails and the IP check never runs. If validators is null, nothing is
    // written and the state keeps its previous value.
    validators?.forEach { validator ->
        val validResult = validator.validate(value ?: "")
        val validState = when (validResult.state) {
            Validator.ValidateResultState.SUCCESS -> BottomSheetData(BottomSheetDataState.SUCCESS)
            Validator.ValidateResultState.WARNING -> BottomSheetData(
                BottomSheetDataState.WARNING,
                validResult.error
            )

            Validator.ValidateResultState.ERROR -> BottomSheetData(
                BottomSheetDataState.ERROR,
                validResult.error
            )
        }
        // Successful results are written too. This clears an earlier error once the input passes,
        // and when every validator passes the state ends as SUCCESS from the last one.
        resultState.value = validState
        if (validResult.state != Validator.ValidateResultState.SUCCESS) {
            return
        }
    }
}
