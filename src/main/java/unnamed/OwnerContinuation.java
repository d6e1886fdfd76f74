/*
 * Holds the suspended state of a collect on a FlowSource; on resume it stores the result and calls
 * the owner's resumeCollect again.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationBase {
    public FlowSource delegate;
    public ValueSink collector;
    public Object result;
    public int stateBits;
    public final FlowSource owner;

    public OwnerContinuation(FlowSource stateFlow, ContinuationBase completion) {
        super(completion);
        this.owner = stateFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, and the other state bits stay as they were.
        this.stateBits |= Integer.MIN_VALUE;
        return FlowSource.resumeCollect(this.owner, this);
    }
}
