/*
 * Continuation frame for CollectingSource.collect: resuming stores the result, marks label and
 * re-enters collect with this frame.
 */
package unnamed;

public final class SuspendWrapper extends BaseContinuation {
    public Collector collector;
    public Object result;
    public final CollectingSource owner;
    public int label;
    public CollectingSource frame;

    public SuspendWrapper(CollectingSource collectingSource, BaseContinuation continuation) {
        super(continuation);
        this.owner = collectingSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, leaving the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return CollectingSource.collect(this.owner, this);
    }
}
