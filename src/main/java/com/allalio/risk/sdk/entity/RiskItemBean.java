/*
 * Holds a nested configuration tree of plain mutable values with no logic of its own. The
 * top-level bean carries an AdDTO, an EnterDTO, a boxed Integer and four string lists. AdDTO in
 * turn carries one count-limit object per ad source, four scope-wide count-limit objects and two
 * ECPM-threshold objects. Every value goes in through a setter (or a field-based mapper) and comes
 * back out of the matching getter unchanged. Nothing validates ranges, copies lists or fills
 * defaults, so unset primitives read as 0 or 0.0 and unset objects or lists read as null, and no
 * call order is required.
 */
package com.allalio.risk.sdk.entity;

import java.util.List;

/**
 * Root of the configuration tree. No constructor is declared, so Java supplies a public
 * no-argument one and every field starts as null, including changeIcon because it is boxed.
 * Reading a nested value needs a null check at each level. For example,
 * getAd().getEcpmLimit().getPlatformDayEcpm() throws NullPointerException when ad or its ecpmLimit
 * was never assigned, and returns 0.0 once both exist but the double itself was never set.
 */
public class RiskItemBean {
    /**
     * Entry point into the ad-limit subtree. Every per-source count, scope-wide count and ECPM
     * threshold is reached through this one reference, so replacing it with setAd swaps all of
     * them at once.
     */
    private AdDTO ad;
    /**
     * Boxed, unlike the primitive counters in the nested classes, so an unset value stays null and
     * can be told apart from an explicit 0. Unboxing it directly, as in int v =
     * bean.getChangeIcon(), throws NullPointerException while it is null.
     */
    private Integer changeIcon;
    /**
     * dialog, function, lockScreen and withdraw share one treatment. Each is a List<String> held
     * by reference and null until set, with no checks on size, order, duplicates or null elements.
     */
    private List<String> dialog;
    /**
     * Typed EnterDTO but named energize, and the accessor pair is getEnergize and setEnergize.
     * Anything that maps by bean property name therefore looks for energize, not for the type's
     * name.
     */
    private EnterDTO energize;
    private List<String> function;
    private List<String> lockScreen;
    private List<String> withdraw;

    /**
     * Hands back the stored AdDTO itself rather than a copy, so setter calls on the result change
     * what every other holder of this bean sees.
     */
    public AdDTO getAd() {
        return ad;
    }

    /**
     * May return null when nothing was set, so callers that need an int must test for null before
     * unboxing.
     */
    public Integer getChangeIcon() {
        return changeIcon;
    }

    /**
     * Returns the live list, so adding or removing elements through the result edits this bean's
     * state directly.
     */
    public List<String> getDialog() {
        return dialog;
    }

    /**
     * Returns null until setEnergize runs. Even when it is non-null, each of the three lists
     * inside EnterDTO may still be null on its own.
     */
    public EnterDTO getEnergize() {
        return energize;
    }

    /**
     * Same live-list behaviour as getDialog: the caller and this bean share one List instance.
     */
    public List<String> getFunction() {
        return function;
    }

    /**
     * An empty list and null are distinct states here, since nothing converts one into the other.
     */
    public List<String> getLockScreen() {
        return lockScreen;
    }

    /**
     * Follows the same sharing rule as the other list getters and returns null as-is when no list
     * was set.
     */
    public List<String> getWithdraw() {
        return withdraw;
    }

    /**
     * Accepts null, which clears the whole ad subtree in one step; later reads through getAd then
     * yield null.
     */
    public void setAd( AdDTO ad ) {
        this.ad = ad;
    }

