/*
 * Pairs an ordered parameter list with a parameter map as a value object whose equality, hash and
 * text form cover both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParamsBundle {
    public final ArrayList paramList;
    public final HashMap params;

    public ParamsBundle(ArrayList paramList, HashMap params) {
        this.paramList = paramList;
        this.params = params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamsBundle)) {
            return false;
        }
        ParamsBundle paramsBundle = (ParamsBundle) obj;
        return this.paramList.equals(paramsBundle.paramList) && this.params.equals(paramsBundle.params);
    }

    public final int hashCode() {
        // The list hash is weighted by 31, so swapping list and map hashes changes the result:
        // list hash 2 and map hash 5 give 5 + 62 = 67.
        return this.params.hashCode() + (this.paramList.hashCode() * 31);
    }

    public final String toString() {
        return AppUtils.joinPath(this.paramList) + " (params: " + this.params + ")";
    }
}
