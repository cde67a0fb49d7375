/*
 * Shows a full-screen no-internet page built with Compose inside a fragment. onCreateView builds a
 * composition tied to the fragment's view lifecycle, gets a HybridEventViewModel scoped to the
 * host activity, turns the status bar grey and draws RootLayout. RootLayout sends back and
 * try-again taps to that view model, and keeps the troubleshoot sheet's open flag in saveable
 * state that the sheet also receives. When the view is destroyed, the status bar is set back to
 * the theme's colorPrimary through the controller captured during composition, so composition must
 * have run before onDestroyView.
 */
package com.torvilor.commonaccount.Activity.nointernet

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.torvilor.commonaccount.Activity.sso.HybridEventViewModel
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.R
import com.torvilor.commonaccount.core.contentView
import com.torvilor.commonaccount.ui.theme.CAMComposeTheme
import com.torvilor.commonaccount.ui.theme.GreyScale
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvilor.commonaccount.ui.theme.CTAWhiteSecondaryRipple
import com.torvilor.commonaccount.ui.theme.White
import com.torvilor.commonaccount.ui.widgets.animations.AnimationView
import com.torvilor.commonaccount.ui.widgets.bottomsheet.TroubleshootBottomSheet
import com.torvilor.commonaccount.ui.widgets.button.PrimaryCTA
import com.torvilor.commonaccount.ui.widgets.button.SecondaryCTA
import com.torvilor.commonaccount.ui.widgets.imageview.ImageView
import com.torvilor.commonaccount.ui.widgets.textview.TextBody
import com.torvilor.commonaccount.ui.widgets.textview.TextTitle1

class NoInternetFragment : Fragment() {
    /**
     * Assigned only inside the composition in onCreateView and read in onDestroyView; reading it
     * before the first composition throws UninitializedPropertyAccessException.
     */
    private lateinit var systemUiController: SystemUiController

    override fun onDestroyView() {
        super.onDestroyView()
        // Restore the status bar to the theme's primary color
        val typedValue = TypedValue()
        // Passing true resolves references, so typedValue.data holds the final color int, which
        // Color(Int) reads as ARGB.
        requireContext().theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        systemUiController.setStatusBarColor(Color(typedValue.data))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView? {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not the
        // fragment itself, so a fragment kept on the back stack builds a fresh composition when
        // its view is recreated.
        return contentView(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)) {
            // Set before the activity null check, so onDestroyView has a controller even when
            // nothing else is drawn.
            systemUiController = rememberSystemUiController()
            // If the fragment is not attached to an activity, the composition is empty and no page
            // is shown.
            activity?.let {
                // Scoped to the activity, so every fragment that asks the same activity for this
                // view model shares one instance, and the taps forwarded from RootLayout reach it.
                val viewModel = ViewModelProvider(it)[HybridEventViewModel::class.java]
                val appContextId = CommonAccountManager.getInstance().appContextId
                CAMComposeTheme(appContextId) {
                    val view = LocalView.current
                    // SideEffect runs after each successful composition, so the grey status bar is
                    // applied again on every recomposition.
                    SideEffect {
                        val window = (view.context as Activity).window
                        window.statusBarColor = GreyScale.toArgb()
                    }
                    RootLayout(viewModel)
                }
            }
        }
    }
}

@Composable
fun RootLayout(viewModel: HybridEventViewModel) {
    // rememberSaveable keeps the flag across configuration changes and recreation. It starts as
    // false, and only the troubleshoot button sets it to true.
    val isSheetOpen = rememberSaveable { mutableStateOf(false) }

    // The Box lays out its children independently: the first column sits at the top, the button
    // column is aligned to the bottom, and later children draw over earlier ones.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(GreyScale), Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The only way back from this page in the shown code is tapping this arrow, which
            // calls noInternetOnBackClicked on the shared view model.
            ImageView(
                resource = painterResource(R.drawable.ic_back_arrow),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.cam_24_dp),
                        top = dimensionResource(id = R.dimen.cam_56_dp)
                    )
                    .clickable { viewModel.noInternetOnBackClicked() }
            )
            TextTitle1(
                textTitle = stringResource(R.string.cam_no_internet_connection),
                textTitleColor = White,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.cam_24_dp),
                        top = dimensionResource(id = R.dimen.cam_24_dp),
                        end = dimensionResource(id = R.dimen.cam_24_dp),
                        bottom = dimensionResource(id = R.dimen.cam_16_dp),
                    )
                    .align(Alignment.CenterHorizontally),
            )
            TextBody(
                textBody =  stringResource(R.string.cam_we_cant_load_this_page),
                textBodyColor = White,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.cam_24_dp),
                        end = dimensionResource(id = R.dimen.cam_24_dp),
                    )
                    .align(Alignment.CenterHorizontally)
            )
            // size comes before padding, so the top padding is taken from inside the fixed square
            // rather than added to it, which shrinks the animation's drawing area.
            AnimationView(rawAnimation = R.raw.anim_no_internet, modifier = Modifier
                .size(dimensionResource(id = R.dimen.cam_160_dp))
                .padding(top = dimensionResource(id = R.dimen.cam_24_dp))
                .align(Alignment.CenterHorizontally))
        }

        // The padding is added last, so it applies inside the wrapped height and keeps the buttons
        // clear of the screen's sides and bottom edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(id = R.dimen.cam_24_dp),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.cam_24_dp),
                    bottom = dimensionResource(id = R.dimen.cam_40_dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // buttonHeight takes a Modifier, and here it sets both the full width and the fixed
            // height of the button itself.
            PrimaryCTA(
                textCTA = stringResource(R.string.cam_troubleshoot),
                buttonHeight = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.cam_48_dp)),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                onTap = { isSheetOpen.value = true }
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.cam_16_dp)))

            // The tap is passed as a method reference to the view model, so retrying is left to
            // the view model and nothing changes locally.
            SecondaryCTA(
                textCTA = stringResource(R.string.cam_try_again),
                buttonHeight = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.cam_48_dp)),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                onTap = viewModel::noInternetOnSecondaryClick,
                color = CTAWhiteSecondaryRipple
            )
        }
        // Drawn last in the Box so it appears above the page. It gets the MutableState itself, not
        // its value, so it can read the flag and also write it.
        TroubleshootBottomSheet(isSheetOpen)
    }
}
