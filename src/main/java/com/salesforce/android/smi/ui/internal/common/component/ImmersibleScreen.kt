/*
 * Shows the same caller content either inside a titled screen scaffold or inside a full-screen
 * dialog with the system bars hidden, and fades between the two. One remembered Boolean state
 * decides which one is shown. Tapping the scaffold's column sets it to true, and dismissing the
 * dialog sets it to false. Each host builds an `ImmersibleScreenScope` from that state, a toggle
 * lambda and a message callback.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.salesforce.android.smi.ui.internal.common.domain.extensions.hideSystemUI
import com.salesforce.android.smi.ui.internal.common.domain.extensions.subtleClickable
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * A Composable that provides an `ImmersibleScreenScope` that can be used to show a custom UI that
 * closes when the user clicks outside of the custom UI.
 *
 * @param modifier A Modifier passed to the custom UI
 * @param onClose A callback passed to the close action of the screen scaffold.
 * @param content The content of the custom UI
 * @param visible Whether the custom UI should be visible immediately
 */
@Composable
internal fun ImmersibleScreen(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    onClose: () -> Unit,
    content: @Composable ImmersibleScreenScope.() -> Unit,
    visible: Boolean = false,
) {
    // Keyed on `visible`, so a new parameter value replaces the state and drops any toggle the
    // user made. For example, false shows the scaffold, and a tap flips it to true and opens the
    // dialog.
    val localVisible = remember(visible) { mutableStateOf(visible) }
    // Shown only while the state is false, the opposite of the dialog block below, so only one
    // host is visible once a fade ends.
    AnimatedVisibility(
        visible = !localVisible.isVisible(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        val title = stringResource(titleRes)
        // Remembered per state object so the click lambda keeps the same identity across
        // recompositions.
        val switchVisible = remember(localVisible) { { localVisible.setVisible(true) } }
        // `show` comes from the scaffold and is passed into the scope, so content can post
        // messages only while this host is active.
        DefaultScreen(modifier, title, switchVisible, onClose) { show ->
            content(
                ImmersibleScreenScope(
                    localVisible.isVisible(),
                    remember(localVisible) { { localVisible.setVisible(!localVisible.isVisible()) } },
                    show,
                ),
            )
        }
    }

    AnimatedVisibility(
        visible = localVisible.isVisible(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Any dismiss request sets the state to false, which fades the dialog out and the scaffold
        // back in.
        ImmersiveDialog(
            modifier = modifier,
            onDismiss = remember(localVisible) { { localVisible.setVisible(false) } },
        ) {
            content(
                ImmersibleScreenScope(
                    localVisible.isVisible(),
                    remember(localVisible) { { localVisible.setVisible(!localVisible.isVisible()) } },
                    // Snackbar messages are ignored while the dialog is shown.
                    remember { { _: String -> } },
                ),
            )
        }
    }
}

@Composable
private fun DefaultScreen(
    modifier: Modifier,
    title: String,
    switchVisible: () -> Unit,
    onClose: () -> Unit,
    content: @Composable (show: (String) -> Unit) -> Unit,
) {
    // Passes the theme's delete icon to the scaffold along with `onClose`.
    ScreenScaffold(title = title, onClose = onClose, MaterialTheme.icons.delete) { show ->
        Column(
            modifier = modifier.subtleClickable(switchVisible).fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content(show)
        }
    }
}

/**
 * Small helpers so the visibility state is read and written in one way.
 */
private fun MutableState<Boolean>.isVisible() = value
private fun MutableState<Boolean>.setVisible(visible: Boolean) {
    value = visible
}

@Composable
private fun ImmersiveDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Turning off the platform default width and system-window fitting lets the dialog fill the
    // whole screen, including the area behind the bars that `hideSystemUI` hides.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // Set immersible layout
        LocalView.current.hideSystemUI()

        // A tap anywhere on this full-size box calls `onDismiss`, and the content is aligned to
        // the top start.
        Box(
            modifier = modifier.fillMaxSize().subtleClickable(onDismiss),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
