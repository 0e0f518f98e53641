package com.lanmelor.infos;

import java.util.List;

/** One MG ad: its base info (texts, app, price, shake settings) and its material (images). */
public class AdInfoDTO {
    private AdBaseInfoDTO adBaseInfo;
    private AdMaterialInfoDTO adMaterialInfo;

    public AdBaseInfoDTO getAdBaseInfo() {
        return adBaseInfo;
    }

    public AdMaterialInfoDTO getAdMaterialInfo() {
        return adMaterialInfo;
    }

    public static class AdBaseInfoDTO {
        private int price;
        /** 1: the ad is clicked by shaking the device. */
        private int shake;
        /** The acceleration (m/s²) a shake has to pass on one axis. */
        private int shakeGrade;
        private String adTitle;
        private String adDescription;
        private String adActionDescription;
        private String appName;
        private String appVersion;
        private String corporationName;

        public int getPrice() {
            return price;
        }

        public int getShake() {
            return shake;
        }

        public int getShakeGrade() {
            return shakeGrade;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getAdDescription() {
            return adDescription;
        }

        public String getAdActionDescription() {
            return adActionDescription;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getCorporationName() {
            return corporationName;
        }
    }

    public static class AdMaterialInfoDTO {
        private List<MaterialFeatureDTO> materialFeature;

        public List<MaterialFeatureDTO> getMaterialFeature() {
            return materialFeature;
        }
    }
}
