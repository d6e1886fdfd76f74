package unnamed;

/**
 * Number text and the texts the home screen sets for the others: "none", "new", and whether paths
 * are quoted with single quotes (setting "daunhaydon").
 */
public final class NumberFormatter {
    public static String noneText = "";
    public static String newText = "";
    public static boolean singleQuote;

    private NumberFormatter() {}

    /** Only the digits of the text, without leading zeros; "0" when none are left. */
    public static String cleanNumber(String text) {
        // "a1b02" gives "102"; "000" strips to empty and becomes "0".
        String digits = text.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        return digits.isEmpty() ? "0" : digits;
    }

    /** A size in the unit at unitIndex (0 KB, 1 MB ... 5 EB, binary units) in gigabytes. */
    public static double toGigabytes(double size, int unitIndex) {
        // Binary size, decimal gigabytes: size 1 at unitIndex 1 (MB) is 1024^2 bytes, 0.001048576.
        return size * Math.pow(1024, unitIndex + 1) * Math.pow(10, -9);
    }
}
