package unnamed;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders the folder browser's entries (maps with the path under "a"): by number when both parse
 * as one, else by text.
 */
public final class FileComparator implements Comparator {
    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result=0;
        switch (this.mode) {
            // Only mode 3 orders entries. Any other mode treats every pair as equal, so a stable
            // sort keeps the order as it is.
            case 3: {
                HashMap firstEntry = (HashMap) first;
                HashMap secondEntry = (HashMap) second;
                try {
                    // Each entry needs a non-null value under "a".
                    double x = Double.parseDouble(firstEntry.get("a").toString());
                    double y = Double.parseDouble(secondEntry.get("a").toString());
                    result = Double.compare(x, y);
                } catch (NumberFormatException e) {
                    // If either value is not a number, both are compared as text,
                    // case-sensitively, so "a10" sorts before "a9".
                    result = firstEntry.get("a").toString().compareTo(secondEntry.get("a").toString());
                }
                return result;
            }
            default:
                return result;
        }
    }
}
