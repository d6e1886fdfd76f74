/*
 * Shared stateless function that casts its input to ValueHolder and returns its value field.
 */
package unnamed;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((ValueHolder) obj).value;
    }
}
