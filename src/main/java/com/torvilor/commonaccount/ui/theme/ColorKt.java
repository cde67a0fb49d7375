package com.torvilor.commonaccount.ui.theme;

/**
 * Brand and text colors for the shared account UI. Each value is a packed Compose color, so pass
 * it where a Compose Color is expected, not to APIs that take an ARGB int. Each role has its own
 * constant even where values match, so changing one role leaves the others unchanged.
 */
public final class ColorKt {
   private static final long OrbiBrand = androidx.compose.ui.graphics.ColorKt.Color(0xFF00A1DEL);

   private static final long OrbiBase = androidx.compose.ui.graphics.ColorKt.Color(0xFF0087CCL);

   private static final long NHBrand = androidx.compose.ui.graphics.ColorKt.Color(0xFF3C6BF6L);

   /**
    * Same value as NHBrand but kept separate so the base and brand colors can differ.
    */
   private static final long NHBase = androidx.compose.ui.graphics.ColorKt.Color(0xFF3C6BF6L);

   private static final long NHLight = androidx.compose.ui.graphics.ColorKt.Color(0xFF688CF8L);

   private static final long CardTextBGNH = androidx.compose.ui.graphics.ColorKt.Color(0xFFDAE0F6L);

   /**
    * The top byte is alpha: 0x26 is 38/255, about 15% opacity over the card. This literal has no L
    * suffix, so it goes through the Int overload of Color, which reads the same ARGB bits.
    */
   private static final long CardTextBGOrbi = androidx.compose.ui.graphics.ColorKt.Color(0x260087CC);

   private static final long MeuralPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFFBC8F68L);

   /**
    * All three Meural colors currently share one value.
    */
   private static final long MeuralSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFFBC8F68L);

   private static final long MeuralAccent = androidx.compose.ui.graphics.ColorKt.Color(0xFFBC8F68L);

   private static final long InsightPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFF8829C1L);

   private static final long InsightSecondary = androidx.compose.ui.graphics.ColorKt.Color(0xFF550090L);

   private static final long InsightAccent = androidx.compose.ui.graphics.ColorKt.Color(0xFF8829C1L);

   private static final long GreyScale = androidx.compose.ui.graphics.ColorKt.Color(0xFF020E26L);

   /**
    * Same value as GreyScale and CTATextDark.
    */
   private static final long TextDark = androidx.compose.ui.graphics.ColorKt.Color(0xFF020E26L);

   private static final long TextLight = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);

   private static final long CTATextDark = androidx.compose.ui.graphics.ColorKt.Color(0xFF020E26L);

   /**
    * Same value as TextLight and White.
    */
   private static final long CTATextLight = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);

   private static final long White = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);

   private static final long Red = androidx.compose.ui.graphics.ColorKt.Color(0xFFFF2906L);

   /**
    * Alpha 0x80 is 128/255, about 50% opacity.
    */
   private static final long WhiteTransparent = androidx.compose.ui.graphics.ColorKt.Color(0x80FFFFFFL);

   private static final long CTAWhitePrimaryRipple = androidx.compose.ui.graphics.ColorKt.Color(0xFFEDF0F5L);

   /**
    * Alpha 0x80 gives a half-transparent ripple, unlike the opaque primary ripple above.
    */
   private static final long CTAWhiteSecondaryRipple = androidx.compose.ui.graphics.ColorKt.Color(0x80DADEE5L);

   /**
    * Returns the CTATextDark color for text elements against CTA backgrounds. #020E26
    * @return Long color value
    */
   public static final long getCTATextDark() {
      return CTATextDark;
   }

   /**
    * Returns the CTATextLight color for text elements against CTA backgrounds. #FFFFFF
    * @return Long color value
    */
   public static final long getCTATextLight() {
      return CTATextLight;
   }

   /**
    * Returns the CTAWhitePrimaryRipple color for ripple elements of tappable areas. #EDF0F5
    * @return Long color value
    */
   public static final long getCTAWhitePrimaryRipple() {
      return CTAWhitePrimaryRipple;
   }

   /**
    * Returns the CTAWhiteSecondaryRipple color for ripple areas. #80DADEE5
    * @return Long color value
    */
   public static final long getCTAWhiteSecondaryRipple() {
      return CTAWhiteSecondaryRipple;
   }

   /**
    * Returns the CardTextBGNH color for text elements against cards for NH. #DAE0F6
    * @return Long color value
    */
   public static final long getCardTextBGNH() {
      return CardTextBGNH;
   }

   /**
    * Returns the CardTextBGOrbi color for text elements against cards for Orbi. #260087CC
    * @return Long color value
    */
   public static final long getCardTextBGOrbi() {
      return CardTextBGOrbi;
   }

   /**
    * Return the GreyScale color value. #020E26
    * @return Long color value
    */
   public static final long getGreyScale() {
      return GreyScale;
   }

   /**
    * Returns the InsightAccent color for foreground color on components that require an accent. #8829C1
    * @return Long color value
    */
   public static final long getInsightAccent() {
      return InsightAccent;
   }

   /**
    * Returns the InsightPrimary color, the primary branded color. #8829C1
    * @return Long color value
    */
   public static final long getInsightPrimary() {
      return InsightPrimary;
   }

   /**
    * Returns the InsightSecondary color. #550090
    * @return Long color value
    */
   public static final long getInsightSecondary() {
      return InsightSecondary;
   }

   /**
    * Returns the MeuralAccent color for foreground color on components that require an accent. #BC8F68
    * @return Long color value
    */
   public static final long getMeuralAccent() {
      return MeuralAccent;
   }

   /**
    * Returns the MeuralPrimary color, the primary branded color. #BC8F68
    * @return Long color value
    */
   public static final long getMeuralPrimary() {
      return MeuralPrimary;
   }

   /**
    * Returns the MeuralSecondary color. #BC8F68
    * @return Long color value
    */
   public static final long getMeuralSecondary() {
      return MeuralSecondary;
   }

   /**
    * Returns the NHBase color for NH. #3C6BF6
    * @return Long color value
    */
   public static final long getNHBase() {
      return NHBase;
   }

   /**
    * Returns the NHBrand color for NH. #3C6BF6
    * @return Long color value
    */
   public static final long getNHBrand() {
      return NHBrand;
   }

   /**
    * Returns the NHLight color for NH. #688CF8
    * @return Long color value
    */
   public static final long getNHLight() {
      return NHLight;
   }

   /**
    * Returns the OrbiBase color for Orbi. #0087CC
    * @return Long color value
    */
   public static final long getOrbiBase() {
      return OrbiBase;
   }

   /**
    * Returns the OrbiBrand color for Orbi. #00A1DE
    * @return Long color value
    */
   public static final long getOrbiBrand() {
      return OrbiBrand;
   }

   /**
    * Returns the custom red color. #FF2906
    * @return Long color value
    */
   public static final long getRed() {
      return Red;
   }

   /**
    * Returns the TextDark color for text elements against light components. #020E26
    * @return Long color value
    */
   public static final long getTextDark() {
      return TextDark;
   }

   /**
    * Returns the TextLight color for text elements against dark components. #FFFFFF
    * @return Long color value
    */
   public static final long getTextLight() {
      return TextLight;
   }

   /**
    * Return the White color value. #FFFFFF
    * @return Long color value
    */
   public static final long getWhite() {
      return White;
   }

   /**
    * Return the WhiteTransparent color value. #80FFFFFF
    * @return Long color value
    */
   public static final long getWhiteTransparent() {
      return WhiteTransparent;
   }
}
