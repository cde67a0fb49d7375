/*
 * Renders one text field of a form message as a Material outlined text field, keeping its edited
 * text in Compose state and copying that text back into the given text input on every
 * recomposition. Each edit is cut to the optional character limit, stored, and then reported
 * through onInputChanged. The caller can then revalidate and pass a new validationError back in.
 * That error marks the field as failed, fills the supporting text, and recolours the character
 * counter. A private extension turns the model's keyboard type into a Compose keyboard type.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun FormTextInput(
    modifier: Modifier = Modifier,
    textInput: Input.TextInput,
    validationError: Input.ValidationError?,
    onInputChanged: () -> Unit,
) {
    // The state is keyed on the input id, so a different input starts fresh from its own value.
    // Recompositions for the same id keep the text being edited. The cursor starts after any
    // existing text: a stored value "abc" gives selection TextRange(3).
    var textState by remember(textInput.id) {
        mutableStateOf(
            TextFieldValue(
                text = textInput.value ?: "",
                selection = TextRange(textInput.value?.length ?: 0),
            )
        )
    }

    // This runs on every recomposition and changes the passed-in object. As a result, the model
    // always holds exactly the text shown in the field.
    textInput.value = textState.text

    val keyboardType = textInput.keyboardType.toKeyboardType()
    // Any type other than Multiline, including a missing one, keeps the field on a single line.
    val singleLine = textInput.textInputType != Input.TextInput.TextInputType.Multiline

    // Only an explicit true counts as required, so a null required flag gets the plain label.
    val label = if (textInput.required == true) {
        stringResource(R.string.smi_form_message_required, textInput.label.title)
    } else {
        textInput.label.title
    }

    val accessibilityLabel = if (textInput.required == true) {
        stringResource(
            R.string.smi_form_message_text_input_required_accessibility,
            textInput.label.title,
        )
    } else {
        stringResource(
            R.string.smi_form_message_text_input_accessibility,
            textInput.label.title,
        )
    }

    OutlinedTextField(
        value = textState,
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = accessibilityLabel },
        onValueChange = { newValue ->
            var value = newValue
            // Cut the text down to the maximum character count, if one is set
            textInput.maximumCharacterCount?.let {
                // The end index is clamped to the text length so that text shorter than the limit
                // passes through unchanged. With a limit of 5, pasting "abcdefg" leaves "abcde".
                // The selection from newValue is kept as it is.
                val trimmedText = value.text.substring(startIndex = 0, endIndex = it.coerceAtMost(value.text.length))
                value = value.copy(text = trimmedText)
            }
            textState = value
            onInputChanged()
        },
        label = { Text(label) },
        placeholder = { textInput.placeholder?.let { Text(it) } },
        prefix = { textInput.prefixText?.let { Text(it) } },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType),
        isError = validationError != null,
        supportingText = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The error message takes all width left over by the counter. When there is no
                // error text, an empty string still holds that space, so the counter stays pushed
                // to the right edge.
                Text(
                    text = validationError.mapToString(LocalContext.current) ?: "",
                    modifier = Modifier.weight(weight = 1f),
                )

                // Show the character counter once 80% of the limit is reached
                val maxChars = textInput.maximumCharacterCount?.takeIf {
                    (textState.text.count() / it.toDouble()) >= 0.80
                }

                // With a limit of 10, the counter stays hidden up to 7 characters and appears at
                // 8, since 8 / 10.0 = 0.8. It passes the current count and the limit to the
                // divider string. It is drawn in the error colour whenever a validation error is
                // present.
                maxChars?.let { max ->
                    Text(
                        text = stringResource(R.string.smi_form_message_divider, textState.text.count(), max),
                        color = when (validationError) {
                            null -> MaterialTheme.branding.form.formInputFooterLabel
                            else -> MaterialTheme.colorScheme.error
                        },
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        },
        singleLine = singleLine,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedLabelColor = MaterialTheme.branding.form.formTitleText,
            focusedLabelColor = MaterialTheme.branding.form.formTitleText,
            unfocusedTextColor = MaterialTheme.branding.form.formInputText,
            focusedTextColor = MaterialTheme.branding.form.formInputText,
            errorBorderColor = MaterialTheme.branding.form.formInputBorderError,
            unfocusedBorderColor = MaterialTheme.branding.form.formInputBorder,
            focusedBorderColor = MaterialTheme.branding.form.formInputBorderActive,
        ),
    )
}

/**
 * The model's keyboard types are mapped onto the smaller set Compose offers. DecimalPad and
 * NumbersAndPunctuation both become Decimal. Default, a null type, and types with no direct
 * Compose match all fall back to plain Text.
 */
private fun Input.TextInput.TextKeyboardType?.toKeyboardType() = when (this) {
    Input.TextInput.TextKeyboardType.DecimalPad,
    Input.TextInput.TextKeyboardType.NumbersAndPunctuation,
    -> KeyboardType.Decimal
    Input.TextInput.TextKeyboardType.URL -> KeyboardType.Uri
    Input.TextInput.TextKeyboardType.AsciiCapable -> KeyboardType.Ascii
    Input.TextInput.TextKeyboardType.NumberPad -> KeyboardType.Number
    Input.TextInput.TextKeyboardType.PhonePad -> KeyboardType.Phone
    Input.TextInput.TextKeyboardType.EmailAddress -> KeyboardType.Email
    Input.TextInput.TextKeyboardType.Default,
    Input.TextInput.TextKeyboardType.NamePhonePad,
    Input.TextInput.TextKeyboardType.Twitter,
    Input.TextInput.TextKeyboardType.WebSearch,
    null,
    -> KeyboardType.Text
}
