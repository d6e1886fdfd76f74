/*
 * Continuation that stores the value it resumes with and passes control back to its owning
 * SuspendingTask's execute.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public TaskState frame;
    public Object savedValue;
    public int label;
    public Object result;
    public Object resultValue;
    public final SuspendingTask owner;
    public SuspendingTask stateMachine;

    public SuspendContinuation(SuspendingTask owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower 31 bits, then calls execute with a null
        // first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
