package com.torvilor.commonaccount.Activity.nointernet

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

import com.torvilor.commonaccount.Activity.sso.HybridEventViewModel
import com.torvilor.commonaccount.R
import com.torvilor.commonaccount.ui.theme.CTAWhiteSecondaryRipple
import com.torvilor.commonaccount.ui.theme.GreyScale
import com.torvilor.commonaccount.ui.theme.White
import com.torvilor.commonaccount.ui.widgets.animations.AnimationView
import com.torvilor.commonaccount.ui.widgets.bottomsheet.TroubleshootBottomSheet
import com.torvilor.commonaccount.ui.widgets.button.PrimaryCTA
import com.torvilor.commonaccount.ui.widgets.button.SecondaryCTA
import com.torvilor.commonaccount.ui.widgets.imageview.ImageView
import com.torvilor.commonaccount.ui.widgets.textview.TextBody
import com.torvilor.commonaccount.ui.widgets.textview.TextTitle1

/**
 * Full-screen no-internet layout with a back arrow, message, animation, and troubleshoot and retry
 * buttons.
 */
@Composable
fun RootLayout(viewModel: HybridEventViewModel) {
    // rememberSaveable keeps whether the troubleshoot sheet is open across configuration changes.
    // The same MutableState is handed to TroubleshootBottomSheet, so the sheet reads the flag the
    // Troubleshoot button sets.
    val isSheetOpen = rememberSaveable { mutableStateOf(false) }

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
            // clickable comes after padding, so only the icon's own bounds respond to taps, not
            // the padded margin.
            ImageView(
                resource = painterResource(R.drawable.ic_back_arrow),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.cam_24_dp),
                        top = dimensionResource(id = R.dimen.cam_56_dp)
                    )
                    .clickable { viewModel.noInternetOnBackClicked() }
            )
            // align overrides the column's Start alignment for this child only.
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
            // size comes before padding, so the 24dp top padding is taken out of the 160dp box.
            // The animation itself gets 160 - 24 = 136dp of height.
            AnimationView(anim = R.raw.anim_no_internet, modifier = Modifier
                .size(dimensionResource(id = R.dimen.cam_160_dp))
                .padding(top = dimensionResource(id = R.dimen.cam_24_dp))
                .align(Alignment.CenterHorizontally))
        }

        // This column is a direct child of the Box, aligned to the bottom, so the buttons stay
        // pinned to the bottom edge however tall the content above is.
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
            // Tapping only sets the flag; the sheet appears when TroubleshootBottomSheet
            // recomposes with the new value.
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

            // Retry is handled by the view model; nothing here re-checks connectivity.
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
        // Declared last in the Box, so it is drawn above both columns.
        TroubleshootBottomSheet(isSheetOpen)
    }
}
