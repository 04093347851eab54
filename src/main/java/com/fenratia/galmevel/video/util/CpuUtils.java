/*
 * Each method reads its value fresh on every call and returns a labelled text fragment. All
 * fragments except the battery level end in a space. Failures fall back to a dash, to the runtime
 * processor count or to zero instead of throwing.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.regex.Pattern;

/**
 * Text lines of the device state shown on the debug overlay: CPU temperature, core count, battery
 * temperature and battery level.
 */
public class CpuUtils {
    private static final CpuUtils instance = new CpuUtils();

    public static CpuUtils getInstance() {
        return instance;
    }

    /**
     * CPU temperature from the first thermal zone, in ℃.
     */
    public String getCpuTemp() {
        String temp = "-";
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone0/temp"))) {
            String line = reader.readLine();
            if (line != null) {
                float value = Float.parseFloat(line.trim());
                // Values over 1000 are taken as millidegrees, so 45000 becomes 45.0. Smaller
                // values are used as they are.
                temp = String.valueOf(value > 1000 ? value / 1000 : value);
            }
        } catch (Exception ignored) {
        }
        return "CPU温度:" + temp + "℃ ";
    }

    public String getNumberOfCPUCores() {
        // Counts entries named cpu followed by digits, so cpu0 to cpu7 gives 8. Names such as
        // cpufreq do not match.
        File[] cores = new File("/sys/devices/system/cpu/").listFiles(
                file -> Pattern.matches("cpu[0-9]+", file.getName()));
        // When the directory can't be listed or holds no matching entry, the count falls back to
        // the processors the runtime reports.
        int count = cores == null || cores.length == 0 ? Runtime.getRuntime().availableProcessors() : cores.length;
        return "CPU核数:" + count + " ";
    }

    public String getTtemperature(Context context) {
        Intent battery = batteryIntent(context);
        int temp = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // The temperature extra is in tenths of a degree, so 325 prints 32.5. Without battery data
        // the text shows 0.0.
        return "电池温度:" + (temp / 10f) + "℃ ";
    }

    public String getSystemBattery(Context context) {
        Intent battery = batteryIntent(context);
        int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The level is scaled to a percentage, so level 45 on scale 50 gives 90. Integer division
        // drops any fraction.
        return "电量:" + (scale > 0 ? level * 100 / scale : 0) + "%";
    }

    private Intent batteryIntent(Context context) {
        // Registering a null receiver for the sticky battery broadcast just returns its last
        // Intent, or null, without keeping a registration.
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