    /**
     * Passing null restores the unset state. Any Integer, including zero and negatives, is stored
     * without a range check.
     */
    public void setChangeIcon( Integer changeIcon ) {
        this.changeIcon = changeIcon;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that same list
     * remain visible through getDialog.
     */
    public void setDialog( List<String> dialog ) {
        this.dialog = dialog;
    }

    /**
     * Replaces the EnterDTO reference without touching the previous object, so anyone still
     * holding the old one keeps its old lists.
     */
    public void setEnergize( EnterDTO energize ) {
        this.energize = energize;
    }

    /**
     * Stores the reference unchanged, with no copy, filtering or de-duplication.
     */
    public void setFunction( List<String> function ) {
        this.function = function;
    }

    public void setLockScreen( List<String> lockScreen ) {
        this.lockScreen = lockScreen;
    }

    /**
     * Like the other top-level setters it is independent, so the seven properties can be assigned
     * in any order or left unset.
     */
    public void setWithdraw( List<String> withdraw ) {
        this.withdraw = withdraw;
    }

    /**
     * Twenty-four double thresholds, one for each source prefix that also has a count-limit class
     * further down. Being static, it can be created without a RiskItemBean instance, and AdDTO
     * holds one through adnEcpmLimit. Primitive doubles start at 0.0, so a source that was never
     * given a value reads the same as one set to zero.
     */
    public static class AdnEcpmLimit {
        /**
         * MGDayEcpm and OctopusDayEcpm start upper-case while the rest start lower-case. A mapper
         * that reads fields directly sees those exact names. JavaBeans introspection derives
         * MGDayEcpm from getMGDayEcpm, because its first two letters are capitals, but derives
         * octopusDayEcpm from getOctopusDayEcpm. Field-based and accessor-based mappings therefore
         * agree on the key for MG and differ for Octopus.
         */
        private double MGDayEcpm;
        private double OctopusDayEcpm;
        private double bdDayEcpm;
        private double bzDayEcpm;
        private double cloooudDayEcpm;
        private double csjDayEcpm;
        private double dmDayEcpm;
        private double hwtjDayEcpm;
        private double hxlyDayEcpm;
        private double kkzDayEcpm;
        private double ksDayEcpm;
        private double lxDayEcpm;
        private double mintegralDayEcpm;
        private double msDayEcpm;
        private double richmobDayEcpm;
        private double sigmobDayEcpm;
        private double tobidDayEcpm;
        private double toponDayEcpm;
        private double ubixDayEcpm;
        private double wmDayEcpm;
        private double xlDayEcpm;
        private double ydDayEcpm;
        private double ylhDayEcpm;
        private double yytDayEcpm;

        /**
         * Getters come first and setters after, each group sorted by property name regardless of
         * case. That is why getMGDayEcpm sits between getLxDayEcpm and getMintegralDayEcpm rather
         * than at the top beside its field.
         */
        public double getBdDayEcpm() {
            return bdDayEcpm;
        }

        public double getBzDayEcpm() {
            return bzDayEcpm;
        }

        public double getCloooudDayEcpm() {
            return cloooudDayEcpm;
        }

        public double getCsjDayEcpm() {
            return csjDayEcpm;
        }

        public double getDmDayEcpm() {
            return dmDayEcpm;
        }

        public double getHwtjDayEcpm() {
            return hwtjDayEcpm;
        }

        public double getHxlyDayEcpm() {
            return hxlyDayEcpm;
        }

        public double getKkzDayEcpm() {
            return kkzDayEcpm;
        }

        public double getKsDayEcpm() {
            return ksDayEcpm;
        }

        public double getLxDayEcpm() {
            return lxDayEcpm;
        }

        /**
         * The accessor name keeps both leading capitals, so bean introspection leaves the property
         * name as MGDayEcpm, matching the field.
         */
        public double getMGDayEcpm() {
            return MGDayEcpm;
        }

        public double getMintegralDayEcpm() {
            return mintegralDayEcpm;
        }

        public double getMsDayEcpm() {
            return msDayEcpm;
        }

        /**
         * Bean introspection lower-cases the first letter here, giving the property octopusDayEcpm
         * while the field stays OctopusDayEcpm; both names refer to the same stored value.
         */
        public double getOctopusDayEcpm() {
            return OctopusDayEcpm;
        }

        public double getRichmobDayEcpm() {
            return richmobDayEcpm;
        }

        public double getSigmobDayEcpm() {
            return sigmobDayEcpm;
        }

        public double getTobidDayEcpm() {
            return tobidDayEcpm;
        }

        public double getToponDayEcpm() {
            return toponDayEcpm;
        }

        public double getUbixDayEcpm() {
            return ubixDayEcpm;
        }

        public double getWmDayEcpm() {
            return wmDayEcpm;
        }

        public double getXlDayEcpm() {
            return xlDayEcpm;
        }

        public double getYdDayEcpm() {
            return ydDayEcpm;
        }

        public double getYlhDayEcpm() {
            return ylhDayEcpm;
        }

        public double getYytDayEcpm() {
            return yytDayEcpm;
        }

        /**
         * In this setter and in nearly every setter below, the parameter has the field's exact
         * name, so this. is what routes the value to the field. Without it the parameter would be
         * assigned to itself and the field would keep 0.0. A primitive double can never hold null,
         * and NaN, infinities and negatives are stored as given.
         */
        public void setBdDayEcpm( double bdDayEcpm ) {
            this.bdDayEcpm = bdDayEcpm;
        }

        public void setBzDayEcpm( double bzDayEcpm ) {
            this.bzDayEcpm = bzDayEcpm;
        }

        public void setCloooudDayEcpm( double cloooudDayEcpm ) {
            this.cloooudDayEcpm = cloooudDayEcpm;
        }

        public void setCsjDayEcpm( double csjDayEcpm ) {
            this.csjDayEcpm = csjDayEcpm;
        }

        public void setDmDayEcpm( double dmDayEcpm ) {
            this.dmDayEcpm = dmDayEcpm;
        }

        public void setHwtjDayEcpm( double hwtjDayEcpm ) {
            this.hwtjDayEcpm = hwtjDayEcpm;
        }

        public void setHxlyDayEcpm( double hxlyDayEcpm ) {
            this.hxlyDayEcpm = hxlyDayEcpm;
        }

        public void setKkzDayEcpm( double kkzDayEcpm ) {
            this.kkzDayEcpm = kkzDayEcpm;
        }

        public void setKsDayEcpm( double ksDayEcpm ) {
            this.ksDayEcpm = ksDayEcpm;
        }

        public void setLxDayEcpm( double lxDayEcpm ) {
            this.lxDayEcpm = lxDayEcpm;
        }

        /**
         * Takes the upper-case name like its field, so accessor-based mapping expects the property
         * MGDayEcpm here.
         */
        public void setMGDayEcpm( double MGDayEcpm ) {
            this.MGDayEcpm = MGDayEcpm;
        }

        public void setMintegralDayEcpm( double mintegralDayEcpm ) {
            this.mintegralDayEcpm = mintegralDayEcpm;
        }

        public void setMsDayEcpm( double msDayEcpm ) {
            this.msDayEcpm = msDayEcpm;
        }

        public void setOctopusDayEcpm( double OctopusDayEcpm ) {
            this.OctopusDayEcpm = OctopusDayEcpm;
        }

        public void setRichmobDayEcpm( double richmobDayEcpm ) {
            this.richmobDayEcpm = richmobDayEcpm;
        }

        public void setSigmobDayEcpm( double sigmobDayEcpm ) {
            this.sigmobDayEcpm = sigmobDayEcpm;
        }

        public void setTobidDayEcpm( double tobidDayEcpm ) {
            this.tobidDayEcpm = tobidDayEcpm;
        }

        public void setToponDayEcpm( double toponDayEcpm ) {
            this.toponDayEcpm = toponDayEcpm;
        }

        public void setUbixDayEcpm( double ubixDayEcpm ) {
            this.ubixDayEcpm = ubixDayEcpm;
        }

        public void setWmDayEcpm( double wmDayEcpm ) {
            this.wmDayEcpm = wmDayEcpm;
        }

        public void setXlDayEcpm( double xlDayEcpm ) {
            this.xlDayEcpm = xlDayEcpm;
        }

        public void setYdDayEcpm( double ydDayEcpm ) {
            this.ydDayEcpm = ydDayEcpm;
        }

        public void setYlhDayEcpm( double ylhDayEcpm ) {
            this.ylhDayEcpm = ylhDayEcpm;
        }

        public void setYytDayEcpm( double yytDayEcpm ) {
            this.yytDayEcpm = yytDayEcpm;
        }
    }

    /**
     * A one-counter class: Hwtj, Kkz and Yyt each carry a single Video count instead of the seven
     * ad-type counts the other sources have. Code that walks every source cannot expect the same
     * getters on all of them.
     */
    public static class HwtjDayLimit {
        /**
         * Primitive int, so an omitted value reads 0 and cannot be told apart from an explicit
         * zero.
         */
        private int hwtjDayVideo;

        public int getHwtjDayVideo() {
            return hwtjDayVideo;
        }

        /**
         * Stores any int, including negatives, without a bound check.
         */
        public void setHwtjDayVideo( int hwtjDayVideo ) {
            this.hwtjDayVideo = hwtjDayVideo;
        }
    }

    /**
     * Same one-field shape as HwtjDayLimit, with its own kkz-prefixed counter.
     */
    public static class KkzDayLimit {
        private int kkzDayVideo;

        public int getKkzDayVideo() {
            return kkzDayVideo;
        }

        public void setKkzDayVideo( int kkzDayVideo ) {
            this.kkzDayVideo = kkzDayVideo;
        }
    }

    /**
     * Third one-field limit class, matching HwtjDayLimit and KkzDayLimit in shape.
     */
    public static class YytDayLimit {
        private int yytDayVideo;

        public int getYytDayVideo() {
            return yytDayVideo;
        }

        public void setYytDayVideo( int yytDayVideo ) {
            this.yytDayVideo = yytDayVideo;
        }
    }

    /**
     * Seven per-ad-type counts for the MG source. The suffixes DrawVideo, FullVideo, PrerollAd,
     * Video, banner, infoad and interstitial recur unchanged in every multi-field limit class
     * below, including the platform and oneProduct ones. A given ad type is therefore found by
     * swapping only the prefix. The class is spelled Mg while its fields and accessors use MG.
     */
    public static class MgDayLimit {
        /**
         * Because the first two letters are both capitals, introspection maps getMGDayDrawVideo
         * and its siblings back to exactly these field names, so field and accessor keys agree.
         */
        private int MGDayDrawVideo;
        private int MGDayFullVideo;
        private int MGDayPrerollAd;
        private int MGDayVideo;
        private int MGDaybanner;
        private int MGDayinfoad;
        private int MGDayinterstitial;

        public int getMGDayDrawVideo() {
            return MGDayDrawVideo;
        }

        public int getMGDayFullVideo() {
            return MGDayFullVideo;
        }

        public int getMGDayPrerollAd() {
            return MGDayPrerollAd;
        }

        public int getMGDayVideo() {
            return MGDayVideo;
        }

        public int getMGDaybanner() {
            return MGDaybanner;
        }

        public int getMGDayinfoad() {
            return MGDayinfoad;
        }

        public int getMGDayinterstitial() {
            return MGDayinterstitial;
        }

        public void setMGDayDrawVideo( int MGDayDrawVideo ) {
            this.MGDayDrawVideo = MGDayDrawVideo;
        }

        public void setMGDayFullVideo( int MGDayFullVideo ) {
            this.MGDayFullVideo = MGDayFullVideo;
        }

        public void setMGDayPrerollAd( int MGDayPrerollAd ) {
            this.MGDayPrerollAd = MGDayPrerollAd;
        }

        public void setMGDayVideo( int MGDayVideo ) {
            this.MGDayVideo = MGDayVideo;
        }

        /**
         * The lower-case banner, infoad and interstitial suffixes are kept as-is in every class,
         * so the bean name is MGDaybanner, not MGDayBanner.
         */
        public void setMGDaybanner( int MGDaybanner ) {
            this.MGDaybanner = MGDaybanner;
        }

        public void setMGDayinfoad( int MGDayinfoad ) {
            this.MGDayinfoad = MGDayinfoad;
        }

        public void setMGDayinterstitial( int MGDayinterstitial ) {
            this.MGDayinterstitial = MGDayinterstitial;
        }
    }

    /**
     * Richmob counterpart of MgDayLimit, with the same seven suffixes and an all-lower-case
     * prefix.
     */
    public static class RichmobDayLimit {
        /**
         * All seven counters start at 0 when an instance is created and change only through their
         * matching setter.
         */
        private int richmobDayDrawVideo;
        private int richmobDayFullVideo;
        private int richmobDayPrerollAd;
        private int richmobDayVideo;
        private int richmobDaybanner;
        private int richmobDayinfoad;
        private int richmobDayinterstitial;

        public int getRichmobDayDrawVideo() {
            return richmobDayDrawVideo;
        }

        public int getRichmobDayFullVideo() {
            return richmobDayFullVideo;
        }

        public int getRichmobDayPrerollAd() {
            return richmobDayPrerollAd;
        }

        public int getRichmobDayVideo() {
            return richmobDayVideo;
        }

        public int getRichmobDaybanner() {
            return richmobDaybanner;
        }

        public int getRichmobDayinfoad() {
            return richmobDayinfoad;
        }

        public int getRichmobDayinterstitial() {
            return richmobDayinterstitial;
        }

        /**
         * Plain store with no validation; setting one counter never affects the other six.
         */
        public void setRichmobDayDrawVideo( int richmobDayDrawVideo ) {
            this.richmobDayDrawVideo = richmobDayDrawVideo;
        }

        public void setRichmobDayFullVideo( int richmobDayFullVideo ) {
            this.richmobDayFullVideo = richmobDayFullVideo;
        }

        public void setRichmobDayPrerollAd( int richmobDayPrerollAd ) {
            this.richmobDayPrerollAd = richmobDayPrerollAd;
        }

        public void setRichmobDayVideo( int richmobDayVideo ) {
            this.richmobDayVideo = richmobDayVideo;
        }

        public void setRichmobDaybanner( int richmobDaybanner ) {
            this.richmobDaybanner = richmobDaybanner;
        }

        public void setRichmobDayinfoad( int richmobDayinfoad ) {
            this.richmobDayinfoad = richmobDayinfoad;
        }

        public void setRichmobDayinterstitial( int richmobDayinterstitial ) {
            this.richmobDayinterstitial = richmobDayinterstitial;
        }
    }

    /**
     * Tobid counterpart with the same seven ad-type counters; AdDTO reaches it through
     * tobidDayLimit.
     */
    public static class TobidDayLimit {
        private int tobidDayDrawVideo;
        private int tobidDayFullVideo;
        private int tobidDayPrerollAd;
        private int tobidDayVideo;
        private int tobidDaybanner;
        private int tobidDayinfoad;
        private int tobidDayinterstitial;

        public int getTobidDayDrawVideo() {
            return tobidDayDrawVideo;
        }

        public int getTobidDayFullVideo() {
            return tobidDayFullVideo;
        }

        public int getTobidDayPrerollAd() {
            return tobidDayPrerollAd;
        }

        public int getTobidDayVideo() {
            return tobidDayVideo;
        }

        public int getTobidDaybanner() {
            return tobidDaybanner;
        }

        public int getTobidDayinfoad() {
            return tobidDayinfoad;
        }

        public int getTobidDayinterstitial() {
            return tobidDayinterstitial;
        }

        /**
         * Each setter writes exactly one field and there is no bulk reset, so clearing all seven
         * means seven calls or a fresh instance.
         */
        public void setTobidDayDrawVideo( int tobidDayDrawVideo ) {
            this.tobidDayDrawVideo = tobidDayDrawVideo;
        }

        public void setTobidDayFullVideo( int tobidDayFullVideo ) {
            this.tobidDayFullVideo = tobidDayFullVideo;
        }

        public void setTobidDayPrerollAd( int tobidDayPrerollAd ) {
            this.tobidDayPrerollAd = tobidDayPrerollAd;
        }

        public void setTobidDayVideo( int tobidDayVideo ) {
            this.tobidDayVideo = tobidDayVideo;
        }

        public void setTobidDaybanner( int tobidDaybanner ) {
            this.tobidDaybanner = tobidDaybanner;
        }

        public void setTobidDayinfoad( int tobidDayinfoad ) {
            this.tobidDayinfoad = tobidDayinfoad;
        }

        public void setTobidDayinterstitial( int tobidDayinterstitial ) {
            this.tobidDayinterstitial = tobidDayinterstitial;
        }
    }

    /**
     * Hxly counterpart of the seven-counter layout.
     */
    public static class HxlyDayLimit {
        private int hxlyDayDrawVideo;
        private int hxlyDayFullVideo;
        private int hxlyDayPrerollAd;
        private int hxlyDayVideo;
        private int hxlyDaybanner;
        private int hxlyDayinfoad;
        private int hxlyDayinterstitial;

        public int getHxlyDayDrawVideo() {
            return hxlyDayDrawVideo;
        }

        public int getHxlyDayFullVideo() {
            return hxlyDayFullVideo;
        }

        public int getHxlyDayPrerollAd() {
            return hxlyDayPrerollAd;
        }

        public int getHxlyDayVideo() {
            return hxlyDayVideo;
        }

        public int getHxlyDaybanner() {
            return hxlyDaybanner;
        }

        public int getHxlyDayinfoad() {
            return hxlyDayinfoad;
        }

        public int getHxlyDayinterstitial() {
            return hxlyDayinterstitial;
        }

        public void setHxlyDayDrawVideo( int hxlyDayDrawVideo ) {
            this.hxlyDayDrawVideo = hxlyDayDrawVideo;
        }

        public void setHxlyDayFullVideo( int hxlyDayFullVideo ) {
            this.hxlyDayFullVideo = hxlyDayFullVideo;
        }

        public void setHxlyDayPrerollAd( int hxlyDayPrerollAd ) {
            this.hxlyDayPrerollAd = hxlyDayPrerollAd;
        }

        public void setHxlyDayVideo( int hxlyDayVideo ) {
            this.hxlyDayVideo = hxlyDayVideo;
        }

        public void setHxlyDaybanner( int hxlyDaybanner ) {
            this.hxlyDaybanner = hxlyDaybanner;
        }

        public void setHxlyDayinfoad( int hxlyDayinfoad ) {
            this.hxlyDayinfoad = hxlyDayinfoad;
        }

        public void setHxlyDayinterstitial( int hxlyDayinterstitial ) {
            this.hxlyDayinterstitial = hxlyDayinterstitial;
        }
    }

    /**
     * Cloooud counterpart. The triple-o spelling is shared by the class, its fields, its
     * accessors, the cloooudDayEcpm threshold and AdDTO's cloooudDayLimit, so a rename must change
     * all of them together to keep the names paired.
     */
    public static class CloooudDayLimit {
        private int cloooudDayDrawVideo;
        private int cloooudDayFullVideo;
        private int cloooudDayPrerollAd;
        private int cloooudDayVideo;
        private int cloooudDaybanner;
        private int cloooudDayinfoad;
        private int cloooudDayinterstitial;

        public int getCloooudDayDrawVideo() {
            return cloooudDayDrawVideo;
        }

        public int getCloooudDayFullVideo() {
            return cloooudDayFullVideo;
        }

        public int getCloooudDayPrerollAd() {
            return cloooudDayPrerollAd;
        }

        public int getCloooudDayVideo() {
            return cloooudDayVideo;
        }

        public int getCloooudDaybanner() {
            return cloooudDaybanner;
        }

        public int getCloooudDayinfoad() {
            return cloooudDayinfoad;
        }

        public int getCloooudDayinterstitial() {
            return cloooudDayinterstitial;
        }

        public void setCloooudDayDrawVideo( int cloooudDayDrawVideo ) {
            this.cloooudDayDrawVideo = cloooudDayDrawVideo;
        }

        public void setCloooudDayFullVideo( int cloooudDayFullVideo ) {
            this.cloooudDayFullVideo = cloooudDayFullVideo;
        }

        public void setCloooudDayPrerollAd( int cloooudDayPrerollAd ) {
            this.cloooudDayPrerollAd = cloooudDayPrerollAd;
        }

        public void setCloooudDayVideo( int cloooudDayVideo ) {
            this.cloooudDayVideo = cloooudDayVideo;
        }

        public void setCloooudDaybanner( int cloooudDaybanner ) {
            this.cloooudDaybanner = cloooudDaybanner;
        }

        public void setCloooudDayinfoad( int cloooudDayinfoad ) {
            this.cloooudDayinfoad = cloooudDayinfoad;
        }

        public void setCloooudDayinterstitial( int cloooudDayinterstitial ) {
            this.cloooudDayinterstitial = cloooudDayinterstitial;
        }
    }

    /**
     * Dm counterpart with the same seven int counters and the same plain accessors.
     */
    public static class DmDayLimit {
        private int dmDayDrawVideo;
        private int dmDayFullVideo;
        private int dmDayPrerollAd;
        private int dmDayVideo;
        private int dmDaybanner;
        private int dmDayinfoad;
        private int dmDayinterstitial;

        public int getDmDayDrawVideo() {
            return dmDayDrawVideo;
        }

        public int getDmDayFullVideo() {
            return dmDayFullVideo;
        }

        public int getDmDayPrerollAd() {
            return dmDayPrerollAd;
        }

        public int getDmDayVideo() {
            return dmDayVideo;
        }

        public int getDmDaybanner() {
            return dmDaybanner;
        }

        public int getDmDayinfoad() {
            return dmDayinfoad;
        }

        public int getDmDayinterstitial() {
            return dmDayinterstitial;
        }

        public void setDmDayDrawVideo( int dmDayDrawVideo ) {
            this.dmDayDrawVideo = dmDayDrawVideo;
        }

        public void setDmDayFullVideo( int dmDayFullVideo ) {
            this.dmDayFullVideo = dmDayFullVideo;
        }

        public void setDmDayPrerollAd( int dmDayPrerollAd ) {
            this.dmDayPrerollAd = dmDayPrerollAd;
        }

        public void setDmDayVideo( int dmDayVideo ) {
            this.dmDayVideo = dmDayVideo;
        }

        public void setDmDaybanner( int dmDaybanner ) {
            this.dmDaybanner = dmDaybanner;
        }

        public void setDmDayinfoad( int dmDayinfoad ) {
            this.dmDayinfoad = dmDayinfoad;
        }

        public void setDmDayinterstitial( int dmDayinterstitial ) {
            this.dmDayinterstitial = dmDayinterstitial;
        }
    }

    /**
     * Xl counterpart; like the others it does nothing beyond storing and returning its seven ints.
     */
    public static class XlDayLimit {
        private int xlDayDrawVideo;
        private int xlDayFullVideo;
        private int xlDayPrerollAd;
        private int xlDayVideo;
        private int xlDaybanner;
        private int xlDayinfoad;
        private int xlDayinterstitial;

        public int getXlDayDrawVideo() {
            return xlDayDrawVideo;
        }

        public int getXlDayFullVideo() {
            return xlDayFullVideo;
        }

        public int getXlDayPrerollAd() {
            return xlDayPrerollAd;
        }

        public int getXlDayVideo() {
            return xlDayVideo;
        }

        public int getXlDaybanner() {
            return xlDaybanner;
        }

        public int getXlDayinfoad() {
            return xlDayinfoad;
        }

        public int getXlDayinterstitial() {
            return xlDayinterstitial;
        }

        public void setXlDayDrawVideo( int xlDayDrawVideo ) {
            this.xlDayDrawVideo = xlDayDrawVideo;
        }

        public void setXlDayFullVideo( int xlDayFullVideo ) {
            this.xlDayFullVideo = xlDayFullVideo;
        }

        public void setXlDayPrerollAd( int xlDayPrerollAd ) {
            this.xlDayPrerollAd = xlDayPrerollAd;
        }

        public void setXlDayVideo( int xlDayVideo ) {
            this.xlDayVideo = xlDayVideo;
        }

        public void setXlDaybanner( int xlDaybanner ) {
            this.xlDaybanner = xlDaybanner;
        }

        public void setXlDayinfoad( int xlDayinfoad ) {
            this.xlDayinfoad = xlDayinfoad;
        }

        public void setXlDayinterstitial( int xlDayinterstitial ) {
            this.xlDayinterstitial = xlDayinterstitial;
        }
    }

    /**
     * Ubix counterpart of the seven-counter layout.
     */
    public static class UbixDayLimit {
        private int ubixDayDrawVideo;
        private int ubixDayFullVideo;
        private int ubixDayPrerollAd;
        private int ubixDayVideo;
        private int ubixDaybanner;
        private int ubixDayinfoad;
        private int ubixDayinterstitial;

        public int getUbixDayDrawVideo() {
            return ubixDayDrawVideo;
        }

        public int getUbixDayFullVideo() {
            return ubixDayFullVideo;
        }

        public int getUbixDayPrerollAd() {
            return ubixDayPrerollAd;
        }

        public int getUbixDayVideo() {
            return ubixDayVideo;
        }

        public int getUbixDaybanner() {
            return ubixDaybanner;
        }

        public int getUbixDayinfoad() {
            return ubixDayinfoad;
        }

        public int getUbixDayinterstitial() {
            return ubixDayinterstitial;
        }

        public void setUbixDayDrawVideo( int ubixDayDrawVideo ) {
            this.ubixDayDrawVideo = ubixDayDrawVideo;
        }

        public void setUbixDayFullVideo( int ubixDayFullVideo ) {
            this.ubixDayFullVideo = ubixDayFullVideo;
        }

        public void setUbixDayPrerollAd( int ubixDayPrerollAd ) {
            this.ubixDayPrerollAd = ubixDayPrerollAd;
        }

        public void setUbixDayVideo( int ubixDayVideo ) {
            this.ubixDayVideo = ubixDayVideo;
        }

        public void setUbixDaybanner( int ubixDaybanner ) {
            this.ubixDaybanner = ubixDaybanner;
        }

        public void setUbixDayinfoad( int ubixDayinfoad ) {
            this.ubixDayinfoad = ubixDayinfoad;
        }

        public void setUbixDayinterstitial( int ubixDayinterstitial ) {
            this.ubixDayinterstitial = ubixDayinterstitial;
        }
    }

    /**
     * Ms counterpart of the seven-counter layout.
     */
    public static class MsDayLimit {
        private int msDayDrawVideo;
        private int msDayFullVideo;
        private int msDayPrerollAd;
        private int msDayVideo;
        private int msDaybanner;
        private int msDayinfoad;
        private int msDayinterstitial;

        public int getMsDayDrawVideo() {
            return msDayDrawVideo;
        }

        public int getMsDayFullVideo() {
            return msDayFullVideo;
        }

        public int getMsDayPrerollAd() {
            return msDayPrerollAd;
        }

        public int getMsDayVideo() {
            return msDayVideo;
        }

        public int getMsDaybanner() {
            return msDaybanner;
        }

        public int getMsDayinfoad() {
            return msDayinfoad;
        }

        public int getMsDayinterstitial() {
            return msDayinterstitial;
        }

        public void setMsDayDrawVideo( int msDayDrawVideo ) {
            this.msDayDrawVideo = msDayDrawVideo;
        }

        public void setMsDayFullVideo( int msDayFullVideo ) {
            this.msDayFullVideo = msDayFullVideo;
        }

        public void setMsDayPrerollAd( int msDayPrerollAd ) {
            this.msDayPrerollAd = msDayPrerollAd;
        }

        public void setMsDayVideo( int msDayVideo ) {
            this.msDayVideo = msDayVideo;
        }

        public void setMsDaybanner( int msDaybanner ) {
            this.msDaybanner = msDaybanner;
        }

        public void setMsDayinfoad( int msDayinfoad ) {
            this.msDayinfoad = msDayinfoad;
        }

        public void setMsDayinterstitial( int msDayinterstitial ) {
            this.msDayinterstitial = msDayinterstitial;
        }
    }

    /**
     * Lx counterpart of the seven-counter layout.
     */
    public static class LxDayLimit {
        private int lxDayDrawVideo;
        private int lxDayFullVideo;
        private int lxDayPrerollAd;
        private int lxDayVideo;
        private int lxDaybanner;
        private int lxDayinfoad;
        private int lxDayinterstitial;

        public int getLxDayDrawVideo() {
            return lxDayDrawVideo;
        }

        public int getLxDayFullVideo() {
            return lxDayFullVideo;
        }

        public int getLxDayPrerollAd() {
            return lxDayPrerollAd;
        }

        public int getLxDayVideo() {
            return lxDayVideo;
        }

        public int getLxDaybanner() {
            return lxDaybanner;
        }

        public int getLxDayinfoad() {
            return lxDayinfoad;
        }

        public int getLxDayinterstitial() {
            return lxDayinterstitial;
        }

        public void setLxDayDrawVideo( int lxDayDrawVideo ) {
            this.lxDayDrawVideo = lxDayDrawVideo;
        }

        public void setLxDayFullVideo( int lxDayFullVideo ) {
            this.lxDayFullVideo = lxDayFullVideo;
        }

        public void setLxDayPrerollAd( int lxDayPrerollAd ) {
            this.lxDayPrerollAd = lxDayPrerollAd;
        }

        public void setLxDayVideo( int lxDayVideo ) {
            this.lxDayVideo = lxDayVideo;
        }

        public void setLxDaybanner( int lxDaybanner ) {
            this.lxDaybanner = lxDaybanner;
        }

        public void setLxDayinfoad( int lxDayinfoad ) {
            this.lxDayinfoad = lxDayinfoad;
        }

        public void setLxDayinterstitial( int lxDayinterstitial ) {
            this.lxDayinterstitial = lxDayinterstitial;
        }
    }

    /**
     * Wm counterpart of the seven-counter layout.
     */
    public static class WmDayLimit {
        private int wmDayDrawVideo;
        private int wmDayFullVideo;
        private int wmDayPrerollAd;
        private int wmDayVideo;
        private int wmDaybanner;
        private int wmDayinfoad;
        private int wmDayinterstitial;

        public int getWmDayDrawVideo() {
            return wmDayDrawVideo;
        }

        public int getWmDayFullVideo() {
            return wmDayFullVideo;
        }

        public int getWmDayPrerollAd() {
            return wmDayPrerollAd;
        }

        public int getWmDayVideo() {
            return wmDayVideo;
        }

        public int getWmDaybanner() {
            return wmDaybanner;
        }

        public int getWmDayinfoad() {
            return wmDayinfoad;
        }

        public int getWmDayinterstitial() {
            return wmDayinterstitial;
        }

        public void setWmDayDrawVideo( int wmDayDrawVideo ) {
            this.wmDayDrawVideo = wmDayDrawVideo;
        }

        public void setWmDayFullVideo( int wmDayFullVideo ) {
            this.wmDayFullVideo = wmDayFullVideo;
        }

        public void setWmDayPrerollAd( int wmDayPrerollAd ) {
            this.wmDayPrerollAd = wmDayPrerollAd;
        }

        public void setWmDayVideo( int wmDayVideo ) {
            this.wmDayVideo = wmDayVideo;
        }

        public void setWmDaybanner( int wmDaybanner ) {
            this.wmDaybanner = wmDaybanner;
        }

        /**
         * The parameter wmDayInfoad differs in case from the field wmDayinfoad. The value still
         * reaches the field through this., and the bean property name comes from the method name
         * setWmDayinfoad, not from the parameter.
         */
        public void setWmDayinfoad( int wmDayInfoad ) {
            this.wmDayinfoad = wmDayInfoad;
        }

        public void setWmDayinterstitial( int wmDayinterstitial ) {
            this.wmDayinterstitial = wmDayinterstitial;
        }
    }

    /**
     * Bz counterpart of the seven-counter layout.
     */
    public static class BzDayLimit {
        private int bzDayDrawVideo;
        private int bzDayFullVideo;
        private int bzDayPrerollAd;
        private int bzDayVideo;
        private int bzDaybanner;
        private int bzDayinfoad;
        private int bzDayinterstitial;

        public int getBzDayDrawVideo() {
            return bzDayDrawVideo;
        }

        public int getBzDayFullVideo() {
            return bzDayFullVideo;
        }

        public int getBzDayPrerollAd() {
            return bzDayPrerollAd;
        }

        public int getBzDayVideo() {
            return bzDayVideo;
        }

        public int getBzDaybanner() {
            return bzDaybanner;
        }

        public int getBzDayinfoad() {
            return bzDayinfoad;
        }

        public int getBzDayinterstitial() {
            return bzDayinterstitial;
        }

        public void setBzDayDrawVideo( int bzDayDrawVideo ) {
            this.bzDayDrawVideo = bzDayDrawVideo;
        }

        public void setBzDayFullVideo( int bzDayFullVideo ) {
            this.bzDayFullVideo = bzDayFullVideo;
        }

        public void setBzDayPrerollAd( int bzDayPrerollAd ) {
            this.bzDayPrerollAd = bzDayPrerollAd;
        }

        public void setBzDayVideo( int bzDayVideo ) {
            this.bzDayVideo = bzDayVideo;
        }

        public void setBzDaybanner( int bzDaybanner ) {
            this.bzDaybanner = bzDaybanner;
        }

        /**
         * As in WmDayLimit, only the parameter is capitalised differently; the stored field is
         * bzDayinfoad.
         */
        public void setBzDayinfoad( int bzDayInfoad ) {
            this.bzDayinfoad = bzDayInfoad;
        }

        public void setBzDayinterstitial( int bzDayinterstitial ) {
            this.bzDayinterstitial = bzDayinterstitial;
        }
    }

    /**
     * Octopus counterpart whose fields start with a capital O. Bean introspection turns
     * getOctopusDayDrawVideo into octopusDayDrawVideo, so accessor-based and field-based mappings
     * see different key spellings for every counter here. In MgDayLimit, by contrast, both
     * spellings agree.
     */
    public static class OctopusDayLimit {
        private int OctopusDayDrawVideo;
        private int OctopusDayFullVideo;
        private int OctopusDayPrerollAd;
        private int OctopusDayVideo;
        private int OctopusDaybanner;
        private int OctopusDayinfoad;
        private int OctopusDayinterstitial;


        public int getOctopusDayDrawVideo() {
            return OctopusDayDrawVideo;
        }

        public int getOctopusDayFullVideo() {
            return OctopusDayFullVideo;
        }

        public int getOctopusDayPrerollAd() {
            return OctopusDayPrerollAd;
        }

        public int getOctopusDayVideo() {
            return OctopusDayVideo;
        }

        public int getOctopusDaybanner() {
            return OctopusDaybanner;
        }

        public int getOctopusDayinfoad() {
            return OctopusDayinfoad;
        }

        public int getOctopusDayinterstitial() {
            return OctopusDayinterstitial;
        }

        public void setOctopusDayDrawVideo( int octopusDayDrawVideo ) {
            // The unqualified name resolves to the field only because the parameter starts
            // lower-case. Renaming the parameter to the field's exact spelling would shadow the
            // field and turn this into a self-assignment that leaves it at 0. The six setters
            // below rely on the same case difference.
            OctopusDayDrawVideo = octopusDayDrawVideo;
        }

        public void setOctopusDayFullVideo( int octopusDayFullVideo ) {
            OctopusDayFullVideo = octopusDayFullVideo;
        }

        public void setOctopusDayPrerollAd( int octopusDayPrerollAd ) {
            OctopusDayPrerollAd = octopusDayPrerollAd;
        }

        public void setOctopusDayVideo( int octopusDayVideo ) {
            OctopusDayVideo = octopusDayVideo;
        }

        public void setOctopusDaybanner( int octopusDaybanner ) {
            OctopusDaybanner = octopusDaybanner;
        }

        public void setOctopusDayinfoad( int octopusDayinfoad ) {
            OctopusDayinfoad = octopusDayinfoad;
        }

        public void setOctopusDayinterstitial( int octopusDayinterstitial ) {
            OctopusDayinterstitial = octopusDayinterstitial;
        }
    }

    /**
     * Yd counterpart of the seven-counter layout.
     */
    public static class YdDayLimit {
        private int ydDayDrawVideo;
        private int ydDayFullVideo;
        private int ydDayPrerollAd;
        private int ydDayVideo;
        private int ydDaybanner;
        private int ydDayinfoad;
        private int ydDayinterstitial;

        public int getYdDayDrawVideo() {
            return ydDayDrawVideo;
        }

        public int getYdDayFullVideo() {
            return ydDayFullVideo;
        }

        public int getYdDayPrerollAd() {
            return ydDayPrerollAd;
        }

        public int getYdDayVideo() {
            return ydDayVideo;
        }

        public int getYdDaybanner() {
            return ydDaybanner;
        }

        public int getYdDayinfoad() {
            return ydDayinfoad;
        }

        public int getYdDayinterstitial() {
            return ydDayinterstitial;
        }

        public void setYdDayDrawVideo( int ydDayDrawVideo ) {
            this.ydDayDrawVideo = ydDayDrawVideo;
        }

        public void setYdDayFullVideo( int ydDayFullVideo ) {
            this.ydDayFullVideo = ydDayFullVideo;
        }

        public void setYdDayPrerollAd( int ydDayPrerollAd ) {
            this.ydDayPrerollAd = ydDayPrerollAd;
        }

        public void setYdDayVideo( int ydDayVideo ) {
            this.ydDayVideo = ydDayVideo;
        }

        public void setYdDaybanner( int ydDaybanner ) {
            this.ydDaybanner = ydDaybanner;
        }

        /**
         * The parameter is capitalised as YdDayInfoad; the value still lands in the field
         * ydDayinfoad through this.
         */
        public void setYdDayinfoad( int YdDayInfoad ) {
            this.ydDayinfoad = YdDayInfoad;
        }

        /**
         * Introspection strips set and decapitalises the rest to ydDayinterstitial. It does the
         * same for getYdDayinterstitial, so both accessors resolve to the single property
         * ydDayinterstitial even though the letter after set is lower-case here.
         */
        public void setydDayinterstitial( int ydDayinterstitial ) {
            this.ydDayinterstitial = ydDayinterstitial;
        }
    }

    /**
     * Mintegral counterpart of the seven-counter layout.
     */
    public static class MintegralDayLimit {
        private int mintegralDayDrawVideo;
        private int mintegralDayFullVideo;
        private int mintegralDayPrerollAd;
        private int mintegralDayVideo;
        private int mintegralDaybanner;
        private int mintegralDayinfoad;
        private int mintegralDayinterstitial;

        public int getMintegralDayDrawVideo() {
            return mintegralDayDrawVideo;
        }

        public int getMintegralDayFullVideo() {
            return mintegralDayFullVideo;
        }

        public int getMintegralDayPrerollAd() {
            return mintegralDayPrerollAd;
        }

        public int getMintegralDayVideo() {
            return mintegralDayVideo;
        }

        public int getMintegralDaybanner() {
            return mintegralDaybanner;
        }

        public int getMintegralDayinfoad() {
            return mintegralDayinfoad;
        }

        public int getMintegralDayinterstitial() {
            return mintegralDayinterstitial;
        }

        public void setMintegralDayDrawVideo( int mintegralDayDrawVideo ) {
            this.mintegralDayDrawVideo = mintegralDayDrawVideo;
        }

        public void setMintegralDayFullVideo( int mintegralDayFullVideo ) {
            this.mintegralDayFullVideo = mintegralDayFullVideo;
        }

        public void setMintegralDayPrerollAd( int mintegralDayPrerollAd ) {
            this.mintegralDayPrerollAd = mintegralDayPrerollAd;
        }

        public void setMintegralDayVideo( int mintegralDayVideo ) {
            this.mintegralDayVideo = mintegralDayVideo;
        }

        public void setMintegralDaybanner( int mintegralDaybanner ) {
            this.mintegralDaybanner = mintegralDaybanner;
        }

        public void setMintegralDayinfoad( int mintegralDayInfoad ) {
            this.mintegralDayinfoad = mintegralDayInfoad;
        }

        public void setMintegralDayinterstitial( int mintegralDayinterstitial ) {
            this.mintegralDayinterstitial = mintegralDayinterstitial;
        }
    }

    /**
     * Topon counterpart of the seven-counter layout.
     */
    public static class ToponDayLimit {
        private int toponDayDrawVideo;
        private int toponDayFullVideo;
        private int toponDayPrerollAd;
        private int toponDayVideo;
        private int toponDaybanner;
        private int toponDayinfoad;
        private int toponDayinterstitial;

        public int getToponDayDrawVideo() {
            return toponDayDrawVideo;
        }

        public int getToponDayFullVideo() {
            return toponDayFullVideo;
        }

        public int getToponDayPrerollAd() {
            return toponDayPrerollAd;
        }

        public int getToponDayVideo() {
            return toponDayVideo;
        }

        public int getToponDaybanner() {
            return toponDaybanner;
        }

        public int getToponDayinfoad() {
            return toponDayinfoad;
        }

        public int getToponDayinterstitial() {
            return toponDayinterstitial;
        }

        public void setToponDayDrawVideo( int toponDayDrawVideo ) {
            this.toponDayDrawVideo = toponDayDrawVideo;
        }

        public void setToponDayFullVideo( int toponDayFullVideo ) {
            this.toponDayFullVideo = toponDayFullVideo;
        }

        public void setToponDayPrerollAd( int toponDayPrerollAd ) {
            this.toponDayPrerollAd = toponDayPrerollAd;
        }

        public void setToponDayVideo( int toponDayVideo ) {
            this.toponDayVideo = toponDayVideo;
        }

        public void setToponDaybanner( int toponDaybanner ) {
            this.toponDaybanner = toponDaybanner;
        }

        public void setToponDayinfoad( int toponDayInfoad ) {
            this.toponDayinfoad = toponDayInfoad;
        }

        public void setToponDayinterstitial( int toponDayinterstitial ) {
            this.toponDayinterstitial = toponDayinterstitial;
        }
    }

    /**
     * Sigmob counterpart of the seven-counter layout.
     */
    public static class SigmobDayLimit {
        private int sigmobDayDrawVideo;
        private int sigmobDayFullVideo;
        private int sigmobDayPrerollAd;
        private int sigmobDayVideo;
        private int sigmobDaybanner;
        private int sigmobDayinfoad;
        private int sigmobDayinterstitial;


        public int getSigmobDayDrawVideo() {
            return sigmobDayDrawVideo;
        }

        public int getSigmobDayFullVideo() {
            return sigmobDayFullVideo;
        }

        public int getSigmobDayPrerollAd() {
            return sigmobDayPrerollAd;
        }

        public int getSigmobDayVideo() {
            return sigmobDayVideo;
        }

        public int getSigmobDaybanner() {
            return sigmobDaybanner;
        }

        public int getSigmobDayinfoad() {
            return sigmobDayinfoad;
        }

        public int getSigmobDayinterstitial() {
            return sigmobDayinterstitial;
        }

        public void setSigmobDayDrawVideo( int sigmobDayDrawVideo ) {
            this.sigmobDayDrawVideo = sigmobDayDrawVideo;
        }

        public void setSigmobDayFullVideo( int sigmobDayFullVideo ) {
            this.sigmobDayFullVideo = sigmobDayFullVideo;
        }

        public void setSigmobDayPrerollAd( int sigmobDayPrerollAd ) {
            this.sigmobDayPrerollAd = sigmobDayPrerollAd;
        }

        public void setSigmobDayVideo( int sigmobDayVideo ) {
            this.sigmobDayVideo = sigmobDayVideo;
        }

        public void setSigmobDaybanner( int sigmobDaybanner ) {
            this.sigmobDaybanner = sigmobDaybanner;
        }

        public void setSigmobDayinfoad( int sigmobDayInfoad ) {
            this.sigmobDayinfoad = sigmobDayInfoad;
        }

        public void setSigmobDayinterstitial( int sigmobDayinterstitial ) {
            this.sigmobDayinterstitial = sigmobDayinterstitial;
        }
    }

    /**
     * Bd counterpart of the seven-counter layout.
     */
    public static class BdDayLimit {
        private int bdDayDrawVideo;
        private int bdDayFullVideo;
        private int bdDayPrerollAd;
        private int bdDayVideo;
        private int bdDaybanner;
        private int bdDayinfoad;
        private int bdDayinterstitial;


        /**
         * Returns 0 when nothing was stored, the same as an explicit zero limit.
         */
        public int getBdDayDrawVideo() {
            return bdDayDrawVideo;
        }

        public int getBdDayFullVideo() {
            return bdDayFullVideo;
        }

        public int getBdDayPrerollAd() {
            return bdDayPrerollAd;
        }

        public int getBdDayVideo() {
            return bdDayVideo;
        }

        public int getBdDaybanner() {
            return bdDaybanner;
        }

        public int getBdDayinfoad() {
            return bdDayinfoad;
        }

        public int getBdDayinterstitial() {
            return bdDayinterstitial;
        }


        public void setBdDayDrawVideo( int bdDayDrawVideo ) {
            this.bdDayDrawVideo = bdDayDrawVideo;
        }

        public void setBdDayFullVideo( int bdDayFullVideo ) {
            this.bdDayFullVideo = bdDayFullVideo;
        }

        public void setBdDayPrerollAd( int bdDayPrerollAd ) {
            this.bdDayPrerollAd = bdDayPrerollAd;
        }

        public void setBdDayVideo( int bdDayVideo ) {
            this.bdDayVideo = bdDayVideo;
        }

        public void setBdDaybanner( int bdDaybanner ) {
            this.bdDaybanner = bdDaybanner;
        }

        public void setBdDayinfoad( int bdDayInfoad ) {
            this.bdDayinfoad = bdDayInfoad;
        }

        public void setBdDayinterstitial( int bdDayinterstitial ) {
            this.bdDayinterstitial = bdDayinterstitial;
        }
    }

    /**
     * Ks counterpart of the seven-counter layout.
     */
    public static class KsDayLimit {
        private int ksDayDrawVideo;
        private int ksDayFullVideo;
        private int ksDayPrerollAd;
        private int ksDayVideo;
        private int ksDaybanner;
        private int ksDayinfoad;
        private int ksDayinterstitial;


        public int getKsDayDrawVideo() {
            return ksDayDrawVideo;
        }

        public int getKsDayFullVideo() {
            return ksDayFullVideo;
        }

        public int getKsDayPrerollAd() {
            return ksDayPrerollAd;
        }

        public int getKsDayVideo() {
            return ksDayVideo;
        }

        public int getKsDaybanner() {
            return ksDaybanner;
        }

        public int getKsDayinfoad() {
            return ksDayinfoad;
        }

        public int getKsDayinterstitial() {
            return ksDayinterstitial;
        }

        /**
         * Overwrites rather than accumulates: calling it with 10 and then 4 leaves 4, never 14.
         */
        public void setKsDayDrawVideo( int ksDayDrawVideo ) {
            this.ksDayDrawVideo = ksDayDrawVideo;
        }

        public void setKsDayFullVideo( int ksDayFullVideo ) {
            this.ksDayFullVideo = ksDayFullVideo;
        }

        public void setKsDayPrerollAd( int ksDayPrerollAd ) {
            this.ksDayPrerollAd = ksDayPrerollAd;
        }

        public void setKsDayVideo( int ksDayVideo ) {
            this.ksDayVideo = ksDayVideo;
        }

        public void setKsDaybanner( int ksDaybanner ) {
            this.ksDaybanner = ksDaybanner;
        }

        public void setKsDayinfoad( int ksDayInfoad ) {
            this.ksDayinfoad = ksDayInfoad;
        }

        public void setKsDayinterstitial( int ksDayinterstitial ) {
            this.ksDayinterstitial = ksDayinterstitial;
        }
    }

    /**
     * Ylh counterpart of the seven-counter layout.
     */
    public static class YlhDayLimit {
        private int ylhDayDrawVideo;
        private int ylhDayFullVideo;
        private int ylhDayPrerollAd;
        private int ylhDayVideo;
        private int ylhDaybanner;
        private int ylhDayinfoad;
        private int ylhDayinterstitial;


        public int getYlhDayDrawVideo() {
            return ylhDayDrawVideo;
        }

        public int getYlhDayFullVideo() {
            return ylhDayFullVideo;
        }

        public int getYlhDayPrerollAd() {
            return ylhDayPrerollAd;
        }

        public int getYlhDayVideo() {
            return ylhDayVideo;
        }

        public int getYlhDaybanner() {
            return ylhDaybanner;
        }

        public int getYlhDayinfoad() {
            return ylhDayinfoad;
        }

        public int getYlhDayinterstitial() {
            return ylhDayinterstitial;
        }

        public void setYlhDayDrawVideo( int ylhDayDrawVideo ) {
            this.ylhDayDrawVideo = ylhDayDrawVideo;
        }

        public void setYlhDayFullVideo( int ylhDayFullVideo ) {
            this.ylhDayFullVideo = ylhDayFullVideo;
        }

        public void setYlhDayPrerollAd( int ylhDayPrerollAd ) {
            this.ylhDayPrerollAd = ylhDayPrerollAd;
        }

        public void setYlhDayVideo( int ylhDayVideo ) {
            this.ylhDayVideo = ylhDayVideo;
        }

        public void setYlhDaybanner( int ylhDaybanner ) {
            this.ylhDaybanner = ylhDaybanner;
        }

        public void setYlhDayinfoad( int ylhDayInfoad ) {
            this.ylhDayinfoad = ylhDayInfoad;
        }

        public void setYlhDayinterstitial( int ylhDayinterstitial ) {
            this.ylhDayinterstitial = ylhDayinterstitial;
        }
    }

    /**
     * Csj counterpart, the last of the per-source count classes.
     */
    public static class CsjDayLimit {
        private int csjDayDrawVideo;
        private int csjDayFullVideo;
        private int csjDayPrerollAd;
        private int csjDayVideo;
        private int csjDaybanner;
        private int csjDayinfoad;
        private int csjDayinterstitial;


        public int getCsjDayDrawVideo() {
            return csjDayDrawVideo;
        }

        public int getCsjDayFullVideo() {
            return csjDayFullVideo;
        }

        public int getCsjDayPrerollAd() {
            return csjDayPrerollAd;
        }

        public int getCsjDayVideo() {
            return csjDayVideo;
        }

        public int getCsjDaybanner() {
            return csjDaybanner;
        }

        public int getCsjDayinfoad() {
            return csjDayinfoad;
        }

        public int getCsjDayinterstitial() {
            return csjDayinterstitial;
        }

        public void setCsjDayDrawVideo( int csjDayDrawVideo ) {
            this.csjDayDrawVideo = csjDayDrawVideo;
        }

        public void setCsjDayFullVideo( int csjDayFullVideo ) {
            this.csjDayFullVideo = csjDayFullVideo;
        }

        public void setCsjDayPrerollAd( int csjDayPrerollAd ) {
            this.csjDayPrerollAd = csjDayPrerollAd;
        }

        public void setCsjDayVideo( int csjDayVideo ) {
            this.csjDayVideo = csjDayVideo;
        }

        public void setCsjDaybanner( int csjDaybanner ) {
            this.csjDaybanner = csjDaybanner;
        }

        public void setCsjDayinfoad( int csjDayInfoad ) {
            this.csjDayinfoad = csjDayInfoad;
        }

        public void setCsjDayinterstitial( int csjDayinterstitial ) {
            this.csjDayinterstitial = csjDayinterstitial;
        }
    }

    /**
     * Four double thresholds named along two axes, oneProduct versus platform and Day versus Life.
     * They are separate from the per-source thresholds in AdnEcpmLimit. AdDTO keeps both objects,
     * and nothing in these classes relates one to the other.
     */
    public static class EcpmLimit {
        /**
         * All four values start at 0.0 and are read and written independently.
         */
        private double oneProductDayEcpm;
        private double oneProductLifeEcpm;
        private double platformDayEcpm;
        private double platformLifeEcpm;

        public double getOneProductDayEcpm() {
            return oneProductDayEcpm;
        }

        public double getOneProductLifeEcpm() {
            return oneProductLifeEcpm;
        }

        public double getPlatformDayEcpm() {
            return platformDayEcpm;
        }

        public double getPlatformLifeEcpm() {
            return platformLifeEcpm;
        }

        /**
         * No range check is made, so a negative or NaN threshold is stored unchanged.
         */
        public void setOneProductDayEcpm( double oneProductDayEcpm ) {
            this.oneProductDayEcpm = oneProductDayEcpm;
        }

        public void setOneProductLifeEcpm( double oneProductLifeEcpm ) {
            this.oneProductLifeEcpm = oneProductLifeEcpm;
        }

        public void setPlatformDayEcpm( double platformDayEcpm ) {
            this.platformDayEcpm = platformDayEcpm;
        }

        public void setPlatformLifeEcpm( double platformLifeEcpm ) {
            this.platformLifeEcpm = platformLifeEcpm;
        }
    }

    /**
     * Count limits for the same seven ad types, scoped by name to platform and lifetime.
     * PlatformDayLimit, OneProductLifeLimit and OneProductDayLimit repeat this layout with their
     * own prefixes. Together the four classes form a day/life by platform/oneProduct grid that
     * parallels the four values in EcpmLimit.
     */
    public static class PlatformLifeLimit {
        private int platformLifeDrawVideo;
        private int platformLifeFullVideo;
        private int platformLifePrerollAd;
        private int platformLifeVideo;
        private int platformLifebanner;
        private int platformLifeinfoad;
        private int platformLifeinterstitial;

        public int getPlatformLifeDrawVideo() {
            return platformLifeDrawVideo;
        }

        public int getPlatformLifeFullVideo() {
            return platformLifeFullVideo;
        }

        public int getPlatformLifePrerollAd() {
            return platformLifePrerollAd;
        }

        public int getPlatformLifeVideo() {
            return platformLifeVideo;
        }

        public int getPlatformLifebanner() {
            return platformLifebanner;
        }

        public int getPlatformLifeinfoad() {
            return platformLifeinfoad;
        }

        public int getPlatformLifeinterstitial() {
            return platformLifeinterstitial;
        }

        public void setPlatformLifeDrawVideo( int platformLifeDrawVideo ) {
            this.platformLifeDrawVideo = platformLifeDrawVideo;
        }

        public void setPlatformLifeFullVideo( int platformLifeFullVideo ) {
            this.platformLifeFullVideo = platformLifeFullVideo;
        }

        public void setPlatformLifePrerollAd( int platformLifePrerollAd ) {
            this.platformLifePrerollAd = platformLifePrerollAd;
        }

        public void setPlatformLifeVideo( int platformLifeVideo ) {
            this.platformLifeVideo = platformLifeVideo;
        }

        public void setPlatformLifebanner( int platformLifebanner ) {
            this.platformLifebanner = platformLifebanner;
        }

        public void setPlatformLifeinfoad( int platformLifeinfoad ) {
            this.platformLifeinfoad = platformLifeinfoad;
        }

        public void setPlatformLifeinterstitial( int platformLifeinterstitial ) {
            this.platformLifeinterstitial = platformLifeinterstitial;
        }
    }

    /**
     * Platform/day cell of that grid. The day-versus-life split exists in the names only, since
     * nothing here tracks time or resets counts.
     */
    public static class PlatformDayLimit {
        private int platformDayDrawVideo;
        private int platformDayFullVideo;
        private int platformDayPrerollAd;
        private int platformDayVideo;
        private int platformDaybanner;
        private int platformDayinfoad;
        private int platformDayinterstitial;

        public int getPlatformDayDrawVideo() {
            return platformDayDrawVideo;
        }

        public int getPlatformDayFullVideo() {
            return platformDayFullVideo;
        }

        public int getPlatformDayPrerollAd() {
            return platformDayPrerollAd;
        }

        public int getPlatformDayVideo() {
            return platformDayVideo;
        }

        public int getPlatformDaybanner() {
            return platformDaybanner;
        }

        public int getPlatformDayinfoad() {
            return platformDayinfoad;
        }

        public int getPlatformDayinterstitial() {
            return platformDayinterstitial;
        }

        public void setPlatformDayDrawVideo( int platformDayDrawVideo ) {
            this.platformDayDrawVideo = platformDayDrawVideo;
        }

        public void setPlatformDayFullVideo( int platformDayFullVideo ) {
            this.platformDayFullVideo = platformDayFullVideo;
        }

        public void setPlatformDayPrerollAd( int platformDayPrerollAd ) {
            this.platformDayPrerollAd = platformDayPrerollAd;
        }

        public void setPlatformDayVideo( int platformDayVideo ) {
            this.platformDayVideo = platformDayVideo;
        }

        public void setPlatformDaybanner( int platformDaybanner ) {
            this.platformDaybanner = platformDaybanner;
        }

        public void setPlatformDayinfoad( int platformDayinfoad ) {
            this.platformDayinfoad = platformDayinfoad;
        }

        public void setPlatformDayinterstitial( int platformDayinterstitial ) {
            this.platformDayinterstitial = platformDayinterstitial;
        }
    }

    /**
     * oneProduct/life cell of the grid, with the same seven counters and the same 0 defaults.
     */
    public static class OneProductLifeLimit {
        private int oneProductLifeDrawVideo;
        private int oneProductLifeFullVideo;
        private int oneProductLifePrerollAd;
        private int oneProductLifeVideo;
        private int oneProductLifebanner;
        private int oneProductLifeinfoad;
        private int oneProductLifeinterstitial;

        public int getOneProductLifeDrawVideo() {
            return oneProductLifeDrawVideo;
        }

        public int getOneProductLifeFullVideo() {
            return oneProductLifeFullVideo;
        }

        public int getOneProductLifePrerollAd() {
            return oneProductLifePrerollAd;
        }

        public int getOneProductLifeVideo() {
            return oneProductLifeVideo;
        }

        public int getOneProductLifebanner() {
            return oneProductLifebanner;
        }

        public int getOneProductLifeinfoad() {
            return oneProductLifeinfoad;
        }

        public int getOneProductLifeinterstitial() {
            return oneProductLifeinterstitial;
        }

        public void setOneProductLifeDrawVideo( int oneProductLifeDrawVideo ) {
            this.oneProductLifeDrawVideo = oneProductLifeDrawVideo;
        }

        public void setOneProductLifeFullVideo( int oneProductLifeFullVideo ) {
            this.oneProductLifeFullVideo = oneProductLifeFullVideo;
        }

        public void setOneProductLifePrerollAd( int oneProductLifePrerollAd ) {
            this.oneProductLifePrerollAd = oneProductLifePrerollAd;
        }

        public void setOneProductLifeVideo( int oneProductLifeVideo ) {
            this.oneProductLifeVideo = oneProductLifeVideo;
        }

        public void setOneProductLifebanner( int oneProductLifebanner ) {
            this.oneProductLifebanner = oneProductLifebanner;
        }

        public void setOneProductLifeinfoad( int oneProductLifeinfoad ) {
            this.oneProductLifeinfoad = oneProductLifeinfoad;
        }

        public void setOneProductLifeinterstitial( int oneProductLifeinterstitial ) {
            this.oneProductLifeinterstitial = oneProductLifeinterstitial;
        }
    }

    /**
     * oneProduct/day cell, the last of the four scope-wide count classes.
     */
    public static class OneProductDayLimit {
        private int oneProductDayDrawVideo;
        private int oneProductDayFullVideo;
        private int oneProductDayPrerollAd;
        private int oneProductDayVideo;
        private int oneProductDaybanner;
        private int oneProductDayinfoad;
        private int oneProductDayinterstitial;

        public int getOneProductDayDrawVideo() {
            return oneProductDayDrawVideo;
        }

        public int getOneProductDayFullVideo() {
            return oneProductDayFullVideo;
        }

        public int getOneProductDayPrerollAd() {
            return oneProductDayPrerollAd;
        }

        public int getOneProductDayVideo() {
            return oneProductDayVideo;
        }

        public int getOneProductDaybanner() {
            return oneProductDaybanner;
        }

        public int getOneProductDayinfoad() {
            return oneProductDayinfoad;
        }

        public int getOneProductDayinterstitial() {
            return oneProductDayinterstitial;
        }

        /**
         * Overwrites the stored count: calling it with 3 and then 5 leaves 5.
         */
        public void setOneProductDayDrawVideo( int oneProductDayDrawVideo ) {
            this.oneProductDayDrawVideo = oneProductDayDrawVideo;
        }

        public void setOneProductDayFullVideo( int oneProductDayFullVideo ) {
            this.oneProductDayFullVideo = oneProductDayFullVideo;
        }

        public void setOneProductDayPrerollAd( int oneProductDayPrerollAd ) {
            this.oneProductDayPrerollAd = oneProductDayPrerollAd;
        }

        public void setOneProductDayVideo( int oneProductDayVideo ) {
            this.oneProductDayVideo = oneProductDayVideo;
        }

        public void setOneProductDaybanner( int oneProductDaybanner ) {
            this.oneProductDaybanner = oneProductDaybanner;
        }

        public void setOneProductDayinfoad( int oneProductDayinfoad ) {
            this.oneProductDayinfoad = oneProductDayinfoad;
        }

        public void setOneProductDayinterstitial( int oneProductDayinterstitial ) {
            this.oneProductDayinterstitial = oneProductDayinterstitial;
        }
    }

    /**
     * Three string lists stored under RiskItemBean.energize. Like the top-level lists they are
     * shared references, null until set, with no constraints on their contents.
     */
    public static class EnterDTO {
        private List<String> appNode;
        private List<String> entrance;
        private List<String> taskCondition;

        public List<String> getAppNode() {
            return appNode;
        }

        public List<String> getEntrance() {
            return entrance;
        }

        public List<String> getTaskCondition() {
            return taskCondition;
        }

        /**
         * Stores the reference without copying, so later edits to the caller's list show through
         * getAppNode.
         */
        public void setAppNode( List<String> appNode ) {
            this.appNode = appNode;
        }

        public void setEntrance( List<String> entrance ) {
            this.entrance = entrance;
        }

        public void setTaskCondition( List<String> taskCondition ) {
            this.taskCondition = taskCondition;
        }
    }

    /**
     * Hub of the ad limits. It holds one reference for each of the twenty-four per-source count
     * classes, the four scope-wide count classes, EcpmLimit and AdnEcpmLimit, plus two ints and
     * five string lists. Every object-typed member starts null, so an unset source has no
     * instance. Reading getCsjDayLimit().getCsjDayVideo() for an unset source throws
     * NullPointerException rather than returning 0.
     */
    public static class AdDTO {
        /**
         * The field MGDayLimit has type MgDayLimit; the case difference keeps the two names
         * distinct, and getMGDayLimit maps back to MGDayLimit under bean introspection.
         */
        private MgDayLimit MGDayLimit;
        /**
         * The field and the nested class share the simple name OctopusDayLimit, which Java allows.
         * Inside AdDTO, a bare OctopusDayLimit in an expression means the field, because a
         * variable name obscures a type name. Code here that needs the class in an expression must
         * write RiskItemBean.OctopusDayLimit.
         */
        private OctopusDayLimit OctopusDayLimit;
        /**
         * Primitive, so a missing value reads 0, the same as an explicit zero.
         */
        private int adDayShowNum;
        /**
         * adItem, screen and limitAdFirms are string lists with no enforced vocabulary; they hold
         * whatever was stored, including nothing at all.
         */
        private List<String> adItem;
        /**
         * Per-source ECPM thresholds, null until set and assigned independently of ecpmLimit.
         */
        private AdnEcpmLimit adnEcpmLimit;
        private List<String> appIn;//app内字段
        private List<String> appOut;//App外字段
        private BdDayLimit bdDayLimit;
        private BzDayLimit bzDayLimit;
        private CloooudDayLimit cloooudDayLimit;
        private CsjDayLimit csjDayLimit;
        private DmDayLimit dmDayLimit;
        /**
         * Scope-wide ECPM thresholds; setting this and adnEcpmLimit together does not merge or
         * compare them.
         */
        private EcpmLimit ecpmLimit;
        private HwtjDayLimit hwtjDayLimit;
        private HxlyDayLimit hxlyDayLimit;
        private KkzDayLimit kkzDayLimit;
        private KsDayLimit ksDayLimit;
        private List<String> limitAdFirms;
        private int limitPriority;//优先级
        private LxDayLimit lxDayLimit;
        private MintegralDayLimit mintegralDayLimit;
        private MsDayLimit msDayLimit;
        /**
         * The four scope-wide count objects are independent references, so setting one leaves the
         * others null.
         */
        private OneProductDayLimit oneProductDayLimit;
        private OneProductLifeLimit oneProductLifeLimit;
        private PlatformDayLimit platformDayLimit;
        private PlatformLifeLimit platformLifeLimit;
        private RichmobDayLimit richmobDayLimit;
        private List<String> screen;
        private SigmobDayLimit sigmobDayLimit;
        private TobidDayLimit tobidDayLimit;
        private ToponDayLimit toponDayLimit;
        private UbixDayLimit ubixDayLimit;
        private WmDayLimit wmDayLimit;
        private XlDayLimit xlDayLimit;
        private YdDayLimit ydDayLimit;
        private YlhDayLimit ylhDayLimit;
        private YytDayLimit yytDayLimit;

        /**
         * Returns 0 when never set.
         */
        public int getAdDayShowNum() {
            return adDayShowNum;
        }

        public List<String> getAdItem() {
            return adItem;
        }

        /**
         * May be null even when ecpmLimit is set, since the two are assigned separately.
         */
        public AdnEcpmLimit getAdnEcpmLimit() {
            return adnEcpmLimit;
        }

        public List<String> getAppIn() {
            return appIn;
        }

        public List<String> getAppOut() {
            return appOut;
        }

        public BdDayLimit getBdDayLimit() {
            return bdDayLimit;
        }

        public BzDayLimit getBzDayLimit() {
            return bzDayLimit;
        }

        public CloooudDayLimit getCloooudDayLimit() {
            return cloooudDayLimit;
        }

        public CsjDayLimit getCsjDayLimit() {
            return csjDayLimit;
        }

        public DmDayLimit getDmDayLimit() {
            return dmDayLimit;
        }

        public EcpmLimit getEcpmLimit() {
            return ecpmLimit;
        }

        public HwtjDayLimit getHwtjDayLimit() {
            return hwtjDayLimit;
        }

        public HxlyDayLimit getHxlyDayLimit() {
            return hxlyDayLimit;
        }

        public KkzDayLimit getKkzDayLimit() {
            return kkzDayLimit;
        }

        public KsDayLimit getKsDayLimit() {
            return ksDayLimit;
        }

        public List<String> getLimitAdFirms() {
            return limitAdFirms;
        }

        public int getLimitPriority() {
            return limitPriority;
        }

        public LxDayLimit getLxDayLimit() {
            return lxDayLimit;
        }

        /**
         * Both leading letters are capitals, so introspection keeps the property name MGDayLimit,
         * matching the field.
         */
        public MgDayLimit getMGDayLimit() {
            return MGDayLimit;
        }

        public MintegralDayLimit getMintegralDayLimit() {
            return mintegralDayLimit;
        }

        public MsDayLimit getMsDayLimit() {
            return msDayLimit;
        }

        /**
         * The return expression resolves to the field, not the type, under Java's obscuring rule.
         * Introspection derives the property octopusDayLimit from this method name, while the
         * field is OctopusDayLimit.
         */
        public OctopusDayLimit getOctopusDayLimit() {
            return OctopusDayLimit;
        }

        public OneProductDayLimit getOneProductDayLimit() {
            return oneProductDayLimit;
        }

        public OneProductLifeLimit getOneProductLifeLimit() {
            return oneProductLifeLimit;
        }

        public PlatformDayLimit getPlatformDayLimit() {
            return platformDayLimit;
        }

        public PlatformLifeLimit getPlatformLifeLimit() {
            return platformLifeLimit;
        }

        public RichmobDayLimit getRichmobDayLimit() {
            return richmobDayLimit;
        }

        public List<String> getScreen() {
            return screen;
        }

        public SigmobDayLimit getSigmobDayLimit() {
            return sigmobDayLimit;
        }

        public TobidDayLimit getTobidDayLimit() {
            return tobidDayLimit;
        }

        public ToponDayLimit getToponDayLimit() {
            return toponDayLimit;
        }

        public UbixDayLimit getUbixDayLimit() {
            return ubixDayLimit;
        }

        public WmDayLimit getWmDayLimit() {
            return wmDayLimit;
        }

        public XlDayLimit getXlDayLimit() {
            return xlDayLimit;
        }

        public YdDayLimit getYdDayLimit() {
            return ydDayLimit;
        }

        public YlhDayLimit getYlhDayLimit() {
            return ylhDayLimit;
        }

        public YytDayLimit getYytDayLimit() {
            return yytDayLimit;
        }

        /**
         * Stores any int; a negative value is kept as given.
         */
        public void setAdDayShowNum( int adDayShowNum ) {
            this.adDayShowNum = adDayShowNum;
        }

        public void setAdItem( List<String> adItem ) {
            this.adItem = adItem;
        }

        public void setAdnEcpmLimit( AdnEcpmLimit adnEcpmLimit ) {
            this.adnEcpmLimit = adnEcpmLimit;
        }

        public void setAppIn( List<String> appIn ) {
            this.appIn = appIn;
        }

        public void setAppOut( List<String> appOut ) {
            this.appOut = appOut;
        }

        public void setBdDayLimit( BdDayLimit bdDayLimit ) {
            this.bdDayLimit = bdDayLimit;
        }

        public void setBzDayLimit( BzDayLimit bzDayLimit ) {
            this.bzDayLimit = bzDayLimit;
        }

        public void setCloooudDayLimit( CloooudDayLimit cloooudDayLimit ) {
            this.cloooudDayLimit = cloooudDayLimit;
        }

        public void setCsjDayLimit( CsjDayLimit csjDayLimit ) {
            this.csjDayLimit = csjDayLimit;
        }

        public void setDmDayLimit( DmDayLimit dmDayLimit ) {
            this.dmDayLimit = dmDayLimit;
        }

        public void setEcpmLimit( EcpmLimit ecpmLimit ) {
            this.ecpmLimit = ecpmLimit;
        }

        public void setHwtjDayLimit( HwtjDayLimit hwtjDayLimit ) {
            this.hwtjDayLimit = hwtjDayLimit;
        }

        public void setHxlyDayLimit( HxlyDayLimit hxlyDayLimit ) {
            this.hxlyDayLimit = hxlyDayLimit;
        }

        public void setKkzDayLimit( KkzDayLimit kkzDayLimit ) {
            this.kkzDayLimit = kkzDayLimit;
        }

        public void setKsDayLimit( KsDayLimit ksDayLimit ) {
            this.ksDayLimit = ksDayLimit;
        }

        public void setLimitAdFirms( List<String> limitAdFirms ) {
            this.limitAdFirms = limitAdFirms;
        }

        /**
         * Applies no ordering or range rule to the priority value; nothing in this class compares
         * priorities.
         */
        public void setLimitPriority( int limitPriority ) {
            this.limitPriority = limitPriority;
        }

        public void setLxDayLimit( LxDayLimit lxDayLimit ) {
            this.lxDayLimit = lxDayLimit;
        }

        /**
         * The parameter named Limit shadows nothing, so this. is optional here. It would become
         * required if the parameter were renamed to MGDayLimit.
         */
        public void setMGDayLimit( MgDayLimit Limit ) {
            this.MGDayLimit = Limit;
        }

        public void setMintegralDayLimit( MintegralDayLimit mintegralDayLimit ) {
            this.mintegralDayLimit = mintegralDayLimit;
        }

        public void setMsDayLimit( MsDayLimit msDayLimit ) {
            this.msDayLimit = msDayLimit;
        }

        /**
         * If the parameter were renamed to OctopusDayLimit it would shadow the field, and this.
         * would then be the only thing directing the value into the field.
         */
        public void setOctopusDayLimit( OctopusDayLimit Limit ) {
            this.OctopusDayLimit = Limit;
        }

        public void setOneProductDayLimit( OneProductDayLimit oneProductDayLimit ) {
            this.oneProductDayLimit = oneProductDayLimit;
        }

        public void setOneProductLifeLimit( OneProductLifeLimit oneProductLifeLimit ) {
            this.oneProductLifeLimit = oneProductLifeLimit;
        }

        public void setPlatformDayLimit( PlatformDayLimit platformDayLimit ) {
            this.platformDayLimit = platformDayLimit;
        }

        public void setPlatformLifeLimit( PlatformLifeLimit platformLifeLimit ) {
            this.platformLifeLimit = platformLifeLimit;
        }

        public void setRichmobDayLimit( RichmobDayLimit richmobDayLimit ) {
            this.richmobDayLimit = richmobDayLimit;
        }

        public void setScreen( List<String> screen ) {
            this.screen = screen;
        }

        public void setSigmobDayLimit( SigmobDayLimit sigmobDayLimit ) {
            this.sigmobDayLimit = sigmobDayLimit;
        }

        public void setTobidDayLimit( TobidDayLimit tobidDayLimit ) {
            this.tobidDayLimit = tobidDayLimit;
        }

        public void setToponDayLimit( ToponDayLimit toponDayLimit ) {
            this.toponDayLimit = toponDayLimit;
        }

        public void setUbixDayLimit( UbixDayLimit ubixDayLimit ) {
            this.ubixDayLimit = ubixDayLimit;
        }

        public void setWmDayLimit( WmDayLimit wmDayLimit ) {
            this.wmDayLimit = wmDayLimit;
        }

        public void setXlDayLimit( XlDayLimit xlDayLimit ) {
            this.xlDayLimit = xlDayLimit;
        }

        public void setYdDayLimit( YdDayLimit ydDayLimit ) {
            this.ydDayLimit = ydDayLimit;
        }

        public void setYlhDayLimit( YlhDayLimit ylhDayLimit ) {
            this.ylhDayLimit = ylhDayLimit;
        }

        /**
         * Like every AdDTO setter, it replaces the reference and accepts null, with no ordering
         * between calls.
         */
        public void setYytDayLimit( YytDayLimit yytDayLimit ) {
            this.yytDayLimit = yytDayLimit;
        }
    }
}
