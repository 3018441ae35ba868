/*
 * Builds one light or dark palette for the Compose theme: a Material colour scheme, two motion
 * schemes, extras and a long list of theme colours. Each theme colour is a Lazy made in init from
 * a pair of tokens, by the inherited createDurationFlow or, for colour lists, createThemeFlow. The
 * pairs never depend on type; type reaches only the superclass, the schemes and the extras, so how
 * a pair becomes one colour is up to those inherited calls. The role colours at the end read
 * colorScheme instead, and the getters unwrap a few Lazy values into packed Long colours.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import app.theme2.ThemeAlpha
import app.theme2.ThemeColorTokens
import app.theme2.ThemeLayoutTokens
import app.theme2.ThemeListTokens
import app.theme2.ThemeShapeTokens
import app.theme2.ThemeSizeTokens
import app.theme2.ThemeTextTokens
import app.theme2.ThemeTypeFactory
import app.themescheme.MotionScheme
import app.themescheme.ThemeBaseScheme
import app.themescheme.ThemeExtras
import base.AbstractHolder
import sg.com.selsadex.platform.android.theme.ThemeColors.Type

/**
 * Every val declared without an initializer must be assigned exactly once in init, or the class
 * does not compile, so a new field needs its assignment added there. Construction runs top to
 * bottom, so init finishes before the role colours declared after it are set up.
 */
