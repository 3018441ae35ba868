package app.theme;

import androidx.compose.material3.q;
import androidx.compose.material3.r_2;
import androidx.compose.ui.graphics.x_2;

import app.coroutine.LazyValue;

import app.theme2.ThemeAlpha;
import app.theme2.ThemeColorTokens;
import app.theme2.ThemeLayoutTokens;
import app.theme2.ThemeListTokens;
import app.theme2.ThemeShapeTokens;
import app.theme2.ThemeSizeTokens;
import app.theme2.ThemeTextTokens;
import app.theme2.ThemeTypeFactory;

import app.themescheme.MotionScheme;
import app.themescheme.ThemeBaseScheme;
import app.themescheme.ThemeExtras;

import base.AbstractHolder;

import java.util.List;

import kotlin.collections.t_2;

import sg.com.selsadex.theme.colors.ThemeColors$Type;

/**
 * Built once per theme type; every field is final and set in the constructor.
 */
public final class ThemeColors extends AbstractHolder {
    public final q colorScheme;
    public final MotionScheme primaryMotion;
    public final MotionScheme secondaryMotion;
    public final ThemeExtras extraSpecs;
    public final LazyValue themeStyleF;
    public final LazyValue themeStyleG;
    public final LazyValue themeStyleH;
    public final LazyValue themeStyleI;
    public final LazyValue themeStyleJ;
    public final LazyValue themeStyleK;
    public final LazyValue themeStyleL;
    public final LazyValue themeStyleM;
    public final LazyValue themeStyleN;
    public final LazyValue themeStyleO;
    public final LazyValue themeStyleP;
    public final LazyValue themeStyleQ;
    public final LazyValue themeStyleR;
    public final LazyValue themeStyleS;
    public final LazyValue themeStyleT;
    public final LazyValue themeStyleU;
    public final LazyValue themeStyleV;
    public final LazyValue themeStyleW;
    public final LazyValue themeStyleX;
    public final LazyValue themeStyleY;
    public final LazyValue themeStyleZ;
    public final LazyValue themeStyleUpperA;
    public final LazyValue themeStyleUpperB;
    public final LazyValue themeStyleUpperO;
    public final LazyValue themeStyleUpperP;
    public final LazyValue themeStyleUpperQ;
    public final LazyValue themeStyleUpperR;
    public final LazyValue themeStyleUpperS;
    public final LazyValue themeStyleT1;
    public final LazyValue themeStyleU1;
    public final LazyValue themeStyleV1;
    public final LazyValue themeStyleW1;
    public final LazyValue themeStyleX1;
    public final LazyValue themeStyleY1;
    public final LazyValue themeStyleZ1;
    public final LazyValue themeStyleA0;
    public final LazyValue themeStyleB0;
    public final LazyValue themeStyleC0;
    public final LazyValue themeStyleD0;
    public final LazyValue themeStyleE0;
    public final LazyValue themeStyleF0;
    public final LazyValue themeStyleG0;
    public final LazyValue themeStyleH0;
    public final LazyValue themeStyleI0;
    public final LazyValue themeStyleJ0;
    public final LazyValue themeStyleK0;
    public final LazyValue themeStyleL0;
    public final LazyValue themeStyleM0;
    public final LazyValue themeStyleN0;
    public final LazyValue themeStyleO0;
    public final LazyValue themeStyleP0;
    public final LazyValue themeStyleQ0;
    public final LazyValue themeStyleR0;
    public final LazyValue themeStyleS0;
    public final LazyValue themeStyleT0;
    public final LazyValue themeStyleU0;
    public final LazyValue themeStyleV0;
    public final LazyValue themeStyleW0;
    public final LazyValue themeStyleX0;
    public final LazyValue themeStyleY0;
    public final LazyValue themeStyleZ0;
    public final LazyValue themeStyleA0Upper;
    public final LazyValue themeStyleB0Upper;
    public final LazyValue themeStyleC0Upper;
    public final LazyValue themeStyleD0Upper;
    public final LazyValue themeStyleE0Upper;
    public final LazyValue themeStyleF0Upper;
    public final LazyValue themeStyleG0Upper;
    public final LazyValue themeListH0;
    public final LazyValue themeStyleI0Upper;
    public final LazyValue themeStyleJ0Upper;
    public final LazyValue themeListK0;
    public final LazyValue themeStyleL0Upper;
    public final LazyValue themeStyleM0Upper;
    public final LazyValue themeStyleN0Upper;
    public final LazyValue themeStyleO0Upper;
    public final LazyValue themeStyleP0Upper;
    public final LazyValue themeStyleQ0Upper;
    public final LazyValue themeStyleR0Upper;
    public final LazyValue themeStyleS0Upper;
    public final LazyValue themeStyleT0Upper;
    public final LazyValue themeStyleU0Upper;
    public final LazyValue themeStyleV0Upper;
    public final LazyValue themeStyleW0Upper;
    public final LazyValue themeStyleX0Upper;
    public final LazyValue themeStyleY0Upper;
    public final LazyValue themeStyleZ0Upper;
    public final LazyValue themeListA1;
    public final LazyValue themeStyleB1;
    public final LazyValue themeStyleC1;
    public final LazyValue themeStyleD1;
    public final LazyValue themeStyleE1;
    public final LazyValue themeStyleF1;
    public final LazyValue themeStyleG1;
    public final LazyValue themeStyleH1;
    public final LazyValue themeStyleI1;
    public final LazyValue themeStyleJ1;
    public final LazyValue themeStyleK1;
    public final LazyValue themeStyleL1;
    public final LazyValue themeStyleM1;
    public final LazyValue themeStyleN1;
    public final LazyValue themeStyleO1;
    public final LazyValue themeStyleP1;
    public final LazyValue themeStyleQ1;
    public final LazyValue themeStyleR1;
    public final LazyValue themeStyleS1;
    public final LazyValue themeStyleT1Lower;
    public final LazyValue themeStyleU1Lower;
    public final LazyValue themeStyleV1Lower;
    public final LazyValue themeStyleW1Lower;
    public final LazyValue themeStyleX1Lower;
    public final LazyValue themeStyleY1Lower;
    public final LazyValue themeStyleZ1Lower;
    public final LazyValue themeStyleA1Upper;
    public final LazyValue themeStyleB1Upper;
    public final LazyValue themeStyleC1Upper;
    public final LazyValue themeStyleD1Upper;
    public final LazyValue themeStyleE1Upper;
    public final LazyValue themeStyleF1Upper;
    public final LazyValue themeStyleG1Upper;
    public final LazyValue themeStyleH1Upper;
    public final LazyValue themeStyleI1Upper;
    public final LazyValue themeStyleJ1Upper;
    public final LazyValue themeStyleK1Upper;
    public final LazyValue themeStyleL1Upper;
    public final LazyValue themeStyleM1Upper;
    public final LazyValue themeStyleN1Upper;
    public final LazyValue themeStyleO1Upper;
    public final LazyValue themeStyleP1Upper;
    public final LazyValue themeStyleQ1Upper;
    public final LazyValue themeStyleR1Upper;
    public final LazyValue themeStyleS1Upper;
    public final LazyValue themeStyleT1Upper;
    public final LazyValue themeStyleU1Upper;
    public final LazyValue themeStyleV1Upper;
    public final LazyValue themeStyleW1Upper;
    public final LazyValue themeStyleX1Upper;
    public final LazyValue themeStyleY1Upper;
    public final LazyValue themeStyleZ1Upper;
    public final LazyValue themeStyleA2;
    public final LazyValue themeStyleB2;
    public final LazyValue themeStyleC2;
    public final LazyValue themeStyleD2;
    public final LazyValue themeStyleE2;
    public final LazyValue themeStyleF2;
    public final LazyValue themeStyleG2;
    public final LazyValue themeStyleH2;
    public final LazyValue themeStyleI2;

