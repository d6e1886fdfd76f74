/*
 * Holds resume state for a suspending AsyncJob.execute call: invokeSuspend stores the result, sets
 * the sign bit of label, and re-enters execute with this same object.
 */
package unnamed;

public final class AsyncJobContinuation extends BaseContinuation {

    public final AsyncJob owner;
    public Object result;
    public int label;
    public AsyncJob first;

    public AsyncJobContinuation(AsyncJob owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
