package com.lanmelor;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.hz.lib.xutil.XUtil;

import java.util.List;
import java.util.Locale;

/** The device's city (from its last known location), for city risk rules and local news. */
public class CityHelper {
    private static final CityHelper INSTANCE = new CityHelper();
    private String cityName;

    public static CityHelper getInstance() {
        return INSTANCE;
    }

    public synchronized String getCityName() {
        if (cityName == null) {
            Location location = DeviceInfo3.getLocation(XUtil.getContext());
            if (location == null) return "";
            try {
                List<Address> list = new Geocoder(XUtil.getContext(), Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list == null || list.isEmpty() || list.get(0).getLocality() == null) return "";
                cityName = list.get(0).getLocality();
            } catch (Exception e) {
                return "";
            }
        }
        return cityName;
    }

    /** True when the city is known and one of the given names is part of it ("深圳" matches "深圳市"). */
    public boolean isCityMatched(List<String> cities) {
        String city = getCityName();
        if (city.isEmpty()) return false;
        for (String c : cities) {
            if (c != null && !c.isEmpty() && city.contains(c)) return true;
        }
        return false;
    }

    public synchronized void reset() {
        cityName = null;
    }
}
