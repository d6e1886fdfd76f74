/*
 * Keeps the start id it was given and a constraints controller built from the context and the
 * dispatcher's trackers, with null as the controller's third argument.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {

    public static final String TAG = LogTag.create("ConstraintsCmdHandler");

    public final int startId;
    public final ConstraintsController constraintsController;

    public ConstraintsCommandHandler(Context context, int startId,
                              CommandDispatcher dispatcher) {
        this.startId = startId;
        ConstraintTrackers constraints = dispatcher.trackers;
        constraintsController = new ConstraintsController(context, constraints, null);
    }
}
