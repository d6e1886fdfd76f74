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
            case 3: {
                HashMap hashMap = (HashMap) first;
                HashMap hashMap2 = (HashMap) second;
                try {
                    double x = Double.parseDouble(hashMap.get("a").toString());
                    double y = Double.parseDouble(hashMap2.get("a").toString());
                    result = Double.compare(x, y);
                } catch (NumberFormatException e) {
                    String string = hashMap.get("a").toString();
                    result = string.compareTo(hashMap2.get("a").toString());
                }
                return result;
            }
            default:
                return result;
        }
    }
}
