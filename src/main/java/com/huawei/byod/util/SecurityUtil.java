/*
 * Detects signs of a rooted Android device with three separate probes. The first runs su to write
 * a marker file into system directories. The second looks up known root-related package names
 * through the PackageManager. The third checks for an su binary on disk. rootCheck combines only
 * the first two, in that order. The static path and package lists are shared by these probes.
 */
package com.huawei.byod.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SecurityUtil {
	public static final int DEVICE_NORMAL = 0;
	public static final int DEVICE_ROOTED = 1;
	public static final int DEVICE_MAYBE_ROOTED = 2;
	public static final String LOGTAG = "SecurityUtil";
	/**
	 * Directories tried in list order by canWriteToSystemDir, each with "/temporary.txt" appended
	 * as the echo target.
	 */
	public static final List<String> SYSTEM_PATHS = new ArrayList<String>(
			Arrays.asList("/system", "/system/bin", "/system/sbin",
					"/system/xbin", "/system/sd/", "/vendor/bin", "/sbin",
					"/etc"));
	/**
	 * Directories that hasSuFile checks for an entry named su, with "/su" appended to each.
	 */
	public static final List<String> SU_PATHS = new ArrayList<String>(
			Arrays.asList("/data/local/", "/data/local/bin/",
					"/data/local/xbin/", "/sbin/", "/su/bin/",
					"/system/bin/", "/system/bin/.ext/",
					"/system/bin/failsafe/", "/system/sd/xbin/",
					"/system/usr/we-need-root/", "/system/xbin/"));
	/**
	 * Package names looked up by hasInstallSuApp, which stops at the first one installed.
	 */
	public static final List<String> ROOT_PACKAGES = new ArrayList<String>(
			Arrays.asList("com.noshufou.android.su",
					"com.noshufou.android.su.elite", "eu.chainfire.supersu",
					"com.koushikdutta.superuser", "com.thirdparty.superuser",
					"com.yellowes.su", "com.koushikdutta.rommanager",
					"com.koushikdutta.rommanager.license",
					"com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
					"com.ramdroid.appquarantine",
					"com.ramdroid.appquarantinepro",
					"com.devadvance.rootcloak", "com.devadvance.rootcloakplus",
					"de.robv.android.xposed.installer", "com.saurik.substrate",
					"com.zachspong.temprootremovejb",
					"com.amphoras.hidemyroot", "com.amphoras.hidemyrootadfree",
					"com.formyhm.hiderootPremium", "com.formyhm.hideroot", "com.topjohnwu.magisk"));

	/**
	 * Starts a separate su process for each directory, pipes an echo redirect and exit into its
	 * stdin, then waits for it to end. Returns true at the first directory whose process exits
	 * with anything but 255, so an exit code of 1 also counts. A failed su launch is logged and
	 * the next directory is tried.
	 */
	public static boolean canWriteToSystemDir() {
		for (String path : SYSTEM_PATHS) {
			DataOutputStream os = null;
			String command = "echo \"Do I have root?\" >" + path
					+ "/temporary.txt\n";
			try {
				Process p = Runtime.getRuntime().exec("su");
				os = new DataOutputStream(p.getOutputStream());
				os.writeBytes(command);
				os.writeBytes("exit\n");
				os.flush();

				try {
					int result = p.waitFor();

					if (result != -1) {
						Log.i(LOGTAG, "canWriteToSystemDir p.waitFor() :"
								+ result);
					}

					if (p.exitValue() == 255) {
						Log.i(LOGTAG, "canWriteToSystemDir p.exitValue()="
								+ p.exitValue());

					} else {
						Log.i(LOGTAG, "canWriteToSystemDir ：true " + path
								+ "temporary.txt\n");
						return true;
					}
				} catch (Exception e) {
					Log.e(LOGTAG, "canWriteToSystemDir : " + e.getMessage());
				}
			} catch (IOException e) {
				Log.e(LOGTAG, "canWriteToSystemDir IOException " + path);
			} finally {
				// This finally block runs for every directory, including the one that returns
				// true, so each stdin stream is closed.
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						Log.e(LOGTAG, "canWriteToSystemDir IOException:"
								+ e.toString());
					}
				}
			}
		}

		Log.i(LOGTAG, "canWriteToSystemDir ：false ");
		return false;
	}

	/**
	 * Returns null for a null or empty name and for a package that is not installed, so callers
	 * treat non-null as installed.
	 */
	public static PackageInfo getPackageInfoByName(Context context,
			String pName) {
		if (pName == null || "".equals(pName)) {
			return null;
		}

		try {
			return context.getPackageManager().getPackageInfo(pName,
					PackageManager.GET_GIDS);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOGTAG, new StringBuilder(pName).append(" not found")
					.toString());
		}
		return null;
	}

	public static boolean hasInstallSuApp(Context context) {
		for (String rcpName : ROOT_PACKAGES) {
			if (getPackageInfoByName(context, rcpName) != null) {
				Log.i(LOGTAG, "hasInstallSuApp ：" + rcpName);
				return true;
			}
		}

		Log.i(LOGTAG, "hasInstallSuApp ：false");
		return false;
	}

	/**
	 * Only checks that the file exists, not that it can run; returns false when no listed
	 * directory holds su.
	 */
	public static boolean hasSuFile() {
		for (String path : SU_PATHS) {
			File su = new File(new StringBuilder(String.valueOf(path)).append(
					"/su").toString());

			if (su.exists()) {
				Log.i(LOGTAG, "hasSuFile :" + path + "/su");
				return true;
			}
		}

		return false;
	}

	/**
	 * Runs the same su probe as canWriteToSystemDir, but only for /system/sd. An interrupt or a
	 * failed su launch leaves the result false.
	 */
	public static boolean isRooted() {
		boolean rooted = false;
		DataOutputStream os = null;
		try {
			Process p = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(p.getOutputStream());
			os.writeBytes("echo \"Do I have root?\" >/system/sd/temporary.txt\n");

			os.writeBytes("exit\n");
			os.flush();
			try {
				p.waitFor();

				if (p.exitValue() != 255) {
					rooted = true;
				}
			} catch (InterruptedException e) {
			}
		} catch (IOException e) {

		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return rooted;
	}

	/**
	 * The su write probe runs first and takes precedence over the package check. The values 1, 2
	 * and 0 match DEVICE_ROOTED, DEVICE_MAYBE_ROOTED and DEVICE_NORMAL, and hasSuFile plays no
	 * part.
	 */
	public static int rootCheck(Context context) {
		if (canWriteToSystemDir()) {
			return 1;
		}

		if (hasInstallSuApp(context)) {
			return 2;
		}

		return 0;
	}

	public static String getRecordFilePath(String fileName) {
		return null;
	}
}
