/*
 * Builds range texts while a writer walks nested keys: pathStack holds the current segments and
 * depth tells how many are open. startRange opens a text with one key and colon-parenthesis per
 * open segment; endRange closes them, stores the formatted text in strings and the first
 * rangeStart segments in paths, and clears the builder. endRange needs a started range and the
 * same depth as at the start for the parentheses to balance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Stack;

public final class PathBuilder {
    public int depth;
    public StringBuilder rangeBuilder = null;
    public final Stack pathStack = new Stack<>();
    public int rangeStart = -1;
    public boolean isFirst = true;
    public final ArrayList paths = new ArrayList<>();
    public final ArrayList strings = new ArrayList<>();
    public final StreamWriter owner;

    public PathBuilder(StreamWriter owner){
        this.owner = owner;
    }

    public final PathTree pathFromStack(int count){
        PathSegment[] segments = new PathSegment[count];
        for (int i = 0; i < count; i++){
            segments[i] = (PathSegment) pathStack.get(i);
        }
        return new PathTree(segments);
    }

    public final void startRange(){
        // A second start while a range is open returns early, so the text is not reopened.
        if (rangeBuilder != null){
            return;
        }

        rangeBuilder = new StringBuilder();
        rangeBuilder.append("(");

        PathSegment[] array = new PathSegment[depth];
        for (int i = 0; i < depth; i++){
            array[i] = (PathSegment) pathStack.get(i);
        }

        PathTree path = new PathTree(array);
        PathIterator iterator = new PathIterator(path);
        while (iterator.hasNext()){
            PathSegment segment = (PathSegment) iterator.next();
            rangeBuilder.append(StringChecks.formatKey(segment.key));
            rangeBuilder.append(":(");
        }

        isFirst = false;
    }

    public final void endRange(){
        StringChecks.check("Can't end range without starting a range!", rangeBuilder != null);
        // With depth 2 and keys formatting as a and b, the start text (a:(b:( gets two closers
        // here and one more below, ending as (a:(b:())).
        for (int i = 0; i < depth; i++){
            rangeBuilder.append(")");
        }
        rangeBuilder.append(")");

        PathTree path = pathFromStack(rangeStart);
        String text = StringChecks.formatRange(rangeBuilder.toString());
        strings.add(text);
        paths.add(path);
        rangeBuilder = null;
    }
}
