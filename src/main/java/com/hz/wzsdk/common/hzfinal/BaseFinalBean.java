/*
 * Holds one SDK-wide configuration object: flat string and int settings on the outer bean, plus
 * nested groups for hosts, page paths, preference keys, slot keys, module types, event tags, share
 * types, reward IDs and ad placement IDs. Nearly every member is a plain getter/setter pair that
 * returns whatever was last set, with null meaning never set. The few computed getters either pick
 * a UrlConfig by ContentConfig.env or join a host prefix with a stored path. The web URL groups
 * read that prefix through ContentConfig.mBaseFinalBean, so that bean and its UrlConstants must be
 * filled before those getters run.
 */
package com.hz.wzsdk.common.hzfinal;

import android.text.TextUtils;

import com.hz.wzsdk.common.R;
import com.lanmelor.AppContextHolder3;

import java.io.Serializable;

/**
 * 基础参数
 */
public class BaseFinalBean implements Serializable {


    /**
     * Host group read by the environment getters and by the page URL builders. WebUrlConstants and
     * SimpleWebUrlConstants do not read this field. They read the UrlConstants of
     * ContentConfig.mBaseFinalBean, so the two only match when that global is this same bean.
     */
    private UrlConstants urlconstants;
    /**
     * Page path group. Most of its getters put a host prefix in front of the stored value, so
     * these fields hold path fragments. The local_* getters either return the value as stored or
     * prefix it with local_web_main.
     */
    private WebUrlConstants weburlconstants;
    /**
     * Path group for the second, simpler page set. It uses the same prefixing rule as
     * WebUrlConstants but keeps its own web_main and protocol paths, so the two groups can return
     * different protocol URLs.
     */
    private SimpleWebUrlConstants simpleweburlconstants;
    /**
     * Preference key group. It is read through getSpConstants, which returns a throwaway empty
     * group when this field is null, so callers never get null from that getter.
     */
    private SpConstants spconstants;
    /**
     * Module type numbers. The getter returns null until a group is set. Once a group is set, any
     * type it does not fill stays at the int default 0.
     */
    private ModTypeConstants modtypeconstants;

    /**
     * Holds an app_id/app_key pair. No default instance is created, so getYwConfig returns null
     * until setYwConfig runs.
     */
    private YwConfig ywconfig;

    /**
     * Like most accessors in this class, it returns the stored value as is. There is no trimming,
     * validation or default, so an unset field yields null.
     */
    public String getEarn_sale_id() {
        return earn_sale_id;
    }

    /**
     * Stores the value as given. It does not touch test_earn_sale_id, which is a separate field
     * with its own accessors.
     */
    public void setEarn_sale_id(String earn_sale_id) {
        this.earn_sale_id = earn_sale_id;
    }

    public String getEarn_key() {
        return earn_key;
    }

    public void setEarn_key(String earn_key) {
        this.earn_key = earn_key;
    }

    /**
     * request_not_need_encrypt is kept as text, not a boolean. This getter returns the raw string
     * and does not interpret it.
     */
    public String getRequest_not_need_encrypt() {
        return request_not_need_encrypt;
    }

    public void setRequest_not_need_encrypt(String request_not_need_encrypt) {
        this.request_not_need_encrypt = request_not_need_encrypt;
    }

    /**
     * This instance getter reads the static field declared further down, so every BaseFinalBean
     * returns the same value whichever instance is asked.
     */
    public int getWz_sdk_cooperate_type() {
        return wz_sdk_cooperate_type;
    }

    /**
     * Writes the class-wide static field, so calling it on one bean changes the value seen through
     * every bean. Standard Java serialization writes only instance fields, so this value is not
     * saved with a serialized bean.
     */
    public void setWz_sdk_cooperate_type(int wz_sdk_cooperate_type) {
        this.wz_sdk_cooperate_type = wz_sdk_cooperate_type;
    }

    /**
     * Shared static state with no initializer, so it reads 0 until some bean's setter assigns it.
     */
    public static int wz_sdk_cooperate_type;

    public String getWz_package_name() {
        return wz_package_name;
    }

    public void setWz_package_name(String wz_package_name) {
        this.wz_package_name = wz_package_name;
    }

    /**
     * Also backed by a static field, so all instances report one shared version number. It is 0
     * before anything sets it.
     */
    public int getWz_sdk_version() {
        return wz_sdk_version;
    }

    /**
     * Assigns the static wz_sdk_version. The last caller on any instance wins, and the value is
     * not carried through serialization of a bean.
     */
    public void setWz_sdk_version(int wz_sdk_version) {
        this.wz_sdk_version = wz_sdk_version;
    }

    /**
     * Static like wz_sdk_cooperate_type. The instance accessors above are the only methods in this
     * class that read or write it.
     */
    public static int wz_sdk_version;
    /**
     * From here on the instance fields are public, so callers may bypass the accessors. For these
     * plain fields the result is the same, because the accessors add no logic.
     */
    public String wz_package_name;
    /**
     * This test_* pair sits beside earn_key/earn_sale_id. Nothing in this class chooses between
     * the two pairs, so callers decide which pair applies.
     */
    public String test_earn_key;
    public String test_earn_sale_id;
    public String earn_sale_id;
    public String earn_key;
    /**
     * Plain public string. It has no fallback and no link to the other key fields.
     */
    public String ugKey;
    /**
     * The ddfun_* key and appid are independent fields. Setting one does not fill the other.
     */
    public String ddfun_earn_key;
    public String ddfun_earn_appid;
    /**
     * Raw string flag. Callers must parse it themselves, because nothing here converts it.
     */
    public String request_not_need_encrypt;

    /**
     * Returns the test-named key as stored. Nothing here falls back to earn_key when it is null.
     */
    public String getTest_earn_key() {
        return test_earn_key;
    }

    public void setTest_earn_key(String test_earn_key) {
        this.test_earn_key = test_earn_key;
    }

    /**
     * Returns the test-named sale id as stored. Nothing here falls back to earn_sale_id when it is
     * null.
     */
    public String getTest_earn_sale_id() {
        return test_earn_sale_id;
    }

    public void setTest_earn_sale_id(String test_earn_sale_id) {
        this.test_earn_sale_id = test_earn_sale_id;
    }

    public String getUgKey() {
        return ugKey;
    }

    public void setUgKey(String ugKey) {
        this.ugKey = ugKey;
    }

    public String getDdfun_earn_key() {
        return ddfun_earn_key;
    }

    public void setDdfun_earn_key(String ddfun_earn_key) {
        this.ddfun_earn_key = ddfun_earn_key;
    }

    public String getDdfun_earn_appid() {
        return ddfun_earn_appid;
    }

    public void setDdfun_earn_appid(String ddfun_earn_appid) {
        this.ddfun_earn_appid = ddfun_earn_appid;
    }

    /**
     * search_pid and news_pid are separate public strings. Each getter returns only its own field.
     */
    public String getSearch_pid() {
        return search_pid;
    }

    public void setSearch_pid(String search_pid) {
        this.search_pid = search_pid;
    }

    /**
     * The value comes back as one unsplit string. Any splitting of several entries is left to the
     * caller.
     */
    public String getLocal_ips() {
        return local_ips;
    }

    public void setLocal_ips(String local_ips) {
        this.local_ips = local_ips;
    }

    /**
     * Like getLocal_ips, it returns one raw string and does no parsing.
     */
    public String getLocal_net_urls() {
        return local_net_urls;
    }

    public void setLocal_net_urls(String local_net_urls) {
        this.local_net_urls = local_net_urls;
    }

    /**
     * Public fields in this block can be assigned directly without the setters. The effect is the
     * same, since the setters only store.
     */
    public String search_pid;
    public String news_pid;
    public String local_ips;
    public String local_net_urls;
    /**
     * qq_group and qq are separate strings, each with its own accessor pair.
     */
    public String qq_group;
    public String qq;

    /**
     * The ali_* strings, together with aliyun_appkey, are plain public instance fields. They are
     * included with the rest of the bean's instance state when it is serialized.
     */
    public String aliyun_appkey;
    public String ali_accessKeyId;
    public String ali_accessKeySecret;
    public String ali_accountID;

    /**
     * Stored and returned unchanged. There is no default when it is unset.
     */
    public String szlm_api_key;
    /**
     * yytAppKey/yytCid and the yytLabor* pair below are two parallel, independent sets. No getter
     * falls back from one set to the other.
     */
    public String yytAppKey;
    public String yytCid;

    public String yytLaborAppKey;
    public String yytLaborCid;

    /**
     * Unlike the other groups this one is public, so it can be replaced without setRewardpoints.
     * Its own getters still apply their logic only when called.
     */
    public RewardPoints rewardpoints;
    /**
     * Private group reached through getCategoryKeyConstants. It is null until set and has no
     * default.
     */
    private CategoryKeyConstants categorykeyconstants;

    /**
     * Ad placement ID group. It is null until setHzAdLocation runs.
     */
    private HzAdLocation hzadlocation;

    /**
     * Event tag group. It is null until setEventBusTag runs.
     */
    private EventBusTag eventbustag;
    /**
     * Share type group. Its int fields default to 0 once an instance exists, but the group itself
     * is null until set.
     */
    private ShareMediaType sharemediatype;
    /**
     * stable_earn_channel and stable_earn_secretkey form a pair with independent accessors.
     * Neither is derived from the other.
     */
    public String stable_earn_channel;
    public String stable_earn_secretkey;

    /**
     * Returns the stored app key unchanged, or null if it was never set.
     */
    public String getAliyun_appkey() {
        return aliyun_appkey;
    }

    public void setAliyun_appkey(String aliyun_appkey) {
        this.aliyun_appkey = aliyun_appkey;
    }

    public String getAli_accessKeyId() {
        return ali_accessKeyId;
    }

    public void setAli_accessKeyId(String ali_accessKeyId) {
        this.ali_accessKeyId = ali_accessKeyId;
    }

    /**
     * Returns the stored secret string as is. Like the other fields, it is not encoded or masked
     * here.
     */
    public String getAli_accessKeySecret() {
        return ali_accessKeySecret;
    }

    public void setAli_accessKeySecret(String ali_accessKeySecret) {
        this.ali_accessKeySecret = ali_accessKeySecret;
    }

    public String getAli_accountID() {
        return ali_accountID;
    }

    public void setAli_accountID(String ali_accountID) {
        this.ali_accountID = ali_accountID;
    }

    /**
     * Plain pass-through of szlm_api_key.
     */
    public String getSzlm_api_key() {
        return szlm_api_key;
    }

    public void setSzlm_api_key(String szlm_api_key) {
        this.szlm_api_key = szlm_api_key;
    }

    /**
     * Reads only yytAppKey. The labor-specific key has its own getter below.
     */
    public String getYytAppKey() {
        return yytAppKey;
    }

    public void setYytAppKey(String yytAppKey) {
        this.yytAppKey = yytAppKey;
    }

    public String getYytCid() {
        return yytCid;
    }

    public void setYytCid(String yytCid) {
        this.yytCid = yytCid;
    }

    /**
     * Reads the labor-specific key, which is independent of yytAppKey.
     */
    public String getYytLaborAppKey() {
        return yytLaborAppKey;
    }

    public void setYytLaborAppKey(String yytLaborAppKey) {
        this.yytLaborAppKey = yytLaborAppKey;
    }

    public String getYytLaborCid() {
        return yytLaborCid;
    }

    public void setYytLaborCid(String yytLaborCid) {
        this.yytLaborCid = yytLaborCid;
    }

    /**
     * Returns news_pid. It has no link to search_pid.
     */
    public String getNews_pid() {
        return news_pid;
    }

