/*
 * Immutable session record made of a generator, identifier, optional quality-session id, start
 * time, optional end time, crash flag, app, optional user, OS and device, an event list and a
 * generator type. toBuilder copies every field back into a SessionBuilder so that altered copies
 * can be made. equals and hashCode cover the same twelve fields with matching null handling, so
 * equal sessions hash alike.
 */
package unnamed;

import java.util.List;

public final class SessionModel extends AbstractSession {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;
    public final long startedAt;
    /**
     * Boxed so that a session with no end time can hold null; equals treats two nulls as equal,
     * and hashCode counts null as 0.
     */
    public final Long endedAt;
    public final boolean crashed;
    public final AppInfo app;
    public final UserInfo user;
    public final AbstractOperatingSystem os;
    public final DeviceInfo device;
    /**
     * Compared and hashed with List.equals and List.hashCode, so element order matters.
     */
    public final List events;
    public final int generatorType;

    public SessionModel(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt, boolean crashed, AppInfo app, UserInfo user, AbstractOperatingSystem os, DeviceInfo device, List events, int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }

    @Override
    public final SessionBuilder toBuilder() {
        SessionBuilder builder = new SessionBuilder();
        builder.generator = this.generator;
        builder.identifier = this.identifier;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.startedAt = this.startedAt;
        builder.endedAt = this.endedAt;
        builder.crashed = this.crashed;
        builder.app = this.app;
        builder.user = this.user;
        builder.os = this.os;
        builder.device = this.device;
        builder.events = this.events;
        builder.generatorType = this.generatorType;
        // The builder receives the same object references, so the events list and the nested
        // objects are shared with this session rather than copied.
        builder.setFlags = 7;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        UserInfo user;
        AbstractOperatingSystem os;
        DeviceInfo device;
        List events;
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractSession) {
            // Only generator, identifier and app are dereferenced without a null check, so they
            // must be non-null here; every other reference field is compared null-safely.
            SessionModel sessionModel = (SessionModel) ((AbstractSession) obj);
            if (this.generator.equals(sessionModel.generator) && this.identifier.equals(sessionModel.identifier)) {
                String sessionId = this.appQualitySessionId;
                // Two null ids match each other; otherwise String.equals decides.
                if (sessionId == null ? sessionModel.appQualitySessionId == null : sessionId.equals(sessionModel.appQualitySessionId)) {
                    if (this.startedAt == sessionModel.startedAt) {
                        Long ended = this.endedAt;
                        if (ended == null ? sessionModel.endedAt == null : ended.equals(sessionModel.endedAt)) {
                            return this.crashed == sessionModel.crashed && this.app.equals(sessionModel.app) && ((user = this.user) == null ? sessionModel.user == null : user.equals(sessionModel.user)) && ((os = this.os) == null ? sessionModel.os == null : os.equals(sessionModel.os)) && ((device = this.device) == null ? sessionModel.device == null : device.equals(sessionModel.device)) && ((events = this.events) == null ? sessionModel.events == null : events.equals(sessionModel.events)) && this.generatorType == sessionModel.generatorType;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same field order as equals, with xor and then a multiply by 1000003 at each
        // step; nullable fields add 0 when null.
        int hashCode = (((this.generator.hashCode() ^ 1000003) * 1000003) ^ this.identifier.hashCode()) * 1000003;
        String sessionId = this.appQualitySessionId;
        int hashCode2 = sessionId == null ? 0 : sessionId.hashCode();
        long started = this.startedAt;
        // The long startedAt is folded to an int by xoring its high and low 32-bit halves, as
        // Long.hashCode does: 0x1_00000002 gives 1 ^ 2 = 3.
        int hash = (((hashCode ^ hashCode2) * 1000003) ^ ((int) (started ^ (started >>> 32)))) * 1000003;
        Long ended = this.endedAt;
        // crashed adds 1231 for true and 1237 for false, the same values as Boolean.hashCode.
        int hashCode3 = (((((hash ^ (ended == null ? 0 : ended.hashCode())) * 1000003) ^ (this.crashed ? 1231 : 1237)) * 1000003) ^ this.app.hashCode()) * 1000003;
        UserInfo user = this.user;
        int hashCode4 = (hashCode3 ^ (user == null ? 0 : user.hashCode())) * 1000003;
        AbstractOperatingSystem os = this.os;
        int hashCode5 = (hashCode4 ^ (os == null ? 0 : os.hashCode())) * 1000003;
        DeviceInfo device = this.device;
        int hashCode6 = (hashCode5 ^ (device == null ? 0 : device.hashCode())) * 1000003;
        List events = this.events;
        return ((hashCode6 ^ (events != null ? events.hashCode() : 0)) * 1000003) ^ this.generatorType;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Session{generator=");
        sb.append(this.generator);
        sb.append(", identifier=");
        sb.append(this.identifier);
        sb.append(", appQualitySessionId=");
        sb.append(this.appQualitySessionId);
        sb.append(", startedAt=");
        sb.append(this.startedAt);
        sb.append(", endedAt=");
        sb.append(this.endedAt);
        sb.append(", crashed=");
        sb.append(this.crashed);
        sb.append(", app=");
        sb.append(this.app);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", os=");
        sb.append(this.os);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", events=");
        sb.append(this.events);
        sb.append(", generatorType=");
        // StringHelper.appendIntAndSuffix receives generatorType, the closing brace and the
        // builder, and its result is returned as the text form.
        return StringHelper.appendIntAndSuffix(this.generatorType, "}", sb);
    }
}
