package unnamed;

/**
 * A type adapter that resolves the adapter it works with.
 */
public abstract class AbstractResolvingAdapter extends JsonTypeAdapter {

    /**
     * Subclasses return the adapter that this adapter works with.
     */
    public abstract JsonTypeAdapter resolveAdapter();
}
