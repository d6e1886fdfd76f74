package unnamed;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.R;

/**
 * One TextWatcher class serves many fields, and mode selects which field's onTextChanged branch
 * runs. The before and after hooks do nothing in any mode.
 */
public final class FieldInputWatcher implements TextWatcher {
    public final int mode;
    public final CqemutActivity activity;

    public FieldInputWatcher(CqemutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void beforeTextChangedMode11(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode12(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode13(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedDefault(int start, int count, int after, CharSequence text) {
    }

    private final void afterTextChangedMode0(Editable editable) {
    }

    private final void afterTextChangedMode1(Editable editable) {
    }

    private final void afterTextChangedMode2(Editable editable) {
    }

    private final void afterTextChangedMode3(Editable editable) {
    }

    private final void afterTextChangedMode4(Editable editable) {
    }

    private final void afterTextChangedMode5(Editable editable) {
    }

    private final void afterTextChangedMode6(Editable editable) {
    }

    private final void afterTextChangedMode7(Editable editable) {
    }

    private final void afterTextChangedMode8(Editable editable) {
    }

    private final void afterTextChangedMode9(Editable editable) {
    }

    private final void afterTextChangedMode10(Editable editable) {
    }

    private final void afterTextChangedMode11(Editable editable) {
    }

    private final void afterTextChangedMode12(Editable editable) {
    }

    private final void afterTextChangedMode13(Editable editable) {
    }

    private final void afterTextChangedDefault(Editable editable) {
    }

    private final void beforeTextChangedMode0(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode1(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode2(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode3(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode4(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode5(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode6(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode7(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode8(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode9(int start, int count, int after, CharSequence text) {
    }

    private final void beforeTextChangedMode10(int start, int count, int after, CharSequence text) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                String rawText = charSequence.toString();
                    // This flag is set just before a programmatic setText, and the callback that
                    // setText makes clears it instead of acting. Without it, rewriting the field
                    // would reformat and refresh again. The flag is shared by all fields on the
                    // activity.
                    if (activity.ignoreTextChange) {
                        activity.ignoreTextChange = false;
                    } else {
                        // An empty field gives progress 0 and a red bar. No parsing is attempted,
                        // so empty text never reaches parseDouble.
                        if (rawText.isEmpty()) {
                            activity.primarySizeBar.setProgress(0);
                            activity.primarySizeBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        } else {
                            // The cleaned text is written back only when it differs. That avoids a
                            // setText loop when the text is already normalized.
                            String formattedValue = NumberFormatter.cleanNumber(rawText);
                            if (!activity.nvmeCacheSizeField.getText().toString().equals(formattedValue)) {
                                activity.ignoreTextChange = true;
                                activity.nvmeCacheSizeField.setText(formattedValue);
                            }
                            // Entries above 117760 are clamped in both the text and the bar. For
                            // example, 200000 becomes 117760.
                            if (Double.parseDouble(formattedValue) > 117760.0f) {
                                activity.nvmeCacheSizeField.setText(String.valueOf(117760L));
                                ThemeUtils.setProgressAnimated(activity.primarySizeBar, 117760);
                            } else {
                                // Integer.parseInt runs only here, after the clamp, so the value
                                // is at most 117760 and fits an int.
                                ThemeUtils.setProgressAnimated(activity.primarySizeBar, Integer.parseInt(formattedValue));
                            }
                            // Red marks 0 or anything above 2048, and white marks 1 through 2048.
                            // This is a warning range, separate from the hard 117760 clamp.
                            if (Double.parseDouble(formattedValue) > 2048.0d || Double.parseDouble(formattedValue) == 0.0d) {
                                activity.primarySizeBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                            }else {
                                activity.primarySizeBar.getProgressDrawable().setColorFilter(-1,PorterDuff.Mode.SRC_IN);
                            }
                        }
                        // The preview refreshes after every accepted edit, but not on a suppressed
                        // echo.
                        activity.updateCommandLine();
                    }
                break;
            case 1:
                String extraText1 = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (extraText1.isEmpty()) {
                        activity.extraSizeBar1.setProgress(0);
                        activity.extraSizeBar1.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                    } else {
                        String extraValue1 = NumberFormatter.cleanNumber(extraText1);
                        if (!activity.vgaRamInput.getText().toString().equals(extraValue1)) {
                            activity.ignoreTextChange = true;
                            activity.vgaRamInput.setText(extraValue1);
                        }
                        // The extra size fields clamp at 12288 and turn red above 4096 or at 0.
                        // Cases 2 to 4 repeat this same rule for their own input and bar.
                        if (Double.parseDouble(extraValue1) > 12288.0f) {
                            activity.vgaRamInput.setText(String.valueOf((long) 12288));
                            ThemeUtils.setProgressAnimated(activity.extraSizeBar1, 12288);
                        } else {
                            // This branch sits inside the non-empty path. It only matters if
                            // cleanNumber returns an empty string, which then maps to progress 1.
                            if (extraValue1.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar1, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar1, Integer.parseInt(extraValue1));
                            }
                        }
                        if (Double.parseDouble(extraValue1) > 4096.0d || Double.parseDouble(extraValue1) == 0.0d) {
                            activity.extraSizeBar1.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.extraSizeBar1.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            // Cases 2, 3 and 4 mirror case 1 with the second, third and fourth extra size input
            // and bar.
            case 2:
                String extraText2 = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (extraText2.isEmpty()) {
                        activity.extraSizeBar2.setProgress(0);
                        activity.extraSizeBar2.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                    } else {
                        String extraValue2 = NumberFormatter.cleanNumber(extraText2);
                        if (!activity.vgaVramInput.getText().toString().equals(extraValue2)) {
                            activity.ignoreTextChange = true;
                            activity.vgaVramInput.setText(extraValue2);
                        }
                        if (Double.parseDouble(extraValue2) > 12288.0f) {
                            activity.vgaVramInput.setText(String.valueOf((long) 12288));
                            ThemeUtils.setProgressAnimated(activity.extraSizeBar2, 12288);
                        } else {
                            if (extraValue2.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar2, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar2, Integer.parseInt(extraValue2));
                            }
                        }
                        if (Double.parseDouble(extraValue2) > 4096.0d || Double.parseDouble(extraValue2) == 0.0d) {
                            activity.extraSizeBar2.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.extraSizeBar2.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 3:
                String extraText3 = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (extraText3.isEmpty()) {
                        activity.extraSizeBar3.setProgress(0);
                        activity.extraSizeBar3.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                    } else {
                        String extraValue3 = NumberFormatter.cleanNumber(extraText3);
                        if (!activity.vgaVramBar64MbInput.getText().toString().equals(extraValue3)) {
                            activity.ignoreTextChange = true;
                            activity.vgaVramBar64MbInput.setText(extraValue3);
                        }
                        if (Double.parseDouble(extraValue3) > 12288.0f) {
                            activity.vgaVramBar64MbInput.setText(String.valueOf((long) 12288));
                            ThemeUtils.setProgressAnimated(activity.extraSizeBar3, 12288);
                        } else {
                            if (extraValue3.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar3, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar3, Integer.parseInt(extraValue3));
                            }
                        }
                        if (Double.parseDouble(extraValue3) > 4096.0d || Double.parseDouble(extraValue3) == 0.0d) {
                            activity.extraSizeBar3.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.extraSizeBar3.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 4:
                String extraText4 = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (extraText4.isEmpty()) {
                        activity.extraSizeBar4.setProgress(0);
                        activity.extraSizeBar4.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                    } else {
                        String extraValue4 = NumberFormatter.cleanNumber(extraText4);
                        if (!activity.virtioVramInput.getText().toString().equals(extraValue4)) {
                            activity.ignoreTextChange = true;
                            activity.virtioVramInput.setText(extraValue4);
                        }
                        if (Double.parseDouble(extraValue4) > 12288.0f) {
                            activity.virtioVramInput.setText(String.valueOf((long) 12288));
                            ThemeUtils.setProgressAnimated(activity.extraSizeBar4, 12288);
                        } else {
                            if (extraValue4.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar4, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.extraSizeBar4, Integer.parseInt(extraValue4));
                            }
                        }
                        if (Double.parseDouble(extraValue4) > 4096.0d || Double.parseDouble(extraValue4) == 0.0d) {
                            activity.extraSizeBar4.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.extraSizeBar4.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 5:
                // Modes 5 and 6 do no validation and only refresh the preview.
                charSequence.toString();
                activity.updateCommandLine();
                return;
            case 6:
                charSequence.toString();
                activity.updateCommandLine();
                return;
            case 7:
                String firstPortText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (firstPortText.isEmpty()) {
                        activity.portPreviewRow.setVisibility(View.GONE);
                    } else {
                        // Text longer than 5 characters loses its last character, which caps input
                        // at five digits. Execution then continues using the original local text,
                        // not the shortened one.
                        if (firstPortText.length() > 5) {
                            activity.guestPortInput.setText(firstPortText.substring(0, firstPortText.length() - 1));
                        }
                        String firstPortValue = NumberFormatter.cleanNumber(firstPortText);
                        if (!activity.guestPortInput.getText().toString().equals(firstPortValue)) {
                            activity.ignoreTextChange = true;
                            activity.guestPortInput.setText(firstPortValue);
                        }
                        // The preview row shows only when the other port field is non-empty. It
                        // always shows the second port's text.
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
            // Case 8 mirrors case 7 with the roles of the first and second port fields swapped.
            case 8:
                String secondPortText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (secondPortText.isEmpty()) {
                        activity.portPreviewRow.setVisibility(View.GONE);
                    } else {
                        if (secondPortText.length() > 5) {
                            activity.hostPortInput.setText(secondPortText.substring(0, secondPortText.length() - 1));
                        }
                        String secondPortValue = NumberFormatter.cleanNumber(secondPortText);
                        if (!activity.hostPortInput.getText().toString().equals(secondPortValue)) {
                            activity.ignoreTextChange = true;
                            activity.hostPortInput.setText(secondPortValue);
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
                String displayText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (displayText.isEmpty()) {
                        // An empty display field falls back to labels of 2 and 5902, matching 5900
                        // plus 2.
                        activity.displayLabel.setText(activity.buildAddress("2"));
                        if (activity.displayPortRow.getVisibility() == 8) {
                            activity.displayPortRow.setVisibility(View.VISIBLE);
                        }
                        activity.displayPortLabel.setText(activity.buildAddress("5902"));
                    } else {
                        if (displayText.length() > 5) {
                            activity.vncPortInput.setText(displayText.substring(0, displayText.length() - 1));
                        }
                        String displayValue = NumberFormatter.cleanNumber(displayText);
                        if (!activity.vncPortInput.getText().toString().equals(displayValue)) {
                            activity.ignoreTextChange = true;
                            activity.vncPortInput.setText(displayValue);
                        }
                        activity.displayLabel.setText(activity.buildAddress(activity.vncPortInput.getText().toString()));
                        // Display number is offset from base port 5900
                        int port = Integer.parseInt(activity.vncPortInput.getText().toString()) + 5900;
                        // A result outside 0 to 65535 hides the port row rather than showing an
                        // invalid port. For example, display 60000 gives 65900, which is hidden.
                        if (port > 65535 || port < 0) {
                            if (activity.displayPortRow.getVisibility() == 0) {
                                activity.displayPortRow.setVisibility(View.GONE);
                            }
                        } else {
                            if (activity.displayPortRow.getVisibility() == 8) {
                                activity.displayPortRow.setVisibility(View.VISIBLE);
                            }
                            activity.displayPortLabel.setText(activity.buildAddress(String.valueOf((long) (Integer.parseInt(activity.vncPortInput.getText().toString()) + 5900))));
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            case 10:
                String portText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (portText.isEmpty()) {
                        // With an empty port field, the label shows 5900.
                        activity.thirdCopyText.setText(activity.buildAddress("5900"));
                    } else {
                        if (portText.length() > 5) {
                            activity.spicePortInput.setText(portText.substring(0, portText.length() - 1));
                        }
                        String portValue = NumberFormatter.cleanNumber(portText);
                        if (!activity.spicePortInput.getText().toString().equals(portValue)) {
                            activity.ignoreTextChange = true;
                            activity.spicePortInput.setText(portValue);
                        }
                        activity.thirdCopyText.setText(activity.buildAddress(activity.spicePortInput.getText().toString()));
                    }
                    activity.updateCommandLine();
                }
                return;
            case 11:
                String firstCountText = charSequence.toString();
                // Count fields clamp to 127. The emptiness check keeps parseDouble from failing on
                // cleared text. No ignore flag is used here, so the setText triggers one more
                // pass, which then passes.
                if (!firstCountText.isEmpty() && Double.parseDouble(firstCountText) > 127.0d) {
                    activity.usbHostBusInput.setText("127");
                }
                activity.updateCommandLine();
                return;
            case 12:
                String secondCountText = charSequence.toString();
                if (!secondCountText.isEmpty() && Double.parseDouble(secondCountText) > 127.0d) {
                    activity.usbHostPortInput.setText("127");
                }
                activity.updateCommandLine();
                return;
            case 13:
                String limitedText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    if (limitedText.isEmpty()) {
                        activity.tbSizeBar.setProgress(0);
                        activity.tbSizeBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                    } else {
                        String limitedValue = NumberFormatter.cleanNumber(limitedText);
                        if (!activity.tbSizeInput.getText().toString().equals(limitedValue)) {
                            activity.ignoreTextChange = true;
                            activity.tbSizeInput.setText(limitedValue);
                        }
                        // This field clamps at 4096 and turns red above 2048 or at 0.
                        if (Double.parseDouble(limitedValue) > 4096.0f) {
                            activity.tbSizeInput.setText(String.valueOf((long) 4096));
                            ThemeUtils.setProgressAnimated(activity.tbSizeBar, 4096);
                        } else {
                            ThemeUtils.setProgressAnimated(activity.tbSizeBar, Integer.parseInt(limitedValue));
                        }
                        if (Double.parseDouble(limitedValue) > 2048.0d || Double.parseDouble(limitedValue) == 0.0d) {
                            activity.tbSizeBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.tbSizeBar.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
                return;
            default:
                String memoryText = charSequence.toString();
                if (activity.ignoreTextChange) {
                    activity.ignoreTextChange = false;
                } else {
                    // Any memory edit unchecks the NUMA switch and shows a notice when NUMA is not
                    // allowed. This happens before the value is processed.
                    if (!activity.numaUpdating && activity.numaCheck.isChecked()) {
                        activity.numaCheck.setChecked(false);
                        String numaTitle = activity.getString(R.string.numa);
                        String numaMessage = activity.getString(R.string.numaisdisabled);
                        // The OK string is fetched but not passed to the dialog.
                        activity.getString(R.string.ok);
                        DialogUtils.showDialog(activity, numaTitle, numaMessage, new DialogClickListener(3));
                    }
                    if (memoryText.isEmpty()) {
                        // An empty memory field resets largeMemory, so stale state does not
                        // survive a cleared field.
                        activity.largeMemory = false;
                        activity.memoryBar.setProgress(0);
                        activity.memoryBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                    } else {
                        String memoryValue = NumberFormatter.cleanNumber(memoryText);
                        if (!activity.memoryInput.getText().toString().equals(memoryValue)) {
                            activity.ignoreTextChange = true;
                            activity.memoryInput.setText(memoryValue);
                        }
                        // Memory clamps at 131072, so parseInt below stays within int range.
                        if (Double.parseDouble(memoryValue) > 131072.0f) {
                            activity.memoryInput.setText(String.valueOf((long) 131072));
                            ThemeUtils.setProgressAnimated(activity.memoryBar, 131072);
                        } else {
                            if (memoryValue.isEmpty()) {
                                ThemeUtils.setProgressAnimated(activity.memoryBar, 1);
                            } else {
                                ThemeUtils.setProgressAnimated(activity.memoryBar, Integer.parseInt(memoryValue));
                            }
                        }
                        // largeMemory is true above 4096. A clamped input still counts as large,
                        // because memoryValue holds the unclamped text.
                        activity.largeMemory = Double.parseDouble(memoryValue) > 4096.0d;
                        // The bar turns red above 16384 or at 0.
                        if (Double.parseDouble(memoryValue) > 16384.0d || Double.parseDouble(memoryValue) == 0.0d) {
                            activity.memoryBar.getProgressDrawable().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        } else {
                            activity.memoryBar.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                    activity.updateCommandLine();
                }
        }
    }
}
