/*
 * Holds the work requests of one WorkManagerImpl and records the id of each request as a string,
 * in list order, in both ids and allIds. enqueued starts false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuationImpl {

    public static final String TAG = LogTag.tagFor("WorkContinuationImpl");

    public final WorkManagerImpl workManager;
    public final List workRequests;
    public final ArrayList allIds;
    public final ArrayList ids;
    public boolean enqueued;
    /**
     * Both id lists start with the same contents, and duplicate ids are kept as given.
     */
    public WorkContinuationImpl(WorkManagerImpl workManager, List workRequests) {
        this.ids = new ArrayList(workRequests.size());
        this.allIds = new ArrayList();
        this.workManager = workManager;
        this.workRequests = workRequests;
        for (int index = 0; index < workRequests.size(); index++) {
            String name = ((WorkRequest) workRequests.get(index)).id.toString();
            this.ids.add(name);
            this.allIds.add(name);
        }
    }

    /**
     * Returns a new empty set whatever the continuation holds; the getClass call only throws when
     * the argument is null.
     */
    public static HashSet createIdSet(WorkContinuationImpl continuation) {
        HashSet idSet = new HashSet<>();
        continuation.getClass();
        return idSet;
    }
}
