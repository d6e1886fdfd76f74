package unnamed;

import com.meltezo.cqcm.app.CqemutActivity;

import java.util.TimerTask;

/**
 * Kind 1: after buildNumaArgs found that the memory does not split evenly across the NUMA
 * nodes, the memory field is set to the per-node size times the node count (on the main
 * thread). numaUpdating stays set until then, so the memory watcher leaves NUMA on.
 */
public final class DelayedTask extends TimerTask {
    public final CqemutActivity activity;
    public final int kind;

    public DelayedTask(CqemutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            // The long cast drops the fraction: 512.75 per node times 3 nodes is 1538.25, shown as
            // 1538. A memoryPerNode that is not a number throws here.
            long memory = (long) (Double.parseDouble(activity.memoryPerNode) * activity.nodeCount);
            activity.memoryInput.setText(String.valueOf(memory));
            // This is cleared only after setText, so the watcher that setText fires still sees
            // numaUpdating set.
            activity.numaUpdating = false;
            activity.updateCommandLine();
        });
    }
}
