/*
 * Pairs a request code with a payload so a TaskDispatcher can run it; running it passes the task
 * back to the dispatcher.
 */
package unnamed;

public final class DeliveryTask implements QueuedTask {
    public final TaskDispatcher dispatcher;
    public final int requestCode;
    public final DurationScaleHolder payload;


    public DeliveryTask(int requestCode, TaskDispatcher dispatcher, DurationScaleHolder payload, String label) {
        this.requestCode = requestCode;
        this.dispatcher = dispatcher;
        this.payload = payload;
    }

    @Override
    public final void run() {
        this.dispatcher.onTaskRun(this);
    }

    @Override
    public final String toString() {
        DurationScaleHolder holder = this.payload;
        // The payload's first slot must hold a ContentHolder and its second a MessageBus.
        ContentHolder contentHolder = (ContentHolder) holder.first;
        int code = this.requestCode;
        // Code 5 prints the full source, the state name and the rendered content. Any other code
        // prints the source's short name and wraps the description and content in braces, as
        // short: NAME: { desc: content }.
        if (code == 5) {
            StringBuilder sb = new StringBuilder();
            sb.append(((MessageBus) holder.second).source);
            sb.append(": ");
            sb.append(StateNames.nameOf(code));
            sb.append(": ");
            sb.append(contentHolder.content.render(true));
            return sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(((MessageBus) holder.second).source.shortName());
            sb.append(": ");
            sb.append(StateNames.nameOf(code));
            sb.append(": { ");
            sb.append(((MessageBus) holder.second).describe());
            sb.append(": ");
            sb.append(contentHolder.content.render(true));
            sb.append(" }");
            return sb.toString();
        }
    }
}
