/*
 * Immutable value holding a platform number, version, build version and jailbroken flag, with
 * equals, hashCode and toString over all four fields.
 */
package unnamed;

public final class OperatingSystem extends AbstractOperatingSystem {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public OperatingSystem(String version, int platform, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so null is rejected here before any cast.
        if (!(obj instanceof AbstractOperatingSystem)) {
            return false;
        }
        OperatingSystem operatingSystem = (OperatingSystem) ((AbstractOperatingSystem) obj);
        // version and buildVersion are compared with equals, so this instance's copies must be
        // non-null.
        return this.platform == operatingSystem.platform && this.version.equals(operatingSystem.version) && this.buildVersion.equals(operatingSystem.buildVersion) && this.jailbroken == operatingSystem.jailbroken;
    }

    @Override
    public final int hashCode() {
        // Folds each field with xor and then a multiply by 1000003; the boolean adds 1231 or 1237,
        // the values Boolean.hashCode uses.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
    }
}
