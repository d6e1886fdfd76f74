/*
 * Implementers expose a single getter that returns a raw, untyped List.
 */
package unnamed;

import java.util.List;

public interface Annotated
{
	public List getAnnotations();
}
