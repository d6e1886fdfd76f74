package unnamed;

import android.widget.ImageView;

import com.meltezo.cqcm.app.R;

import java.io.File;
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
        // The setting is read on each call, so a change applies to the next path.
        String quote = NumberFormatter.singleQuote ? "'" : "\"";
        // Unlike quoteArgument, the quotes inside the path are not escaped.
        return quote + path + quote;
    }

    /**
     * Whether the file's name fits a drive of the type: harddisk, cdrom, floppy, bios and
     * biosstorage (firmware and its variables), kernel or initrd. Kernels often have no extension,
     * so any name that is not a disk image fits a kernel.
     */
    public static boolean matchesType(String path, String type) {
        // Locale.ROOT keeps the lower-casing independent of the device language, so "DISK.QCOW2"
        // matches.
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        // Only the part after the last dot counts: "rootfs.tar.gz" gives "gz".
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
                // && binds tighter than ||. "vmlinuz.img" fits through its prefix, and "bzImage"
                // fits because it has no listed extension.
                return !CD_ROMS.contains(extension) && !HARD_DISKS.contains(extension) || name.startsWith("vmlinuz");
            case "initrd":
                // "initrd.img" fits through the list, and "initramfs-linux" fits through its
                // prefix.
                return INITRDS.contains(extension) || name.startsWith("initrd") || name.startsWith("initramfs");
            default:
                return false;
        }
    }

    /** A path label's text that names a file: not empty and not the "none" text. */
    public static boolean isUsable(String path) {
        return !path.isEmpty() && !path.equals(NumberFormatter.noneText);
    }

    /** A path the path editor can start from: an absolute path. */
    public static boolean isValidPath(String path) {
        return path.startsWith("/");
    }

    /** An IPv4 address: four numbers from 0 to 255 joined by dots. */
    public static boolean isValidAddress(String address) {
        // Limit -1 keeps trailing empty parts, so "1.2.3.4." gives five parts and is rejected.
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // The length check runs before parseInt, so long digit runs cannot overflow. "010"
            // passes, while "256" and "+1" fail.
            if (part.isEmpty() || part.length() > 3 || !part.matches("[0-9]+") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /** A command-line argument in the same quotes as paths, a quote inside it escaped. */
    public static String quoteArgument(String text) {
        String quote = NumberFormatter.singleQuote ? "'" : "\"";
        // Only the chosen quote is escaped. With single quotes, it's becomes 'it\'s'.
        return quote + text.replace(quote, "\\" + quote) + quote;
    }

    /** The file name for a setup saved without one: "vm" and the time of saving. */
    public static String defaultName() {
        // Two saves in the same millisecond get the same name.
        return "vm" + System.currentTimeMillis();
    }

    /** The name of the file at the path, without its folder and extension. */
    public static String readName(String path) {
        String name = new File(path).getName();
        // Only the last extension is removed: "a.tar.gz" gives "a.tar", and ".bashrc" gives an
        // empty name.
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /**
     * The machine's icon for the image it starts from: a tablet for aarch64, a computer for a hard
     * disk image, a removable drive for anything else (a CD or USB image).
     */
    public static void loadIcon(String path, boolean aarch64, ImageView view) {
        if (aarch64) {
            view.setImageResource(R.drawable.tablet48);
        } else {
            // Anything that is not a hard disk image, an ISO included, gets the removable drive
            // icon.
            view.setImageResource(matchesType(path, "harddisk") ? R.drawable.vectras_vm_48 : R.drawable.usb48);
        }
    }
}
