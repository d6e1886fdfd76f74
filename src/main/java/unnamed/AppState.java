package unnamed;

/**
 * State that lives as long as the process: the hand-off of a VM from DownloadActivity to the home
 * screen, the LAN address and the number of open home screens.
 */
public final class AppState {
    /** Set with pendingContent and pendingVmId when a VM comes in for editing. */
    public static boolean pendingImport;
    /**
     * These strings start empty rather than null.
     */
    public static String pendingContent = "";
    public static String pendingVmId = "";
    /** True while the handed-off VM is being opened. */
    public static boolean editing;
    public static String lanIp = "";
    /**
     * Goes up and down as home screens open and close.
     */
    public static int openCount;
    public static boolean copyVncVisible;

    private AppState() {}
}
