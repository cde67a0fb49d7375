/*
 * Builds the common screen frame for the chat UI: a Material 3 scaffold with a branded one-line
 * top bar, an optional back button, a caller-supplied action row and a snackbar host. The
 * string-resource overload resolves the title and hands everything to the String overload, which
 * holds all the state. That overload remembers a snackbar host state, a coroutine scope tied to
 * the composition and a job handle, and builds a showSnackbar callback from them for both the
 * actions slot and the content slot. Each call cancels the snackbar job still running before it
 * launches a new one.
 */
package com.salesforce.android.smi.ui.internal.common.component

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Resolves titleRes with stringResource during composition, so the title follows configuration
 * changes such as locale; every other argument, including the theme-derived defaults, is passed
 * through unchanged.
 */
@Composable
internal fun ScreenScaffold(
    @StringRes titleRes: Int,
    onBack: () -> Unit,
    icon: Painter? = MaterialTheme.icons.arrowBack,
    actions: @Composable RowScope.(showSnackbar: (String) -> Unit) -> Unit = {},
    chatBackground: Color = MaterialTheme.branding.chatFeed.chatBackground,
    content: @Composable (showSnackbar: (String) -> Unit) -> Unit
) {
    ScreenScaffold(
        title = stringResource(titleRes),
        onBack = onBack,
        icon = icon,
        actions = actions,
        chatBackground = chatBackground,
        content = content
    )
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
internal fun ScreenScaffoldPreview() {
    // Wraps nothing inside SMITheme, so the preview renders no scaffold at all.
    SMITheme { }
}

/**
 * Passing null for icon removes the navigation button entirely, and onBack then has nothing on
 * this screen that can call it.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
internal fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    icon: Painter? = MaterialTheme.icons.arrowBack,
    actions: @Composable RowScope.(showSnackbar: (String) -> Unit) -> Unit = {},
    chatBackground: Color = MaterialTheme.branding.chatFeed.chatBackground,
    content: @Composable (showSnackbar: (String) -> Unit) -> Unit
) {
    // remember keeps one host state across recompositions, so the SnackbarHost and the launched
    // coroutines always refer to the same instance.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    // The scope is cancelled when this composable leaves composition, and any snackbar job
    // launched in it is cancelled with it.
    val snackbarScope: CoroutineScope = rememberCoroutineScope()
    // A single job slot is shared by both showSnackbar lambdas, so a snackbar requested from the
    // action row cancels one requested from the content, and the other way round.
    val snackbarJob = remember { mutableStateOf<Job?>(null) }
    val focusManager: FocusManager = LocalFocusManager.current

    // Keyed on Unit, the tap detector is installed once and is not restarted on recomposition.
    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            // Clear focus whenever the screen is tapped
            detectTapGestures { focusManager.clearFocus() }
        },
        topBar = {
            TopAppBar(
                title = {
                    // Keep header text from wrapping into multiple lines
                    Text(
                        text = title,
                        modifier = Modifier.semantics { heading() },
                        color = MaterialTheme.branding.common.navigationText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge,
                    )
                },
                navigationIcon = {
                    if (icon != null) {
                        // The content description always uses the same back-button string
                        // resource, whatever title the screen shows.
                        IconButton(onClick = onBack) {
                            Icon(
                                painter = icon,
                                contentDescription = stringResource(R.string.smi_pre_chat_back_button),
                                tint = MaterialTheme.branding.common.navigationIcon.tintable(icon)
                            )
                        }
                    }
                },
                actions = {
                    val showSnackbar: (String) -> Unit = remember(snackbarScope) {
                        { snackBarText ->
                            setSnackbarJob(
                                snackbarJob,
                                relaunchSnackbar(
                                    snackBarText,
                                    snackbarHostState,
                                    snackbarScope,
                                    getSnackbarJob(snackbarJob)
                                )
                            )
                        }
                    }
                    // Slot for the caller's action items
                    actions.invoke(this, showSnackbar)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.branding.common.navigationBackground
                ),
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = chatBackground
    ) {
        // The order matters here. consumeWindowInsets(it) marks the scaffold's insets as used, so
        // imePadding adds only the part of the keyboard height not already covered. For example,
        // with a 48 dp bottom bar inset and a 300 dp keyboard, it adds 252 dp. padding(it) then
        // places the content below the top bar. Consuming safeDrawing last tells descendants that
        // those insets are already handled.
        Box(
            modifier = Modifier
                .consumeWindowInsets(it)
                .padding(it)
                .imePadding()
                .consumeWindowInsets(WindowInsets.safeDrawing),
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on snackbarScope, the lambda is rebuilt only if the scope changes. It reads
            // the current job from the shared state each time it is called, not when it is
            // remembered.
            val showSnackbar: (String) -> Unit = remember(snackbarScope) {
                { snackBarText ->
                    setSnackbarJob(
                        snackbarJob,
                        relaunchSnackbar(
                            snackBarText,
                            snackbarHostState,
                            snackbarScope,
                            getSnackbarJob(snackbarJob)
                        )
                    )
                }
            }
            // Send the snackbar method taking the string to launch
            content(showSnackbar)
        }
    }
}

/**
 * Thin accessors over the shared state. run makes the setter return Unit, so the call fits inside
 * a (String) -> Unit lambda.
 */
private fun getSnackbarJob(job: MutableState<Job?>) = job.value
private fun setSnackbarJob(job: MutableState<Job?>, newJob: Job) = run { job.value = newJob }

/**
 * Cancel the previous snackbar job, if any, launch a new one showing the text, and return it
 */
private fun relaunchSnackbar(
    snackBarText: String,
    snackbarHostState: SnackbarHostState,
    snackbarScope: CoroutineScope,
    oldJob: Job?
): Job {
    // A null or already finished job makes this a no-op. A job still suspended in showSnackbar is
    // cancelled, which dismisses its snackbar before the new one starts.
    oldJob?.cancel()
    return snackbarScope.launch {
        // showSnackbar suspends until the snackbar is dismissed or times out. The job therefore
        // stays active for the whole time the message is on screen, and that is what lets the next
        // call cut it short.
        snackbarHostState.showSnackbar(snackBarText)
    }
}
