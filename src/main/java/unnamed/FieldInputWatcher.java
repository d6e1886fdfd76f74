/*
 * Reacts to edits in CqemutActivity's numeric fields, with mode choosing which field and which
 * rules apply. Size fields are cleaned with NumberFormatter.cleanNumber, written back when
 * cleaning changed them, capped, mirrored into a progress bar and tinted red outside a recommended
 * range. Port fields also refresh address previews built by activity.buildAddress. Every mode
 * calls activity.updateCommandLine() except on a pass that is consuming the activity's shared
 * ignoreTextChange flag. Only onTextChanged does work, and because EditText.setText reports the
 * change back synchronously, each setText here re-enters this method before the current call
 * continues.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.R;

public final class FieldInputWatcher implements TextWatcher {
    /**
     * Selects the field: 0 to 13 each have a branch, and any other value falls to the memory-size
     * branch.
     */
    public final int mode;
    /**
     * Owning activity; its views, flags and updateCommandLine are read and written directly from
     * every branch.
     */
    public final CqemutActivity activity;

    /**
     * Stores both values; nothing is checked until text changes.
     */
    public FieldInputWatcher(CqemutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * All handling happens in onTextChanged; this callback and beforeTextChanged do nothing.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Case 0 ends with break and the rest with return; both leave the method, since nothing
        // follows the switch.
        switch (this.mode) {
            case 0:
                // Mode 0 drives nvmeCacheSizeField and nvmeCacheSizeBar.
                String rawText = charSequence.toString();
                    // This flag is set just before a programmatic setText, and the callback that
                    // setText makes clears it instead of acting. Without it, rewriting the field
                    // would reformat and refresh again. The flag is shared by all fields on the
                    // activity.
                    if (activity.ignoreTextChange) {
                        activity.ignoreTextChange = false;
                    } else {
                        // An emptied field resets the bar to 0 in red, yet still refreshes the
                        // command line below.
                        if (rawText.isEmpty()) {
                            activity.nvmeCacheSizeBar.setProgress(0);
                            activity.nvmeCacheSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            // Integer.parseInt below needs this cleaned value to be a whole number
                            // within int range; the Double.parseDouble calls are only used for the
                            // limit comparisons.
                            String formattedValue = NumberFormatter.cleanNumber(rawText);
                            // Compared first so that the flag is only set when a setText follows;
                            // a flag set without a rewrite would cause the next real edit to be
                            // skipped.
                            if (!activity.nvmeCacheSizeField.getText().toString().equals(formattedValue)) {
                                activity.ignoreTextChange = true;
                                activity.nvmeCacheSizeField.setText(formattedValue);
                            }
                            // Cap of 117760: a cleaned value of 120000 rewrites the field to
                            // 117760 and animates the bar there. This setText does not set the
                            // flag, so the nested callback runs this whole branch again with
                            // 117760 before this call goes on.
                            if (Double.parseDouble(formattedValue) > 117760.0f) {
                                activity.nvmeCacheSizeField.setText(String.valueOf(117760L));
                                ThemeUtils.setProgressAnimated(activity.nvmeCacheSizeBar, 117760);
                            } else {
                                // Below the cap the bar follows the value itself, animated through
                                // ThemeUtils.setProgressAnimated, so 1024 moves it to 1024.
                                ThemeUtils.setProgressAnimated(activity.nvmeCacheSizeBar, Integer.parseInt(formattedValue));
                            }
                            // Red marks 0 or anything above 2048, white marks values above 0 up to
                            // 2048: 2048 stays white, 2049 turns red.
                            if (Double.parseDouble(formattedValue) > 2048.0d || Double.parseDouble(formattedValue) == 0.0d) {
                                activity.nvmeCacheSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            }else {
                                activity.nvmeCacheSizeBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            }
                        }
                        activity.updateCommandLine();
                    }
                break;
            case 1:
                // Mode 1 follows mode 0 for vgaRamInput and vgaRamSizeBar, but with a cap of 12288
                // and red at 0 or above 4096; for example, 5000 stays under the cap but turns the
                // bar red.
                String vgaRamText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (vgaRamText.isEmpty()) {
                        activity.vgaRamSizeBar.setProgress(0);
                        activity.vgaRamSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    } else {
                        String vgaRamValue = NumberFormatter.cleanNumber(vgaRamText);
                        if (!activity.vgaRamInput.getText().toString().equals(vgaRamValue)) {
                            activity.ignoreTextChange = true;
                            activity.vgaRamInput.setText(vgaRamValue);
                        }
                        // The capping setText is not flag-guarded, so it re-runs this branch with
                        // 12288 through the nested callback.
                        if (Double.parseDouble(vgaRamValue) > 12288.0f) {
                            activity.vgaRamInput.setText(String.valueOf(12288));
                            ThemeUtils.setProgressAnimated(activity.vgaRamSizeBar, 12288);
                        } else {
                            if (vgaRamValue.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.vgaRamSizeBar, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.vgaRamSizeBar, Integer.parseInt(vgaRamValue));
                            }
                        }
                        // 4096 itself stays white; 4097 and 0 turn the bar red.
                        if (Double.parseDouble(vgaRamValue) > 4096.0d || Double.parseDouble(vgaRamValue) == 0.0d) {
                            activity.vgaRamSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.vgaRamSizeBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 2:
                // Mode 2 repeats mode 1's rules for vgaVramInput and vgaVramSizeBar.
                String vgaVramText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (vgaVramText.isEmpty()) {
                        activity.vgaVramSizeBar.setProgress(0);
                        activity.vgaVramSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    } else {
                        String vgaVramValue = NumberFormatter.cleanNumber(vgaVramText);
                        if (!activity.vgaVramInput.getText().toString().equals(vgaVramValue)) {
                            activity.ignoreTextChange = true;
                            activity.vgaVramInput.setText(vgaVramValue);
                        }
                        if (Double.parseDouble(vgaVramValue) > 12288.0f) {
                            activity.vgaVramInput.setText(String.valueOf(12288));
                            ThemeUtils.setProgressAnimated(activity.vgaVramSizeBar, 12288);
                        } else {
                            if (vgaVramValue.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.vgaVramSizeBar, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.vgaVramSizeBar, Integer.parseInt(vgaVramValue));
                            }
                        }
                        if (Double.parseDouble(vgaVramValue) > 4096.0d || Double.parseDouble(vgaVramValue) == 0.0d) {
                            activity.vgaVramSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.vgaVramSizeBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 3:
                // Mode 3 repeats mode 1's rules for vgaVramBar64MbInput and its bar.
                String vgaVramBar64Text = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (vgaVramBar64Text.isEmpty()) {
                        activity.vgaVramBar64SizeBar.setProgress(0);
                        activity.vgaVramBar64SizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    } else {
                        String vgaVramBar64Value = NumberFormatter.cleanNumber(vgaVramBar64Text);
                        if (!activity.vgaVramBar64MbInput.getText().toString().equals(vgaVramBar64Value)) {
                            activity.ignoreTextChange = true;
                            activity.vgaVramBar64MbInput.setText(vgaVramBar64Value);
                        }
                        if (Double.parseDouble(vgaVramBar64Value) > 12288.0f) {
                            activity.vgaVramBar64MbInput.setText(String.valueOf(12288));
                            ThemeUtils.setProgressAnimated(activity.vgaVramBar64SizeBar, 12288);
                        } else {
                            if (vgaVramBar64Value.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.vgaVramBar64SizeBar, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.vgaVramBar64SizeBar, Integer.parseInt(vgaVramBar64Value));
                            }
                        }
                        if (Double.parseDouble(vgaVramBar64Value) > 4096.0d || Double.parseDouble(vgaVramBar64Value) == 0.0d) {
                            activity.vgaVramBar64SizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.vgaVramBar64SizeBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 4:
                // Mode 4 repeats mode 1's rules for virtioVramInput and its bar.
                String virtioVramText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (virtioVramText.isEmpty()) {
                        activity.virtioVramSizeBar.setProgress(0);
                        activity.virtioVramSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    } else {
                        String virtioVramValue = NumberFormatter.cleanNumber(virtioVramText);
                        if (!activity.virtioVramInput.getText().toString().equals(virtioVramValue)) {
                            activity.ignoreTextChange = true;
                            activity.virtioVramInput.setText(virtioVramValue);
                        }
                        if (Double.parseDouble(virtioVramValue) > 12288.0f) {
                            activity.virtioVramInput.setText(String.valueOf(12288));
                            ThemeUtils.setProgressAnimated(activity.virtioVramSizeBar, 12288);
                        } else {
                            if (virtioVramValue.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.virtioVramSizeBar, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.virtioVramSizeBar, Integer.parseInt(virtioVramValue));
                            }
                        }
                        if (Double.parseDouble(virtioVramValue) > 4096.0d || Double.parseDouble(virtioVramValue) == 0.0d) {
                            activity.virtioVramSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.virtioVramSizeBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 5:
                // Modes 5 and 6 do no validation; they only refresh the command line.
                activity.updateCommandLine();
                return;
            case 6:
                activity.updateCommandLine();
                return;
            case 7:
                // Mode 7 handles guestPortInput; the preview row needs both the guest and host
                // port fields filled in.
                String guestPortText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (guestPortText.isEmpty()) {
                        activity.portPreviewRow.setVisibility(View.GONE);
                    } else {
                        // More than five characters drops the last one, so 655351 becomes 65535.
                        // This setText is unguarded: the nested callback handles the trimmed text
                        // in full, then this call continues with the untrimmed guestPortText.
                        if (guestPortText.length() > 5) {
                            activity.guestPortInput.setText(guestPortText.substring(0, guestPortText.length() - 1));
                        }
                        String guestPortValue = NumberFormatter.cleanNumber(guestPortText);
                        // Cleans guestPortText as first received, not the trimmed field text, and
                        // rewrites the field with the flag set only when the two differ.
                        if (!activity.guestPortInput.getText().toString().equals(guestPortValue)) {
                            activity.ignoreTextChange = true;
                            activity.guestPortInput.setText(guestPortValue);
                        }
                        // The preview is built from the host port text and shown only while
                        // ViewStyler.isEmpty reports the host field as not empty.
                        if (!ViewStyler.isEmpty(activity.hostPortInput)) {
                            activity.portPreview.setText(activity.buildAddress(activity.hostPortInput.getText().toString()));
                            activity.portPreviewRow.setVisibility(View.VISIBLE);
                        } else {
                            activity.portPreviewRow.setVisibility(View.GONE);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 8:
                // Mode 8 mirrors mode 7 for hostPortInput, checking the guest field before showing
                // the preview; the preview still uses the host port text.
                String hostPortText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (hostPortText.isEmpty()) {
                        // Emptying either port field hides the preview row.
                        activity.portPreviewRow.setVisibility(View.GONE);
                    } else {
                        // Same unguarded five-character trim as mode 7.
                        if (hostPortText.length() > 5) {
                            activity.hostPortInput.setText(hostPortText.substring(0, hostPortText.length() - 1));
                        }
                        String hostPortValue = NumberFormatter.cleanNumber(hostPortText);
                        if (!activity.hostPortInput.getText().toString().equals(hostPortValue)) {
                            activity.ignoreTextChange = true;
                            activity.hostPortInput.setText(hostPortValue);
                        }
                        if (!ViewStyler.isEmpty(activity.guestPortInput)) {
                            activity.portPreview.setText(activity.buildAddress(activity.hostPortInput.getText().toString()));
                            activity.portPreviewRow.setVisibility(View.VISIBLE);
                        } else {
                            activity.portPreviewRow.setVisibility(View.GONE);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 9:
                // Mode 9 takes a number in vncPortInput and shows both the address built from it
                // and the derived port address.
                String displayText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    // An empty field falls back to 2, shown as port 5902, and makes the port row
                    // visible.
                    if (displayText.isEmpty()) {
                        activity.vncAddressText.setText(activity.buildAddress("2"));
                        if (activity.vncPortAddressRow.getVisibility() == View.GONE) {
                            activity.vncPortAddressRow.setVisibility(View.VISIBLE);
                        }
                        activity.vncPortAddressText.setText(activity.buildAddress("5902"));
                    } else {
                        if (displayText.length() > 5) {
                            activity.vncPortInput.setText(displayText.substring(0, displayText.length() - 1));
                        }
                        String displayValue = NumberFormatter.cleanNumber(displayText);
                        if (!activity.vncPortInput.getText().toString().equals(displayValue)) {
                            activity.ignoreTextChange = true;
                            activity.vncPortInput.setText(displayValue);
                        }
                        // Built from the field's current text, which by now holds the trimmed and
                        // cleaned value.
                        activity.vncAddressText.setText(activity.buildAddress(activity.vncPortInput.getText().toString()));
                        // Display number is offset from base port 5900
                        int port = Integer.parseInt(activity.vncPortInput.getText().toString()) + 5900;
                        // An input of 5 gives 5905 and shows the row; 60000 gives 65900, above
                        // 65535, so the row is hidden and its earlier text is left as it was.
                        if (port > 65535 || port < 0) {
                            if (activity.vncPortAddressRow.getVisibility() == View.VISIBLE) {
                                activity.vncPortAddressRow.setVisibility(View.GONE);
                            }
                        } else {
                            if (activity.vncPortAddressRow.getVisibility() == View.GONE) {
                                activity.vncPortAddressRow.setVisibility(View.VISIBLE);
                            }
                            // Recomputes the same sum as port, widened to long before it is turned
                            // into text.
                            activity.vncPortAddressText.setText(activity.buildAddress(String.valueOf((long) (Integer.parseInt(activity.vncPortInput.getText().toString()) + 5900))));
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 10:
                // Mode 10 handles spicePortInput with the same five-character trim and cleaning as
                // modes 7 to 9; an empty field shows the address built from port 5900.
                String spicePortText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (spicePortText.isEmpty()) {
                        activity.spiceAddressText.setText(activity.buildAddress("5900"));
                    } else {
                        if (spicePortText.length() > 5) {
                            activity.spicePortInput.setText(spicePortText.substring(0, spicePortText.length() - 1));
                        }
                        String spicePortValue = NumberFormatter.cleanNumber(spicePortText);
                        if (!activity.spicePortInput.getText().toString().equals(spicePortValue)) {
                            activity.ignoreTextChange = true;
                            activity.spicePortInput.setText(spicePortValue);
                        }
                        activity.spiceAddressText.setText(activity.buildAddress(activity.spicePortInput.getText().toString()));
                    }
                    activity.updateCommandLine();
                }
                return;
            case 11:
                // Modes 11 and 12 cap usbHostBusInput and usbHostPortInput at 127 by parsing the
                // raw text without cleanNumber, so the text must already parse as a number. The
                // capping setText is unguarded, so for 200 the nested call sees 127, passes, and
                // refreshes the command line, then this call refreshes it again.
                String usbHostBusText = charSequence.toString();
                if (!usbHostBusText.isEmpty() && Double.parseDouble(usbHostBusText) > 127.0d) {
                    activity.usbHostBusInput.setText("127");
                }
                activity.updateCommandLine();
                return;
            case 12:
                String usbHostPortText = charSequence.toString();
                if (!usbHostPortText.isEmpty() && Double.parseDouble(usbHostPortText) > 127.0d) {
                    activity.usbHostPortInput.setText("127");
                }
                activity.updateCommandLine();
                return;
            case 13:
                // Mode 13 follows mode 0 for tbSizeInput, with a cap of 4096 and red at 0 or above
                // 2048; a cleaned 5000 becomes 4096, which is still red.
                String tbSizeText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (tbSizeText.isEmpty()) {
                        activity.tbSizeBar.setProgress(0);
                        activity.tbSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    } else {
                        String tbSizeValue = NumberFormatter.cleanNumber(tbSizeText);
                        if (!activity.tbSizeInput.getText().toString().equals(tbSizeValue)) {
                            activity.ignoreTextChange = true;
                            activity.tbSizeInput.setText(tbSizeValue);
                        }
                        if (Double.parseDouble(tbSizeValue) > 4096.0f) {
                            activity.tbSizeInput.setText(String.valueOf(4096));
                            ThemeUtils.setProgressAnimated(activity.tbSizeBar, 4096);
                        } else {
                            ThemeUtils.setProgressAnimated(activity.tbSizeBar, Integer.parseInt(tbSizeValue));
                        }
                        if (Double.parseDouble(tbSizeValue) > 2048.0d || Double.parseDouble(tbSizeValue) == 0.0d) {
                            activity.tbSizeBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.tbSizeBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            default:
                // Any other mode is the memory field, capped at 131072 with red at 0 or above
                // 16384.
                String memoryText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    // An edit made while numaUpdating is false unchecks numaCheck and shows the
                    // numa dialog; this runs before the empty check, so even clearing the field
                    // unchecks it.
                    if (!activity.numaUpdating && activity.numaCheck.isChecked()) {
                        activity.numaCheck.setChecked(false);
                        String numaTitle = activity.getString(R.string.numa);
                        String numaMessage = activity.getString(R.string.numaisdisabled);
                        DialogUtils.showDialog(activity, numaTitle, numaMessage, new DialogClickListener(3));
                    }
                    if (memoryText.isEmpty()) {
                        activity.largeMemory = false;
                        activity.memoryBar.setProgress(0);
                        activity.memoryBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    } else {
                        String memoryValue = NumberFormatter.cleanNumber(memoryText);
                        if (!activity.memoryInput.getText().toString().equals(memoryValue)) {
                            activity.ignoreTextChange = true;
                            activity.memoryInput.setText(memoryValue);
                        }
                        // Example: 200000 is rewritten to 131072 and the bar animates there; the
                        // unguarded setText re-runs this branch, numa check included, with 131072.
                        if (Double.parseDouble(memoryValue) > 131072.0f) {
                            activity.memoryInput.setText(String.valueOf(131072));
                            ThemeUtils.setProgressAnimated(activity.memoryBar, 131072);
                        } else {
                            if (memoryValue.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.memoryBar, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.memoryBar, Integer.parseInt(memoryValue));
                            }
                        }
                        // largeMemory is true only above 4096: 4096 gives false, 8192 gives true;
                        // an empty field sets it false earlier.
                        activity.largeMemory = Double.parseDouble(memoryValue) > 4096.0d;
                        if (Double.parseDouble(memoryValue) > 16384.0d || Double.parseDouble(memoryValue) == 0.0d) {
                            activity.memoryBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.memoryBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    // Runs after both the empty and non-empty paths, so the command line also
                    // reflects a cleared memory field.
                    activity.updateCommandLine();
                }
        }
    }
}
