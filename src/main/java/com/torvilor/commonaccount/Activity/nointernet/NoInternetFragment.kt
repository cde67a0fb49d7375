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
import com.torvilor.commonaccount.ui.theme.greyScale

class NoInternetFragment : Fragment() {
    /**
     * Assigned only inside the composition, so onDestroyView throws if the composition never ran.
     */
    private lateinit var systemUiController: SystemUiController

    override fun onDestroyView() {
        super.onDestroyView()
        // Restore the status bar to the theme's primary color
        val typedValue = TypedValue()
        // With resolveRefs true, data holds the final color value rather than a resource
        // reference.
        requireContext().theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        systemUiController.setStatusBarColor(Color(typedValue.data))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView? {
        // Disposal follows the view lifecycle, so the composition ends with this view, not with
        // the fragment.
        return contentView(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)) {
            systemUiController = rememberSystemUiController()
            activity?.let {
                // Scoped to the activity, so this instance is shared with other fragments of the
                // same activity.
                val viewModel = ViewModelProvider(it)[HybridEventViewModel::class.java]
                val appContextId = CommonAccountManager.getInstance().appContextId
                CAMComposeTheme(appContextId) {
                    val view = LocalView.current
                    // Runs after every successful recomposition, reapplying greyScale each time.
                    SideEffect {
                        // Throws ClassCastException if the view's context is not an Activity.
                        val window = (view.context as Activity).window
                        window.statusBarColor = greyScale.toArgb()
                    }
                    RootLayout(viewModel)
                }
            }
        }
    }
}
