/*
 * Holds precomputed color-appearance viewing parameters. DEFAULT is derived once in the static
 * block from the D65 white point, a luminance built from AppUtils.getCieEpsilon(), a surround of
 * 0.69 and a degree of adaptation clamped to the range 0 to 1.
 */
package unnamed;

public final class ViewingConditions {

    public static final ViewingConditions DEFAULT;

    public final float adaptingLuminance;

    public final float achromaticResponse;

    public final float nbb;

    public final float ncb;

    public final float surround;

    public final float discountingFactor;

    public final float[] rgbFactors;

    public final float fl;

    public final float nbbFactor;

    public final float zFactor;

    static {

        float[] whitePoint = AppUtils.D65_WHITE_POINT;

        // 63.66197723675813 is 200 / PI
        float la = (float) (AppUtils.getCieEpsilon() * 63.66197723675813 / 100.0);

        // White point transformed by the LMS_FROM_XYZ matrix
        float m16_x = AppUtils.LMS_FROM_XYZ[0][0] * whitePoint[0] + AppUtils.LMS_FROM_XYZ[0][1] * whitePoint[1] + AppUtils.LMS_FROM_XYZ[0][2] * whitePoint[2];
        float m16_y = AppUtils.LMS_FROM_XYZ[1][0] * whitePoint[0] + AppUtils.LMS_FROM_XYZ[1][1] * whitePoint[1] + AppUtils.LMS_FROM_XYZ[1][2] * whitePoint[2];
        float m16_z = AppUtils.LMS_FROM_XYZ[2][0] * whitePoint[0] + AppUtils.LMS_FROM_XYZ[2][1] * whitePoint[1] + AppUtils.LMS_FROM_XYZ[2][2] * whitePoint[2];

        float surround = 0.69f;
        // Degree of adaptation, clamped to [0, 1]
        float d = 1.0f * (1.0f - (0.2777778f * ((float) Math.exp((-la - 42.0f) / 92.0f))));
        // The clamp keeps d a valid blend weight; for la = 0 the formula gives 1 −
        // 0.2777778·e^(−42/92) ≈ 0.824, inside the range.
        if (d > 1.0f) {
            d = 1.0f;
        }
        if (d < 0.0f) {
            d = 0.0f;
        }
        // Each channel blends full adaptation (100 over the white's channel value) with no
        // adaptation (1) by weight d; with d = 1 the result is exactly 100 / m16.
        float dRgbInverseX = ((100.0f / m16_x) * d) + 1.0f - d;
        float dRgbInverseY = ((100.0f / m16_y) * d) + 1.0f - d;
        float dRgbInverseZ = ((100.0f / m16_z) * d) + 1.0f - d;
        float[] dRgbInverse = new float[]{dRgbInverseX, dRgbInverseY, dRgbInverseZ};
        // k shrinks as la grows, so k4 weights the linear term at low la and the cube-root term
        // takes over at high la.
        float k = 1.0f / ((5.0f * la) + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = (k4 * la) + (0.1f * k4F * k4F * ((float) Math.cbrt(la * 5.0)));
        float n = AppUtils.getCieEpsilon() / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / ((float) Math.pow(n, 0.2));
        float ncb = nbb;

        float[] rgbAFactors = new float[]{
                (float) Math.pow((dRgbInverse[0] * fl * m16_x) / 100.0, 0.42),
                (float) Math.pow((dRgbInverse[1] * fl * m16_y) / 100.0, 0.42),
                (float) Math.pow((dRgbInverse[2] * fl * m16_z) / 100.0, 0.42)};

        float rAF = rgbAFactors[0], gAF = rgbAFactors[1], bAF = rgbAFactors[2];

        // Compresses each white channel with 400x / (x + 27.13), so responses rise quickly and
        // then level off below 400.
        float[] rgbW = new float[]{(400.0f * rAF) / (rAF + 27.13f), (400.0f * gAF) / (gAF + 27.13f), (400.0f * bAF) / (bAF + 27.13f)};

        float a_w = (2.0f * rgbW[0] + rgbW[1] + (0.05f * rgbW[2])) * nbb;

        // The arguments land as n in adaptingLuminance, a_w in achromaticResponse, 1.0 in
        // discountingFactor, dRgbInverse in rgbFactors, fl to the 0.25 power in nbbFactor and z in
        // zFactor.
        DEFAULT = new ViewingConditions(n, a_w, nbb, ncb, surround, 1.0f, dRgbInverse, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(float adaptingLuminance, float achromaticResponse, float nbb, float ncb, float surround, float discountingFactor, float[] rgbFactors, float fl, float nbbFactor, float zFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surround = surround;
        this.discountingFactor = discountingFactor;
        this.rgbFactors = rgbFactors;
        this.fl = fl;
        this.nbbFactor = nbbFactor;
        this.zFactor = zFactor;
    }
}