class ThemeColors(type: Type) : AbstractHolder(type) {
    /**
     * Material's stock light or dark scheme, not built from tokens; every role colour at the
     * bottom reads from it.
     */
    @JvmField val colorScheme: ColorScheme
    /**
     * Both motion schemes take the same type and differ only in the second argument: 1 for
     * primary, 0 for secondary.
     */
    @JvmField val primaryMotion: MotionScheme
    @JvmField val secondaryMotion: MotionScheme
    @JvmField val extraSpecs: ThemeExtras
    /**
     * Made from (tokenI, tokenA), the same pair as themeStyleM, themeStyleV, themeStyleU1 and
     * themeStyleG1Upper. Each of these is its own Lazy, so they share no cached value.
     */
    @JvmField val themeStyleF: Lazy<Color>
    /**
     * Takes themeStyleF's pair reversed, (tokenA, tokenI), as do themeStyleS, themeStyleV1,
     * themeStyleB1 and themeStyleE1.
     */
    @JvmField val themeStyleG: Lazy<Color>
    /**
     * Made from (tokenB, tokenH), which themeStyleW, Y, I0, G0Upper, J1, J1Upper, M1Upper,
     * N1Upper, V1Upper, W1Upper, A2, F2 and G2 also take. themeStyleF0, E0Upper, C1Upper and H2
     * take it reversed.
     */
    @JvmField val themeStyleH: Lazy<Color>
    /**
     * Both slots get sizeA, so this colour is the same whichever slot is used. themeStyleT,
     * N0Upper, U1Upper, B2 and E2 are made the same way.
     */
    @JvmField val themeStyleI: Lazy<Color>
    @JvmField val themeStyleJ: Lazy<Color>
    @JvmField val themeStyleK: Lazy<Color>
    /**
     * Made from (tokenC, tokenH), which themeStyleL0, N0, P0 and Q1Upper share; themeStyleO and M0
     * take it reversed.
     */
    @JvmField val themeStyleL: Lazy<Color>
    @JvmField val themeStyleM: Lazy<Color>
    @JvmField val themeStyleN: Lazy<Color>
    @JvmField val themeStyleO: Lazy<Color>
    /**
     * White then black, packed from Color.White and Color.Black. themeStyleZ1Upper and
     * themeStyleD2 take the same pair, while themeStyleX0 and themeStyleU0 pair white with a
     * token.
     */
    @JvmField val themeStyleP: Lazy<Color>
    @JvmField val themeStyleQ: Lazy<Color>
    @JvmField val themeStyleR: Lazy<Color>
    @JvmField val themeStyleS: Lazy<Color>
    @JvmField val themeStyleT: Lazy<Color>
    @JvmField val themeStyleU: Lazy<Color>
    @JvmField val themeStyleV: Lazy<Color>
    @JvmField val themeStyleW: Lazy<Color>
    @JvmField val themeStyleX: Lazy<Color>
    @JvmField val themeStyleY: Lazy<Color>
    /**
     * Made from (tokenE, tokenF), which themeStyleY0 and A0Upper share. themeStyleUpperP, W0,
     * P1Upper and S1Upper take it reversed, so getThemeStyleW0 and getThemeStyleY0 read fields
     * built from the same two tokens in opposite order.
     */
    @JvmField val themeStyleZ: Lazy<Color>
    @JvmField val themeStyleUpperA: Lazy<Color>
    @JvmField val themeStyleUpperB: Lazy<Color>
    /**
     * tokenH goes in both slots, as it does for themeStyleT0, O0Upper, Q0Upper, R0Upper, T0Upper,
     * U0Upper, V0Upper and P1.
     */
    @JvmField val themeStyleUpperO: Lazy<Color>
    @JvmField val themeStyleUpperP: Lazy<Color>
    /**
     * A colour list from createThemeFlow with listC in both slots. themeStyleG0 is built from the
     * same lists but is a separate Lazy.
     */
    @JvmField val themeStyleUpperQ: Lazy<List<Color>>
    /**
     * Made from (sizeA, sizeB), which themeStyleUpperS, V0, D0Upper, W0Upper, G1 and R1Upper
     * share.
     */
    @JvmField val themeStyleUpperR: Lazy<Color>
    @JvmField val themeStyleUpperS: Lazy<Color>
    @JvmField val themeStyleT1: Lazy<Color>
    @JvmField val themeStyleU1: Lazy<Color>
    @JvmField val themeStyleV1: Lazy<Color>
    @JvmField val themeStyleW1: Lazy<Color>
    @JvmField val themeStyleX1: Lazy<Color>
    @JvmField val themeStyleY1: Lazy<Color>
    @JvmField val themeStyleZ1: Lazy<Color>
    @JvmField val themeStyleA0: Lazy<Color>
    @JvmField val themeStyleB0: Lazy<Color>
    @JvmField val themeStyleC0: Lazy<Color>
    @JvmField val themeStyleD0: Lazy<Color>
    @JvmField val themeStyleE0: Lazy<Color>
    @JvmField val themeStyleF0: Lazy<Color>
    @JvmField val themeStyleG0: Lazy<List<Color>>
    @JvmField val themeStyleH0: Lazy<List<Color>>
    @JvmField val themeStyleI0: Lazy<Color>
    @JvmField val themeStyleJ0: Lazy<Color>
    @JvmField val themeStyleK0: Lazy<Color>
    @JvmField val themeStyleL0: Lazy<Color>
    @JvmField val themeStyleM0: Lazy<Color>
    @JvmField val themeStyleN0: Lazy<Color>
    @JvmField val themeStyleO0: Lazy<Color>
    @JvmField val themeStyleP0: Lazy<Color>
    @JvmField val themeStyleQ0: Lazy<Color>
    @JvmField val themeStyleR0: Lazy<Color>
    @JvmField val themeStyleS0: Lazy<Color>
    @JvmField val themeStyleT0: Lazy<Color>
    @JvmField val themeStyleU0: Lazy<Color>
    @JvmField val themeStyleV0: Lazy<Color>
    @JvmField val themeStyleW0: Lazy<Color>
    @JvmField val themeStyleX0: Lazy<Color>
    @JvmField val themeStyleY0: Lazy<Color>
    @JvmField val themeStyleZ0: Lazy<Color>
    @JvmField val themeStyleA0Upper: Lazy<Color>
    @JvmField val themeStyleB0Upper: Lazy<Color>
    @JvmField val themeStyleC0Upper: Lazy<Color>
    @JvmField val themeStyleD0Upper: Lazy<Color>
    @JvmField val themeStyleE0Upper: Lazy<Color>
    @JvmField val themeStyleF0Upper: Lazy<Color>
    @JvmField val themeStyleG0Upper: Lazy<Color>
    /**
     * Made from listG in both slots, like themeStyleJ0Upper and themeStyleN1; getThemeListH0
     * unwraps it.
     */
    @JvmField val themeListH0: Lazy<List<Color>>
    @JvmField val themeStyleI0Upper: Lazy<List<Color>>
    @JvmField val themeStyleJ0Upper: Lazy<List<Color>>
    @JvmField val themeListK0: Lazy<List<Color>>
    @JvmField val themeStyleL0Upper: Lazy<Color>
    @JvmField val themeStyleM0Upper: Lazy<Color>
    @JvmField val themeStyleN0Upper: Lazy<Color>
    @JvmField val themeStyleO0Upper: Lazy<Color>
    @JvmField val themeStyleP0Upper: Lazy<Color>
    @JvmField val themeStyleQ0Upper: Lazy<Color>
    @JvmField val themeStyleR0Upper: Lazy<Color>
    @JvmField val themeStyleS0Upper: Lazy<Color>
    @JvmField val themeStyleT0Upper: Lazy<Color>
    @JvmField val themeStyleU0Upper: Lazy<Color>
    @JvmField val themeStyleV0Upper: Lazy<Color>
    @JvmField val themeStyleW0Upper: Lazy<Color>
    @JvmField val themeStyleX0Upper: Lazy<Color>
    @JvmField val themeStyleY0Upper: Lazy<List<Color>>
    @JvmField val themeStyleZ0Upper: Lazy<List<Color>>
    /**
     * Each slot is a two-element list holding ThemeTypeFactory.colorF twice, wrapped with
     * Color(ULong).
     */
    @JvmField val themeListA1: Lazy<List<Color>>
    @JvmField val themeStyleB1: Lazy<Color>
    @JvmField val themeStyleC1: Lazy<Color>
    /**
     * The first slot is ThemeAlpha.colorB at 20% alpha; the second is tokenA.
     */
    @JvmField val themeStyleD1: Lazy<Color>
    @JvmField val themeStyleE1: Lazy<Color>
    @JvmField val themeStyleF1: Lazy<Color>
    @JvmField val themeStyleG1: Lazy<Color>
    @JvmField val themeStyleH1: Lazy<Color>
    @JvmField val themeStyleI1: Lazy<Color>
    @JvmField val themeStyleJ1: Lazy<Color>
    @JvmField val themeStyleK1: Lazy<Color>
    @JvmField val themeStyleL1: Lazy<Color>
    @JvmField val themeStyleM1: Lazy<Color>
    @JvmField val themeStyleN1: Lazy<List<Color>>
    @JvmField val themeStyleO1: Lazy<List<Color>>
    @JvmField val themeStyleP1: Lazy<Color>
    @JvmField val themeStyleQ1: Lazy<Color>
    @JvmField val themeStyleR1: Lazy<Color>
    @JvmField val themeStyleS1: Lazy<Color>
    @JvmField val themeStyleT1Lower: Lazy<Color>
    @JvmField val themeStyleU1Lower: Lazy<Color>
    @JvmField val themeStyleV1Lower: Lazy<Color>
    @JvmField val themeStyleW1Lower: Lazy<Color>
    @JvmField val themeStyleX1Lower: Lazy<Color>
    @JvmField val themeStyleY1Lower: Lazy<Color>
    @JvmField val themeStyleZ1Lower: Lazy<Color>
    @JvmField val themeStyleA1Upper: Lazy<Color>
    /**
     * The only list field whose two slots differ: it takes colorsJ first and colorsZ second.
     */
    @JvmField val themeStyleB1Upper: Lazy<List<Color>>
    @JvmField val themeStyleC1Upper: Lazy<Color>
    @JvmField val themeStyleD1Upper: Lazy<Color>
    /**
     * Made from (tokenG, tokenD), which themeStyleY1Upper and themeStyleC2 share;
     * themeStyleO1Upper and themeStyleX1Upper take it reversed.
     */
    @JvmField val themeStyleE1Upper: Lazy<Color>
    @JvmField val themeStyleF1Upper: Lazy<Color>
    @JvmField val themeStyleG1Upper: Lazy<Color>
    @JvmField val themeStyleH1Upper: Lazy<List<Color>>
    @JvmField val themeStyleI1Upper: Lazy<Color>
    @JvmField val themeStyleJ1Upper: Lazy<Color>
    @JvmField val themeStyleK1Upper: Lazy<Color>
    @JvmField val themeStyleL1Upper: Lazy<Color>
    @JvmField val themeStyleM1Upper: Lazy<Color>
    @JvmField val themeStyleN1Upper: Lazy<Color>
    @JvmField val themeStyleO1Upper: Lazy<Color>
    @JvmField val themeStyleP1Upper: Lazy<Color>
    @JvmField val themeStyleQ1Upper: Lazy<Color>
    @JvmField val themeStyleR1Upper: Lazy<Color>
    @JvmField val themeStyleS1Upper: Lazy<Color>
    @JvmField val themeStyleT1Upper: Lazy<Color>
    @JvmField val themeStyleU1Upper: Lazy<Color>
    @JvmField val themeStyleV1Upper: Lazy<Color>
    @JvmField val themeStyleW1Upper: Lazy<Color>
    @JvmField val themeStyleX1Upper: Lazy<Color>
    @JvmField val themeStyleY1Upper: Lazy<Color>
    @JvmField val themeStyleZ1Upper: Lazy<Color>
    @JvmField val themeStyleA2: Lazy<Color>
    @JvmField val themeStyleB2: Lazy<Color>
    @JvmField val themeStyleC2: Lazy<Color>
    @JvmField val themeStyleD2: Lazy<Color>
    @JvmField val themeStyleE2: Lazy<Color>
    @JvmField val themeStyleF2: Lazy<Color>
    @JvmField val themeStyleG2: Lazy<Color>
    @JvmField val themeStyleH2: Lazy<Color>
    @JvmField val themeStyleI2: Lazy<Color>

