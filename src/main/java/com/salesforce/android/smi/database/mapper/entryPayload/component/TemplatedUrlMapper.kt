package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameterValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.ValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.WebViewFormat
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView

/**
 * Mapper for DatabaseWebView to WebViewFormat.
 */
@JvmName("mapToWebView")
internal fun mapToWebView(input: DatabaseWebView) =
    WebViewFormat("${input.uri}", TitleItem.DefaultTitleItem(input.title), input.queryParams.toSurveyParameters(), input.formattedUri)

/**
 * Mapper for SurveyParameters to queryParams Map
 */
private fun List<SurveyParameter>?.toQueryParameterMap() =
    this?.associate { it.name to it.value.textValue }.orEmpty()

/**
 * Mapper for SurveyParameters from queryParams Map
 */
private fun Map<String, String>.toSurveyParameters() =
    map { SurveyParameter(it.key, SurveyParameterValue(ValueType.TextValue, it.value)) }

/**
 * Mapper for WebViewFormat to DatabaseWebView. The formatted Uri is taken from templatedWebView.
 */
@JvmName("mapToDatabaseWebView")
internal fun mapToDatabaseWebView(
    entryId: String,
    input: WebViewFormat,
    templatedWebView: TemplatedWebView = input.templatedWebView
) =
    DatabaseWebView(
        entryId,
        input.title.title,
        with(URLUtils) { input.baseUrl.toUriOrNull },
        input.parameters.toQueryParameterMap(),
        emptyMap(),
        entryId,
        templatedWebView.formattedUri
    )
