/*
 * Value holder for a non-null session id; equality and hash depend on that id alone.
 */
package unnamed;

import java.util.Objects;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        // Null is rejected here, which lets hashCode call sessionId.hashCode without a check.
        this.sessionId = Objects.requireNonNull(sessionId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionDetails)) return false;
        SessionDetails other = (SessionDetails) o;
        return ObjectUtils.areEqual(sessionId, other.sessionId);
    }

    @Override
    public int hashCode() {
        return sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "SessionDetails(sessionId=" + sessionId + ")";
    }
}
