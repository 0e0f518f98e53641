package com.lanmelor;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuInfoReader {

    public static String getHardware() {
        String hardware = null;
        BufferedReader localBufferedReader = null;
        try {
            FileReader localFileReader = new FileReader("/proc/cpuinfo");
            localBufferedReader = new BufferedReader(localFileReader);

            String line;
            while ((line = localBufferedReader.readLine()) != null) {
                if (line.contains("Hardware")) {
                    String[] array = line.split(":");
                    hardware = array[1];
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                }
                catch (Exception e){
                }
            }
        }
        return hardware;
    }
}
