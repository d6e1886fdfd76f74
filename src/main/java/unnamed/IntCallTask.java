/*
 * Holds an int and a dispatch code so that one run() call forwards the int to one of the target's
 * three handlers.
 */
package unnamed;

public final class IntCallTask implements TaskRunnable {
    public final int kind;
    public final IntTarget target;
    public final int argument;

    public IntCallTask(IntTarget intTarget, int argument, int kind) {
        this.kind = kind;
        this.target = intTarget;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.handlePrimary(this.argument);
                return;
            case 1:
                this.target.handleSecondary(this.argument);
                return;
            // Every kind other than 0 and 1, negatives included, takes the fallback handler.
            default:
                this.target.handleFallback(this.argument);
                return;
        }
    }
}
