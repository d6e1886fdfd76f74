/*
 * Layout run for a guideline widget, working on one axis chosen by orientation: 1 uses horizontal
 * runs and x, and any other value uses vertical runs and y. resolve links the start anchor to the
 * parent's start or end anchor and registers the widget's own start and end anchors as its
 * dependents. apply then positions the start anchor as a percentage of its target, and
 * updateDimension copies the final value to the widget. resolve must run before apply, which reads
 * the first target.
 */
package unnamed;

public final class WidgetAnchorRule extends LayoutRun {
    public WidgetAnchorRule(LayoutWidget widget) {
        super(widget);
    }

    /**
     * Two-way link: node is recorded as a dependent of start, and start as one of node's targets,
     * so node is updated when start resolves.
     */
    public final void addTarget(AnchorNode node) {
        this.start.dependents.add(node);
        node.targets.add(this.start);
    }

    @Override
    public final void apply(UpdateSource source) {
        AnchorNode start = this.start;
        // Continues only when start is resolved and not locked.
        if (!start.resolved || start.locked) {
            return;
        }
        // resolve adds exactly one target to start, the parent anchor, so the first entry is that
        // anchor.
        AnchorNode target = (AnchorNode) start.targets.get(0);
        GuideWidget guide = (GuideWidget) this.widget;
        // Adding 0.5 before truncating rounds to nearest for non-negative values: target 1000 with
        // percent 0.25 gives 250, and percent 0.3333 gives 333.
        this.start.resolve((int) ((target.value * guide.percent) + 0.5f));
    }

    @Override
    public final boolean canSkip() {
        // Returning false means this run is never skipped.
        return false;
    }

    @Override
    public final void reset() {
        this.start.clear();
    }

    @Override
    public final void resolve() {
        LayoutWidget widget = this.widget;
        GuideWidget guide = (GuideWidget) widget;
        int beginOffset = guide.beginOffset;
        int endOffset = guide.endOffset;
        if (guide.orientation == 1) {
            // A begin offset of -1 means none is set; when set, it becomes a positive margin from
            // the parent's start.
            if (beginOffset != -1) {
                this.start.targets.add(widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependents.add(this.start);
                this.start.margin = beginOffset;
            } else if (endOffset != -1) {
                this.start.targets.add(widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(this.start);
                // End offsets are measured back from the parent's end, so an endOffset of 40
                // becomes a margin of -40.
                this.start.margin = -endOffset;
            } else {
                AnchorNode node = this.start;
                // With neither offset set, the guide is placed by percent: it is flagged delegated
                // and anchored to the parent's end, whose value apply scales.
                node.delegated = true;
                node.targets.add(widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(this.start);
            }
            addTarget(this.widget.horizontalRun.start);
            addTarget(this.widget.horizontalRun.end);
            return;
        }
        if (beginOffset != -1) {
            this.start.targets.add(widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependents.add(this.start);
            this.start.margin = beginOffset;
        } else if (endOffset != -1) {
            this.start.targets.add(widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(this.start);
            this.start.margin = -endOffset;
        } else {
            AnchorNode node = this.start;
            node.delegated = true;
            node.targets.add(widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(this.start);
        }
        addTarget(this.widget.verticalRun.start);
        addTarget(this.widget.verticalRun.end);
    }

    @Override
    public final void updateDimension() {
        LayoutWidget widget = this.widget;
        int orientation = ((GuideWidget) widget).orientation;
        AnchorNode node = this.start;
        if (orientation == 1) {
            // Orientation 1 writes x, matching resolve's use of the horizontal runs for that
            // orientation.
            widget.x = node.value;
        } else {
            widget.y = node.value;
        }
    }
}
