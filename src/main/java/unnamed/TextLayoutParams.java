/*
 * Captures text layout settings: a TextPaint, a text direction, a break strategy and a hyphenation
 * frequency, taken either as separate values or from a PrecomputedText.Params. equals and hashCode
 * compare the paint attribute by attribute. They read locales as a LocaleList or as a single
 * Locale depending on the running SDK level, so instances built from different paints with
 * matching settings count as equal.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    /**
     * Its attributes are read again on each equals, hashCode and toString call, so changing the
     * paint after construction changes those results.
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        TextPaint textPaint2;
        if (Build.VERSION.SDK_INT >= 29) {
            textPaint2 = textPaint;
            TextParamsHelper.build(TextParamsHelper.newParamsBuilder(textPaint2).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic));
        } else {
            textPaint2 = textPaint;
        }
        this.textPaint = textPaint2;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    public final boolean equals(Object obj) {
        LocaleList localeList;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        // The cheap integer fields are checked before any paint attribute is read.
        int sdk = Build.VERSION.SDK_INT;
        if (this.breakStrategy != textLayoutParams.breakStrategy || this.hyphenationFrequency != textLayoutParams.hyphenationFrequency) {
            return false;
        }
        TextPaint textPaint = this.textPaint;
        TextPaint textPaint2 = textLayoutParams.textPaint;
        // Font feature settings go through TextUtils.equals, which treats two nulls as equal; any
        // mismatch in these paint attributes ends the check.
        if (textPaint.getTextSize() != textPaint2.getTextSize() || textPaint.getTextScaleX() != textPaint2.getTextScaleX() || textPaint.getTextSkewX() != textPaint2.getTextSkewX() || textPaint.getLetterSpacing() != textPaint2.getLetterSpacing() || !TextUtils.equals(textPaint.getFontFeatureSettings(), textPaint2.getFontFeatureSettings()) || textPaint.getFlags() != textPaint2.getFlags() || textPaint.isElegantTextHeight() != textPaint2.isElegantTextHeight()) {
            return false;
        }
        // From API 24 the paint's full LocaleList is compared through LocaleHelper; earlier
        // releases compare only the single text Locale.
        if (sdk >= 24) {
            localeList = LocaleHelper.getTextLocales(textPaint);
            if (!LocaleHelper.localesEqual(LocaleHelper.getTextLocales(textPaint2), localeList)) {
                return false;
            }
        } else if (!textPaint.getTextLocale().equals(textPaint2.getTextLocale())) {
            return false;
        }
        Typeface typeface = textPaint.getTypeface();
        // Typeface is compared null-safely, while text direction is compared with ==.
        return (typeface == null ? textPaint2.getTypeface() == null : typeface.equals(textPaint2.getTypeface())) && this.textDirection == textLayoutParams.textDirection;
    }

    /**
     * Hashes the attributes equals compares, minus font feature settings, so equal instances still
     * hash alike. As in equals, the locale input switches between Locale and LocaleList at API 24.
     */
    public final int hashCode() {
        int sdk = Build.VERSION.SDK_INT;
        TextDirectionHeuristic textDirectionHeuristic = this.textDirection;
        int hyphenation = this.hyphenationFrequency;
        int strategy = this.breakStrategy;
        TextPaint textPaint = this.textPaint;
        if (sdk < 24) {
            return Objects.hash(Float.valueOf(textPaint.getTextSize()), Float.valueOf(textPaint.getTextScaleX()), Float.valueOf(textPaint.getTextSkewX()), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), textPaint.getTextLocale(), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), textDirectionHeuristic, Integer.valueOf(strategy), Integer.valueOf(hyphenation));
        }
        Float textSize = Float.valueOf(textPaint.getTextSize());
        Float textScaleX = Float.valueOf(textPaint.getTextScaleX());
        Float textSkewX = Float.valueOf(textPaint.getTextSkewX());
        Float letterSpacing = Float.valueOf(textPaint.getLetterSpacing());
        Integer flags = Integer.valueOf(textPaint.getFlags());
        return Objects.hash(textSize, textScaleX, textSkewX, letterSpacing, flags, LocaleHelper.getTextLocales(textPaint), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), textDirectionHeuristic, Integer.valueOf(strategy), Integer.valueOf(hyphenation));
    }

    /**
     * On API 26 and above the text also shows font variation settings, which equals and hashCode
     * do not compare.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        StringBuilder textSizeEntry = new StringBuilder("textSize=");
        TextPaint textPaint = this.textPaint;
        sb.append(textSizeEntry.append(textPaint.getTextSize()));
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 24) {
            sb.append(", textLocale=" + LocaleHelper.getTextLocales(textPaint));
        } else {
            sb.append(", textLocale=" + textPaint.getTextLocale());
        }
        sb.append(", typeface=" + textPaint.getTypeface());
        if (sdk >= 26) {
            sb.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Callers need API 28 or later, where PrecomputedText.Params exists; the four values are
     * copied straight from params.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
