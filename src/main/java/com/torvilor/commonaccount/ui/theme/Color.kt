package com.torvilor.commonaccount.ui.theme

import androidx.compose.ui.graphics.Color

// Brand and text colors for the shared account UI. Each role has its own constant even where
// values match, so changing one role leaves the others unchanged.

/**
 * Returns the OrbiBrand color for Orbi. #00A1DE
 */
val OrbiBrand = Color(0xFF00A1DE)

/**
 * Returns the OrbiBase color for Orbi. #0087CC
 */
val OrbiBase = Color(0xFF0087CC)

/**
 * Returns the NHBrand color for NH. #3C6BF6
 */
val NHBrand = Color(0xFF3C6BF6)

/**
 * Returns the NHBase color for NH. #3C6BF6
 *
 * Same value as NHBrand but kept separate so the base and brand colors can differ.
 */
val NHBase = Color(0xFF3C6BF6)

/**
 * Returns the NHLight color for NH. #688CF8
 */
val NHLight = Color(0xFF688CF8)

/**
 * Returns the CardTextBGNH color for text elements against cards for NH. #DAE0F6
 */
val CardTextBGNH = Color(0xFFDAE0F6)

/**
 * Returns the CardTextBGOrbi color for text elements against cards for Orbi. #260087CC
 *
 * The top byte is alpha: 0x26 is 38/255, about 15% opacity over the card. This literal has no L
 * suffix, so it goes through the Int overload of Color, which reads the same ARGB bits.
 */
val CardTextBGOrbi = Color(0x260087CC)

/**
 * Returns the MeuralPrimary color, the primary branded color. #BC8F68
 */
val MeuralPrimary = Color(0xFFBC8F68)

/**
 * Returns the MeuralSecondary color. #BC8F68
 *
 * All three Meural colors currently share one value.
 */
val MeuralSecondary = Color(0xFFBC8F68)

/**
 * Returns the MeuralAccent color for foreground color on components that require an accent. #BC8F68
 */
val MeuralAccent = Color(0xFFBC8F68)

/**
 * Returns the InsightPrimary color, the primary branded color. #8829C1
 */
val InsightPrimary = Color(0xFF8829C1)

/**
 * Returns the InsightSecondary color. #550090
 */
val InsightSecondary = Color(0xFF550090)

/**
 * Returns the InsightAccent color for foreground color on components that require an accent. #8829C1
 */
val InsightAccent = Color(0xFF8829C1)

/**
 * Return the GreyScale color value. #020E26
 */
val GreyScale = Color(0xFF020E26)

/**
 * Returns the TextDark color for text elements against light components. #020E26
 *
 * Same value as GreyScale and CTATextDark.
 */
val TextDark = Color(0xFF020E26)

/**
 * Returns the TextLight color for text elements against dark components. #FFFFFF
 */
val TextLight = Color(0xFFFFFFFF)

/**
 * Returns the CTATextDark color for text elements against CTA backgrounds. #020E26
 */
val CTATextDark = Color(0xFF020E26)

/**
 * Returns the CTATextLight color for text elements against CTA backgrounds. #FFFFFF
 *
 * Same value as TextLight and White.
 */
val CTATextLight = Color(0xFFFFFFFF)

/**
 * Return the White color value. #FFFFFF
 */
val White = Color(0xFFFFFFFF)

/**
 * Returns the custom red color. #FF2906
 */
val Red = Color(0xFFFF2906)

/**
 * Return the WhiteTransparent color value. #80FFFFFF
 *
 * Alpha 0x80 is 128/255, about 50% opacity.
 */
val WhiteTransparent = Color(0x80FFFFFF)

/**
 * Returns the CTAWhitePrimaryRipple color for ripple elements of tappable areas. #EDF0F5
 */
val CTAWhitePrimaryRipple = Color(0xFFEDF0F5)

/**
 * Returns the CTAWhiteSecondaryRipple color for ripple areas. #80DADEE5
 *
 * Alpha 0x80 gives a half-transparent ripple, unlike the opaque primary ripple above.
 */
val CTAWhiteSecondaryRipple = Color(0x80DADEE5)