    public void setNews_pid(String news_pid) {
        this.news_pid = news_pid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq_group() {
        return qq_group;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    /**
     * Returns the channel string as stored.
     */
    public String getStable_earn_channel() {
        return stable_earn_channel;
    }

    public void setStable_earn_channel(String stable_earn_channel) {
        this.stable_earn_channel = stable_earn_channel;
    }

    /**
     * Returns the stored secret key as stored.
     */
    public String getStable_earn_secretkey() {
        return stable_earn_secretkey;
    }

    public void setStable_earn_secretkey(String stable_earn_secretkey) {
        this.stable_earn_secretkey = stable_earn_secretkey;
    }

    /**
     * Returns the reward ID group, or null if none was set. Callers that chain into it must handle
     * that.
     */
    public RewardPoints getRewardpoints() {
        return rewardpoints;
    }

    /**
     * Replaces the whole group. The previous RewardPoints object is no longer referenced from this
     * bean.
     */
    public void setRewardpoints(RewardPoints rewardpoints) {
        this.rewardpoints = rewardpoints;
    }

    /**
     * The getter and setter names use camel case while the field is all lower case. Code written
     * against either spelling reaches the same field.
     */
    public CategoryKeyConstants getCategoryKeyConstants() {
        return categorykeyconstants;
    }

    /**
     * The parameter and field names differ only in case, so the assignment needs no this
     * qualifier.
     */
    public void setCategoryKeyConstants(CategoryKeyConstants categoryKeyConstants) {
        categorykeyconstants = categoryKeyConstants;
    }

    /**
     * Returns the ad placement group, or null when unset.
     */
    public HzAdLocation getHzAdLocation() {
        return hzadlocation;
    }

    public void setHzAdLocation(HzAdLocation hzAdLocation) {
        hzadlocation = hzAdLocation;
    }

    /**
     * Returns the event tag group, or null when unset.
     */
    public EventBusTag getEventBusTag() {
        return eventbustag;
    }

    public void setEventBusTag(EventBusTag eventBusTag) {
        eventbustag = eventBusTag;
    }

    /**
     * Returns the share type group, or null when unset.
     */
    public ShareMediaType getShareMediaType() {
        return sharemediatype;
    }

    public void setShareMediaType(ShareMediaType shareMediaType) {
        sharemediatype = shareMediaType;
    }

    /**
     * This can return null. Every web URL builder calls getUrlConstants on the global bean and
     * dereferences the result, so a null there throws NullPointerException.
     */
    public UrlConstants getUrlConstants() {
        return urlconstants;
    }

    /**
     * Setting this on ContentConfig.mBaseFinalBean changes every URL built by WebUrlConstants and
     * SimpleWebUrlConstants, because they read the host through that global on each call.
     */
    public void setUrlConstants(UrlConstants urlConstants) {
        urlconstants = urlConstants;
    }

    /**
     * Returns the page path group, or null when unset. Its getters compute full URLs on each call
     * rather than returning stored ones.
     */
    public WebUrlConstants getWebUrlConstants() {
        return weburlconstants;
    }

    public void setWebUrlConstants(WebUrlConstants webUrlConstants) {
        weburlconstants = webUrlConstants;
    }

    /**
     * Returns the simpler page path group, or null when unset.
     */
    public SimpleWebUrlConstants getSimpleWebUrlConstants() {
        return simpleweburlconstants;
    }

    public void setSimpleWebUrlConstants(SimpleWebUrlConstants simpleWebUrlConstants) {
        simpleweburlconstants = simpleWebUrlConstants;
    }

    /**
     * 未配置时返回一个空的 SpConstants
     */
    public SpConstants getSpConstants() {
        // While the field is null, each call builds a new empty group and does not store it.
        // Values set on that object are lost, and the next call gets another instance. In it every
        // key is null except getSp_guide_pages, which falls back to its default.
        return spconstants == null ? new SpConstants() : spconstants;
    }

    /**
     * Passing null restores the behaviour where getSpConstants hands out a fresh empty group on
     * each call.
     */
    public void setSpConstants(SpConstants spConstants) {
        spconstants = spConstants;
    }

    /**
     * Returns null when unset. Unlike getSpConstants, there is no empty fallback here.
     */
    public ModTypeConstants getModTypeConstants() {
        return modtypeconstants;
    }

    public void setModTypeConstants(ModTypeConstants modTypeConstants) {
        modtypeconstants = modTypeConstants;
    }


    /**
     * Inner, non-static class, so an instance needs an enclosing bean, for example bean.new
     * YwConfig(). Its fields are package-private and also reachable without the accessors.
     */
    public class YwConfig implements Serializable {
        String app_id;
        String app_key;

        /**
         * Returns app_id as stored. There is no default.
         */
        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        /**
         * Returns app_key as stored. There is no default.
         */
        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }
    }

    /**
     * Returns the stored pair or null. Nothing here creates one on demand.
     */
    public YwConfig getYwConfig() {
        return ywconfig;
    }

    public void setYwConfig(YwConfig ywconfig) {
        this.ywconfig = ywconfig;
    }

    /**
     * Holds the host strings plus three UrlConfig sets, test, exp and product. The env getters
     * choose one set per call from ContentConfig.env, so changing env takes effect on the next
     * call without resetting anything.
     */
    public class UrlConstants implements Serializable {

        /**
         * This raw value is the prefix for most WebUrlConstants and SimpleWebUrlConstants URLs. If
         * it is null, Java string concatenation makes those URLs start with the text null.
         */
        public String getAdmin_domain_h5() {
            return admin_domain_h5;
        }

        public void setAdmin_domain_h5(String admin_domain_h5) {
            this.admin_domain_h5 = admin_domain_h5;
        }

        /**
         * Returned as stored. admin_domain_yd has no resource fallback, unlike getAdmin_domain.
         */
        public String getAdmin_domain_yd() {
            return admin_domain_yd;
        }

        public void setAdmin_domain_yd(String admin_domain_yd) {
            this.admin_domain_yd = admin_domain_yd;
        }

        /**
         * Plain host string. It is independent of getApiUrl, which reads api from the selected
         * UrlConfig instead.
         */
        public String getApi_domain() {
            return api_domain;
        }

        public void setApi_domain(String api_domain) {
            this.api_domain = api_domain;
        }

        /**
         * Returned unchanged. WebUrlConstants.getActivity_main passes this value through, and
         * getUser_protocol_url builds on it.
         */
        public String getActivity_domain_h5() {
            return activity_domain_h5;
        }

        public void setActivity_domain_h5(String activity_domain_h5) {
            this.activity_domain_h5 = activity_domain_h5;
        }

        /**
         * 取资源中的 base_url，为空时使用默认地址
         */
        public String getAdmin_domain() {
            // If AppContextHolder3 has no context, the lookup is treated as empty and the built-in
            // fallback is used. With a context, a null or empty base_url resource also gives the
            // fallback. A non-empty base_url is returned, which reads the resource a second time.
            // Example: with no context the call yields the fallback, and with base_url set to "B/"
            // it yields "B/".
            String adminUrl = TextUtils.isEmpty(AppContextHolder3.getContext() == null ? "" : AppContextHolder3.getContext().getString(R.string.base_url)) ? "http://sdk.service.example/" : AppContextHolder3.getContext().getString(R.string.base_url);
            // Every call writes the result into the public admin_domain field. A direct read of
            // that field therefore sees whatever the last getter call resolved, or a value from
            // setAdmin_domain made since then.
            admin_domain = adminUrl;
            return adminUrl;
        }

        /**
         * The stored value lasts only until the next getAdmin_domain call, which recomputes from
         * the resource and overwrites it.
         */
        public void setAdmin_domain(String admin_domain) {
            this.admin_domain = admin_domain;
        }

        /**
         * Returned as stored, with no environment selection or prefix.
         */
        public String getLocal_activity_domain_h5() {
            return local_activity_domain_h5;
        }

        public void setLocal_activity_domain_h5(String local_activity_domain_h5) {
            this.local_activity_domain_h5 = local_activity_domain_h5;
        }

        /**
         * Starts with the product value, then ContentConfig.env chooses the set. "product" keeps
         * product, "exp" takes exp, "test" takes test, and any other value keeps product. product
         * is read before any check, so it must be non-null whatever env says.
         */
        public String getGamePromoteUrl() {
            String game_promote = product.game_promote;
            // The literal goes first in each equals call, so a null env matches no branch and
            // falls through to the product value instead of throwing.
            if ("product".equals(ContentConfig.env)) {
                game_promote = product.game_promote;
            } else if ("exp".equals(ContentConfig.env)) {
                // Only reached when env is "exp". The exp config must then be non-null, or this
                // line throws NullPointerException.
                game_promote = exp.game_promote;
            } else if ("test".equals(ContentConfig.env)) {
                // Only reached when env is "test", and it then requires a non-null test config.
                game_promote = test.game_promote;
            }
            return game_promote;
        }

        // 接口主地址
        public String admin_domain;

        // H5页面
        public String admin_domain_h5;

        /**
         * Raw host string with no getter-side logic.
         */
        public String admin_domain_yd;

        // 接口地址
        public String api_domain;

        // 活动平台主地址
        public String activity_domain_h5;
        /**
         * Returned unchanged by getLocal_activity_domain_h5.
         */
        public String local_activity_domain_h5;

        /**
         * Each env getter reads product first and then at most one of test or exp. An unused
         * environment config may be null, as long as env never selects it.
         */
        public UrlConfig test;
        public UrlConfig exp;
        /**
         * Default set. It is used when env is "product" or an unrecognised value, and it is always
         * read before the branch is chosen.
         */
        public UrlConfig product;

        public String getImpulseActivityUrl() {
            // Same selection as getGamePromoteUrl. Example: env "exp" returns
            // exp.impulse_activity, while env "staging" matches no branch and returns
            // product.impulse_activity.
            String impulse_activity = product.impulse_activity;
            if ("product".equals(ContentConfig.env)) {
                impulse_activity = product.impulse_activity;
            } else if ("exp".equals(ContentConfig.env)) {
                impulse_activity = exp.impulse_activity;
            } else if ("test".equals(ContentConfig.env)) {
                impulse_activity = test.impulse_activity;
            }
            return impulse_activity;
        }


        public String getLittleRedUrl() {
            // Same environment rule. The value is returned as stored, with no host prefix added.
            String little_red = product.little_red;
            if ("product".equals(ContentConfig.env)) {
                little_red = product.little_red;
            } else if ("exp".equals(ContentConfig.env)) {
                little_red = exp.little_red;
            } else if ("test".equals(ContentConfig.env)) {
                little_red = test.little_red;
            }
            return little_red;
        }

        /**
         * api
         */
        public String getApiUrl() {
            // The selected config's api string is returned as is. It is separate from the
            // api_domain field on this class.
            String api = product.api;
            if ("product".equals(ContentConfig.env)) {
                api = product.api;
            } else if ("exp".equals(ContentConfig.env)) {
                api = exp.api;
            } else if ("test".equals(ContentConfig.env)) {
                api = test.api;
            }
            return api;
        }

        public String getBenefitRankUrl() {
            // Same env pick. A null field in the chosen config is returned as null, and there is
            // no fallback to product.
            String benefit_rank = product.benefit_rank;
            if ("product".equals(ContentConfig.env)) {
                benefit_rank = product.benefit_rank;
            } else if ("exp".equals(ContentConfig.env)) {
                benefit_rank = exp.benefit_rank;
            } else if ("test".equals(ContentConfig.env)) {
                benefit_rank = test.benefit_rank;
            }
            return benefit_rank;
        }

        /**
         * 学校
         */
        public String getSchoolUrl() {
            // Same env pick. If env is "test" and test.school is null, the result is null, not
            // product.school.
            String school = product.school;
            if ("product".equals(ContentConfig.env)) {
                school = product.school;
            } else if ("exp".equals(ContentConfig.env)) {
                school = exp.school;
            } else if ("test".equals(ContentConfig.env)) {
                school = test.school;
            }
            return school;
        }


        public String getKtzUrl() {
            // Same env pick, reading the ktz field of the chosen config.
            String ktz = product.ktz;
            if ("product".equals(ContentConfig.env)) {
                ktz = product.ktz;
            } else if ("exp".equals(ContentConfig.env)) {
                ktz = exp.ktz;
            } else if ("test".equals(ContentConfig.env)) {
                ktz = test.ktz;
            }
            return ktz;
        }


        public String getShareH5Url() {
            // Same env pick. The chosen config's share_h5 is returned without joining any host.
            String share_h5 = product.share_h5;
            if ("product".equals(ContentConfig.env)) {
                share_h5 = product.share_h5;
            } else if ("exp".equals(ContentConfig.env)) {
                share_h5 = exp.share_h5;
            } else if ("test".equals(ContentConfig.env)) {
                share_h5 = test.share_h5;
            }
            return share_h5;
        }

        /**
         * 有趣 App
         */
        public String getFunnyAppUrl() {
            // Same env pick, reading funny_app. An unrecognised env still returns product's value.
            String funny_app = product.funny_app;
            if ("product".equals(ContentConfig.env)) {
                funny_app = product.funny_app;
            } else if ("exp".equals(ContentConfig.env)) {
                funny_app = exp.funny_app;
            } else if ("test".equals(ContentConfig.env)) {
                funny_app = test.funny_app;
            }
            return funny_app;
        }
    }

    /**
     * 地址
     */
    public class UrlConfig implements Serializable {
        /**
         * Each field is read by the matching env getter in UrlConstants, for example api by
         * getApiUrl. The values come back unchanged, so they must already be complete.
         */
        public String impulse_activity;
        public String little_red;
        public String api;
        public String benefit_rank;
        public String school;
        public String ktz;
        public String share_h5;
        public String game_promote;
        public String funny_app;
    }


    /**
     * 页面Url
     */
    public class WebUrlConstants implements Serializable {

        /**
         * Joins the global bean's h5 host with the stored path, for example "H/" and "intro" give
         * "H/intro". The enclosing bean's own urlconstants is not used. A null
         * ContentConfig.mBaseFinalBean or UrlConstants throws NullPointerException.
         */
        public String getIntroduction_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + introduction_url;
        }

        /**
         * Stores only the path part. The host is added on every read, so later host changes apply
         * without resetting this.
         */
        public void setIntroduction_url(String introduction_url) {
            this.introduction_url = introduction_url;
        }

        /**
         * h5 host plus web_main. getProblem and getService_protocol_url build on this result, so a
         * change here shifts both.
         */
        public String getWeb_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + web_main;
        }

        public void setWeb_main(String web_main) {
            this.web_main = web_main;
        }

