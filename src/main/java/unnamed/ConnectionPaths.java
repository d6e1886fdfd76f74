/*
 * Holds shared path segments, an info segment and three more for server time offset,
 * authentication and connection state, each built once through PathSegment.of.
 */
package unnamed;

public abstract class ConnectionPaths {

    public static final PathSegment infoPath = PathSegment.of(".info");

    public static final PathSegment serverTimeOffsetPath = PathSegment.of("serverTimeOffset");

    public static final PathSegment authenticatedPath = PathSegment.of("authenticated");

    public static final PathSegment connectedPath = PathSegment.of("connected");
}
