/*
 * Static Android helpers that show an activity over the lock screen, do nothing, or build a class
 * loader.
 */
package app.device;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class DeviceUtils {

	public static void showOverLockScreen(final Activity activity) {
		activity.setShowWhenLocked(true);
	}

	public static void doNothing() {
		/* do nothing */
	}

	/**
	 * The returned loader looks in libraryPath before asking parent, reversing the usual
	 * parent-first lookup.
	 */
	public static DelegateLastClassLoader createClassLoader(final ClassLoader parent, final String libraryPath) {
		return new DelegateLastClassLoader(libraryPath, parent);
	}
}
