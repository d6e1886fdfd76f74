/*
 * Holds resume state for VariantHelper.fetchSessionIds: invokeSuspend saves the result, sets
 * label's sign bit, and calls fetchSessionIds again with a null first argument and this
 * continuation.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {

    public final VariantHelper owner;
    public Object result;
    public int label;
    public Object first;

    public ResumeContinuation(VariantHelper owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return owner.fetchSessionIds(null, this);
    }
}
