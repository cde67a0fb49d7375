package com.torvilor.commonaccount.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The account screens' Compose theme in the colours of the app brand named by [appContextId]
 * (Insight, Orbi, Meural; any other name gets the Nighthawk colours).
 */
@Composable
fun CAMComposeTheme(appContextId: String?, content: @Composable () -> Unit) {
    val brand = appContextId?.lowercase() ?: ""
    val colors = when {
        brand.contains("insight") -> lightColorScheme(primary = InsightPrimary, secondary = InsightSecondary, tertiary = InsightAccent)
        brand.contains("orbi") -> lightColorScheme(primary = OrbiBrand, secondary = OrbiBase, tertiary = OrbiBrand)
        brand.contains("meural") -> lightColorScheme(primary = MeuralPrimary, secondary = MeuralSecondary, tertiary = MeuralAccent)
        else -> lightColorScheme(primary = NHBrand, secondary = NHBase, tertiary = NHLight)
    }
    MaterialTheme(colorScheme = colors, content = content)
}
