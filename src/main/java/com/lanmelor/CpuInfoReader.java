/*
 * Reads the hardware name from /proc/cpuinfo. It takes the text after the first colon on the first
 * line containing Hardware, without trimming it. It returns null when no such line exists or
 * reading fails.
 */
package com.lanmelor;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuInfoReader {

    public static String getHardware() {
        String hardware = null;
        BufferedReader reader = null;
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            reader = new BufferedReader(fileReader);

            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("Hardware")) {
                    String[] array = line.split(":");
                    // A matching line with no colon makes this index throw, and the catch turns
                    // that into null; any text after a second colon is dropped.
                    hardware = array[1];
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (Exception e){
                }
            }
        }
        return hardware;
    }
}
