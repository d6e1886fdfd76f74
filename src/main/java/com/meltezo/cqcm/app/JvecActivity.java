/*
 * Imports a virtual machine entry passed in by intent extras into the shared VM folder on external
 * storage, or hands it to another installed app on newer Android versions. onCreate requests
 * storage permission and schedules a delayed task. onResume then calls prepareVm once the
 * permission check passes, or directly on versions above Q. prepareVm unpacks the bundled "vec"
 * assets and builds a JSON entry string from the extras. It then either launches a handler
 * activity or writes a VM folder and appends the entry to roms-data.json. The finished flag stops
 * prepareVm from running twice and makes onPause close the activity.
 */
package com.meltezo.cqcm.app;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Matcher;

import unnamed.ActionClickListener;
import unnamed.FileUtil;
import unnamed.BaseActivity;
import unnamed.ToastUtils;
import unnamed.DelayedStartTask;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ThemeUtils;
import unnamed.AppInitializer;
import unnamed.RandomUtils;

/**
 * Holds the UI panels and the state shared between the lifecycle callbacks and prepareVm, which
 * fills content, name, vmId and the error flags in one pass.
 */
public class JvecActivity extends BaseActivity {

	/**
	 * Shared by scheduleLaunch; java.util.Timer runs each scheduled task on its own background
	 * thread, not the UI thread.
	 */
	public final Timer timer = new Timer();

	public static final int DEFAULT_MODE = 0;
	public LinearLayout rootLayout;
	public LinearLayout hideLayout;
	public LinearLayout permissionLayout;
	public LinearLayout successLayout;
	public LinearLayout errorLayout;
	public ImageView statusIcon;
	public TextView titleText, messageText, grantButton, doneButton, statusText, closeButton, openVectrasButton;
	public SharedPreferences settings;

	/**
	 * Set only by checkStoragePermission and read by onResume to choose between the permission
	 * panel and prepareVm.
	 */
	public boolean hasStoragePermission = false;
	/**
	 * True when the extras could not be turned into an entry or the VM folder could not be
	 * created; selects the error panel at the end of prepareVm.
	 */
	public boolean hasError = false;
	/**
	 * Set by loadRomsData when romsData does not parse as a JSON list of objects; a true value
	 * blocks writing roms-data.json.
	 */
	public boolean corruptedData = false;
	/**
	 * Set at the end of prepareVm so later onResume calls skip the import and onPause closes the
	 * activity.
	 */
	public boolean finished = false;
	public String name = "";
	/**
	 * The new entry as a JSON object followed by the list's closing bracket, so it can replace the
	 * final ']' of the existing list.
	 */
	public String content = "";
	public String hdaPath = "";
	public String cdromPath = "";
	public boolean dataExists = false;
	public String romsData = "";
	private static final String vectrasFolder = "/Documents/VectrasVM/";
	public boolean scopedStorageFlag = false;
	private final ArrayList<String> successList = new ArrayList<>();
	public String letterPrefix = "";
	public String vmId = "";
	public boolean launched = false;

	/**
	 * Configured in onCreate to accept any MIME type and several selections at once.
	 */
	public final Intent getContentIntent = new Intent("android.intent.action.GET_CONTENT");
	public final Intent emptyIntent = new Intent();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeUtils.applySystemBarsStyle(this);
		setContentView(R.layout.jvec);
		
		rootLayout = findViewById(R.id.linear1);
		hideLayout = findViewById(R.id.linear6);
		permissionLayout = findViewById(R.id.linear2);
		successLayout = findViewById(R.id.linear3);
		errorLayout = findViewById(R.id.linear4);
		LottieAnimationView lottieAnimation = findViewById(R.id.lottie1);
		TextView permissionNote = findViewById(R.id.textview11);
		statusIcon = findViewById(R.id.imageview1);
		titleText = findViewById(R.id.textview1);
		messageText = findViewById(R.id.textview2);
		grantButton = findViewById(R.id.textview3);
		ImageView shareIcon = findViewById(R.id.imageview2);
		TextView shareText = findViewById(R.id.textview4);
		TextView successNote = findViewById(R.id.textview5);
		doneButton = findViewById(R.id.textview6);
		ImageView successIcon = findViewById(R.id.imageview3);
		TextView headerText = findViewById(R.id.textview7);
		statusText = findViewById(R.id.textview8);
		LinearLayout buttonLayout = findViewById(R.id.linear5);
		closeButton = findViewById(R.id.textview9);
		openVectrasButton = findViewById(R.id.textview10);