    init {
        // Only Type.LIGHT picks the light scheme; any other type value gets the dark one.
        val scheme = if (type == Type.LIGHT) lightColorScheme() else darkColorScheme()
        this.colorScheme = scheme
        this.primaryMotion = MotionScheme(type, 1)
        this.secondaryMotion = MotionScheme(type, 0)
        this.extraSpecs = ThemeExtras(type)
        // The base scheme gets the same type and its own set of pairs, made through its
        // createDurationFlow and createThemeFlow rather than through this object's.
        val baseScheme = ThemeBaseScheme(type)
        val layoutD = ThemeLayoutTokens.colorD
        val layoutG = ThemeLayoutTokens.colorG
        baseScheme.createDurationFlow(layoutD, layoutG)
        baseScheme.createDurationFlow(layoutD, layoutG)
        val layoutA = ThemeLayoutTokens.colorA
        val layoutF = ThemeLayoutTokens.colorF
        baseScheme.createDurationFlow(layoutA, layoutF)
        baseScheme.createDurationFlow(layoutA, layoutF)
        // Color.Black and Color.White in packed Long form, the same form as the tokens, so they
        // can sit in either slot of a pair. Both are reused in many pairs below.
        val paletteB = Color.Black.value.toLong()
        baseScheme.createDurationFlow(paletteB, layoutG)
        val layoutX = ThemeLayoutTokens.colorX
        val paletteF = Color.White.value.toLong()
        baseScheme.createDurationFlow(layoutX, paletteF)
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorUpperD, paletteF)
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorR, ThemeLayoutTokens.colorN)
        baseScheme.createDurationFlow(paletteB, paletteF)
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorQ, paletteF)
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorL, ThemeLayoutTokens.colorUpperB)
        val layoutU = ThemeLayoutTokens.colorU
        val layoutJ = ThemeLayoutTokens.colorJ
        baseScheme.createDurationFlow(layoutU, layoutJ)
        val layoutM = ThemeLayoutTokens.colorM
        baseScheme.createDurationFlow(layoutM, layoutM)
        val layoutZ = ThemeLayoutTokens.colorZ
        baseScheme.createDurationFlow(layoutZ, layoutZ)
        val layoutUpperC = ThemeLayoutTokens.colorUpperC
        baseScheme.createDurationFlow(layoutUpperC, layoutUpperC)
        val layoutUpperA = ThemeLayoutTokens.colorUpperA
        baseScheme.createDurationFlow(layoutUpperA, layoutUpperA)
        // Color(token.toULong()) reads the token as a packed Compose colour, the inverse of the
        // value.toLong() used for paletteB, so the tokens must be in that packed form and not
        // plain ARGB ints. The third call puts Transparent first, which reverses the order of the
        // first two.
        baseScheme.createThemeFlow(listOf(Color(ThemeLayoutTokens.colorC.toULong()), Color.Transparent), listOf(Color(ThemeLayoutTokens.colorC.toULong()), Color.Transparent))
        baseScheme.createThemeFlow(listOf(Color(ThemeLayoutTokens.colorC.toULong()), Color.Transparent), listOf(Color(ThemeLayoutTokens.colorC.toULong()), Color.Transparent))
        baseScheme.createThemeFlow(listOf(Color.Transparent, Color(ThemeLayoutTokens.colorC.toULong())), listOf(Color.Transparent, Color(ThemeLayoutTokens.colorC.toULong())))
        val layoutE = ThemeLayoutTokens.colorE
        val layoutH = ThemeLayoutTokens.colorH
        baseScheme.createDurationFlow(layoutE, layoutH)
        baseScheme.createDurationFlow(layoutM, layoutJ)
        val layoutS = ThemeLayoutTokens.colorS
        baseScheme.createDurationFlow(layoutM, layoutS)
        baseScheme.createDurationFlow(layoutE, layoutH)
        val layoutUpperF = ThemeLayoutTokens.colorUpperF
        baseScheme.createDurationFlow(layoutUpperF, layoutUpperF)
        // From here on, the calls go to this object's inherited createDurationFlow and
        // createThemeFlow, and each result is stored in its field.
        val tokenI = ThemeColorTokens.colorI
        val tokenA = ThemeColorTokens.colorA
        // themeStyleF and themeStyleG take the same two tokens in opposite order.
        this.themeStyleF = createDurationFlow(tokenI, tokenA)
        this.themeStyleG = createDurationFlow(tokenA, tokenI)
        val tokenB = ThemeColorTokens.colorB
        val tokenH = ThemeColorTokens.colorH
        this.themeStyleH = createDurationFlow(tokenB, tokenH)
        val sizeA = ThemeSizeTokens.colorA
        this.themeStyleI = createDurationFlow(sizeA, sizeA)
        val textO = ThemeTextTokens.colorO
        this.themeStyleJ = createDurationFlow(textO, textO)
        this.themeStyleK = createDurationFlow(ThemeTextTokens.colorG, ThemeTextTokens.colorW)
        val tokenC = ThemeColorTokens.colorC
        this.themeStyleL = createDurationFlow(tokenC, tokenH)
        this.themeStyleM = createDurationFlow(tokenI, tokenA)
        val textUpperC = ThemeTextTokens.colorUpperC
        this.themeStyleN = createDurationFlow(textUpperC, textUpperC)
        this.themeStyleO = createDurationFlow(tokenH, tokenC)
        this.themeStyleP = createDurationFlow(paletteF, paletteB)
        val textH = ThemeTextTokens.colorH
        this.themeStyleQ = createDurationFlow(tokenA, textH)
        this.themeStyleR = createDurationFlow(tokenA, textH)
        this.themeStyleS = createDurationFlow(tokenA, tokenI)
        this.themeStyleT = createDurationFlow(sizeA, sizeA)
        val tokenF = ThemeColorTokens.colorF
        this.themeStyleU = createDurationFlow(sizeA, tokenF)
        this.themeStyleV = createDurationFlow(tokenI, tokenA)
        this.themeStyleW = createDurationFlow(tokenB, tokenH)
        this.themeStyleX = createDurationFlow(tokenI, tokenB)
        this.themeStyleY = createDurationFlow(tokenB, tokenH)
        val tokenE = ThemeColorTokens.colorE
        this.themeStyleZ = createDurationFlow(tokenE, tokenF)
        val sizeC = ThemeSizeTokens.colorC
        this.themeStyleUpperA = createDurationFlow(sizeC, sizeC)
        val alphaA = ThemeAlpha.colorA
        this.themeStyleUpperB = createDurationFlow(alphaA, alphaA)
        this.themeStyleUpperO = createDurationFlow(tokenH, tokenH)
        this.themeStyleUpperP = createDurationFlow(tokenF, tokenE)
        val listC = ThemeListTokens.colorsC
        this.themeStyleUpperQ = createThemeFlow(listC, listC)
        val sizeB = ThemeSizeTokens.colorB
        this.themeStyleUpperR = createDurationFlow(sizeA, sizeB)
        this.themeStyleUpperS = createDurationFlow(sizeA, sizeB)
        createDurationFlow(ThemeTextTokens.colorZ, ThemeTextTokens.colorA)
        this.themeStyleT1 = createDurationFlow(ThemeTextTokens.colorJ, ThemeTextTokens.colorR)
        this.themeStyleU1 = createDurationFlow(tokenI, tokenA)
        this.themeStyleV1 = createDurationFlow(tokenA, tokenI)
        this.themeStyleW1 = createDurationFlow(tokenI, ThemeTextTokens.colorX)
        this.themeStyleX1 = createDurationFlow(tokenI, tokenE)
        this.themeStyleY1 = createDurationFlow(sizeA, tokenI)
        this.themeStyleZ1 = createDurationFlow(tokenB, tokenI)
        this.themeStyleA0 = createDurationFlow(tokenH, tokenI)
        this.themeStyleB0 = createDurationFlow(tokenB, tokenI)
        val typeA = ThemeTypeFactory.colorA
        this.themeStyleC0 = createDurationFlow(typeA, tokenH)
        this.themeStyleD0 = createDurationFlow(tokenE, tokenE)
        val textK = ThemeTextTokens.colorK
        this.themeStyleE0 = createDurationFlow(textK, textK)
        this.themeStyleF0 = createDurationFlow(tokenH, tokenB)
        this.themeStyleG0 = createThemeFlow(listC, listC)
        val listA = ThemeListTokens.colorsA
        this.themeStyleH0 = createThemeFlow(listA, listA)
        this.themeStyleI0 = createDurationFlow(tokenB, tokenH)
        this.themeStyleJ0 = createDurationFlow(sizeA, tokenF)
        this.themeStyleK0 = createDurationFlow(ThemeTextTokens.colorB, ThemeTextTokens.colorUpperA)
        this.themeStyleL0 = createDurationFlow(tokenC, tokenH)
        this.themeStyleM0 = createDurationFlow(tokenH, tokenC)
        this.themeStyleN0 = createDurationFlow(tokenC, tokenH)
        this.themeStyleO0 = createDurationFlow(sizeA, ThemeTypeFactory.colorB)
        this.themeStyleP0 = createDurationFlow(tokenC, tokenH)
        val textUpperH = ThemeTextTokens.colorUpperH
        this.themeStyleQ0 = createDurationFlow(textUpperH, textUpperC)
        this.themeStyleR0 = createDurationFlow(ThemeTextTokens.colorV, ThemeTextTokens.colorD)
        this.themeStyleS0 = createDurationFlow(textUpperH, textUpperC)
        this.themeStyleT0 = createDurationFlow(tokenH, tokenH)
        this.themeStyleU0 = createDurationFlow(tokenB, paletteF)
        this.themeStyleV0 = createDurationFlow(sizeA, sizeB)
        this.themeStyleW0 = createDurationFlow(tokenF, tokenE)
        this.themeStyleX0 = createDurationFlow(paletteF, tokenC)
        this.themeStyleY0 = createDurationFlow(tokenE, tokenF)
        this.themeStyleZ0 = createDurationFlow(tokenF, tokenF)
        this.themeStyleA0Upper = createDurationFlow(tokenE, tokenF)
        this.themeStyleB0Upper = createDurationFlow(tokenC, tokenA)
        this.themeStyleC0Upper = createDurationFlow(tokenB, tokenF)
        this.themeStyleD0Upper = createDurationFlow(sizeA, sizeB)
        this.themeStyleE0Upper = createDurationFlow(tokenH, tokenB)
        this.themeStyleF0Upper = createDurationFlow(paletteF, tokenB)
        this.themeStyleG0Upper = createDurationFlow(tokenB, tokenH)
        val listG = ThemeListTokens.colorsG
        this.themeListH0 = createThemeFlow(listG, listG)
        val shapeC = ThemeShapeTokens.colorsC
        this.themeStyleI0Upper = createThemeFlow(shapeC, shapeC)
        this.themeStyleJ0Upper = createThemeFlow(listG, listG)
        val listY = ThemeListTokens.colorsY
        this.themeListK0 = createThemeFlow(listY, listY)
        this.themeStyleL0Upper = createDurationFlow(sizeC, sizeC)
        this.themeStyleM0Upper = createDurationFlow(tokenB, tokenB)
        this.themeStyleN0Upper = createDurationFlow(sizeA, sizeA)
        this.themeStyleO0Upper = createDurationFlow(tokenH, tokenH)
        this.themeStyleP0Upper = createDurationFlow(sizeC, sizeC)
        this.themeStyleQ0Upper = createDurationFlow(tokenH, tokenH)
        this.themeStyleR0Upper = createDurationFlow(tokenH, tokenH)
        this.themeStyleS0Upper = createDurationFlow(tokenB, tokenB)
        this.themeStyleT0Upper = createDurationFlow(tokenH, tokenH)
        this.themeStyleU0Upper = createDurationFlow(tokenH, tokenH)
        this.themeStyleV0Upper = createDurationFlow(tokenH, tokenH)
        this.themeStyleW0Upper = createDurationFlow(sizeA, sizeB)
        this.themeStyleX0Upper = createDurationFlow(tokenF, tokenF)
        val shapeA = ThemeShapeTokens.colorsA
        this.themeStyleY0Upper = createThemeFlow(shapeA, shapeA)
        val shapeB = ThemeShapeTokens.colorsB
        this.themeStyleZ0Upper = createThemeFlow(shapeB, shapeB)
        createThemeFlow(listC, listC)
        createThemeFlow(listOf(Color(sizeA.toULong()), Color(sizeA.toULong())), listOf(Color(sizeA.toULong()), Color(sizeA.toULong())))
        val typeF = ThemeTypeFactory.colorF
        // Each slot is a two-element list of the same colour.
        this.themeListA1 = createThemeFlow(listOf(Color(typeF.toULong()), Color(typeF.toULong())), listOf(Color(typeF.toULong()), Color(typeF.toULong())))
        this.themeStyleB1 = createDurationFlow(tokenA, tokenI)
        this.themeStyleC1 = createDurationFlow(sizeA, tokenH)
        // ThemeAlpha.colorB keeps its red, green and blue but gets alpha 0.2, about 51 of 255 in
        // 8-bit terms. It is then packed back to a Long to fit the parameter type.
        this.themeStyleD1 = createDurationFlow(Color(ThemeAlpha.colorB.toULong()).copy(alpha = 0.2f).value.toLong(), tokenA)
        this.themeStyleE1 = createDurationFlow(tokenA, tokenI)
        this.themeStyleF1 = createDurationFlow(sizeA, tokenF)
        this.themeStyleG1 = createDurationFlow(sizeA, sizeB)
        this.themeStyleH1 = createDurationFlow(tokenI, tokenE)
        this.themeStyleI1 = createDurationFlow(tokenB, tokenB)
        this.themeStyleJ1 = createDurationFlow(tokenB, tokenH)
        this.themeStyleK1 = createDurationFlow(tokenH, tokenF)
        this.themeStyleL1 = createDurationFlow(sizeC, sizeC)
        this.themeStyleM1 = createDurationFlow(typeA, typeA)
        this.themeStyleN1 = createThemeFlow(listG, listG)
        val listK = ThemeListTokens.colorsK
        this.themeStyleO1 = createThemeFlow(listK, listK)
        val tokenJ = ThemeColorTokens.valueJ
        this.themeStyleP1 = createDurationFlow(tokenH, tokenH)
        val textC = ThemeTextTokens.colorC
        createDurationFlow(textC, textC)
        this.themeStyleQ1 = createDurationFlow(tokenF, tokenF)
        this.themeStyleR1 = createDurationFlow(tokenB, tokenB)
        this.themeStyleS1 = createDurationFlow(ThemeTextTokens.colorUpperI, tokenC)
        val tokenD = ThemeColorTokens.colorD
        this.themeStyleT1Lower = createDurationFlow(tokenD, tokenH)
        this.themeStyleU1Lower = createDurationFlow(tokenB, sizeB)
        this.themeStyleV1Lower = createDurationFlow(tokenD, tokenH)
        val typeC = ThemeTypeFactory.colorC
        val sizeD = ThemeSizeTokens.valueD
        this.themeStyleW1Lower = createDurationFlow(typeC, sizeB)
        this.themeStyleX1Lower = createDurationFlow(ThemeTypeFactory.colorD, tokenC)
        this.themeStyleY1Lower = createDurationFlow(paletteF, tokenE)
        this.themeStyleZ1Lower = createDurationFlow(typeC, sizeB)
        val textUpperJ = ThemeTextTokens.valueUpperJ
        this.themeStyleA1Upper = createDurationFlow(typeA, textUpperC)
        this.themeStyleB1Upper = createThemeFlow(ThemeListTokens.colorsJ, ThemeListTokens.colorsZ)
        this.themeStyleC1Upper = createDurationFlow(tokenH, tokenB)
        this.themeStyleD1Upper = createDurationFlow(sizeB, sizeB)
        val tokenG = ThemeColorTokens.colorG
        this.themeStyleE1Upper = createDurationFlow(tokenG, tokenD)
        this.themeStyleF1Upper = createDurationFlow(typeA, textUpperC)
        // ThemeColorTokens.colorI is the same token as tokenI, so this pair is the same as
        // themeStyleF's.
        this.themeStyleG1Upper = createDurationFlow(ThemeColorTokens.colorI, tokenA)
        val listD = ThemeListTokens.colorsD
        this.themeStyleH1Upper = createThemeFlow(listD, listD)
        this.themeStyleI1Upper = createDurationFlow(ThemeTextTokens.colorUpperG, tokenD)
        this.themeStyleJ1Upper = createDurationFlow(tokenB, tokenH)
        this.themeStyleK1Upper = createDurationFlow(tokenB, tokenB)
        this.themeStyleL1Upper = createDurationFlow(tokenB, tokenB)
        this.themeStyleM1Upper = createDurationFlow(tokenB, tokenH)
        this.themeStyleN1Upper = createDurationFlow(tokenB, tokenH)
        this.themeStyleO1Upper = createDurationFlow(tokenD, tokenG)
        this.themeStyleP1Upper = createDurationFlow(tokenF, tokenE)
        this.themeStyleQ1Upper = createDurationFlow(tokenC, tokenH)
        this.themeStyleR1Upper = createDurationFlow(sizeA, sizeB)
        this.themeStyleS1Upper = createDurationFlow(tokenF, tokenE)
        this.themeStyleT1Upper = createDurationFlow(tokenB, tokenF)
        this.themeStyleU1Upper = createDurationFlow(sizeA, sizeA)
        this.themeStyleV1Upper = createDurationFlow(tokenB, tokenH)
        this.themeStyleW1Upper = createDurationFlow(tokenB, tokenH)
        this.themeStyleX1Upper = createDurationFlow(tokenD, tokenG)
        this.themeStyleY1Upper = createDurationFlow(tokenG, tokenD)
        this.themeStyleZ1Upper = createDurationFlow(paletteF, paletteB)
        this.themeStyleA2 = createDurationFlow(tokenB, tokenH)
        this.themeStyleB2 = createDurationFlow(sizeA, sizeA)
        this.themeStyleC2 = createDurationFlow(tokenG, tokenD)
        this.themeStyleD2 = createDurationFlow(paletteF, paletteB)
        this.themeStyleE2 = createDurationFlow(sizeA, sizeA)
        this.themeStyleF2 = createDurationFlow(tokenB, tokenH)
        this.themeStyleG2 = createDurationFlow(tokenB, tokenH)
        this.themeStyleH2 = createDurationFlow(tokenH, tokenB)
        this.themeStyleI2 = createDurationFlow(sizeA, paletteF)
    }

    /**
     * Reading value resolves the Lazy and returns the colour list.
     */
    fun getThemeListH0(): List<Color> {
        return themeListH0.value
    }

    /**
     * These getters return Color.value, a packed ULong, reinterpreted as a Long. An opaque sRGB
     * colour keeps its alpha in the top byte, so the Long is negative. Callers turn it back with
     * Color(x.toULong()), not by treating it as an ARGB int.
     */
    fun getThemeStyleF0(): Long {
        return themeStyleF0.value.value.toLong()
    }

    fun getThemeStyleQ0(): Long {
        return themeStyleQ0Upper.value.value.toLong()
    }

    fun getThemeStyleT(): Long {
        return themeStyleT1.value.value.toLong()
    }

    fun getThemeStyleU1(): Long {
        return themeStyleU1Upper.value.value.toLong()
    }

    fun getThemeStyleW0(): Long {
        return themeStyleW0.value.value.toLong()
    }

    fun getThemeStyleX(): Long {
        return themeStyleX.value.value.toLong()
    }

    fun getThemeStyleH(): Long {
        return themeStyleH.value.value.toLong()
    }

    fun getThemeStyleY0(): Long {
        return themeStyleY0.value.value.toLong()
    }

    /*
     * The colours the cards, carousels and quiz rows read by role. They follow this theme's
     * Material colour scheme, so light and dark themes keep text readable on their surfaces.
     */
    @JvmField val primaryTextColor: Lazy<Color> = lazy { colorScheme.onSurface }
    /**
     * This is the same Lazy object as primaryTextColor, not a copy, so both resolve once and
     * always agree.
     */
    @JvmField val textColor: Lazy<Color> = primaryTextColor
    @JvmField val secondaryTextColor: Lazy<Color> = lazy { colorScheme.onSurfaceVariant }
    /**
     * These lazy blocks read colorScheme on first access. init assigns it before any field
     * declared here is set up, so they never see it unassigned.
     */
    @JvmField val titleColor: Lazy<Color> = lazy { colorScheme.onSurface }
    @JvmField val bodyColor: Lazy<Color> = lazy { colorScheme.onSurface }
    @JvmField val captionColor: Lazy<Color> = lazy { colorScheme.onSurfaceVariant }
    /**
     * headerColor, linkTextColor, highlightTextColor, accentIconColor and highlightColor all use
     * the scheme's primary, so changing that one colour moves all of them.
     */
    @JvmField val headerColor: Lazy<Color> = lazy { colorScheme.primary }
    @JvmField val linkTextColor: Lazy<Color> = lazy { colorScheme.primary }
    @JvmField val highlightTextColor: Lazy<Color> = lazy { colorScheme.primary }
    @JvmField val loggedInTextColor: Lazy<Color> = lazy { colorScheme.onSurface }
    @JvmField val loggedOutTextColor: Lazy<Color> = lazy { colorScheme.onSurfaceVariant }
    @JvmField val accentIconColor: Lazy<Color> = lazy { colorScheme.primary }
    @JvmField val primaryIconColor: Lazy<Color> = lazy { colorScheme.onSurface }
    @JvmField val secondaryIconColor: Lazy<Color> = lazy { colorScheme.onSurfaceVariant }
    /**
     * Fixed white in both light and dark themes, unlike the scheme-based roles around it.
     */
    @JvmField val overlayTitleColor: Lazy<Color> = lazy { Color.White }
    @JvmField val tabContentColor: Lazy<Color> = lazy { colorScheme.onSurface }
    /**
     * Runs from fully transparent to black at 70% alpha, the same in both themes.
     */
    @JvmField val imageOverlayGradient: Lazy<List<Color>> = lazy { listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f)) }
    /**
     * Shares imageOverlayGradient's Lazy and its list.
     */
    @JvmField val overlayGradientColors: Lazy<List<Color>> = imageOverlayGradient
    /**
     * Recomputed on each read rather than cached like the Lazy fields; colorScheme is a val, so
     * the result does not change.
     */
    val highlightColor: Color get() = colorScheme.primary
    val actionTint: Color get() = colorScheme.onSurfaceVariant
    fun dividerColor(): Color = colorScheme.outlineVariant
    /**
     * iconColor, actionIconColor and themeStyle return onSurfaceVariant. actionTint, iconTint and
     * the secondary text, caption, logged-out text and secondary icon colours use it too.
     */
    fun iconColor(): Color = colorScheme.onSurfaceVariant
    /** iconColor() as the Java slot icons read it (EpaperSlotContent). */
    @JvmField val iconColor: Lazy<Color> = lazy { iconColor() }
    fun actionIconColor(): Color = colorScheme.onSurfaceVariant
    fun themeStyle(): Color = colorScheme.onSurfaceVariant
    // The search field's colours (app/ui/helpers2/AppUtilsKtComposables.kt).
    @JvmField val searchBorder: Lazy<Color> = lazy { colorScheme.outline }
    @JvmField val searchBackground: Lazy<Color> = lazy { colorScheme.surfaceVariant }
    @JvmField val searchText: Lazy<Color> = lazy { colorScheme.onSurface }
    @JvmField val iconTint: Lazy<Color> = lazy { colorScheme.onSurfaceVariant }
    // The carousel card's colours.
    @JvmField val cardBackground: Lazy<Color> = lazy { colorScheme.surface }
    /**
     * Uses the same outlineVariant as dividerColor, returned in packed Long form like the
     * themeStyle getters above.
     */
    fun cardBorderColor(): Long = colorScheme.outlineVariant.value.toLong()
}
