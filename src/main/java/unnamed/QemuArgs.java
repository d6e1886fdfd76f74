package unnamed;

/**
 * The audio and network arguments of the editor's QEMU command. Each result starts with a space;
 * "-9999" in place of a DNS address or guest port means that feature is off.
 */
public final class QemuArgs {
    public static final String OFF = "-9999";

    private QemuArgs() {}

    /**
     * The sound card with its backend: an HD audio controller gets a codec (duplex when recording
     * is on); streaming through SPICE uses the spice backend; an empty backend leaves the choice
     * to QEMU.
     */
    public static String buildAudioArgs(String device, String backend, boolean record, boolean viaSpice) {
        // SPICE overrides the chosen backend, so even an empty backend becomes "spice".
        String audiodev = viaSpice ? "spice" : backend;
        String args = audiodev.isEmpty() ? "" : " -audiodev " + audiodev + ",id=snd0";
        String target = audiodev.isEmpty() ? "" : ",audiodev=snd0";
        if (device.equals("ich9-intel-hda") || device.equals("intel-hda")) {
            // For example, device "intel-hda", backend "pa" and no recording give " -audiodev
            // pa,id=snd0 -device intel-hda -device hda-output,audiodev=snd0".
            return args + " -device " + device + " -device " + (record ? "hda-duplex" : "hda-output") + target;
        }
        return args + " -device " + device + target;
    }

    /**
     * The network backend (user or tap) and card. User networking takes the DNS address and the
     * forwarding of hostPort on the host to guestPort in the guest; tap takes its interface name.
     */
    public static String buildNetworkArgs(String type, String card, String dns, String guestPort, String hostPort, String interfaceName) {
        StringBuilder args = new StringBuilder(" -netdev ").append(type).append(",id=net0");
        // Any type other than "tap" gets the user-network options below.
        if (type.equals("tap")) {
            if (!interfaceName.isEmpty()) {
                // With an empty name only " -netdev tap,id=net0" is emitted for the backend.
                args.append(",ifname=").append(interfaceName).append(",script=no,downscript=no");
            }
        } else {
            if (!dns.equals(OFF) && !dns.isEmpty()) {
                args.append(",dns=").append(dns);
            }
            // Needs both ports. For example, host "2222" and guest "22" add
            // ",hostfwd=tcp::2222-:22".
            if (!guestPort.equals(OFF) && !guestPort.isEmpty() && !hostPort.isEmpty()) {
                args.append(",hostfwd=tcp::").append(hostPort).append("-:").append(guestPort);
            }
        }
        return args.append(" -device ").append(card).append(",netdev=net0").toString();
    }
}