		getSharedPreferences("ngonngu", Activity.MODE_PRIVATE);

		getContentIntent.setType("*/*");
		getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		
		settings = getSharedPreferences("caidat", Activity.MODE_PRIVATE);
		
		// Each clickable view gets the same listener class, told apart only by the index 0 to 3.
		grantButton.setOnClickListener(new ActionClickListener(this, 0));
		doneButton.setOnClickListener(new ActionClickListener(this, 1));
		closeButton.setOnClickListener(new ActionClickListener(this, 2));
		openVectrasButton.setOnClickListener(new ActionClickListener(this, 3));

		AppInitializer.initialize(this);
		MobileAds.initialize(this);

		// Permission is requested if either read or write access is denied. The grant result
		// arrives in onRequestPermissionsResult under code 1000, which then schedules the same
		// launch as the else branch.
		if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
				|| (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
					1000
			);
		} else {
			scheduleLaunch();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (finished) {
			finish();
		}
	}

	/**
	 * Runs after onCreate, so the view references it uses are already bound.
	 */
	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Any non-empty value stored under "light" counts as the light theme; a missing key gives
		// "" and so the dark style.
		boolean isLightTheme = !settings.getString("light", "").isEmpty();
		ThemeUtils.setLightStatusBar(isLightTheme, this);
		ThemeUtils.applyPaddingInsetsMode4(rootLayout);
		// Above Q the permission panel shows a different icon and wording.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			statusIcon.setImageResource(R.drawable.shizuku);
			titleText.setText(getString(R.string.access_permission_not_granted));
			messageText.setText(getString(R.string.please_grant_permission_to_continue));
		}
		// All panels start hidden; onResume or prepareVm makes exactly one of them visible.
		permissionLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		openVectrasButton.setVisibility(View.GONE);
	}
	
	/**
	 * Gives the view a fully rounded pill background in the accent color; the 100 radius exceeds
	 * half the height of typical buttons.
	 */
	public void _bmau(View view) {
		GradientDrawable drawable = new GradientDrawable();
		int color = getResources().getColor(R.color.colorAccent);
		drawable.setCornerRadius(100.0f);
		drawable.setColor(color);
		view.setBackground(drawable);
	}
	
	/**
	 * Above Q this always reports no permission and sets scopedStorageFlag. Otherwise only
	 * READ_EXTERNAL_STORAGE is checked, so a denied write permission still counts as granted here.
	 */
	public final void checkStoragePermission() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			if (!scopedStorageFlag) scopedStorageFlag = true;
			hasStoragePermission = false;
		} else {
			hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		}
	}

	/**
	 * Runs whether or not the user granted the request, because only the request code is checked.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000) scheduleLaunch();
	}

	/**
	 * Above Q the delay is 750 ms and the task gets mode 0; otherwise 500 ms and mode 1.
	 */
	public final void scheduleLaunch() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			timer.schedule(new DelayedStartTask(this, 0), 750);
		} else {
			timer.schedule(new DelayedStartTask(this, 1), 500);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Above Q no permission check is made here, because that branch of prepareVm does not
		// write to shared storage itself.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			if (!finished) prepareVm();
		} else {
			if (!finished) {
				hideLayout.setVisibility(View.GONE);
				// The result decides the panel: granted hides the permission panel and runs the
				// import, denied shows the panel and waits for the next resume.
				checkStoragePermission();
				if (hasStoragePermission) {
					permissionLayout.setVisibility(View.GONE);
					prepareVm();
				} else {
					permissionLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Three steps run in order. The bundled assets are put in place, the entry string is built,
	 * and then the entry is either handed off or stored. The vmID.txt written in the last step is
	 * found by the sanitized name, so name cleaning must happen before it. The cached copy under
	 * the app's "vec" folder is deleted at the end.
	 */
	public final void prepareVm() {
		// If the app icon is already unpacked, only the shared copy is made, and only when
		// missing. Otherwise every asset is unpacked first.
		if (FileUtil.fileExists(FileUtil.getExternalFilesDirPath(getApplicationContext()).concat("/vec/appicon.png"))) {
			if (!FileUtil.fileExists(FileUtil.getExternalStorageRoot().concat(vectrasFolder.concat("appicon.png")))) {
				FileUtil.copyFile(FileUtil.getExternalFilesDirPath(getApplicationContext()).concat("/vec/appicon.png"), FileUtil.getExternalStorageRoot().concat(vectrasFolder.concat("appicon.png")));
			}
		} else {
			// Create folder if not exists
			if (!FileUtil.fileExists(FileUtil.getExternalFilesDirPath(getApplicationContext())
					.concat("/vec"))) {
				String path = FileUtil.getExternalFilesDirPath(getApplicationContext())
						.concat("/vec");
				if (!FileUtil.fileExists(path)) {
					new File(path).mkdirs();
				}
			}
			// Copy the bundled "vec" assets to the app's external files folder
			AssetManager assetManager = getAssets();
			String[] assetFiles = null;
			try {
				assetFiles = assetManager.list("vec");
			} catch (IOException e) {
				Log.e("tag", "Failed to get asset file list.", e);
			}
			if (assetFiles != null) {
				for (String filename : assetFiles) {
					InputStream in = null;
					OutputStream out = null;
					try {
						in = assetManager.open("vec/" + filename);
						// Each asset keeps its file name under the app's external "vec" folder and
						// overwrites an existing file.
						File outFile = new File(getExternalFilesDir(null), "vec/" + filename);
						out = new FileOutputStream(outFile);
						// Copies in 1 KB chunks until read returns -1 at end of stream; a failing
						// file is logged and the loop continues with the next one.
						byte[] buffer = new byte[1024];
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
						}
					} catch (IOException e) {
						Log.e("tag", "Failed to copy asset file: " + filename, e);
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								// NOOP
							}
						}
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								// NOOP
							}
						}
					}
				}
			}
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
				String command = ("cp ")
				.concat(FileUtil.getExternalFilesDirPath(getApplicationContext())
						.concat("/vec/appicon.png ")
						.concat(FileUtil.getExternalStorageRoot()
								.concat(vectrasFolder.concat("appicon.png"))));
			} else {
				// The shared icon is never overwritten once it exists.
				if (!FileUtil.fileExists(FileUtil.getExternalStorageRoot().concat(vectrasFolder.concat("appicon.png")))) {
					FileUtil.copyFile(FileUtil.getExternalFilesDirPath(getApplicationContext()).concat("/vec/appicon.png"), FileUtil.getExternalStorageRoot().concat(vectrasFolder.concat("appicon.png")));
				}
			}
		}
		// Build the VM entry as a JSON object string from the intent extras
		try {
			// A missing extra returns null here, and the next call then throws; the catch sets
			// hasError instead of crashing.
			name = getIntent().getStringExtra("name");
			// Removes the characters ? \ ` | > < and the double quote, so "My\"VM?" becomes
			// "MyVM". Slashes are kept, which is why the later folder check is needed.
			if (name.contains("?")) {
				name = name.replace("?", "");
			}
			if (name.contains("\\")) {
				name = name.replace("\\", "");
			}
			if (name.contains("`")) {
				name = name.replace("`", "");
			}
			if (name.contains("|")) {
				name = name.replace("|", "");
			}
			if (name.contains(">")) {
				name = name.replace(">", "");
			}
			if (name.contains("<")) {
				name = name.replace("<", "");
			}
			if (name.contains("\"")) {
				name = name.replace("\"", "");
			}
			// An empty "anh" extra falls back to the shared app icon path as imgIcon.
			if (getIntent().getStringExtra("anh").isEmpty()) {
				content = "{\"imgName\":\"".concat(name.concat("\",\"imgIcon\":\"".concat(FileUtil.getExternalStorageRoot().concat(vectrasFolder.concat("appicon.png".concat("\",\"imgArch\":\"")))))); 
			} else {
				content = "{\"imgName\":\"".concat(name.concat("\",\"imgIcon\":\"".concat(getIntent().getStringExtra("anh").concat("\",\"imgArch\":\"")))); 
			}
			content = content.concat( getIntent().getStringExtra("device").concat("\",\"imgPath\":\""));
			// A forward slash becomes the JSON escape \/. Backslashes are converted only when the
			// path has no forward slash. For example, "/sdcard/a.img" becomes "\/sdcard\/a.img".
			if (getIntent().getStringExtra("hda").contains("/")) {
				hdaPath = getIntent().getStringExtra("hda").replace("/","\\/");
			} else {
				if (getIntent().getStringExtra("hda").contains("\\")) {
					hdaPath = getIntent().getStringExtra("hda").replace("\\","\\/");
				} else {
					hdaPath = getIntent().getStringExtra("hda");
				}
			}
			// A "vervec" below 20 gets no imgCdrom field; its CD-ROM is added to imgExtra as a
			// QEMU drive option instead. A non-numeric value throws and sets hasError.
			if (Double.parseDouble(getIntent().getStringExtra("vervec")) < 20) { 
				content = content.concat(hdaPath.concat("\",\"imgExtra\":\"")); 
			} else { content = content.concat(hdaPath.concat("\",\"imgCdrom\":\"").concat(getIntent().getStringExtra("cdrom").concat("\",\"imgExtra\":\""))); } 
			// Double quotes in the parameters become single quotes so they cannot end the JSON
			// string early.
			content = content.concat(getIntent().getStringExtra("params").replace("\"", "'"));
			// Empty or "None" means no CD-ROM. Otherwise, for example, cdrom "/a.iso" appends "
			// -drive media=cdrom,file='\/a.iso'".
			if (Double.parseDouble(getIntent().getStringExtra("vervec")) < 20) { 
				if (!getIntent().getStringExtra("cdrom").isEmpty()) { 
					if (!getIntent().getStringExtra("cdrom").equals("None")) { 
						if (getIntent().getStringExtra("cdrom").contains("/")) { 
							cdromPath = getIntent().getStringExtra("cdrom").replace("/","\\/");
						} else { 
							if (getIntent().getStringExtra("cdrom").contains("\\")) { 
								cdromPath = getIntent().getStringExtra("cdrom").replace("\\","\\/");
							} else {
								cdromPath = getIntent().getStringExtra("cdrom");
							}
						}
						content = content.concat( " -drive media=cdrom,file='".concat( cdromPath.concat("'"))); } 
					} 
				} 
			// Closes imgExtra, the object and the list. With name "VM", empty anh, device
			// "x86_64", hda "a.img", vervec "15", params "-m 512" and empty cdrom, the result is
			// {"imgName":"VM","imgIcon":"<root>/<vm
			// folder>/appicon.png","imgArch":"x86_64","imgPath":"a.img","imgExtra":"-m 512"}].
			content = content.concat("\"}]");
			hasError = false;
		} catch (Exception e) {
			hasError = true;
		}
		// Values 0 to 9 map to the letters a to j and any other value gives no letter. So 3
		// followed by 42 produces the id "d42".
		double random = RandomUtils.random(10);
		if (random == 0) {
			letterPrefix = "a";
		} else if (random == 1) {
			letterPrefix = "b";
		} else if (random == 2) {
			letterPrefix = "c";
		} else if (random == 3) {
			letterPrefix = "d";
		} else if (random == 4) {
			letterPrefix = "e";
		} else if (random == 5) {
			letterPrefix = "f";
		} else if (random == 6) {
			letterPrefix = "g";
		} else if (random == 7) {
			letterPrefix = "h";
		} else if (random == 8) {
			letterPrefix = "i";
		} else if (random == 9) {
			letterPrefix = "j";
		} else {
			letterPrefix = "";
		}
		long randomInt = RandomUtils.random(999999);
		vmId = letterPrefix.concat(String.valueOf(randomInt));
		// Above Q the entry is never written locally; it is passed to another app, and this
		// activity finishes without showing a result panel.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			// Hand the VM entry over to the first installed app that can create it
			try {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				// Four components are tried in turn. Each startActivity that throws, for example
				// because the app is not installed, falls through to the next one. Only the first
				// target is called without the "type" extra.
				intent.setComponent(new ComponentName("com.vectras.vm", "com.vectras.vm.CqcmActivity"));
				intent.putExtra("content", content);
				intent.putExtra("name", name);
				intent.putExtra("vmid", vmId);
				startActivity(intent);
				launched = true;
			} catch (Exception ignored) {
				launched = false;
				try {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName("com.meltezo.cqcmex.app",
							"com.meltezo.cqcmex.app.MainActivity"));
					intent.putExtra("content", content);
					intent.putExtra("name", name);
					intent.putExtra("vmid", vmId);
					intent.putExtra("type", "vec1");
					startActivity(intent);
					launched = true;
				} catch (Exception ignored2) {
					launched = false;
					try {
						Intent intent = new Intent();
						intent.setComponent(new ComponentName("com.meltezo.app",
								"com.meltezo.app.CvecActivity"));
						intent.putExtra("content", content);
						intent.putExtra("name", name);
						intent.putExtra("vmid", vmId);
						intent.putExtra("type", "vec1");
						startActivity(intent);
						launched = true;
					} catch (Exception ignored3) {
						launched = false;
						try {
							Intent intent = new Intent();
							intent.setComponent(new ComponentName("com.meltezo.app",
								"com.meltezo.app.MainActivity"));
							intent.putExtra("content", content);
							intent.putExtra("name", name);
							intent.putExtra("vmid", vmId);
							intent.putExtra("type", "vec1");
							startActivity(intent);
							launched = true;
						} catch (Exception ignored4) {
							launched = false;
						}
					}
				}
			}
			// When no target could be started, a flag is set for another activity and a toast
			// explains that the support app is missing.
			if (!launched) {
				CvecActivity.pendingOpenDialog = true;
				ToastUtils.showMessage(getApplicationContext(), getString(R.string.the_support_app_for_creation_is_not_installed));
			}
			finish();
		} else {
			if (!hasError) {
				try {
					// The VM folder is named after the sanitized name, and its id file lives under
					// roms/<name>/vmID.txt.
					String path = FileUtil.getExternalStorageRoot()
							.concat(vectrasFolder
									.concat(name));
					String idPath = FileUtil.getExternalStorageRoot()
							.concat(vectrasFolder
									.concat("roms/".concat(name.concat("/vmID.txt"))));
					String basePath = FileUtil.getExternalStorageRoot().concat(vectrasFolder);
					// A name such as "../x" resolves outside the base folder and is rejected by
					// throwing, which sets hasError.
					if (!isInsideFolder(basePath, path)
							|| !isInsideFolder(basePath.concat("roms/"), idPath)) {
						throw new IOException("VM name resolves outside the VM folder: " + name);
					}
					if (!FileUtil.fileExists(path))
						new File(path).mkdirs();
					// Stores the random id so the entry in roms-data.json can be matched to its
					// folder.
					FileUtil.writeFileText(idPath, vmId);
					hasError = false;
				} catch (Exception e) {
					hasError = true;
				}
				if (hasError) {
					statusText.setText(getString(R.string.unable_to_create_folder_try_renaming_vm));
				} else {
					// Checked again after creation, because mkdirs can fail without throwing.
					hasError = !FileUtil.fileExists(FileUtil.getExternalStorageRoot()
							.concat(vectrasFolder
									.concat(name)));
					if (hasError) {
						statusText.setText(getString(R.string.unable_to_create_folder_try_renaming_vm));
					} else {
						// An existing list is reused only if it has content. An empty file, or any
						// two-character content other than "[]", is treated as absent and replaced
						// by a new list.
						if (FileUtil.fileExists(FileUtil.getExternalStorageRoot()
								.concat(vectrasFolder
										.concat("roms-data.json")))) {
							dataExists = true;
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
								romsData = FileUtil.readFileText(FileUtil.getExternalFilesDirPath(getApplicationContext()).concat("/vec/roms-data.json")); 
							} else {
								romsData = FileUtil.readFileText(FileUtil.getExternalStorageRoot().concat(vectrasFolder
											.concat("roms-data.json")));
							}
							if (romsData.isEmpty()) {
								dataExists = false;
							} else {
								if (romsData.length() == 2) {
									if (!romsData.equals("[]")) {
										dataExists = false;
									}
								}
							}
						} else {
							dataExists = false;
						}
						// The existing list is validated before merging so a damaged file is never
						// extended. In that case the button to open the other app is shown.
						if (dataExists) {
							loadRomsData();
							if (corruptedData) {
								statusText.setText(getString(R.string.cannot_continue_vm_data_corrupted));
								openVectrasButton.setVisibility(View.VISIBLE);
							} else {
								// Only the list's closing bracket takes the entry.
								if (romsData.replaceFirst("](?=\\s*$)", Matcher.quoteReplacement(",".concat(content))).contains("[,")) {
									// Appending "," plus the entry produced "[,", so the list was
									// "[]". The entry then replaces the ']' with no comma, giving
									// "[{...}]".
									romsData = romsData.replaceFirst("](?=\\s*$)", Matcher.quoteReplacement(content));
								} else {
									// For a non-empty list, the ']' at the end (before optional
									// trailing whitespace) becomes "," plus the entry. For
									// example, "[{a}]" becomes "[{a},{...}]".
									romsData = romsData.replaceFirst("](?=\\s*$)", Matcher.quoteReplacement(",".concat(content)));
								}
							}
						} else {
							// A new list is just "[" followed by the entry, which already ends
							// with "]".
							romsData = "[".concat(content);
						}
						if (!corruptedData) {
							// The merged text is parsed again. The file is written only if it
							// still forms a valid list, so a broken entry never replaces a good
							// file.
							loadRomsData();
							if (corruptedData) {
								statusText.setText(getString(R.string.to_protect_file_not_create_vm));
							} else {
								FileUtil.writeFileText(
										FileUtil.getExternalStorageRoot()
										.concat(vectrasFolder
												.concat("roms-data.json")), romsData);
							}
						}
					}
				}
			}
		}
		// Exactly one result panel is shown: success, or error with the status text set earlier.
		if ((!hasError) && (!corruptedData)) {
			successLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.VISIBLE);
		}
		// The cached copy of roms-data.json in the app's own folder is removed on every path,
		// success or error.
		FileUtil.deleteRecursively(FileUtil.getExternalFilesDirPath(getApplicationContext()).concat("/vec/roms-data.json")); 
		// Blocks a second import on the next onResume and makes onPause close the activity.
		finished = true;
	}
	
	/**
	 * Both paths are canonicalized first, so ".." segments and symbolic links are resolved before
	 * they are compared.
	 */
	private static boolean isInsideFolder(String base, String path) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			// The added separator stops a sibling such as "/a/bc" from matching the base "/a/b".
			// Equal paths count as inside. An IOException during canonicalization returns false.
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Only the parse result matters: success clears corruptedData and any exception sets it. The
	 * parsed list is not kept.
	 */
	public final void loadRomsData() {
		try {
			ArrayList<HashMap<String, Object>> list = new Gson()
					.fromJson(romsData, new ArrayListMapTypeToken().getType());
			corruptedData = false;
		} catch (Exception e) {
			corruptedData = true;
		}
	}
}
