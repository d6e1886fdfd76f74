/*
 * A click handler for a machine-settings screen whose behaviour is fixed by an integer action id
 * given at construction. It works only through the activity it holds. Different ids switch pages
 * in three tab groups, flip collapsible sections and refresh them, copy shown addresses to the
 * clipboard, and open file pickers. Others show help dialogs, or build a text summary of the board
 * configuration for an info dialog. All state it reads or changes lives in the activity's public
 * fields, and the listener keeps nothing of its own beyond the id.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.view.View;

import com.meltezo.cqcm.app.CqemutActivity;
import com.meltezo.cqcm.app.R;

import java.util.HashMap;

public final class MachineSettingsClickListener implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick. Values 0 to 28 have explicit cases, and every other value,
	 * negatives included, runs the default branch.
	 */
	public final int actionId;
	/**
	 * Owner of every view, preference and flag the handler touches. Its fields are read and
	 * written directly, so they must be initialised before the first click.
	 */
	public final CqemutActivity activity;

	public MachineSettingsClickListener(CqemutActivity activity, final int actionId)
	{
		this.actionId = actionId;
		this.activity = activity;
	}

	/**
	 * The clicked view is ignored and dispatch depends only on actionId. Every branch ends in
	 * return, so no case falls through into the next.
	 */
	@Override
	public final void onClick(final View view)
	{
		switch(actionId)
		{
			// Tab group A, first tab. _bbotrontrententab is called on the chosen tab, the other
			// two tabs get a fully transparent background (ARGB 0x00000000), and bold type marks
			// the selection. Pages not selected are set to GONE, so they take no layout space.
			case 0:
				activity._bbotrontrententab(activity.tabAFirst);
				activity.pageAFirst.setVisibility(View.VISIBLE);
				activity.tabASecond.setBackgroundColor(0x00000000);
				activity.pageASecond.setVisibility(View.GONE);
				activity.tabAThird.setBackgroundColor(0x00000000);
				activity.pageAThird.setVisibility(View.GONE);
				activity.tabAFirst.setTypeface(null, Typeface.BOLD);
				activity.tabASecond.setTypeface(null, Typeface.NORMAL);
				activity.tabAThird.setTypeface(null, Typeface.NORMAL);
				return;
			// Second tab of group A. Besides switching pages, it recomputes the audio row state
			// each time this page is shown.
			case 1:
				activity.tabAFirst.setBackgroundColor(0x00000000);
				activity.pageAFirst.setVisibility(View.GONE);
				activity._bbotrontrententab(activity.tabASecond);
				activity.pageASecond.setVisibility(View.VISIBLE);
				activity.tabAThird.setBackgroundColor(0x00000000);
				activity.pageAThird.setVisibility(View.GONE);
				activity.tabAFirst.setTypeface(null, Typeface.NORMAL);
				activity.tabASecond.setTypeface(null, Typeface.BOLD);
				activity.tabAThird.setTypeface(null, Typeface.NORMAL);
				// The audio row is usable only when both switches are on. Spice on with sound on
				// gives full opacity and an enabled check. Any other combination dims the row to
				// half opacity and disables the check.
				if(activity.spiceSwitch.isChecked())
				{
					if(activity.soundSwitch.isChecked())
					{
						activity.spiceAudioRow.setAlpha(1.0f);
						activity.spiceAudioCheck.setEnabled(true);
					}
					else
					{
						activity.spiceAudioRow.setAlpha(0.5f);
						activity.spiceAudioCheck.setEnabled(false);
					}
				}
				else
				{
					activity.spiceAudioRow.setAlpha(0.5f);
					activity.spiceAudioCheck.setEnabled(false);
				}
				return;
			// The braces scope title and message so that later cases can declare the same local
			// names.
			case 2:
				{
					String title = activity.getString(R.string.spice_server);
					String message = activity.getString(R.string.using_spice_server_content);
					DialogUtils.showDialog(activity, title, message, new DialogAction(2));
				}
				return;
			// The copy actions (3, 4, 5) differ only in their icon and source field. The icon
			// pulses, and the field's text becomes the primary clip as plain text labelled
			// clipboard, replacing any earlier clip. A confirmation is then shown through the
			// application context.
			case 3:
				{
					ThemeUtils.pulseScale(activity.vncAddressCopy);
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
					// The text is read at click time, so the copy holds whatever the field shows
					// now.
					ClipData clip = ClipData.newPlainText("clipboard", activity.vncAddressText.getText().toString());
					clipboard.setPrimaryClip(clip);
					ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.Copied));
				}
				return;
			// Same copy sequence as case 3, applied to the port field and its icon.
			case 4:
				{
					ThemeUtils.pulseScale(activity.vncPortAddressCopy);
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("clipboard", activity.vncPortAddressText.getText().toString());
					clipboard.setPrimaryClip(clip);
					ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.Copied));
				}
				return;
			// Same copy sequence as case 3, applied to the spice address field and its icon.
			case 5:
				{
					ThemeUtils.pulseScale(activity.spiceAddressCopy);
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("clipboard", activity.spiceAddressText.getText().toString());
					clipboard.setPrimaryClip(clip);
					ToastUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.Copied));
				}
				return;
			// The section toggles (6, 13, 18) each play bounceVertically on their own icon, flip
			// their own boolean and then call refreshSections. The flip must come before the
			// refresh so that the refresh sees the new state.
			case 6:
				ThemeUtils.bounceVertically(activity.toggleIcon10);
				// The if/else is a plain negation: true becomes false and false becomes true.
				if(activity.collapsed10)
				{
					activity.collapsed10 = false;
				}
				else
				{
					activity.collapsed10 = true;
				}
				activity.refreshSections();
				return;
			// A fixed help dialog that opens whether or not either server is actually enabled,
			// because no switch is checked here.
			case 7:
				{
					String title = activity.getString(R.string.termuxcolonx11);
					String message = activity.getString(R.string.termuxx11_can_not_be_used_when_using_vnc_server_or_spice_server);
					DialogUtils.showDialog(activity, title, message, new DialogAction(2));
				}
				return;
			// Tab group B follows group A's pattern for three tabs: cases 8, 9 and 10 select its
			// first, second and third page.
			case 8:
				activity._bbotrontrententab(activity.tabBFirst);
				activity.pageBFirst.setVisibility(View.VISIBLE);
				activity.tabBSecond.setBackgroundColor(0x00000000);
				activity.pageBSecond.setVisibility(View.GONE);
				activity.tabBThird.setBackgroundColor(0x00000000);
				activity.pageBThird.setVisibility(View.GONE);
				activity.tabBFirst.setTypeface(null, Typeface.BOLD);
				activity.tabBSecond.setTypeface(null, Typeface.NORMAL);
				activity.tabBThird.setTypeface(null, Typeface.NORMAL);
				return;
			case 9:
				activity.tabBFirst.setBackgroundColor(0x00000000);
				activity.pageBFirst.setVisibility(View.GONE);
				activity._bbotrontrententab(activity.tabBSecond);
				activity.pageBSecond.setVisibility(View.VISIBLE);
				activity.tabBThird.setBackgroundColor(0x00000000);
				activity.pageBThird.setVisibility(View.GONE);
				activity.tabBFirst.setTypeface(null, Typeface.NORMAL);
				activity.tabBSecond.setTypeface(null, Typeface.BOLD);
				activity.tabBThird.setTypeface(null, Typeface.NORMAL);
				return;
			// Third tab of group B. Both other tabs are cleared before this one is marked.
			case 10:
				activity.tabBFirst.setBackgroundColor(0x00000000);
				activity.pageBFirst.setVisibility(View.GONE);
				activity.tabBSecond.setBackgroundColor(0x00000000);
				activity.pageBSecond.setVisibility(View.GONE);
				activity._bbotrontrententab(activity.tabBThird);
				activity.pageBThird.setVisibility(View.VISIBLE);
				activity.tabBFirst.setTypeface(null, Typeface.NORMAL);
				activity.tabBSecond.setTypeface(null, Typeface.NORMAL);
				activity.tabBThird.setTypeface(null, Typeface.BOLD);
				return;
			// The time and date pickers (11, 12) open only while sDateCheck is ticked. Otherwise
			// the click does nothing.
			case 11:
				if(activity.sDateCheck.isChecked())
				{
					activity.pickTime(activity.timeKey, activity.timeLabel);
				}
				else
				{
					return;
				}
				return;
			case 12:
				// Same guard as case 11. The date picker also receives dateExtra along with its
				// key and label.
				if(activity.sDateCheck.isChecked())
				{
					activity.pickDate(activity.dateKey, activity.dateExtra, activity.dateLabel);
				}
				else
				{
					return;
				}
				return;
			// Same toggle sequence as case 6, using collapsed11 and toggleIcon11.
			case 13:
				ThemeUtils.bounceVertically(activity.toggleIcon11);
				if(activity.collapsed11)
				{
					activity.collapsed11 = false;
				}
				else
				{
					activity.collapsed11 = true;
				}
				activity.refreshSections();
				return;
			// The firmware slots come in pairs. Cases 14 and 16 call pickDriveFile, while 15 and
			// 17 call chooseFileOrFolder. Each pair shares its two text views and a tag string,
			// uefi or uefivar, and the chooser's last argument is false in every call here.
			case 14:
				activity.pickDriveFile(activity.biosFileText, activity.biosChangeText, "uefi");		
				return;
			case 15:
				activity.chooseFileOrFolder(activity.biosFileText, activity.biosChangeText, "uefi", false);		
				return;
			case 16:
				activity.pickDriveFile(activity.biosStorageFileText, activity.biosStorageChangeText, "uefivar");		
				return;
			case 17:
				activity.chooseFileOrFolder(activity.biosStorageFileText, activity.biosStorageChangeText, "uefivar", false);		
				return;
			// Same toggle sequence as case 6, using collapsed12 and toggleIcon12.
			case 18:
				ThemeUtils.bounceVertically(activity.toggleIcon12);
				if(activity.collapsed12)
				{
					activity.collapsed12 = false;
				}
				else
				{
					activity.collapsed12 = true;
				}
				activity.refreshSections();
				return;
			// Kernel (19, 20) and initrd (21, 22) follow the same two-picker pattern as the
			// firmware slots, with their own text views and tags.
			case 19:
				activity.pickDriveFile(activity.kernelFileText, activity.kernelChangeText, "kernel");		
				return;
			case 20:
				activity.chooseFileOrFolder(activity.kernelFileText, activity.kernelChangeText, "kernel", false);		
				return;
			case 21:
				activity.pickDriveFile(activity.initrdFileText, activity.initrdChangeText, "initrd");	
				return;
			case 22:
				activity.chooseFileOrFolder(activity.initrdFileText, activity.initrdChangeText, "initrd", false);		
				return;
			// The help text is chosen from the spinner's current position. Positions 3 and 4 get a
			// plain dialog. Every other position, for example 1 or 5, gets a two-button confirm
			// dialog that carries ActivityDialogAction(activity, 3) and DialogAction(2).
			case 23:
				{
					String title;
					String message;
					if(activity.accelSpinner.getSelectedItemPosition() == 3)
					{
						title = activity.getString(R.string.hyper_v);
						message = activity.getString(R.string.hyper_v_content);
						DialogUtils.showDialog(activity, title, message, new DialogAction(2));
					}	
					else if(activity.accelSpinner.getSelectedItemPosition() == 4)
					{
						title = activity.getString(R.string.kvm);
						message = activity.getString(R.string.kvm_content);
						DialogUtils.showDialog(activity, title, message, new DialogAction(2));
					}		
					else
					{
						DialogUtils.showConfirmDialog(activity,
							activity.getString(R.string.haxm),
							activity.getString(R.string.haxm_content),
							activity.getString(R.string.get),
							activity.getString(R.string.close),
							new ActivityDialogAction(activity, 3),
							new DialogAction(2)
						);
					}		
				}
				return;
			// A plain help dialog with the same shape as case 2.
			case 24:
				{
					String title = activity.getString(R.string.pass_through_usb_port);
					String message = activity.getString(R.string.pass_through_usb_port_content);
					DialogUtils.showDialog(activity, title, message, new DialogAction(2));
				}
				return;
			// Tab group C has four pages. Cases 25, 26 and 27 select the first three, and the
			// default branch selects the fourth. Each branch resets all three other tabs, so a new
			// tab would need hiding in every branch or two pages could show at once.
			case 25:
				activity._bbotrontrententab(activity.tabCFirst);
				activity.pageCFirst.setVisibility(View.VISIBLE);
				activity.tabCSecond.setBackgroundColor(0x00000000);
				activity.pageCSecond.setVisibility(View.GONE);
				activity.tabCThird.setBackgroundColor(0x00000000);
				activity.pageCThird.setVisibility(View.GONE);
				activity.tabCFourth.setBackgroundColor(0x00000000);
				activity.pageCFourth.setVisibility(View.GONE);
				activity.tabCFirst.setTypeface(null, Typeface.BOLD);
				activity.tabCSecond.setTypeface(null, Typeface.NORMAL);
				activity.tabCThird.setTypeface(null, Typeface.NORMAL);
				activity.tabCFourth.setTypeface(null, Typeface.NORMAL);
				return;
			case 26:
				activity.tabCFirst.setBackgroundColor(0x00000000);
				activity.pageCFirst.setVisibility(View.GONE);
				activity._bbotrontrententab(activity.tabCSecond);
				activity.pageCSecond.setVisibility(View.VISIBLE);
				activity.tabCThird.setBackgroundColor(0x00000000);
				activity.pageCThird.setVisibility(View.GONE);
				activity.tabCFourth.setBackgroundColor(0x00000000);
				activity.pageCFourth.setVisibility(View.GONE);
				activity.tabCFirst.setTypeface(null, Typeface.NORMAL);
				activity.tabCSecond.setTypeface(null, Typeface.BOLD);
				activity.tabCThird.setTypeface(null, Typeface.NORMAL);
				activity.tabCFourth.setTypeface(null, Typeface.NORMAL);
				return;
			case 27:
				activity.tabCFirst.setBackgroundColor(0x00000000);
				activity.pageCFirst.setVisibility(View.GONE);
				activity.tabCSecond.setBackgroundColor(0x00000000);
				activity.pageCSecond.setVisibility(View.GONE);
				activity._bbotrontrententab(activity.tabCThird);
				activity.pageCThird.setVisibility(View.VISIBLE);
				activity.tabCFourth.setBackgroundColor(0x00000000);
				activity.pageCFourth.setVisibility(View.GONE);
				activity.tabCFirst.setTypeface(null, Typeface.NORMAL);
				activity.tabCSecond.setTypeface(null, Typeface.NORMAL);
				activity.tabCThird.setTypeface(null, Typeface.BOLD);
				activity.tabCFourth.setTypeface(null, Typeface.NORMAL);
				return;
			// Builds the board summary. Each warning title and text starts empty and is filled
			// only when its condition holds, so showInfo gets empty strings for warnings that do
			// not apply.
			case 28:
				String dualChannelTitle = "";
				String dualChannelText = "";
				// The dual-channel warning is filled only when numaCheck is ticked.
				if(activity.numaCheck.isChecked())
				{
					dualChannelTitle = activity.getString(R.string.dual_channel_memory);
					dualChannelText = activity.getString(R.string.to_use_dual_channel_memory_you_need_to_disable_numa);
				}

				String paeTitle = "";
				String paeText = "";
				// paeEnabled is a stored flag on the activity, and no view state is consulted for
				// it.
				if(activity.paeEnabled)
				{
					paeTitle = activity.getString(R.string.physical_address_extension);
					paeText = activity.getString(R.string.physical_address_extension_content);
				}

				String sHyperV = "";
				String sKVM = "";
				String sHAXM = "";
				String sHyperVb = "";
				String sKVMb = "";
				String sHAXMb = "";
				// This reads the stored accelValue, not the spinner position that case 23
				// reads, so the two can differ. At most one of the three warnings is filled.
				if(activity.accelValue == 3)
				{
					sHyperV = activity.getString(R.string.hyper_v);
					sHyperVb = activity.getString(R.string.hyper_v_content);
				}
				else if(activity.accelValue == 4)
				{
					sKVM = activity.getString(R.string.kvm);
					sKVMb = activity.getString(R.string.kvm_content);
				}
				else if(activity.accelValue == 5)
				{
					sHAXM = activity.getString(R.string.haxm);
					sHAXMb = activity.getString(R.string.haxm_content);
				}
				
				// Sections are appended in a fixed order: machine, processor, optional flags,
				// memory, acceleration. Each entry ends with a period and newline. Each section
				// except the last ends with three newlines, which leaves blank lines before the
				// next heading.
				StringBuilder summary = new StringBuilder();
				summary.append(activity.getString(R.string.machine));
				summary.append(":\n\n");
				summary.append(activity.getString(R.string.type));
				summary.append(": ");
				// chipsetValue is cast to int, so any fraction is dropped (2.9 picks index 2), and
				// the display text comes from key "a" of that entry. The option lists and stored
				// values must stay in step, or the lookup or toString fails. The same pattern
				// serves usb, monitor, cpu and accel below.
				summary.append(activity.machineOptions.get((int) activity.chipsetValue).get("a").toString());
				summary.append(".\n");
				// Rows not VISIBLE on screen, whether INVISIBLE or GONE, are left out of the
				// summary, so it lists only options the user can see.
				if(activity.usbControllerRow.getVisibility() == View.VISIBLE)
				{
					summary.append(activity.getString(R.string.usbcontrollers));
					summary.append(": ");
					summary.append(activity.usbOptions.get((int) activity.usbControllersValue).get("a").toString());
					summary.append(".\n");
				}
				if(activity.virtualizationRow.getVisibility() == View.VISIBLE)
				{		
					summary.append(activity.getString(R.string.virtualization));
					summary.append(": ");
					summary.append(activity.virtualizationCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
					summary.append(".\n");
				}
				summary.append(activity.getString(R.string.monitor));
				summary.append(": ");
				summary.append(activity.monitorTypes.get((int) activity.monitorValue).get("a").toString());
				summary.append(".\n");
				summary.append(activity.getString(R.string.name_for_virtual_machine));
				summary.append(": ");
				if(activity.useVmNameCheck.isChecked())
				{
					// An empty stored name is reported as not in use even with the box ticked. The
					// preference is read twice, once for the test and once for the text.
					summary.append(activity.prefs.getString("name", "").isEmpty() ? activity.getString(R.string.not_in_use): activity.prefs.getString("name", ""));
				}
				else
				{
					summary.append(activity.getString(R.string.not_in_use));
				}
				summary.append(".\n");
				summary.append(activity.getString(R.string.use_uuid));
				summary.append(": ");
				if(activity.useUuidCheck.isChecked())
				{
					// Same rule as the name: a ticked box with an empty stored uuid still reports
					// not in use.
					summary.append(activity.prefs.getString("uuid", "").isEmpty() ? activity.getString(R.string.not_in_use): activity.prefs.getString("uuid", ""));
				}
				else
				{
					summary.append(activity.getString(R.string.not_in_use));
				}
				summary.append(".\n\n\n");
				summary.append(activity.getString(R.string.processor));
				summary.append(":\n\n");
				summary.append(activity.getString(R.string.processor));
				summary.append(": ");
				summary.append(activity.cpuOptions.get((int) activity.cpuValue).get("a").toString());
				summary.append(".\n");
				summary.append(activity.getString(R.string.cores));
				summary.append(": ");
				// Casting to long drops any fraction, so a stored 4.0 prints as 4 rather than 4.0.
				summary.append(String.valueOf((long)activity.coresValue));
				summary.append(".\n");
				summary.append(activity.getString(R.string.threads_per_core));
				summary.append(": ");
				summary.append(String.valueOf((long)activity.threadsValue));
				summary.append(".\n\n\n");
				// The flags section appears only while its group is visible. When it is hidden,
				// the memory heading follows the processor section directly.
				if(activity.cpuFlagsGroup.getVisibility() == View.VISIBLE)
				{
					summary.append(activity.getString(R.string.flags));
					summary.append(":\n\n");
					summary.append(activity.getString(R.string.sse));
					summary.append(": ");
					summary.append(activity.sseCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
					summary.append(".\n");
					summary.append(activity.getString(R.string.avx));
					summary.append(": ");
					summary.append(activity.avxCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
					summary.append(".\n");
					summary.append(activity.getString(R.string.more_avx));
					summary.append(": ");
					summary.append(activity.moreAvxCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
					summary.append(".\n");
					summary.append(activity.getString(R.string.popcnt));
					summary.append(": ");
					summary.append(activity.popcntCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
					summary.append(".\n");
					summary.append(activity.getString(R.string.hypervrelaxed));
					summary.append(": ");
					summary.append(activity.hvRelaxedCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
					summary.append(".\n\n\n");
				}
				summary.append(activity.getString(R.string.memory));
				summary.append(":\n\n");
				summary.append(activity.getString(R.string.capacity));
				summary.append(": ");
				// Capacity is copied from the input text without parsing, so whatever is typed,
				// even nothing, appears followed by the MB label.
				summary.append(activity.memoryInput.getText().toString());
				summary.append(" ");
				summary.append(activity.getString(R.string.mb));
				summary.append(".\n");
				summary.append(activity.getString(R.string.overcommit));
				summary.append(": ");
				summary.append(activity.memOverCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
				summary.append(".\n");
				summary.append(activity.getString(R.string.virtio_memory));
				summary.append(": ");
				summary.append(activity.balloonCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
				summary.append(".\n");
				summary.append(activity.getString(R.string.numa));
				summary.append(": ");
				summary.append(activity.numaCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
				summary.append(".\n");
				summary.append(activity.getString(R.string.nvdimm));
				summary.append(": ");
				summary.append(activity.nvdimmCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
				summary.append(".\n");
				summary.append(activity.getString(R.string.dual_channel_memory));
				summary.append(": ");
				// Dual channel counts as used only when its box is both ticked and enabled, so a
				// ticked but disabled box reports not in use.
				summary.append(activity.dualChannelCheck.isChecked() && activity.dualChannelCheck.isEnabled() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
				summary.append(".\n\n\n");
				summary.append(activity.getString(R.string.accelerate));
				summary.append(":\n\n");
				summary.append(activity.getString(R.string.technology_accelerates));
				summary.append(": ");
				// Unlike the warning block above, this line names the accelerator for any
				// accelValue, looked up the same way as the machine type.
				summary.append(activity.accelOptions.get((int) activity.accelValue).get("a").toString());
				summary.append(".\n");
				summary.append(activity.getString(R.string.TranslationBlock));
				summary.append(": ");
				// The block size is shown only when its box is both ticked and enabled. For
				// example, input 512 yields "512 " followed by the micro-operations label.
				if(activity.ctbSizeCheck.isChecked() && activity.ctbSizeCheck.isEnabled())
				{
					summary.append(activity.tbSizeInput.getText().toString());
					summary.append(" ");
					summary.append(activity.getString(R.string.microoperations));
				}
				else
				{
					summary.append(activity.getString(R.string.not_in_use));
				}
				summary.append(".\n");
				summary.append(activity.getString(R.string.write_xor_execute));
				summary.append(": ");
				summary.append(activity.splitWxCheck.isChecked() ? activity.getString(R.string.using): activity.getString(R.string.not_in_use));
				summary.append(".");
				// Argument order matters: the heading and summary come first, then five titles,
				// then five texts in the same order (pae, dual channel, hyper_v, kvm, haxm), then
				// one constant string. Swapping any two would pair a title with the wrong text.
				DialogUtils.showInfo(activity,
					activity.getString(R.string.board),
					summary.toString(),
					paeTitle,
					dualChannelTitle,
					sHyperV,
					sKVM,
					sHAXM,
					paeText,
					dualChannelText,
					sHyperVb,
					sKVMb,
					sHAXMb,
					"https://github.com/intel/haxm/releases"
				);
				return;
			// Catches every id not matched above and selects tab group C's fourth page, so an
			// unexpected id switches tabs rather than doing nothing.
			default:
				activity.tabCFirst.setBackgroundColor(0x00000000);
				activity.pageCFirst.setVisibility(View.GONE);
				activity.tabCSecond.setBackgroundColor(0x00000000);
				activity.pageCSecond.setVisibility(View.GONE);
				activity.tabCThird.setBackgroundColor(0x00000000);
				activity.pageCThird.setVisibility(View.GONE);
				activity._bbotrontrententab(activity.tabCFourth);
				activity.pageCFourth.setVisibility(View.VISIBLE);
				activity.tabCFirst.setTypeface(null, Typeface.NORMAL);
				activity.tabCSecond.setTypeface(null, Typeface.NORMAL);
				activity.tabCThird.setTypeface(null, Typeface.NORMAL);
				activity.tabCFourth.setTypeface(null, Typeface.BOLD);
				return;
		}
	}
}
