package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File paths in QEMU arguments: quoting, and whether a file's name fits the drive it is picked for.
 */
public final class FileNames {
    private static final List<String> HARD_DISKS = Arrays.asList("img", "qcow2", "qcow", "qed", "raw", "vhd", "vhdx", "vmdk", "vdi", "vpc");
    private static final List<String> CD_ROMS = Arrays.asList("iso", "img", "cdr", "toast");
    private static final List<String> FLOPPIES = Arrays.asList("img", "ima", "flp", "vfd", "dsk");
    private static final List<String> FIRMWARE = Arrays.asList("fd", "bin", "rom", "img");
    private static final List<String> INITRDS = Arrays.asList("img", "gz", "cpio", "lz4", "xz", "zst");

    private FileNames() {}

    /** The path in single or double quotes, as setting "daunhaydon" (NumberFormatter.singleQuote) says. */
    public static String quotePath(String path) {
        String quote = NumberFormatter.singleQuote ? "'" : "\"";
        return quote + path + quote;
    }

    /**
     * Whether the file's name fits a drive of the type: harddisk, cdrom, floppy, bios and
     * biosstorage (firmware and its variables), kernel or initrd. Kernels often have no extension,
     * so any name that is not a disk image fits a kernel.
     */
    public static boolean matchesType(String path, String type) {
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        switch (type) {
            case "harddisk":
                return HARD_DISKS.contains(extension);
            case "cdrom":
                return CD_ROMS.contains(extension);
            case "floppy":
                return FLOPPIES.contains(extension);
            case "bios":
            case "biosstorage":
                return FIRMWARE.contains(extension);
            case "kernel":
                return !CD_ROMS.contains(extension) && !HARD_DISKS.contains(extension) || name.startsWith("vmlinuz");
            case "initrd":
                return INITRDS.contains(extension) || name.startsWith("initrd") || name.startsWith("initramfs");
            default:
                return false;
        }
    }
}