        /**
         * Passes activity_domain_h5 through with nothing appended. It is the base for
         * getUser_protocol_url.
         */
        public String getActivity_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5();
        }


        /**
         * Three-part join: h5 host, then web_main, then problem. For example "H/" + "w/" + "faq"
         * gives "H/w/faq".
         */
        public String getProblem() {
            return getWeb_main() + problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        /**
         * Builds on the activity host, not on web_main. With activity host "A/" and path "user"
         * the result is "A/user".
         */
        public String getUser_protocol_url() {
            return getActivity_main() + user_protocol_url;
        }

        public void setUser_protocol_url(String user_protocol_url) {
            this.user_protocol_url = user_protocol_url;
        }

        /**
         * Built like getProblem, from h5 host + web_main + path, so "H/" + "w/" + "svc" gives
         * "H/w/svc".
         */
        public String getService_protocol_url() {
            return getWeb_main() + service_protocol_url;
        }

        public void setService_protocol_url(String service_protocol_url) {
            this.service_protocol_url = service_protocol_url;
        }

        /**
         * Returned as stored, without getLocal_web_main or any host in front.
         */
        public String getLocal_introduction_url() {
            return local_introduction_url;
        }

        public void setLocal_introduction_url(String local_introduction_url) {
            this.local_introduction_url = local_introduction_url;
        }

        /**
         * h5 host plus the stored video play path.
         */
        public String getH5videoplay_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + h5videoplay_url;
        }

        public void setH5videoplay_url(String h5videoplay_url) {
            this.h5videoplay_url = h5videoplay_url;
        }

        /**
         * Prefixed with local_web_main only, never with the h5 host. For example "L/" + "user"
         * gives "L/user".
         */
        public String getLocal_user_protocol_url() {
            return getLocal_web_main() + local_user_protocol_url;
        }

        public void setLocal_user_protocol_url(String local_user_protocol_url) {
            this.local_user_protocol_url = local_user_protocol_url;
        }

        /**
         * Same local prefix rule: local_web_main followed by local_service_protocol_url.
         */
        public String getLocal_service_protocol_url() {
            return getLocal_web_main() + local_service_protocol_url;
        }

        public void setLocal_service_protocol_url(String local_service_protocol_url) {
            this.local_service_protocol_url = local_service_protocol_url;
        }

        /**
         * Same local prefix rule: local_web_main followed by local_problem.
         */
        public String getLocal_problem() {
            return getLocal_web_main() + local_problem;
        }

        public void setLocal_problem(String local_problem) {
            this.local_problem = local_problem;
        }

        /**
         * Raw value that serves as the base of the three local_* joined URLs above. If it is null,
         * those URLs begin with the text null.
         */
        public String getLocal_web_main() {
            return local_web_main;
        }

        public void setLocal_web_main(String local_web_main) {
            this.local_web_main = local_web_main;
        }

        /**
         * Package-private fields hold the unprefixed parts. Reading them directly inside the
         * package skips the host joining the getters do.
         */
        String local_web_main;
        String introduction_url;
        String user_protocol_url;
        String service_protocol_url;
        String local_introduction_url;
        String local_user_protocol_url;
        String local_problem;
        String local_service_protocol_url;
        String h5videoplay_url;
        String web_main;
        String problem;
        String wxread;

        /**
         * h5 host plus wxread path. The local_wxread variant below is returned without any prefix.
         */
        public String getWxread() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + wxread;
        }

        public void setWxread(String wxread) {
            this.wxread = wxread;
        }

        String local_wxread;

        /**
         * Returned as stored, and not joined with local_web_main.
         */
        public String getLocal_wxread() {
            return local_wxread;
        }

        public void setLocal_wxread(String local_wxread) {
            this.local_wxread = local_wxread;
        }

        /**
         * These three paths all get the global h5 host prefix in their getters.
         */
        String third_service_provider_url;
        String user_info_collect_url;
        String third_info_share_url;

        /**
         * h5 host plus third_service_provider_url.
         */
        public String getThird_service_provider_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + third_service_provider_url;
        }

        public void setThird_service_provider_url(String third_service_provider_url) {
            this.third_service_provider_url = third_service_provider_url;
        }

        /**
         * h5 host plus user_info_collect_url.
         */
        public String getUser_info_collect_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + user_info_collect_url;
        }

        public void setUser_info_collect_url(String user_info_collect_url) {
            this.user_info_collect_url = user_info_collect_url;
        }

        /**
         * h5 host plus third_info_share_url.
         */
        public String getThird_info_share_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + third_info_share_url;
        }

        public void setThird_info_share_url(String third_info_share_url) {
            this.third_info_share_url = third_info_share_url;
        }
    }

    /**
     * 简版Url
     */
    public class SimpleWebUrlConstants implements Serializable {

        /**
         * This web_main is separate from WebUrlConstants.web_main, so the two groups can point
         * their protocol URLs at different paths under the same h5 host.
         */
        public String getWeb_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + web_main;
        }

        public void setWeb_main(String web_main) {
            this.web_main = web_main;
        }

        /**
         * h5 host plus the stored path. The same pattern is repeated by the other game-style
         * getters in this group.
         */
        public String getCrane_machine_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + crane_machine_url;
        }

        public void setCrane_machine_url(String crane_machine_url) {
            this.crane_machine_url = crane_machine_url;
        }

        /**
         * h5 host plus crazy_bandit_url.
         */
        public String getCrazy_bandit_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + crazy_bandit_url;
        }

        public void setCrazy_bandit_url(String crazy_bandit_url) {
            this.crazy_bandit_url = crazy_bandit_url;
        }

        /**
         * h5 host plus lucky_wheel_url.
         */
        public String getLucky_wheel_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + lucky_wheel_url;
        }

        public void setLucky_wheel_url(String lucky_wheel_url) {
            this.lucky_wheel_url = lucky_wheel_url;
        }

        /**
         * h5 host plus red_pocket_rain_url.
         */
        public String getRed_pocket_rain_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + red_pocket_rain_url;
        }

        public void setRed_pocket_rain_url(String red_pocket_rain_url) {
            this.red_pocket_rain_url = red_pocket_rain_url;
        }

        /**
         * h5 host plus shark_gift_url.
         */
        public String getShark_gift_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + shark_gift_url;
        }

        public void setShark_gift_url(String shark_gift_url) {
            this.shark_gift_url = shark_gift_url;
        }

        /**
         * h5 host plus smash_golden_eggs_url.
         */
        public String getSmash_golden_eggs_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + smash_golden_eggs_url;
        }

        public void setSmash_golden_eggs_url(String smash_golden_eggs_url) {
            this.smash_golden_eggs_url = smash_golden_eggs_url;
        }

        /**
         * h5 host plus turn_card_url.
         */
        public String getTurn_card_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + turn_card_url;
        }

        public void setTurn_card_url(String turn_card_url) {
            this.turn_card_url = turn_card_url;
        }

        /**
         * Goes through this group's getWeb_main, giving h5 host + web_main + path.
         * WebUrlConstants.getUser_protocol_url uses the activity host instead.
         */
        public String getUser_protocol_url() {
            return getWeb_main() + user_protocol_url;
        }

        public void setUser_protocol_url(String user_protocol_url) {
            this.user_protocol_url = user_protocol_url;
        }

        /**
         * h5 host + web_main + service_protocol_url. For example "H/" + "s/" + "svc" gives
         * "H/s/svc".
         */
        public String getService_protocol_url() {
            return getWeb_main() + service_protocol_url;
        }

        public void setService_protocol_url(String service_protocol_url) {
            this.service_protocol_url = service_protocol_url;
        }


        /**
         * Package-private path fragments. Only the getters add the host.
         */
        String web_main;
        String user_protocol_url;
        String service_protocol_url;

        String crane_machine_url;
        String crazy_bandit_url;
        String lucky_wheel_url;
        String red_pocket_rain_url;
        String shark_gift_url;
        String smash_golden_eggs_url;
        String turn_card_url;
    }

    /**
     * SharedPreferences 对象键值
     */
    public class SpConstants implements Serializable {
        /**
         * Each field holds the name of a preference key, not a stored preference value. All start
         * as null, and getSp_guide_pages is the only getter that supplies a default.
         */
        String dynamic_discover;
        String dynamic_discover_time;
        String task_search_history;
        String new_app_version_id;
        String new_app_versioncode;
        String sp_guide_pages;
        String sp_guide_play_game_one;
        String sp_guide_play_game_two_three;
        String sp_guide_red;
        String sp_guide_try_app_one;
        String sp_guide_try_app_two_three_four;
        String sp_guide_try_game_one;
        String sp_guide_try_game_two_three_four;
        String sp_has_agree_protocol;
        String sp_newer_first_goto_invite;
        String sp_culling_recommend;
        String sp_culling_topic_list;
        String sp_culling_play_list;
        String sp_culling_hot_game;
        String sp_culling_recommend_game;
        String sp_culling_guess_like;
        String sp_culling_hot_app;
        String sp_culling_recommend_app;
        String sp_culling_func_inlet;
        String sp_culling_user_dynamic;
        String sp_culling_mine_info;

        /**
         * The sp_earn_* keys and sp_culling_* keys are separate fields. Nothing here derives one
         * name from another.
         */
        String sp_earn_mine_info;
        String sp_earn_func_inlet;
        String sp_earn_sign_list;
        String sp_earn_app_sign_list;
        String sp_earn_daily_task;
        String sp_earn_achieve_task;
        String sp_culling_profit_rank;
        String sp_has_request_calendar;

        /**
         * The new-red time and flag keys are independent, and each has its own accessor.
         */
        String sp_new_red_time;
        String sp_new_red_flag;

        /**
         * Two separate list keys, one for apps and one for games.
         */
        String sp_product_all_app_list;
        String sp_product_all_game_list;
        /**
         * The activity prefix, total-count and index keys are stored as plain names with no
         * joining done here.
         */
        String sp_activity_prefix;
        String sp_activity_total_num;
        String sp_activity_index;
        String sp_voice_ad_limit;

        /**
         * Returns the key name as stored.
         */
        public String getSp_voice_ad_limit() {
            return sp_voice_ad_limit;
        }

        public void setSp_voice_ad_limit(String sp_voice_ad_limit) {
            this.sp_voice_ad_limit = sp_voice_ad_limit;
        }

        public String getSp_activity_index() {
            return sp_activity_index;
        }

        public void setSp_activity_index(String sp_activity_index) {
            this.sp_activity_index = sp_activity_index;
        }

        /**
         * Returned raw. Any combining of this prefix with other text is left to callers.
         */
        public String getSp_activity_prefix() {
            return sp_activity_prefix;
        }

        public void setSp_activity_prefix(String sp_activity_prefix) {
            this.sp_activity_prefix = sp_activity_prefix;
        }

        public String getSp_activity_total_num() {
            return sp_activity_total_num;
        }

        public void setSp_activity_total_num(String sp_activity_total_num) {
            this.sp_activity_total_num = sp_activity_total_num;
        }

        public String getSp_product_all_app_list() {
            return sp_product_all_app_list;
        }

        public void setSp_product_all_app_list(String sp_product_all_app_list) {
            this.sp_product_all_app_list = sp_product_all_app_list;
        }

        public String getSp_product_all_game_list() {
            return sp_product_all_game_list;
        }

        public void setSp_product_all_game_list(String sp_product_all_game_list) {
            this.sp_product_all_game_list = sp_product_all_game_list;
        }

        public String getSp_new_red_time() {
            return sp_new_red_time;
        }

        public void setSp_new_red_time(String sp_new_red_time) {
            this.sp_new_red_time = sp_new_red_time;
        }

        public String getSp_new_red_flag() {
            return sp_new_red_flag;
        }

        public void setSp_new_red_flag(String sp_new_red_flag) {
            this.sp_new_red_flag = sp_new_red_flag;
        }

        public String getSp_has_request_calendar() {
            return sp_has_request_calendar;
        }

        public void setSp_has_request_calendar(String sp_has_request_calendar) {
            this.sp_has_request_calendar = sp_has_request_calendar;
        }

        public String getSp_culling_profit_rank() {
            return sp_culling_profit_rank;
        }

        public void setSp_culling_profit_rank(String sp_culling_profit_rank) {
            this.sp_culling_profit_rank = sp_culling_profit_rank;
        }

        public String getSp_earn_mine_info() {
            return sp_earn_mine_info;
        }

        public void setSp_earn_mine_info(String sp_earn_mine_info) {
            this.sp_earn_mine_info = sp_earn_mine_info;
        }

        public String getSp_earn_func_inlet() {
            return sp_earn_func_inlet;
        }

        public void setSp_earn_func_inlet(String sp_earn_func_inlet) {
            this.sp_earn_func_inlet = sp_earn_func_inlet;
        }

        public String getSp_earn_sign_list() {
            return sp_earn_sign_list;
        }

        public void setSp_earn_sign_list(String sp_earn_sign_list) {
            this.sp_earn_sign_list = sp_earn_sign_list;
        }

        public String getSp_earn_app_sign_list() {
            return sp_earn_app_sign_list;
        }

        public void setSp_earn_app_sign_list(String sp_earn_app_sign_list) {
            this.sp_earn_app_sign_list = sp_earn_app_sign_list;
        }

        public String getSp_earn_daily_task() {
            return sp_earn_daily_task;
        }

        public void setSp_earn_daily_task(String sp_earn_daily_task) {
            this.sp_earn_daily_task = sp_earn_daily_task;
        }

        public String getSp_earn_achieve_task() {
            return sp_earn_achieve_task;
        }

        public void setSp_earn_achieve_task(String sp_earn_achieve_task) {
            this.sp_earn_achieve_task = sp_earn_achieve_task;
        }

        /**
         * Returns the key name as stored, with no default.
         */
        public String getDynamic_discover() {
            return dynamic_discover;
        }

        public void setDynamic_discover(String dynamic_discover) {
            this.dynamic_discover = dynamic_discover;
        }

        /**
         * Key for the discover timestamp. It is separate from dynamic_discover and has its own
         * accessor.
         */
        public String getDynamic_discover_time() {
            return dynamic_discover_time;
        }

        public void setDynamic_discover_time(String dynamic_discover_time) {
            this.dynamic_discover_time = dynamic_discover_time;
        }

        public String getNew_app_version_id() {
            return new_app_version_id;
        }

        public void setNew_app_version_id(String new_app_version_id) {
            this.new_app_version_id = new_app_version_id;
        }

        public String getNew_app_versioncode() {
            return new_app_versioncode;
        }

        public void setNew_app_versioncode(String new_app_versioncode) {
            this.new_app_versioncode = new_app_versioncode;
        }

        /**
         * Uses TextUtils.isEmpty, so null and "" both fall back to the literal key
         * "sp_guide_pages". Example: a set value of "" returns "sp_guide_pages", and "g" returns
         * "g".
         */
        public String getSp_guide_pages() {
            return TextUtils.isEmpty(sp_guide_pages) ? "sp_guide_pages" : sp_guide_pages;
        }

        /**
         * Stores the raw value, including empty. The default is applied only when reading.
         */
        public void setSp_guide_pages(String sp_guide_pages) {
            this.sp_guide_pages = sp_guide_pages;
        }

        public String getSp_guide_play_game_one() {
            return sp_guide_play_game_one;
        }

        public void setSp_guide_play_game_one(String sp_guide_play_game_one) {
            this.sp_guide_play_game_one = sp_guide_play_game_one;
        }

        public String getSp_guide_play_game_two_three() {
            return sp_guide_play_game_two_three;
        }

        public void setSp_guide_play_game_two_three(String sp_guide_play_game_two_three) {
            this.sp_guide_play_game_two_three = sp_guide_play_game_two_three;
        }

        public String getSp_guide_red() {
            return sp_guide_red;
        }

        public void setSp_guide_red(String sp_guide_red) {
            this.sp_guide_red = sp_guide_red;
        }

        public String getSp_guide_try_app_one() {
            return sp_guide_try_app_one;
        }

        public void setSp_guide_try_app_one(String sp_guide_try_app_one) {
            this.sp_guide_try_app_one = sp_guide_try_app_one;
        }

        public String getSp_guide_try_app_two_three_four() {
            return sp_guide_try_app_two_three_four;
        }

        public void setSp_guide_try_app_two_three_four(String sp_guide_try_app_two_three_four) {
            this.sp_guide_try_app_two_three_four = sp_guide_try_app_two_three_four;
        }

        public String getSp_guide_try_game_one() {
            return sp_guide_try_game_one;
        }

        public void setSp_guide_try_game_one(String sp_guide_try_game_one) {
            this.sp_guide_try_game_one = sp_guide_try_game_one;
        }

        public String getSp_guide_try_game_two_three_four() {
            return sp_guide_try_game_two_three_four;
        }

        public void setSp_guide_try_game_two_three_four(String sp_guide_try_game_two_three_four) {
            this.sp_guide_try_game_two_three_four = sp_guide_try_game_two_three_four;
        }

        /**
         * Returned as stored. Unlike getSp_guide_pages there is no default, so an unset group
         * yields null.
         */
        public String getSp_has_agree_protocol() {
            return sp_has_agree_protocol;
        }

        public void setSp_has_agree_protocol(String sp_has_agree_protocol) {
            this.sp_has_agree_protocol = sp_has_agree_protocol;
        }

        public String getSp_newer_first_goto_invite() {
            return sp_newer_first_goto_invite;
        }

        public void setSp_newer_first_goto_invite(String sp_newer_first_goto_invite) {
            this.sp_newer_first_goto_invite = sp_newer_first_goto_invite;
        }

        public String getSp_culling_recommend() {
            return sp_culling_recommend;
        }

        public void setSp_culling_recommend(String sp_culling_recommend) {
            this.sp_culling_recommend = sp_culling_recommend;
        }

        public String getSp_culling_topic_list() {
            return sp_culling_topic_list;
        }

        public void setSp_culling_topic_list(String sp_culling_topic_list) {
            this.sp_culling_topic_list = sp_culling_topic_list;
        }

        public String getSp_culling_play_list() {
            return sp_culling_play_list;
        }

        public void setSp_culling_play_list(String sp_culling_play_list) {
            this.sp_culling_play_list = sp_culling_play_list;
        }

        public String getSp_culling_hot_game() {
            return sp_culling_hot_game;
        }

        public void setSp_culling_hot_game(String sp_culling_hot_game) {
            this.sp_culling_hot_game = sp_culling_hot_game;
        }

        public String getSp_culling_recommend_game() {
            return sp_culling_recommend_game;
        }

        public void setSp_culling_recommend_game(String sp_culling_recommend_game) {
            this.sp_culling_recommend_game = sp_culling_recommend_game;
        }

        public String getSp_culling_guess_like() {
            return sp_culling_guess_like;
        }

        public void setSp_culling_guess_like(String sp_culling_guess_like) {
            this.sp_culling_guess_like = sp_culling_guess_like;
        }

        public String getSp_culling_hot_app() {
            return sp_culling_hot_app;
        }

        public void setSp_culling_hot_app(String sp_culling_hot_app) {
            this.sp_culling_hot_app = sp_culling_hot_app;
        }

        public String getSp_culling_recommend_app() {
            return sp_culling_recommend_app;
        }

        public void setSp_culling_recommend_app(String sp_culling_recommend_app) {
            this.sp_culling_recommend_app = sp_culling_recommend_app;
        }

        public String getSp_culling_func_inlet() {
            return sp_culling_func_inlet;
        }

        public void setSp_culling_func_inlet(String sp_culling_func_inlet) {
            this.sp_culling_func_inlet = sp_culling_func_inlet;
        }

        public String getSp_culling_user_dynamic() {
            return sp_culling_user_dynamic;
        }

        public void setSp_culling_user_dynamic(String sp_culling_user_dynamic) {
            this.sp_culling_user_dynamic = sp_culling_user_dynamic;
        }

        public String getSp_culling_mine_info() {
            return sp_culling_mine_info;
        }

        public void setSp_culling_mine_info(String sp_culling_mine_info) {
            this.sp_culling_mine_info = sp_culling_mine_info;
        }

        /**
         * Returns the search-history key name, or null.
         */
        public String getTask_search_history() {
            return task_search_history;
        }

        public void setTask_search_history(String task_search_history) {
            this.task_search_history = task_search_history;
        }
    }

    /**
     * 分类的坑位key
     */
    public class CategoryKeyConstants implements Serializable {

        /**
         * Slot key strings for the category groups. Every one starts null and is returned
         * unchanged.
         */
        String earn_quick;
        String bqgame_quick;
        String productlib_game_quick;
        String node_home_quick;
        String game_home_quick;
        String mine_quick_function;
        String home_quick_function;

        String productlib_app_quick;
        String one_money_quick;
        String home_quick;
        String mine_quick;
        /**
         * home_picture_quick and its numbered variants 1 to 3 are four independent fields. No
         * getter derives one from another.
         */
        String home_picture_quick;
        String home_picture_quick1;
        String home_picture_quick2;
        String home_picture_quick3;
        String mine_common_use;
        String node_home_quick_2;

        /**
         * Three top-banner keys with separate accessors.
         */
        String wz_swyx_top_banner;
        String wz_swyy_top_banner;
        String wz_wzyx_top_banner;

        /**
         * Three separate mine banner keys.
         */
        String mine_top_banner;
        String mine_bottom_banner;
        String mine_banner;

        /**
         * Returned unchanged by its getter.
         */
        String small_program_exit_box;

        /**
         * Plain pass-through of mine_top_banner.
         */
        public String getMine_top_banner() {
            return mine_top_banner;
        }

        public void setMine_top_banner(String mine_top_banner) {
            this.mine_top_banner = mine_top_banner;
        }

        public String getMine_bottom_banner() {
            return mine_bottom_banner;
        }

        public void setMine_bottom_banner(String mine_bottom_banner) {
            this.mine_bottom_banner = mine_bottom_banner;
        }

        public String getMine_banner() {
            return mine_banner;
        }

        public void setMine_banner(String mine_banner) {
            this.mine_banner = mine_banner;
        }

        public String getSmall_program_exit_box() {
            return small_program_exit_box;
        }

        public void setSmall_program_exit_box(String small_program_exit_box) {
            this.small_program_exit_box = small_program_exit_box;
        }

        public String getMine_common_use() {
            return mine_common_use;
        }

        public void setMine_common_use(String mine_common_use) {
            this.mine_common_use = mine_common_use;
        }

        /**
         * The _2 variant is a separate field from node_home_quick.
         */
        public String getNode_home_quick_2() {
            return node_home_quick_2;
        }

        public void setNode_home_quick_2(String node_home_quick_2) {
            this.node_home_quick_2 = node_home_quick_2;
        }

        public String getEarn_quick() {
            return earn_quick;
        }

        public void setEarn_quick(String earn_quick) {
            this.earn_quick = earn_quick;
        }

        public String getBqgame_quick() {
            return bqgame_quick;
        }

        public void setBqgame_quick(String bqgame_quick) {
            this.bqgame_quick = bqgame_quick;
        }

        public String getProductlib_game_quick() {
            return productlib_game_quick;
        }

        public void setProductlib_game_quick(String productlib_game_quick) {
            this.productlib_game_quick = productlib_game_quick;
        }

        public String getNode_home_quick() {
            return node_home_quick;
        }

        public void setNode_home_quick(String node_home_quick) {
            this.node_home_quick = node_home_quick;
        }

        public String getGame_home_quick() {
            return game_home_quick;
        }

        public void setGame_home_quick(String game_home_quick) {
            this.game_home_quick = game_home_quick;
        }

        public String getMine_quick_function() {
            return mine_quick_function;
        }

        public void setMine_quick_function(String mine_quick_function) {
            this.mine_quick_function = mine_quick_function;
        }

        public String getHome_quick_function() {
            return home_quick_function;
        }

        public void setHome_quick_function(String home_quick_function) {
            this.home_quick_function = home_quick_function;
        }

        public String getProductlib_app_quick() {
            return productlib_app_quick;
        }

        public void setProductlib_app_quick(String productlib_app_quick) {
            this.productlib_app_quick = productlib_app_quick;
        }

        public String getOne_money_quick() {
            return one_money_quick;
        }

        public void setOne_money_quick(String one_money_quick) {
            this.one_money_quick = one_money_quick;
        }

        public String getHome_quick() {
            return home_quick;
        }

        public void setHome_quick(String home_quick) {
            this.home_quick = home_quick;
        }

        public String getMine_quick() {
            return mine_quick;
        }

        public void setMine_quick(String mine_quick) {
            this.mine_quick = mine_quick;
        }

        public String getHome_picture_quick() {
            return home_picture_quick;
        }

        public void setHome_picture_quick(String home_picture_quick) {
            this.home_picture_quick = home_picture_quick;
        }

        public String getHome_picture_quick1() {
            return home_picture_quick1;
        }

        public void setHome_picture_quick1(String home_picture_quick1) {
            this.home_picture_quick1 = home_picture_quick1;
        }

        public String getHome_picture_quick2() {
            return home_picture_quick2;
        }

        public void setHome_picture_quick2(String home_picture_quick2) {
            this.home_picture_quick2 = home_picture_quick2;
        }

        public String getHome_picture_quick3() {
            return home_picture_quick3;
        }

        public void setHome_picture_quick3(String home_picture_quick3) {
            this.home_picture_quick3 = home_picture_quick3;
        }

        public String getWz_swyx_top_banner() {
            return wz_swyx_top_banner;
        }

        public void setWz_swyx_top_banner(String wz_swyx_top_banner) {
            this.wz_swyx_top_banner = wz_swyx_top_banner;
        }

        public String getWz_swyy_top_banner() {
            return wz_swyy_top_banner;
        }

        public void setWz_swyy_top_banner(String wz_swyy_top_banner) {
            this.wz_swyy_top_banner = wz_swyy_top_banner;
        }

        public String getWz_wzyx_top_banner() {
            return wz_wzyx_top_banner;
        }

        public void setWz_wzyx_top_banner(String wz_wzyx_top_banner) {
            this.wz_wzyx_top_banner = wz_wzyx_top_banner;
        }
    }

    /**
     * 模块类型（展示为哪个模块）
     */
    public class ModTypeConstants implements Serializable {
        /**
         * All five types default to 0, so any that the loaded group leaves unset compare equal to
         * one another.
         */
        int mod_type_show;
        int mod_type_android;
        int mod_type_react;
        int mod_type_other_url;
        int mod_type_mine_url;

        /**
         * Returns the stored int, which is 0 if unset.
         */
        public int getMod_type_show() {
            return mod_type_show;
        }

        public void setMod_type_show(int mod_type_show) {
            this.mod_type_show = mod_type_show;
        }

        public int getMod_type_android() {
            return mod_type_android;
        }

        public void setMod_type_android(int mod_type_android) {
            this.mod_type_android = mod_type_android;
        }

        public int getMod_type_react() {
            return mod_type_react;
        }

        public void setMod_type_react(int mod_type_react) {
            this.mod_type_react = mod_type_react;
        }

        public int getMod_type_other_url() {
            return mod_type_other_url;
        }

        public void setMod_type_other_url(int mod_type_other_url) {
            this.mod_type_other_url = mod_type_other_url;
        }

        public int getMod_type_mine_url() {
            return mod_type_mine_url;
        }

        public void setMod_type_mine_url(int mod_type_mine_url) {
            this.mod_type_mine_url = mod_type_mine_url;
        }
    }

    /**
     * EventBus之Event_key value
     */
    public class EventBusTag implements Serializable {

        /**
         * Tag strings that start null. Every getter returns its field unchanged, so two unset tags
         * would both be null.
         */
        String h5_had_closed;
        String show_video_time_reward_dialog;
        String show_video_count_reward_dialog;
        String app_installed;
        String page_change;
        String show_red_float;
        String hide_red_float;
        String show_new_red_float;
        String update_new_red_float_state;
        String update_mine_config;
        String clickredfloat;
        String hide_new_red_float;
        String go_earm_sdk_key;
        String show_download_float;
        String hint_download_float;
        String refresh_newer_red_data;
        String refresh_to_earn_data;

        /**
         * Declared after the other tags but handled the same way, as plain strings.
         */
        String show_bdnew_float;
        String hint_bdnew_float;

        /**
         * Plain pass-through of show_bdnew_float.
         */
        public String getShow_bdnew_float() {
            return show_bdnew_float;
        }

        public void setShow_bdnew_float(String show_bdnew_float) {
            this.show_bdnew_float = show_bdnew_float;
        }

        public String getHint_bdnew_float() {
            return hint_bdnew_float;
        }

        public void setHint_bdnew_float(String hint_bdnew_float) {
            this.hint_bdnew_float = hint_bdnew_float;
        }

        public String getShow_download_float() {
            return show_download_float;
        }

        public void setShow_download_float(String show_download_float) {
            this.show_download_float = show_download_float;
        }

        public String getHint_download_float() {
            return hint_download_float;
        }

        public void setHint_download_float(String hint_download_float) {
            this.hint_download_float = hint_download_float;
        }

        public String getH5_had_closed() {
            return h5_had_closed;
        }

        public void setH5_had_closed(String h5_had_closed) {
            this.h5_had_closed = h5_had_closed;
        }

        public String getShow_video_time_reward_dialog() {
            return show_video_time_reward_dialog;
        }

        public void setShow_video_time_reward_dialog(String show_video_time_reward_dialog) {
            this.show_video_time_reward_dialog = show_video_time_reward_dialog;
        }

        public String getShow_video_count_reward_dialog() {
            return show_video_count_reward_dialog;
        }

        public void setShow_video_count_reward_dialog(String show_video_count_reward_dialog) {
            this.show_video_count_reward_dialog = show_video_count_reward_dialog;
        }

        public String getApp_installed() {
            return app_installed;
        }

        public void setApp_installed(String app_installed) {
            this.app_installed = app_installed;
        }

        public String getPage_change() {
            return page_change;
        }

        public void setPage_change(String page_change) {
            this.page_change = page_change;
        }

        public String getShow_red_float() {
            return show_red_float;
        }

        public void setShow_red_float(String show_red_float) {
            this.show_red_float = show_red_float;
        }

        public String getHide_red_float() {
            return hide_red_float;
        }

        public void setHide_red_float(String hide_red_float) {
            this.hide_red_float = hide_red_float;
        }

        public String getShow_new_red_float() {
            return show_new_red_float;
        }

        public void setShow_new_red_float(String show_new_red_float) {
            this.show_new_red_float = show_new_red_float;
        }

        public String getUpdate_new_red_float_state() {
            return update_new_red_float_state;
        }

        public void setUpdate_new_red_float_state(String update_new_red_float_state) {
            this.update_new_red_float_state = update_new_red_float_state;
        }

        public String getUpdate_mine_config() {
            return update_mine_config;
        }

        public void setUpdate_mine_config(String update_mine_config) {
            this.update_mine_config = update_mine_config;
        }

        public String getClickredfloat() {
            return clickredfloat;
        }

        public void setClickredfloat(String clickredfloat) {
            this.clickredfloat = clickredfloat;
        }

        public String getHide_new_red_float() {
            return hide_new_red_float;
        }

        public void setHide_new_red_float(String hide_new_red_float) {
            this.hide_new_red_float = hide_new_red_float;
        }

        /**
         * Returns go_earm_sdk_key as stored. The name is spelled as declared.
         */
        public String getGo_earm_sdk_key() {
            return go_earm_sdk_key;
        }

        public void setGo_earm_sdk_key(String go_earm_sdk_key) {
            this.go_earm_sdk_key = go_earm_sdk_key;
        }

        public String getRefresh_newer_red_data() {
            return refresh_newer_red_data;
        }

        public void setRefresh_newer_red_data(String refresh_newer_red_data) {
            this.refresh_newer_red_data = refresh_newer_red_data;
        }

        public String getRefresh_to_earn_data() {
            return refresh_to_earn_data;
        }

        public void setRefresh_to_earn_data(String refresh_to_earn_data) {
            this.refresh_to_earn_data = refresh_to_earn_data;
        }
    }

    /**
     * 分享方式
     */
    public class ShareMediaType implements Serializable {
        /**
         * Returns the stored int, which is 0 if unset. Every share type in this group has the same
         * default, so unset types cannot be told apart.
         */
        public int getShare_media_type_wechat() {
            return share_media_type_wechat;
        }

        public void setShare_media_type_wechat(int share_media_type_wechat) {
            this.share_media_type_wechat = share_media_type_wechat;
        }

        public int getShare_media_type_wechat_circle() {
            return share_media_type_wechat_circle;
        }

        public void setShare_media_type_wechat_circle(int share_media_type_wechat_circle) {
            this.share_media_type_wechat_circle = share_media_type_wechat_circle;
        }

        /**
         * Private, unlike the four package-private share fields below. It is reachable only
         * through the accessors.
         */
        private int share_media_type_wechat;

        private int share_media_type_wechat_circle;

        public int getShare_media_type_qzone() {
            return share_media_type_qzone;
        }

        public void setShare_media_type_qzone(int share_media_type_qzone) {
            this.share_media_type_qzone = share_media_type_qzone;
        }

        public int getShare_media_type_qq() {
            return share_media_type_qq;
        }

        public void setShare_media_type_qq(int share_media_type_qq) {
            this.share_media_type_qq = share_media_type_qq;
        }

        public int getShare_media_type_qrcode() {
            return share_media_type_qrcode;
        }

        public void setShare_media_type_qrcode(int share_media_type_qrcode) {
            this.share_media_type_qrcode = share_media_type_qrcode;
        }

        public int getShare_media_type_url() {
            return share_media_type_url;
        }

        public void setShare_media_type_url(int share_media_type_url) {
            this.share_media_type_url = share_media_type_url;
        }

        /**
         * Package-private int. Code in the same package can read it directly.
         */
        int share_media_type_qzone;

        int share_media_type_qq;

        int share_media_type_qrcode;

        int share_media_type_url;
    }

    /**
     * 积分类型ID
     */
    public class RewardPoints implements Serializable {
        /**
         * Fields are public, so direct reads skip getter logic. This matters only for
         * ACTIONNUMGIFT, whose getter adds a suffix.
         */
        public String NewsTimeReward;
        public String NovelTimeReward;
        public String VideoSecond;
        public String VideoAgain;
        public String VideoNum;
        public String NovelSecond;
        public String BqGameReward;
        public String BqGameBigReward;
        /**
         * Holds the raw ID. The suffix is added only by getACTIONNUMGIFT.
         */
        public String ACTIONNUMGIFT;
        public String ACTIONVIDEOGIFT;
        public String BAOQUBALLTIMEGIFT;
        public String BAOQUBALLVIDEOGIFT;
        public String BAOQUGAMEGIFT;
        public String BAOQUSINGLEGIFT;
        public String BAOQUTIMEGIFT;
        public String BAOQUVIDEOGIFT;
        public String CARDAWARD;
        public String CLEARBIGREWARD;
        public String CLEARQUESTFIRSTREWARD;
        public String CLEARQUESTFIVEREWARD;
        public String CLEARQUESTTHREEREWARD;
        public String CLEARQUESTWEIXINREWARD;
        public String CLEARSMALLREWARD;
        public String COLLECT;
        public String CRAZYEARNFDREWARD;
        public String DAYFOOD;
        public String DOLLAWARD;
        public String EGGAWARD;
        /**
         * A field named HongbaoVideoAD also exists in HzAdLocation. The two are separate values in
         * separate groups.
         */
        public String HongbaoVideoAD;
        public String GAMEFLOATHONGBAO;
        public String MOBILEGAMEGIFT;

        /**
         * The XuanShang* and Hongbao* IDs below are separate public strings with plain accessors.
         */
        public String XuanShangHongBao;
        public String XuanShangMianFei;
        public String XuanShangHongBaoAD;
        public String HongbaoNotificationAD;
        public String HongbaoBannerAD;
        public String HongbaoInfoAD;
        public String HongbaoIDoubleAD;
        public String HongbaoFullNotificationAD;
        public String NEWSLISTGIFT;
        public String NEWSREADNUMVIDEOREWARD;
        public String NEWSREADVIDEOREWARD;
        public String NEWSTIMEONLINEREWARD;
        public String NOVELREADVIEDOREWARD;
        public String NOVElTIMEGIFTREWARD;
        public String LOGIN;
        public String PASS;
        public String PUNCH;
        public String RED_FLOAT;
        public String LUCKYREWARD;
        public String RAINAWARD;
        public String SHAKEGAME;
        public String SHARE;
        public String SHORTVIDEOSINGLEGIFT;
        public String ShensubaoAward;
        public String TianJiangAward;

        public String NovelCashAward;
        public String NovelVideoAward;
        public String TASK;
        public String TIGER;
        public String SHORTVIDEOTIMEBOX;
        public String SHORTVIDEOVIDEOGIFT;
        public String SINGLEVIDEOGIFT;
        public String crazyEarnBoxReward;
        public String crazyEarnGiftReward;
        /**
         * increaseRevenue also appears in HzAdLocation. Each group keeps its own copy.
         */
        public String increaseRevenue;
        public String claimSceneRewardPoints;
        public String timerSceneRewardRp;
        public String timerSceneRewardRpVideo;

        public String getACTIONNUMGIFT() {
            // Appends "#1" on every read without storing it, so the stored ID never grows. "A"
            // always reads as "A#1", while null and "" read as "". Reading the public field
            // directly gives "A" without the suffix.
            return TextUtils.isEmpty(ACTIONNUMGIFT) ? "" : (ACTIONNUMGIFT + "#1");
        }

        public void setACTIONNUMGIFT(String ACTIONNUMGIFT) {
            // Stores the value unchanged. A value that already carries the suffix, such as "A#1",
            // would read back as "A#1#1".
            this.ACTIONNUMGIFT = ACTIONNUMGIFT;
        }

        public String getACTIONVIDEOGIFT() {
            // Unlike getACTIONNUMGIFT, this returns the stored ID with no suffix.
            return ACTIONVIDEOGIFT;
        }

        public void setACTIONVIDEOGIFT(String ACTIONVIDEOGIFT) {
            this.ACTIONVIDEOGIFT = ACTIONVIDEOGIFT;
        }

        public String getBAOQUBALLTIMEGIFT() {
            return BAOQUBALLTIMEGIFT;
        }

        public void setBAOQUBALLTIMEGIFT(String BAOQUBALLTIMEGIFT) {
            this.BAOQUBALLTIMEGIFT = BAOQUBALLTIMEGIFT;
        }

        public String getBAOQUBALLVIDEOGIFT() {
            return BAOQUBALLVIDEOGIFT;
        }

        public void setBAOQUBALLVIDEOGIFT(String BAOQUBALLVIDEOGIFT) {
            this.BAOQUBALLVIDEOGIFT = BAOQUBALLVIDEOGIFT;
        }

        public String getBAOQUGAMEGIFT() {
            return BAOQUGAMEGIFT;
        }

        public void setBAOQUGAMEGIFT(String BAOQUGAMEGIFT) {
            this.BAOQUGAMEGIFT = BAOQUGAMEGIFT;
        }

        public String getBAOQUSINGLEGIFT() {
            return BAOQUSINGLEGIFT;
        }

        public void setBAOQUSINGLEGIFT(String BAOQUSINGLEGIFT) {
            this.BAOQUSINGLEGIFT = BAOQUSINGLEGIFT;
        }

        public String getBAOQUTIMEGIFT() {
            return BAOQUTIMEGIFT;
        }

        public void setBAOQUTIMEGIFT(String BAOQUTIMEGIFT) {
            this.BAOQUTIMEGIFT = BAOQUTIMEGIFT;
        }

        public String getBAOQUVIDEOGIFT() {
            return BAOQUVIDEOGIFT;
        }

        public void setBAOQUVIDEOGIFT(String BAOQUVIDEOGIFT) {
            this.BAOQUVIDEOGIFT = BAOQUVIDEOGIFT;
        }

        public String getCARDAWARD() {
            return CARDAWARD;
        }

        public void setCARDAWARD(String CARDAWARD) {
            this.CARDAWARD = CARDAWARD;
        }

        public String getCLEARBIGREWARD() {
            return CLEARBIGREWARD;
        }

        public void setCLEARBIGREWARD(String CLEARBIGREWARD) {
            this.CLEARBIGREWARD = CLEARBIGREWARD;
        }

        public String getCLEARQUESTFIRSTREWARD() {
            return CLEARQUESTFIRSTREWARD;
        }

        public void setCLEARQUESTFIRSTREWARD(String CLEARQUESTFIRSTREWARD) {
            this.CLEARQUESTFIRSTREWARD = CLEARQUESTFIRSTREWARD;
        }

        public String getCLEARQUESTFIVEREWARD() {
            return CLEARQUESTFIVEREWARD;
        }

        public void setCLEARQUESTFIVEREWARD(String CLEARQUESTFIVEREWARD) {
            this.CLEARQUESTFIVEREWARD = CLEARQUESTFIVEREWARD;
        }

        public String getCLEARQUESTTHREEREWARD() {
            return CLEARQUESTTHREEREWARD;
        }

        public void setCLEARQUESTTHREEREWARD(String CLEARQUESTTHREEREWARD) {
            this.CLEARQUESTTHREEREWARD = CLEARQUESTTHREEREWARD;
        }

        public String getCLEARQUESTWEIXINREWARD() {
            return CLEARQUESTWEIXINREWARD;
        }

        public void setCLEARQUESTWEIXINREWARD(String CLEARQUESTWEIXINREWARD) {
            this.CLEARQUESTWEIXINREWARD = CLEARQUESTWEIXINREWARD;
        }

        public String getCLEARSMALLREWARD() {
            return CLEARSMALLREWARD;
        }

        public void setCLEARSMALLREWARD(String CLEARSMALLREWARD) {
            this.CLEARSMALLREWARD = CLEARSMALLREWARD;
        }

        public String getCOLLECT() {
            return COLLECT;
        }

        public void setCOLLECT(String COLLECT) {
            this.COLLECT = COLLECT;
        }

        public String getCRAZYEARNFDREWARD() {
            return CRAZYEARNFDREWARD;
        }

        public void setCRAZYEARNFDREWARD(String CRAZYEARNFDREWARD) {
            this.CRAZYEARNFDREWARD = CRAZYEARNFDREWARD;
        }

        public String getDAYFOOD() {
            return DAYFOOD;
        }

        public void setDAYFOOD(String DAYFOOD) {
            this.DAYFOOD = DAYFOOD;
        }

        public String getDOLLAWARD() {
            return DOLLAWARD;
        }

        public void setDOLLAWARD(String DOLLAWARD) {
            this.DOLLAWARD = DOLLAWARD;
        }

        public String getEGGAWARD() {
            return EGGAWARD;
        }

        public void setEGGAWARD(String EGGAWARD) {
            this.EGGAWARD = EGGAWARD;
        }

        public String getGAMEFLOATHONGBAO() {
            return GAMEFLOATHONGBAO;
        }

        public void setGAMEFLOATHONGBAO(String GAMEFLOATHONGBAO) {
            this.GAMEFLOATHONGBAO = GAMEFLOATHONGBAO;
        }

        public String getMOBILEGAMEGIFT() {
            return MOBILEGAMEGIFT;
        }

        public void setMOBILEGAMEGIFT(String MOBILEGAMEGIFT) {
            this.MOBILEGAMEGIFT = MOBILEGAMEGIFT;
        }

        /**
         * The setter parameter starts lowercase and the field uppercase, so the assignment needs
         * no this qualifier. The same pattern holds for the other mixed-case setters here.
         */
        public String getXuanShangHongBao() {
            return XuanShangHongBao;
        }

        public void setXuanShangHongBao(String xuanShangHongBao) {
            XuanShangHongBao = xuanShangHongBao;
        }

        public String getXuanShangMianFei() {
            return XuanShangMianFei;
        }

        public void setXuanShangMianFei(String xuanShangMianFei) {
            XuanShangMianFei = xuanShangMianFei;
        }

        public String getXuanShangHongBaoAD() {
            return XuanShangHongBaoAD;
        }

        public void setXuanShangHongBaoAD(String xuanShangHongBaoAD) {
            XuanShangHongBaoAD = xuanShangHongBaoAD;
        }

        public String getHongbaoNotificationAD() {
            return HongbaoNotificationAD;
        }

        public void setHongbaoNotificationAD(String hongbaoNotificationAD) {
            HongbaoNotificationAD = hongbaoNotificationAD;
        }

        public String getHongbaoBannerAD() {
            return HongbaoBannerAD;
        }

        public void setHongbaoBannerAD(String hongbaoBannerAD) {
            HongbaoBannerAD = hongbaoBannerAD;
        }

        public String getHongbaoInfoAD() {
            return HongbaoInfoAD;
        }

        public void setHongbaoInfoAD(String hongbaoInfoAD) {
            HongbaoInfoAD = hongbaoInfoAD;
        }

        public String getHongbaoIDoubleAD() {
            return HongbaoIDoubleAD;
        }

        public void setHongbaoIDoubleAD(String hongbaoIDoubleAD) {
            HongbaoIDoubleAD = hongbaoIDoubleAD;
        }

        public String getHongbaoFullNotificationAD() {
            return HongbaoFullNotificationAD;
        }

        public void setHongbaoFullNotificationAD(String hongbaoFullNotificationAD) {
            HongbaoFullNotificationAD = hongbaoFullNotificationAD;
        }

        public String getNEWSLISTGIFT() {
            return NEWSLISTGIFT;
        }

        public void setNEWSLISTGIFT(String NEWSLISTGIFT) {
            this.NEWSLISTGIFT = NEWSLISTGIFT;
        }

        public String getNEWSREADNUMVIDEOREWARD() {
            return NEWSREADNUMVIDEOREWARD;
        }

        public void setNEWSREADNUMVIDEOREWARD(String NEWSREADNUMVIDEOREWARD) {
            this.NEWSREADNUMVIDEOREWARD = NEWSREADNUMVIDEOREWARD;
        }

        public String getNEWSREADVIDEOREWARD() {
            return NEWSREADVIDEOREWARD;
        }

        public void setNEWSREADVIDEOREWARD(String NEWSREADVIDEOREWARD) {
            this.NEWSREADVIDEOREWARD = NEWSREADVIDEOREWARD;
        }

        public String getNEWSTIMEONLINEREWARD() {
            return NEWSTIMEONLINEREWARD;
        }

        public void setNEWSTIMEONLINEREWARD(String NEWSTIMEONLINEREWARD) {
            this.NEWSTIMEONLINEREWARD = NEWSTIMEONLINEREWARD;
        }

        public String getNOVELREADVIEDOREWARD() {
            return NOVELREADVIEDOREWARD;
        }

        public void setNOVELREADVIEDOREWARD(String NOVELREADVIEDOREWARD) {
            this.NOVELREADVIEDOREWARD = NOVELREADVIEDOREWARD;
        }

        public String getNOVElTIMEGIFTREWARD() {
            return NOVElTIMEGIFTREWARD;
        }

        public void setNOVElTIMEGIFTREWARD(String NOVElTIMEGIFTREWARD) {
            this.NOVElTIMEGIFTREWARD = NOVElTIMEGIFTREWARD;
        }

        public String getLOGIN() {
            return LOGIN;
        }

        public void setLOGIN(String LOGIN) {
            this.LOGIN = LOGIN;
        }

        public String getPASS() {
            return PASS;
        }

        public void setPASS(String PASS) {
            this.PASS = PASS;
        }

        public String getPUNCH() {
            return PUNCH;
        }

        public void setPUNCH(String PUNCH) {
            this.PUNCH = PUNCH;
        }

        public String getRED_FLOAT() {
            return RED_FLOAT;
        }

        public void setRED_FLOAT(String RED_FLOAT) {
            this.RED_FLOAT = RED_FLOAT;
        }

        public String getLUCKYREWARD() {
            return LUCKYREWARD;
        }

        public void setLUCKYREWARD(String LUCKYREWARD) {
            this.LUCKYREWARD = LUCKYREWARD;
        }

        public String getRAINAWARD() {
            return RAINAWARD;
        }

        public void setRAINAWARD(String RAINAWARD) {
            this.RAINAWARD = RAINAWARD;
        }

        public String getSHAKEGAME() {
            return SHAKEGAME;
        }

        public void setSHAKEGAME(String SHAKEGAME) {
            this.SHAKEGAME = SHAKEGAME;
        }

        public String getSHARE() {
            return SHARE;
        }

        public void setSHARE(String SHARE) {
            this.SHARE = SHARE;
        }

        public String getSHORTVIDEOSINGLEGIFT() {
            return SHORTVIDEOSINGLEGIFT;
        }

        public void setSHORTVIDEOSINGLEGIFT(String SHORTVIDEOSINGLEGIFT) {
            this.SHORTVIDEOSINGLEGIFT = SHORTVIDEOSINGLEGIFT;
        }

        public String getShensubaoAward() {
            return ShensubaoAward;
        }

        public void setShensubaoAward(String shensubaoAward) {
            ShensubaoAward = shensubaoAward;
        }

        public String getTianJiangAward() {
            return TianJiangAward;
        }

        public void setTianJiangAward(String tianJiangAward) {
            TianJiangAward = tianJiangAward;
        }

        public String getNovelCashAward() {
            return NovelCashAward;
        }

        public void setNovelCashAward(String novelCashAward) {
            NovelCashAward = novelCashAward;
        }

        public String getNovelVideoAward() {
            return NovelVideoAward;
        }

        public void setNovelVideoAward(String novelVideoAward) {
            NovelVideoAward = novelVideoAward;
        }

        public String getTASK() {
            return TASK;
        }

        public void setTASK(String TASK) {
            this.TASK = TASK;
        }

        public String getTIGER() {
            return TIGER;
        }

        public void setTIGER(String TIGER) {
            this.TIGER = TIGER;
        }

        public String getSHORTVIDEOTIMEBOX() {
            return SHORTVIDEOTIMEBOX;
        }

        public void setSHORTVIDEOTIMEBOX(String SHORTVIDEOTIMEBOX) {
            this.SHORTVIDEOTIMEBOX = SHORTVIDEOTIMEBOX;
        }

        public String getSHORTVIDEOVIDEOGIFT() {
            return SHORTVIDEOVIDEOGIFT;
        }

        public void setSHORTVIDEOVIDEOGIFT(String SHORTVIDEOVIDEOGIFT) {
            this.SHORTVIDEOVIDEOGIFT = SHORTVIDEOVIDEOGIFT;
        }

        public String getSINGLEVIDEOGIFT() {
            return SINGLEVIDEOGIFT;
        }

        public void setSINGLEVIDEOGIFT(String SINGLEVIDEOGIFT) {
            this.SINGLEVIDEOGIFT = SINGLEVIDEOGIFT;
        }

        /**
         * Returns this group's HongbaoVideoAD. It is not the HzAdLocation field of the same name.
         */
        public String getHongbaoVideoAD() {
            return HongbaoVideoAD;
        }

        public void setHongbaoVideoAD(String hongbaoVideoAD) {
            HongbaoVideoAD = hongbaoVideoAD;
        }

        public String getBqGameReward() {
            return BqGameReward;
        }

        public void setBqGameReward(String bqGameReward) {
            BqGameReward = bqGameReward;
        }

        public String getBqGameBigReward() {
            return BqGameBigReward;
        }

        public void setBqGameBigReward(String bqGameBigReward) {
            BqGameBigReward = bqGameBigReward;
        }

        public String getCrazyEarnGiftReward() {
            return crazyEarnGiftReward;
        }

        public void setCrazyEarnGiftReward(String crazyEarnGiftReward) {
            this.crazyEarnGiftReward = crazyEarnGiftReward;
        }

        public String getCrazyEarnBoxReward() {
            return crazyEarnBoxReward;
        }

        public void setCrazyEarnBoxReward(String crazyEarnBoxReward) {
            this.crazyEarnBoxReward = crazyEarnBoxReward;
        }

        public String getNovelTimeReward() {
            return NovelTimeReward;
        }

        public void setNovelTimeReward(String novelTimeReward) {
            NovelTimeReward = novelTimeReward;
        }

        public String getVideoSecond() {
            return VideoSecond;
        }

        public void setVideoSecond(String videoSecond) {
            VideoSecond = videoSecond;
        }

        public String getNovelSecond() {
            return NovelSecond;
        }

        public void setNovelSecond(String novelSecond) {
            NovelSecond = novelSecond;
        }

        public String getVideoAgain() {
            return VideoAgain;
        }

        public void setVideoAgain(String videoAgain) {
            VideoAgain = videoAgain;
        }

        public String getVideoNum() {
            return VideoNum;
        }

        public void setVideoNum(String videoNum) {
            VideoNum = videoNum;
        }

        public String getNewsTimeReward() {
            return NewsTimeReward;
        }

        public void setNewsTimeReward(String newsTimeReward) {
            NewsTimeReward = newsTimeReward;
        }

        /**
         * Returns this group's increaseRevenue, which is independent of
         * HzAdLocation.increaseRevenue.
         */
        public String getIncreaseRevenue() {
            return increaseRevenue;
        }

        public void setIncreaseRevenue(String increaseRevenue) {
            this.increaseRevenue = increaseRevenue;
        }

        public String getClaimSceneRewardPoints() {
            return claimSceneRewardPoints;
        }

        public void setClaimSceneRewardPoints(String claimSceneRewardPoints) {
            this.claimSceneRewardPoints = claimSceneRewardPoints;
        }

        public String getTimerSceneRewardRp() {
            return timerSceneRewardRp;
        }

        public void setTimerSceneRewardRp(String timerSceneRewardRp) {
            this.timerSceneRewardRp = timerSceneRewardRp;
        }

        public String getTimerSceneRewardRpVideo() {
            return timerSceneRewardRpVideo;
        }

        public void setTimerSceneRewardRpVideo(String timerSceneRewardRpVideo) {
            this.timerSceneRewardRpVideo = timerSceneRewardRpVideo;
        }
    }

    /**
     * 对应页面类型配置
     */
    public class HzAdLocation implements Serializable {
        /**
         * Placement IDs are mostly package-private. A few are public, such as HongbaoVideoAD and
         * increaseRevenue, and can be assigned directly.
         */
        String LUKYBANNER;
        String LUCKYAD;
        String NEWTASK;
        String ACHIEVETASK;

        /**
         * Plain getter. Its field is declared just below, and Java allows fields to be declared
         * after the methods that use them.
         */
        public String getSIGNINTASKNEW() {
            return SIGNINTASKNEW;
        }

        public void setSIGNINTASKNEW(String SIGNINTASKNEW) {
            this.SIGNINTASKNEW = SIGNINTASKNEW;
        }

        String SIGNINTASKNEW;
        String DAILYTASK;
        String SIGNINTASK;
        String DAYINBANNER;

        public String getScene_after() {
            return scene_after;
        }

        public void setScene_after(String scene_after) {
            this.scene_after = scene_after;
        }

        public String getReward_video_after() {
            return reward_video_after;
        }

        public void setReward_video_after(String reward_video_after) {
            this.reward_video_after = reward_video_after;
        }

        /**
         * scene_after and reward_video_after are independent strings.
         */
        String scene_after;
        String reward_video_after;

        public String getSplash_first() {
            return splash_first;
        }

        public void setSplash_first(String splash_first) {
            this.splash_first = splash_first;
        }

        /**
         * splash_first and splash_second are separate fields with no ordering logic here.
         */
        String splash_first;

        public String getSplash_second() {
            return splash_second;
        }

        public void setSplash_second(String splash_second) {
            this.splash_second = splash_second;
        }

        String splash_second;

        public String getPage_switch() {
            return page_switch;
        }

        public void setPage_switch(String page_switch) {
            this.page_switch = page_switch;
        }

        String page_switch;

        public String getTop_inform() {
            return top_inform;
        }

        public void setTop_inform(String top_inform) {
            this.top_inform = top_inform;
        }

        String top_inform;

        public String getCENTER_WALLET_BANNER() {
            return CENTER_WALLET_BANNER;
        }

        public void setCENTER_WALLET_BANNER(String CENTER_WALLET_BANNER) {
            this.CENTER_WALLET_BANNER = CENTER_WALLET_BANNER;
        }

        /**
         * Returned raw, like the other CENTER_* IDs.
         */
        String CENTER_WALLET_BANNER;

        public String getCENTER_TEAM_INFORMATION_FLOW() {
            return CENTER_TEAM_INFORMATION_FLOW;
        }

        public void setCENTER_TEAM_INFORMATION_FLOW(String CENTER_TEAM_INFORMATION_FLOW) {
            this.CENTER_TEAM_INFORMATION_FLOW = CENTER_TEAM_INFORMATION_FLOW;
        }

        public String getCENTER_SUBORDINATE_TEAM_INFORMATION_FLOW() {
            return CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW;
        }

        public void setCENTER_SUBORDINATE_TEAM_INFORMATION_FLOW(String CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW) {
            this.CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW = CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW;
        }

        public String getCENTER_EARNINGS_BANNER() {
            return CENTER_EARNINGS_BANNER;
        }

        public void setCENTER_EARNINGS_BANNER(String CENTER_EARNINGS_BANNER) {
            this.CENTER_EARNINGS_BANNER = CENTER_EARNINGS_BANNER;
        }

        public String getCENTER_INVITE_NOW_BANNER() {
            return CENTER_INVITE_NOW_BANNER;
        }

        public void setCENTER_INVITE_NOW_BANNER(String CENTER_INVITE_NOW_BANNER) {
            this.CENTER_INVITE_NOW_BANNER = CENTER_INVITE_NOW_BANNER;
        }

        /**
         * These CENTER_* fields are declared after their accessors. Order does not matter for Java
         * fields.
         */
        String CENTER_TEAM_INFORMATION_FLOW;
        String CENTER_SUBORDINATE_TEAM_INFORMATION_FLOW;
        String CENTER_EARNINGS_BANNER;
        String CENTER_INVITE_NOW_BANNER;

        public String getACHIEVETASK() {
            return ACHIEVETASK;
        }

        public void setACHIEVETASK(String ACHIEVETASK) {
            this.ACHIEVETASK = ACHIEVETASK;
        }

        public String getGFJCBANNER() {
            return GFJCBANNER;
        }

        public void setGFJCBANNER(String GFJCBANNER) {
            this.GFJCBANNER = GFJCBANNER;
        }

        public String getMRDKBANNER() {
            return MRDKBANNER;
        }

        public void setMRDKBANNER(String MRDKBANNER) {
            this.MRDKBANNER = MRDKBANNER;
        }

        String GFJCBANNER;
        String MRDKBANNER;
        String FCSBANNER;
        String DKBANNER;
        String SDKBANNER;
        String YYYBANNER;
        String KYDBANNER;
        /**
         * Public field that shares its name with RewardPoints.HongbaoVideoAD but holds a separate
         * value.
         */
        public String HongbaoVideoAD;
        String GAMEFLOATHONGBAOAD;
        String USEADBANNER;
        String MOREINFOAD;
        String FaCaiTreeVideo;
        String fukaCollectVideo;
        /**
         * Public, like the other Hongbao* IDs in this group, so it can be set without the setter.
         */
        public String HongbaoInfoAD;
        String QPE_BANNER;
        String FNBANNER;
        String KKBANNER;
        String JFKBANNER;
        String news_list;
        String moko_video_ad_id;
        String moko_task_ad_id;
        String video_pop_reward;
        String moko_earn_fd_video_ad_id;
        String QGBANNER;
        String day_sign_video_ad;
        String bq_gift_video;
        String bq_big_reward_video;
        String bq_online_video;

        String shake_act_video;
        String short_video_gift_video;
        String short_video_info_ad;
        String action_video_gift_video;
        String ball_gift_video;
        String single_gift_video;
        String novelCashVideo;
        String novelVideo;
        String every_withdrawal_cash_video;
        String tianjiang_video;
        String xsearn_ad;
        String xsearn_hongbao_ad;
        String news_read_video;
        String news_read_num_video;
        String news_home_online_video;
        String hong_bao_group_video;
        String activity_clear_class_video;
        String activity_kanjia_video;
        String million_jackpot_task;
        String million_jackpot_video;
        String novel_reading_video;


        /**
         * Public strings, accessible with or without their accessors.
         */
        public String shortDramaVideoRedPacketAd;
        public String miniProgram_ConfirmExitStreamAd;
        /**
         * This group's own increaseRevenue, separate from the RewardPoints field of the same name.
         */
        public String increaseRevenue;
        String item_centre_text;
        String item_centre_icon;
        String draw_video;
        /**
         * The field starts with a capital letter, while its accessors use the UserValuePopup name.
         * Both refer to this field.
         */
        String UserValuePopup;


        String SPP_BANNER;
        String DTB_BANNER;
        String WA_BANNER;
        /**
         * Public, but it has no accessor pair in this class, so it is reached only as a field.
         */
        public String ZXH_SS_BANNER;


        /**
         * Public field that also has accessors. Either route reads the same value.
         */
        public String ADDITIVE_GROUP_BANNER;

        String CPLLOOKGIFTVIDEO;
        String DAYTASKBANNER;
        /**
         * Public Hongbao* placements. Their setters use a lowercase parameter name, so the
         * assignment needs no this qualifier.
         */
        public String HongbaoBannerAD;
        public String HongbaoFullNotificationAD;
        public String HongbaoIDoubleAD;
        public String HongbaoNotificationAD;
        String LOOKGIFTGETINFOAD;
        String LOOKGIFTNOTESINFOAD;
        String LOOKGIFTVIDEO;
        String MOREBANNER;
        String MOREFULLVIDEO;
        String MOREINTERSTITIAL;
        String MOREVIDEO;
        String ZFBBANNER;
        /**
         * app_inner_timer and app_outer_timer are separate strings, stored as text with no number
         * parsing.
         */
        String app_inner_timer;
        String app_outer_timer;
        String app_page_info_ad;
        String earn_voice;
        String page_bottom_inner;
        String page_bottom_outer;
        String page_centre;
        String pop_bottom;
        /**
         * splash_interval is a String. This class never converts it to a number.
         */
        String splash_interval;
        String video_task;

        /**
         * Plain pass-through of the public ADDITIVE_GROUP_BANNER field.
         */
        public String getADDITIVE_GROUP_BANNER() {
            return ADDITIVE_GROUP_BANNER;
        }

        public void setADDITIVE_GROUP_BANNER(String ADDITIVE_GROUP_BANNER) {
            this.ADDITIVE_GROUP_BANNER = ADDITIVE_GROUP_BANNER;
        }

        public String getShortDramaVideoRedPacketAd() {
            return shortDramaVideoRedPacketAd;
        }

        public void setShortDramaVideoRedPacketAd(String shortDramaVideoRedPacketAd) {
            this.shortDramaVideoRedPacketAd = shortDramaVideoRedPacketAd;
        }

        public String getMiniProgram_ConfirmExitStreamAd() {
            return miniProgram_ConfirmExitStreamAd;
        }

        public void setMiniProgram_ConfirmExitStreamAd(String miniProgram_ConfirmExitStreamAd) {
            this.miniProgram_ConfirmExitStreamAd = miniProgram_ConfirmExitStreamAd;
        }

        public String getItem_centre_text() {
            return item_centre_text;
        }

        public void setItem_centre_text(String item_centre_text) {
            this.item_centre_text = item_centre_text;
        }

        public String getItem_centre_icon() {
            return item_centre_icon;
        }

        public void setItem_centre_icon(String item_centre_icon) {
            this.item_centre_icon = item_centre_icon;
        }

        /**
         * Returns this group's increaseRevenue, not the one in RewardPoints.
         */
        public String getIncreaseRevenue() {
            return increaseRevenue;
        }

        public void setIncreaseRevenue(String increaseRevenue) {
            this.increaseRevenue = increaseRevenue;
        }

        public String getDraw_video() {
            return draw_video;
        }

        public void setDraw_video(String draw_video) {
            this.draw_video = draw_video;
        }

        public String getShake_act_video() {
            return shake_act_video;
        }

        public void setShake_act_video(String shake_act_video) {
            this.shake_act_video = shake_act_video;
        }

        public String getEvery_withdrawal_cash_video() {
            return every_withdrawal_cash_video;
        }

        public void setEvery_withdrawal_cash_video(String every_withdrawal_cash_video) {
            this.every_withdrawal_cash_video = every_withdrawal_cash_video;
        }

        public String getTianjiang_video() {
            return tianjiang_video;
        }

        public void setTianjiang_video(String tianjiang_video) {
            this.tianjiang_video = tianjiang_video;
        }

        public String getXsearn_ad() {
            return xsearn_ad;
        }

        public void setXsearn_ad(String xsearn_ad) {
            this.xsearn_ad = xsearn_ad;
        }

        public String getXsearn_hongbao_ad() {
            return xsearn_hongbao_ad;
        }

        public void setXsearn_hongbao_ad(String xsearn_hongbao_ad) {
            this.xsearn_hongbao_ad = xsearn_hongbao_ad;
        }

        public String getNews_read_video() {
            return news_read_video;
        }

        public void setNews_read_video(String news_read_video) {
            this.news_read_video = news_read_video;
        }

        public String getNews_read_num_video() {
            return news_read_num_video;
        }

        public void setNews_read_num_video(String news_read_num_video) {
            this.news_read_num_video = news_read_num_video;
        }

        public String getNews_home_online_video() {
            return news_home_online_video;
        }

        public void setNews_home_online_video(String news_home_online_video) {
            this.news_home_online_video = news_home_online_video;
        }

        public String getHong_bao_group_video() {
            return hong_bao_group_video;
        }

        public void setHong_bao_group_video(String hong_bao_group_video) {
            this.hong_bao_group_video = hong_bao_group_video;
        }

        public String getNovel_reading_video() {
            return novel_reading_video;
        }

        public void setNovel_reading_video(String novel_reading_video) {
            this.novel_reading_video = novel_reading_video;
        }

        public String getNovelCashVideo() {
            return novelCashVideo;
        }

        public void setNovelCashVideo(String novelCashVideo) {
            this.novelCashVideo = novelCashVideo;
        }

        public String getNovelVideo() {
            return novelVideo;
        }

        public void setNovelVideo(String novelVideo) {
            this.novelVideo = novelVideo;
        }

        public String getAction_video_gift_video() {
            return action_video_gift_video;
        }

        public void setAction_video_gift_video(String action_video_gift_video) {
            this.action_video_gift_video = action_video_gift_video;
        }

        public String getBall_gift_video() {
            return ball_gift_video;
        }

        public void setBall_gift_video(String ball_gift_video) {
            this.ball_gift_video = ball_gift_video;
        }

        public String getSingle_gift_video() {
            return single_gift_video;
        }

        public void setSingle_gift_video(String single_gift_video) {
            this.single_gift_video = single_gift_video;
        }

        public String getShort_video_info_ad() {
            return short_video_info_ad;
        }

        public void setShort_video_info_ad(String short_video_info_ad) {
            this.short_video_info_ad = short_video_info_ad;
        }

        public String getShort_video_gift_video() {
            return short_video_gift_video;
        }

        public void setShort_video_gift_video(String short_video_gift_video) {
            this.short_video_gift_video = short_video_gift_video;
        }

        public String getBq_big_reward_video() {
            return bq_big_reward_video;
        }

        public void setBq_big_reward_video(String bq_big_reward_video) {
            this.bq_big_reward_video = bq_big_reward_video;
        }

        public String getBq_online_video() {
            return bq_online_video;
        }

        public void setBq_online_video(String bq_online_video) {
            this.bq_online_video = bq_online_video;
        }

        public String getBq_gift_video() {
            return bq_gift_video;
        }

        public void setBq_gift_video(String bq_gift_video) {
            this.bq_gift_video = bq_gift_video;
        }

        public String getDay_sign_video_ad() {
            return day_sign_video_ad;
        }

        public void setDay_sign_video_ad(String day_sign_video_ad) {
            this.day_sign_video_ad = day_sign_video_ad;
        }

        public String getQGBANNER() {
            return QGBANNER;
        }

        public void setQGBANNER(String QGBANNER) {
            this.QGBANNER = QGBANNER;
        }

        public String getMoko_earn_fd_video_ad_id() {
            return moko_earn_fd_video_ad_id;
        }

        public void setMoko_earn_fd_video_ad_id(String moko_earn_fd_video_ad_id) {
            this.moko_earn_fd_video_ad_id = moko_earn_fd_video_ad_id;
        }

        public String getVideo_pop_reward() {
            return video_pop_reward;
        }

        public void setVideo_pop_reward(String video_pop_reward) {
            this.video_pop_reward = video_pop_reward;
        }

        public String getMoko_task_ad_id() {
            return moko_task_ad_id;
        }

        public void setMoko_task_ad_id(String moko_task_ad_id) {
            this.moko_task_ad_id = moko_task_ad_id;
        }

        public String getMoko_video_ad_id() {
            return moko_video_ad_id;
        }

        public void setMoko_video_ad_id(String moko_video_ad_id) {
            this.moko_video_ad_id = moko_video_ad_id;
        }

        public String getNews_list() {
            return news_list;
        }

        public void setNews_list(String news_list) {
            this.news_list = news_list;
        }

        public String getJFKBANNER() {
            return JFKBANNER;
        }

        public void setJFKBANNER(String JFKBANNER) {
            this.JFKBANNER = JFKBANNER;
        }

        public String getKKBANNER() {
            return KKBANNER;
        }

        public void setKKBANNER(String KKBANNER) {
            this.KKBANNER = KKBANNER;
        }

        public String getFNBANNER() {
            return FNBANNER;
        }

        public void setFNBANNER(String FNBANNER) {
            this.FNBANNER = FNBANNER;
        }

        public String getQPE_BANNER() {
            return QPE_BANNER;
        }

        public void setQPE_BANNER(String QPE_BANNER) {
            this.QPE_BANNER = QPE_BANNER;
        }


        public String getFaCaiTreeVideo() {
            return FaCaiTreeVideo;
        }

        public void setFaCaiTreeVideo(String faCaiTreeVideo) {
            FaCaiTreeVideo = faCaiTreeVideo;
        }

        public String getFukaCollectVideo() {
            return fukaCollectVideo;
        }

        public void setFukaCollectVideo(String fukaCollectVideo) {
            this.fukaCollectVideo = fukaCollectVideo;
        }

        public String getUSEADBANNER() {
            return USEADBANNER;
        }

        public void setUSEADBANNER(String USEADBANNER) {
            this.USEADBANNER = USEADBANNER;
        }

        public String getMOREINFOAD() {
            return MOREINFOAD;
        }

        public void setMOREINFOAD(String MOREINFOAD) {
            this.MOREINFOAD = MOREINFOAD;
        }

        /**
         * Returns this group's HongbaoVideoAD, which is separate from
         * RewardPoints.getHongbaoVideoAD.
         */
        public String getHongbaoVideoAD() {
            return HongbaoVideoAD;
        }

        public void setHongbaoVideoAD(String hongbaoVideoAD) {
            HongbaoVideoAD = hongbaoVideoAD;
        }

        public String getHongbaoInfoAD() {
            return HongbaoInfoAD;
        }

        public void setHongbaoInfoAD(String hongbaoInfoAD) {
            HongbaoInfoAD = hongbaoInfoAD;
        }

        public String getHongbaoBannerAD() {
            return HongbaoBannerAD;
        }

        public void setHongbaoBannerAD(String hongbaoBannerAD) {
            HongbaoBannerAD = hongbaoBannerAD;
        }

        public String getHongbaoFullNotificationAD() {
            return HongbaoFullNotificationAD;
        }

        public void setHongbaoFullNotificationAD(String hongbaoFullNotificationAD) {
            HongbaoFullNotificationAD = hongbaoFullNotificationAD;
        }

        public String getHongbaoIDoubleAD() {
            return HongbaoIDoubleAD;
        }

        public void setHongbaoIDoubleAD(String hongbaoIDoubleAD) {
            HongbaoIDoubleAD = hongbaoIDoubleAD;
        }

        public String getHongbaoNotificationAD() {
            return HongbaoNotificationAD;
        }

        public void setHongbaoNotificationAD(String hongbaoNotificationAD) {
            HongbaoNotificationAD = hongbaoNotificationAD;
        }

        /**
         * Returns LUKYBANNER, spelled as declared. It is a different field from LUCKYAD.
         */
        public String getLUKYBANNER() {
            return LUKYBANNER;
        }

        public void setLUKYBANNER(String LUKYBANNER) {
            this.LUKYBANNER = LUKYBANNER;
        }

        public String getSIGNINTASK() {
            return SIGNINTASK;
        }

        public void setSIGNINTASK(String SIGNINTASK) {
            this.SIGNINTASK = SIGNINTASK;
        }

        public String getDAILYTASK() {
            return DAILYTASK;
        }

        public void setDAILYTASK(String DAILYTASK) {
            this.DAILYTASK = DAILYTASK;
        }

        public String getDAYINBANNER() {
            return DAYINBANNER;
        }

        public void setDAYINBANNER(String DAYINBANNER) {
            this.DAYINBANNER = DAYINBANNER;
        }

        public String getDAYTASKBANNER() {
            return DAYTASKBANNER;
        }

        public void setDAYTASKBANNER(String DAYTASKBANNER) {
            this.DAYTASKBANNER = DAYTASKBANNER;
        }

        public String getYYYBANNER() {
            return YYYBANNER;
        }

        public void setYYYBANNER(String YYYBANNER) {
            this.YYYBANNER = YYYBANNER;
        }

        public String getKYDBANNER() {
            return KYDBANNER;
        }

        public void setKYDBANNER(String KYDBANNER) {
            this.KYDBANNER = KYDBANNER;
        }

        public String getDKBANNER() {
            return DKBANNER;
        }

        public void setDKBANNER(String DKBANNER) {
            this.DKBANNER = DKBANNER;
        }

        public String getFCSBANNER() {
            return FCSBANNER;
        }

        public void setFCSBANNER(String FCSBANNER) {
            this.FCSBANNER = FCSBANNER;
        }

        public String getSDKBANNER() {
            return SDKBANNER;
        }

        public void setSDKBANNER(String SDKBANNER) {
            this.SDKBANNER = SDKBANNER;
        }


        public String getLUCKYAD() {
            return LUCKYAD;
        }

        public void setLUCKYAD(String LUCKYAD) {
            this.LUCKYAD = LUCKYAD;
        }

        public String getNEWTASK() {
            return NEWTASK;
        }

        public void setNEWTASK(String NEWTASK) {
            this.NEWTASK = NEWTASK;
        }


        public String getGAMEFLOATHONGBAOAD() {
            return GAMEFLOATHONGBAOAD;
        }

        public void setGAMEFLOATHONGBAOAD(String GAMEFLOATHONGBAOAD) {
            this.GAMEFLOATHONGBAOAD = GAMEFLOATHONGBAOAD;
        }


        public String getUserValuePopup() {
            return UserValuePopup;
        }

        public void setUserValuePopup(String userValuePopup) {
            UserValuePopup = userValuePopup;
        }

        public String getMillion_jackpot_task() {
            return million_jackpot_task;
        }

        public void setMillion_jackpot_task(String million_jackpot_task) {
            this.million_jackpot_task = million_jackpot_task;
        }

        public String getMillion_jackpot_video() {
            return million_jackpot_video;
        }

        public void setMillion_jackpot_video(String million_jackpot_video) {
            this.million_jackpot_video = million_jackpot_video;
        }

        public String getActivity_clear_class_video() {
            return activity_clear_class_video;
        }

        public void setActivity_clear_class_video(String activity_clear_class_video) {
            this.activity_clear_class_video = activity_clear_class_video;
        }

        public String getActivity_kanjia_video() {
            return activity_kanjia_video;
        }

        public void setActivity_kanjia_video(String activity_kanjia_video) {
            this.activity_kanjia_video = activity_kanjia_video;
        }


        public String getSPP_BANNER() {
            return SPP_BANNER;
        }

        public void setSPP_BANNER(String SPP_BANNER) {
            this.SPP_BANNER = SPP_BANNER;
        }

        /**
         * Accessor pair for a field declared just after it.
         */
        public String getDT_LIST_INFORMATION_FLOW() {
            return DT_LIST_INFORMATION_FLOW;
        }

        public void setDT_LIST_INFORMATION_FLOW(String DT_LIST_INFORMATION_FLOW) {
            this.DT_LIST_INFORMATION_FLOW = DT_LIST_INFORMATION_FLOW;
        }

        String DT_LIST_INFORMATION_FLOW;

        public String getDTB_BANNER() {
            return DTB_BANNER;
        }

        public void setDTB_BANNER(String DTB_BANNER) {
            this.DTB_BANNER = DTB_BANNER;
        }

        public String getWA_BANNER() {
            return WA_BANNER;
        }

        public void setWA_BANNER(String WA_BANNER) {
            this.WA_BANNER = WA_BANNER;
        }

        /**
         * Same pattern as DT_LIST_INFORMATION_FLOW, with the field following its accessors.
         */
        public String getWA_LIST_INFORMATION_FLOW() {
            return WA_LIST_INFORMATION_FLOW;
        }

        public void setWA_LIST_INFORMATION_FLOW(String WA_LIST_INFORMATION_FLOW) {
            this.WA_LIST_INFORMATION_FLOW = WA_LIST_INFORMATION_FLOW;
        }

        String WA_LIST_INFORMATION_FLOW;

        public String getCPLLOOKGIFTVIDEO() {
            return CPLLOOKGIFTVIDEO;
        }

        public void setCPLLOOKGIFTVIDEO(String CPLLOOKGIFTVIDEO) {
            this.CPLLOOKGIFTVIDEO = CPLLOOKGIFTVIDEO;
        }

        public String getLOOKGIFTGETINFOAD() {
            return LOOKGIFTGETINFOAD;
        }

        public void setLOOKGIFTGETINFOAD(String LOOKGIFTGETINFOAD) {
            this.LOOKGIFTGETINFOAD = LOOKGIFTGETINFOAD;
        }

        public String getLOOKGIFTNOTESINFOAD() {
            return LOOKGIFTNOTESINFOAD;
        }

        public void setLOOKGIFTNOTESINFOAD(String LOOKGIFTNOTESINFOAD) {
            this.LOOKGIFTNOTESINFOAD = LOOKGIFTNOTESINFOAD;
        }

        public String getLOOKGIFTVIDEO() {
            return LOOKGIFTVIDEO;
        }

        public void setLOOKGIFTVIDEO(String LOOKGIFTVIDEO) {
            this.LOOKGIFTVIDEO = LOOKGIFTVIDEO;
        }

        public String getMOREBANNER() {
            return MOREBANNER;
        }

        public void setMOREBANNER(String MOREBANNER) {
            this.MOREBANNER = MOREBANNER;
        }

        public String getMOREFULLVIDEO() {
            return MOREFULLVIDEO;
        }

        public void setMOREFULLVIDEO(String MOREFULLVIDEO) {
            this.MOREFULLVIDEO = MOREFULLVIDEO;
        }

        public String getMOREINTERSTITIAL() {
            return MOREINTERSTITIAL;
        }

        public void setMOREINTERSTITIAL(String MOREINTERSTITIAL) {
            this.MOREINTERSTITIAL = MOREINTERSTITIAL;
        }

        public String getMOREVIDEO() {
            return MOREVIDEO;
        }

        public void setMOREVIDEO(String MOREVIDEO) {
            this.MOREVIDEO = MOREVIDEO;
        }

        public String getZFBBANNER() {
            return ZFBBANNER;
        }

        public void setZFBBANNER(String ZFBBANNER) {
            this.ZFBBANNER = ZFBBANNER;
        }

        /**
         * Returns the timer placement as stored text.
         */
        public String getApp_inner_timer() {
            return app_inner_timer;
        }

        public void setApp_inner_timer(String app_inner_timer) {
            this.app_inner_timer = app_inner_timer;
        }

        public String getApp_outer_timer() {
            return app_outer_timer;
        }

        public void setApp_outer_timer(String app_outer_timer) {
            this.app_outer_timer = app_outer_timer;
        }

        public String getApp_page_info_ad() {
            return app_page_info_ad;
        }

        public void setApp_page_info_ad(String app_page_info_ad) {
            this.app_page_info_ad = app_page_info_ad;
        }

        public String getEarn_voice() {
            return earn_voice;
        }

        public void setEarn_voice(String earn_voice) {
            this.earn_voice = earn_voice;
        }

        public String getPage_bottom_inner() {
            return page_bottom_inner;
        }

        public void setPage_bottom_inner(String page_bottom_inner) {
            this.page_bottom_inner = page_bottom_inner;
        }

        public String getPage_bottom_outer() {
            return page_bottom_outer;
        }

        public void setPage_bottom_outer(String page_bottom_outer) {
            this.page_bottom_outer = page_bottom_outer;
        }

        public String getPage_centre() {
            return page_centre;
        }

        public void setPage_centre(String page_centre) {
            this.page_centre = page_centre;
        }

        public String getPop_bottom() {
            return pop_bottom;
        }

        public void setPop_bottom(String pop_bottom) {
            this.pop_bottom = pop_bottom;
        }

        /**
         * Returned as the stored String with no parsing or default.
         */
        public String getSplash_interval() {
            return splash_interval;
        }

        public void setSplash_interval(String splash_interval) {
            this.splash_interval = splash_interval;
        }

        /**
         * Returns video_task unchanged, or null if it was never set.
         */
        public String getVideo_task() {
            return video_task;
        }

        public void setVideo_task(String video_task) {
            this.video_task = video_task;
        }
    }


}
