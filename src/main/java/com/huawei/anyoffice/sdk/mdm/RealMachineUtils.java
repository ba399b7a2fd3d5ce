package com.huawei.anyoffice.sdk.mdm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.File;

/**
 * Signs that the app runs in an emulator rather than on a phone.
 */
public class RealMachineUtils {
    public static final String[] QEMU_PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};

    /**
     * Phones have a light sensor; emulators usually do not.
     */
    public static boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    /**
     * Build properties that emulator images carry.
     */
    public static boolean isFeatures() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Emulators name their hardware goldfish, ranchu or vbox in Build.HARDWARE.
     */
    public static boolean checkIsNotRealPhone() {
        String hardware = Build.HARDWARE.toLowerCase();
        return hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox");
    }

    /**
     * The QEMU pipes exist only in the emulator.
     */
    public static boolean checkPipes() {
        for (String pipe : QEMU_PIPES) {
            if (new File(pipe).exists()) {
                return true;
            }
        }
        return false;
    }
}