    /**
     * Each final field must be assigned exactly once here or the class will not compile, so a new
     * field needs its call in this constructor.
     */
    public ThemeColors(ThemeColors$Type type) {
        super(type);
        // Only LIGHT picks r_2.f(); every other type value picks r_2.c().
        q scheme = type == ThemeColors$Type.LIGHT ? r_2.f() : r_2.c();
        this.colorScheme = scheme;
        // The two motion schemes differ only in the second argument: 1 for primary, 0 for
        // secondary.
        this.primaryMotion = new MotionScheme(type, 1);
        this.secondaryMotion = new MotionScheme(type, 0);
        this.extraSpecs = new ThemeExtras(type);
        // baseScheme lives only in this constructor; none of its flows are stored on this object.
        ThemeBaseScheme baseScheme = new ThemeBaseScheme(type);
        long layoutD = ThemeLayoutTokens.colorD;
        long layoutG = ThemeLayoutTokens.colorG;
        baseScheme.createDurationFlow(layoutD, layoutG);
        baseScheme.createDurationFlow(layoutD, layoutG);
        long layoutA = ThemeLayoutTokens.colorA;
        long layoutF = ThemeLayoutTokens.colorF;
        baseScheme.createDurationFlow(layoutA, layoutF);
        baseScheme.createDurationFlow(layoutA, layoutF);
        long paletteB = x_2.b;
        baseScheme.createDurationFlow(paletteB, layoutG);
        long layoutX = ThemeLayoutTokens.colorX;
        long paletteF = x_2.f;
        baseScheme.createDurationFlow(layoutX, paletteF);
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorUpperD, paletteF);
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorR, ThemeLayoutTokens.colorN);
        baseScheme.createDurationFlow(paletteB, paletteF);
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorQ, paletteF);
        baseScheme.createDurationFlow(ThemeLayoutTokens.colorL, ThemeLayoutTokens.colorUpperB);
        long layoutU = ThemeLayoutTokens.colorU;
        long layoutJ = ThemeLayoutTokens.colorJ;
        baseScheme.createDurationFlow(layoutU, layoutJ);
        long layoutM = ThemeLayoutTokens.colorM;
        baseScheme.createDurationFlow(layoutM, layoutM);
        long layoutZ = ThemeLayoutTokens.colorZ;
        baseScheme.createDurationFlow(layoutZ, layoutZ);
        long layoutUpperC = ThemeLayoutTokens.colorUpperC;
        baseScheme.createDurationFlow(layoutUpperC, layoutUpperC);
        long layoutUpperA = ThemeLayoutTokens.colorUpperA;
        baseScheme.createDurationFlow(layoutUpperA, layoutUpperA);
        baseScheme.createThemeFlow(t_2.S(new x_2[]{new x_2(ThemeLayoutTokens.colorC), new x_2(x_2.i)}), t_2.S(new x_2[]{new x_2(ThemeLayoutTokens.colorC), new x_2(x_2.i)}));
        baseScheme.createThemeFlow(t_2.S(new x_2[]{new x_2(ThemeLayoutTokens.colorC), new x_2(x_2.i)}), t_2.S(new x_2[]{new x_2(ThemeLayoutTokens.colorC), new x_2(x_2.i)}));
        // Same two entries as the two calls above, in reversed order.
        baseScheme.createThemeFlow(t_2.S(new x_2[]{new x_2(x_2.i), new x_2(ThemeLayoutTokens.colorC)}), t_2.S(new x_2[]{new x_2(x_2.i), new x_2(ThemeLayoutTokens.colorC)}));
        long layoutE = ThemeLayoutTokens.colorE;
        long layoutH = ThemeLayoutTokens.colorH;
        baseScheme.createDurationFlow(layoutE, layoutH);
        baseScheme.createDurationFlow(layoutM, layoutJ);
        long layoutS = ThemeLayoutTokens.colorS;
        baseScheme.createDurationFlow(layoutM, layoutS);
        baseScheme.createDurationFlow(layoutE, layoutH);
        long layoutUpperF = ThemeLayoutTokens.colorUpperF;
        baseScheme.createDurationFlow(layoutUpperF, layoutUpperF);
        // Token values are copied into locals once, and the longs passed below are fixed here, so
        // later writes to the static token fields do not reach these flows.
        long tokenI = ThemeColorTokens.colorI;
        long tokenA = ThemeColorTokens.colorA;
        // (tokenI, tokenA) is also used by M, V, U1 and G1Upper; G, S, V1, B1 and E1 use the
        // reverse.
        this.themeStyleF = createDurationFlow(tokenI, tokenA);
        this.themeStyleG = createDurationFlow(tokenA, tokenI);
        long tokenB = ThemeColorTokens.colorB;
        long tokenH = ThemeColorTokens.colorH;
        // (tokenB, tokenH) is the most shared pair, also used by W, Y, I0, G0Upper, J1, J1Upper,
        // M1Upper, N1Upper, V1Upper, W1Upper, A2, F2 and G2; F0, E0Upper, C1Upper and H2 use it
        // reversed.
        this.themeStyleH = createDurationFlow(tokenB, tokenH);
        long sizeA = ThemeSizeTokens.colorA;
        // (sizeA, sizeA) is also used by T, N0Upper, U1Upper, B2 and E2.
        this.themeStyleI = createDurationFlow(sizeA, sizeA);
        long textO = ThemeTextTokens.colorO;
        this.themeStyleJ = createDurationFlow(textO, textO);
        this.themeStyleK = createDurationFlow(ThemeTextTokens.colorG, ThemeTextTokens.colorW);
        long tokenC = ThemeColorTokens.colorC;
        // (tokenC, tokenH) is shared with L0, N0, P0 and Q1Upper; O and M0 use the reverse.
        this.themeStyleL = createDurationFlow(tokenC, tokenH);
        this.themeStyleM = createDurationFlow(tokenI, tokenA);
        long textUpperC = ThemeTextTokens.colorUpperC;
        this.themeStyleN = createDurationFlow(textUpperC, textUpperC);
        this.themeStyleO = createDurationFlow(tokenH, tokenC);
        // This pair comes from x_2 constants, not theme tokens; Z1Upper and D2 share it.
        this.themeStyleP = createDurationFlow(paletteF, paletteB);
        long textH = ThemeTextTokens.colorH;
        // Q and R take the identical pair (tokenA, textH).
        this.themeStyleQ = createDurationFlow(tokenA, textH);
        this.themeStyleR = createDurationFlow(tokenA, textH);
        this.themeStyleS = createDurationFlow(tokenA, tokenI);
        this.themeStyleT = createDurationFlow(sizeA, sizeA);
        long tokenF = ThemeColorTokens.colorF;
        // (sizeA, tokenF) is shared with J0 and F1.
        this.themeStyleU = createDurationFlow(sizeA, tokenF);
        this.themeStyleV = createDurationFlow(tokenI, tokenA);
        this.themeStyleW = createDurationFlow(tokenB, tokenH);
        this.themeStyleX = createDurationFlow(tokenI, tokenB);
        this.themeStyleY = createDurationFlow(tokenB, tokenH);
        long tokenE = ThemeColorTokens.colorE;
        // Z, Y0 and A0Upper share (tokenE, tokenF); UpperP, W0, P1Upper and S1Upper use (tokenF,
        // tokenE).
        this.themeStyleZ = createDurationFlow(tokenE, tokenF);
        long sizeC = ThemeSizeTokens.colorC;
        // (sizeC, sizeC) also backs L0Upper, P0Upper and L1.
        this.themeStyleUpperA = createDurationFlow(sizeC, sizeC);
        long alphaA = ThemeAlpha.colorA;
        this.themeStyleUpperB = createDurationFlow(alphaA, alphaA);
        // (tokenH, tokenH) is shared with T0, O0Upper, Q0Upper, R0Upper, T0Upper, U0Upper, V0Upper
        // and P1.
        this.themeStyleUpperO = createDurationFlow(tokenH, tokenH);
        this.themeStyleUpperP = createDurationFlow(tokenF, tokenE);
        List listC = ThemeListTokens.colorsC;
        // Fields built by createThemeFlow take Lists rather than longs; here both arguments are
        // the same colorsC list.
        this.themeStyleUpperQ = createThemeFlow(listC, listC);
        long sizeB = ThemeSizeTokens.colorB;
        // (sizeA, sizeB) is shared with UpperS, V0, D0Upper, W0Upper, G1 and R1Upper.
        this.themeStyleUpperR = createDurationFlow(sizeA, sizeB);
        this.themeStyleUpperS = createDurationFlow(sizeA, sizeB);
        createDurationFlow(ThemeTextTokens.colorZ, ThemeTextTokens.colorA);
        this.themeStyleT1 = createDurationFlow(ThemeTextTokens.colorJ, ThemeTextTokens.colorR);
        this.themeStyleU1 = createDurationFlow(tokenI, tokenA);
        this.themeStyleV1 = createDurationFlow(tokenA, tokenI);
        this.themeStyleW1 = createDurationFlow(tokenI, ThemeTextTokens.colorX);
        // X1 and H1 share (tokenI, tokenE).
        this.themeStyleX1 = createDurationFlow(tokenI, tokenE);
        this.themeStyleY1 = createDurationFlow(sizeA, tokenI);
        this.themeStyleZ1 = createDurationFlow(tokenB, tokenI);
        this.themeStyleA0 = createDurationFlow(tokenH, tokenI);
        this.themeStyleB0 = createDurationFlow(tokenB, tokenI);
        long typeA = ThemeTypeFactory.colorA;
        this.themeStyleC0 = createDurationFlow(typeA, tokenH);
        this.themeStyleD0 = createDurationFlow(tokenE, tokenE);
        long textK = ThemeTextTokens.colorK;
        this.themeStyleE0 = createDurationFlow(textK, textK);
        this.themeStyleF0 = createDurationFlow(tokenH, tokenB);
        this.themeStyleG0 = createThemeFlow(listC, listC);
        List listA = ThemeListTokens.colorsA;
        this.themeStyleH0 = createThemeFlow(listA, listA);
        this.themeStyleI0 = createDurationFlow(tokenB, tokenH);
        this.themeStyleJ0 = createDurationFlow(sizeA, tokenF);
        this.themeStyleK0 = createDurationFlow(ThemeTextTokens.colorB, ThemeTextTokens.colorUpperA);
        this.themeStyleL0 = createDurationFlow(tokenC, tokenH);
        this.themeStyleM0 = createDurationFlow(tokenH, tokenC);
        this.themeStyleN0 = createDurationFlow(tokenC, tokenH);
        this.themeStyleO0 = createDurationFlow(sizeA, ThemeTypeFactory.colorB);
        this.themeStyleP0 = createDurationFlow(tokenC, tokenH);
        long textUpperH = ThemeTextTokens.colorUpperH;
        // Q0 and S0 share (textUpperH, textUpperC).
        this.themeStyleQ0 = createDurationFlow(textUpperH, textUpperC);
        this.themeStyleR0 = createDurationFlow(ThemeTextTokens.colorV, ThemeTextTokens.colorD);
        this.themeStyleS0 = createDurationFlow(textUpperH, textUpperC);
        this.themeStyleT0 = createDurationFlow(tokenH, tokenH);
        this.themeStyleU0 = createDurationFlow(tokenB, paletteF);
        this.themeStyleV0 = createDurationFlow(sizeA, sizeB);
        this.themeStyleW0 = createDurationFlow(tokenF, tokenE);
        this.themeStyleX0 = createDurationFlow(paletteF, tokenC);
        this.themeStyleY0 = createDurationFlow(tokenE, tokenF);
        // Z0, X0Upper and Q1 all pass (tokenF, tokenF).
        this.themeStyleZ0 = createDurationFlow(tokenF, tokenF);
        this.themeStyleA0Upper = createDurationFlow(tokenE, tokenF);
        this.themeStyleB0Upper = createDurationFlow(tokenC, tokenA);
        this.themeStyleC0Upper = createDurationFlow(tokenB, tokenF);
        this.themeStyleD0Upper = createDurationFlow(sizeA, sizeB);
        this.themeStyleE0Upper = createDurationFlow(tokenH, tokenB);
        this.themeStyleF0Upper = createDurationFlow(paletteF, tokenB);
        this.themeStyleG0Upper = createDurationFlow(tokenB, tokenH);
        List listG = ThemeListTokens.colorsG;
        this.themeListH0 = createThemeFlow(listG, listG);
        List shapeC = ThemeShapeTokens.colorsC;
        this.themeStyleI0Upper = createThemeFlow(shapeC, shapeC);
        this.themeStyleJ0Upper = createThemeFlow(listG, listG);
        List listY = ThemeListTokens.colorsY;
        this.themeListK0 = createThemeFlow(listY, listY);
        this.themeStyleL0Upper = createDurationFlow(sizeC, sizeC);
        // M0Upper, S0Upper, I1, R1, K1Upper and L1Upper all pass (tokenB, tokenB).
        this.themeStyleM0Upper = createDurationFlow(tokenB, tokenB);
        this.themeStyleN0Upper = createDurationFlow(sizeA, sizeA);
        this.themeStyleO0Upper = createDurationFlow(tokenH, tokenH);
        this.themeStyleP0Upper = createDurationFlow(sizeC, sizeC);
        this.themeStyleQ0Upper = createDurationFlow(tokenH, tokenH);
        this.themeStyleR0Upper = createDurationFlow(tokenH, tokenH);
        this.themeStyleS0Upper = createDurationFlow(tokenB, tokenB);
        this.themeStyleT0Upper = createDurationFlow(tokenH, tokenH);
        this.themeStyleU0Upper = createDurationFlow(tokenH, tokenH);
        this.themeStyleV0Upper = createDurationFlow(tokenH, tokenH);
        this.themeStyleW0Upper = createDurationFlow(sizeA, sizeB);
        this.themeStyleX0Upper = createDurationFlow(tokenF, tokenF);
        List shapeA = ThemeShapeTokens.colorsA;
        this.themeStyleY0Upper = createThemeFlow(shapeA, shapeA);
        List shapeB = ThemeShapeTokens.colorsB;
        this.themeStyleZ0Upper = createThemeFlow(shapeB, shapeB);
        createThemeFlow(listC, listC);
        createThemeFlow(t_2.S(new x_2[]{new x_2(sizeA), new x_2(sizeA)}), t_2.S(new x_2[]{new x_2(sizeA), new x_2(sizeA)}));
        long typeF = ThemeTypeFactory.colorF;
        // Each argument is a two-entry list holding typeF twice, so both arguments are equal.
        this.themeListA1 = createThemeFlow(t_2.S(new x_2[]{new x_2(typeF), new x_2(typeF)}), t_2.S(new x_2[]{new x_2(typeF), new x_2(typeF)}));
        this.themeStyleB1 = createDurationFlow(tokenA, tokenI);
        this.themeStyleC1 = createDurationFlow(sizeA, tokenH);
        // The first argument is computed by x_2.b from 0.2f and ThemeAlpha.colorB instead of
        // coming straight from a token.
        this.themeStyleD1 = createDurationFlow(x_2.b(0.2f, ThemeAlpha.colorB), tokenA);
        this.themeStyleE1 = createDurationFlow(tokenA, tokenI);
        this.themeStyleF1 = createDurationFlow(sizeA, tokenF);
        this.themeStyleG1 = createDurationFlow(sizeA, sizeB);
        this.themeStyleH1 = createDurationFlow(tokenI, tokenE);
        this.themeStyleI1 = createDurationFlow(tokenB, tokenB);
        this.themeStyleJ1 = createDurationFlow(tokenB, tokenH);
        this.themeStyleK1 = createDurationFlow(tokenH, tokenF);
        this.themeStyleL1 = createDurationFlow(sizeC, sizeC);
        this.themeStyleM1 = createDurationFlow(typeA, typeA);
        this.themeStyleN1 = createThemeFlow(listG, listG);
        List listK = ThemeListTokens.colorsK;
        this.themeStyleO1 = createThemeFlow(listK, listK);
        int tokenJ = ThemeColorTokens.valueJ;
        this.themeStyleP1 = createDurationFlow(tokenH, tokenH);
        long textC = ThemeTextTokens.colorC;
        createDurationFlow(textC, textC);
        this.themeStyleQ1 = createDurationFlow(tokenF, tokenF);
        this.themeStyleR1 = createDurationFlow(tokenB, tokenB);
        this.themeStyleS1 = createDurationFlow(ThemeTextTokens.colorUpperI, tokenC);
        long tokenD = ThemeColorTokens.colorD;
        // T1Lower and V1Lower share (tokenD, tokenH).
        this.themeStyleT1Lower = createDurationFlow(tokenD, tokenH);
        this.themeStyleU1Lower = createDurationFlow(tokenB, sizeB);
        this.themeStyleV1Lower = createDurationFlow(tokenD, tokenH);
        long typeC = ThemeTypeFactory.colorC;
        int sizeD = ThemeSizeTokens.valueD;
        // W1Lower and Z1Lower share (typeC, sizeB).
        this.themeStyleW1Lower = createDurationFlow(typeC, sizeB);
        this.themeStyleX1Lower = createDurationFlow(ThemeTypeFactory.colorD, tokenC);
        this.themeStyleY1Lower = createDurationFlow(paletteF, tokenE);
        this.themeStyleZ1Lower = createDurationFlow(typeC, sizeB);
        int textUpperJ = ThemeTextTokens.valueUpperJ;
        // A1Upper and F1Upper share (typeA, textUpperC).
        this.themeStyleA1Upper = createDurationFlow(typeA, textUpperC);
        // The only field here built by createThemeFlow from two different lists: colorsJ first,
        // colorsZ second.
        this.themeStyleB1Upper = createThemeFlow(ThemeListTokens.colorsJ, ThemeListTokens.colorsZ);
        this.themeStyleC1Upper = createDurationFlow(tokenH, tokenB);
        this.themeStyleD1Upper = createDurationFlow(sizeB, sizeB);
        long tokenG = ThemeColorTokens.colorG;
        // (tokenG, tokenD) is shared with Y1Upper and C2; O1Upper and X1Upper use (tokenD,
        // tokenG).
        this.themeStyleE1Upper = createDurationFlow(tokenG, tokenD);
        this.themeStyleF1Upper = createDurationFlow(typeA, textUpperC);
        // Reads the same static field as tokenI, so this pair matches themeStyleF.
        this.themeStyleG1Upper = createDurationFlow(ThemeColorTokens.colorI, tokenA);
        List listD = ThemeListTokens.colorsD;
        this.themeStyleH1Upper = createThemeFlow(listD, listD);
        this.themeStyleI1Upper = createDurationFlow(ThemeTextTokens.colorUpperG, tokenD);
        this.themeStyleJ1Upper = createDurationFlow(tokenB, tokenH);
        this.themeStyleK1Upper = createDurationFlow(tokenB, tokenB);
        this.themeStyleL1Upper = createDurationFlow(tokenB, tokenB);
        this.themeStyleM1Upper = createDurationFlow(tokenB, tokenH);
        this.themeStyleN1Upper = createDurationFlow(tokenB, tokenH);
        this.themeStyleO1Upper = createDurationFlow(tokenD, tokenG);
        this.themeStyleP1Upper = createDurationFlow(tokenF, tokenE);
        this.themeStyleQ1Upper = createDurationFlow(tokenC, tokenH);
        this.themeStyleR1Upper = createDurationFlow(sizeA, sizeB);
        this.themeStyleS1Upper = createDurationFlow(tokenF, tokenE);
        this.themeStyleT1Upper = createDurationFlow(tokenB, tokenF);
        this.themeStyleU1Upper = createDurationFlow(sizeA, sizeA);
        this.themeStyleV1Upper = createDurationFlow(tokenB, tokenH);
        this.themeStyleW1Upper = createDurationFlow(tokenB, tokenH);
        this.themeStyleX1Upper = createDurationFlow(tokenD, tokenG);
        this.themeStyleY1Upper = createDurationFlow(tokenG, tokenD);
        int paletteK = x_2.k;
        this.themeStyleZ1Upper = createDurationFlow(paletteF, paletteB);
        this.themeStyleA2 = createDurationFlow(tokenB, tokenH);
        this.themeStyleB2 = createDurationFlow(sizeA, sizeA);
        this.themeStyleC2 = createDurationFlow(tokenG, tokenD);
        this.themeStyleD2 = createDurationFlow(paletteF, paletteB);
        this.themeStyleE2 = createDurationFlow(sizeA, sizeA);
        this.themeStyleF2 = createDurationFlow(tokenB, tokenH);
        this.themeStyleG2 = createDurationFlow(tokenB, tokenH);
        this.themeStyleH2 = createDurationFlow(tokenH, tokenB);
        this.themeStyleI2 = createDurationFlow(sizeA, paletteF);
    }

    /**
     * Built from (listG, listG); a lazy value of any other type makes the cast throw
     * ClassCastException.
     */
    public final List getThemeListH0() {
        return (List) this.themeListH0.getValue();
    }

    /**
     * Casts to x_2 and returns its long field a, built from (tokenH, tokenB); a non-x_2 value
     * throws ClassCastException.
     */
    public final long getThemeStyleF0() {
        return ((x_2) this.themeStyleF0.getValue()).a;
    }

    /**
     * Backed by themeStyleQ0Upper, the (tokenH, tokenH) field, not by themeStyleQ0.
     */
    public final long getThemeStyleQ0() {
        return ((x_2) this.themeStyleQ0Upper.getValue()).a;
    }

    /**
     * Backed by themeStyleT1, built from ThemeTextTokens.colorJ and colorR, not by themeStyleT.
     */
    public final long getThemeStyleT() {
        return ((x_2) this.themeStyleT1.getValue()).a;
    }

    /**
     * Backed by themeStyleU1Upper, a (sizeA, sizeA) field, not by themeStyleU1.
     */
    public final long getThemeStyleU1() {
        return ((x_2) this.themeStyleU1Upper.getValue()).a;
    }

    /**
     * Built from (tokenF, tokenE).
     */
    public final long getThemeStyleW0() {
        return ((x_2) this.themeStyleW0.getValue()).a;
    }

    /**
     * Built from (tokenI, tokenB); no other field uses that pair.
     */
    public final long getThemeStyleX() {
        return ((x_2) this.themeStyleX.getValue()).a;
    }

    /**
     * Built from (tokenB, tokenH), the pair most other fields share.
     */
    public final long getThemeStyleH() {
        return ((x_2) this.themeStyleH.getValue()).a;
    }

    /**
     * Built from (tokenE, tokenF).
     */
    public final long getThemeStyleY0() {
        return ((x_2) this.themeStyleY0.getValue()).a;
    }
}
