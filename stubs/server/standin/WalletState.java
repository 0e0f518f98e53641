/*
 * Stand-in backend (see StandInServer): the wallet part's settings and records (wz-wallet): the
 * cash withdrawal options, the gold exchange rate, the fission (invite income) withdrawal rates
 * and limits, whether an e-contract must be signed first, and every user's withdrawals,
 * exchanges, fission withdrawals and invite income shares. Money is kept in cents.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WalletState {
    /**
     * A cash withdrawal option; once: only one withdrawal of it per user; check: it is reviewed first;
     * targetAppName, when set: it is withdrawn through a node app (isAssign 2, appNodeType 1).
     */
    public static final class Mode {
        public final int withdrawId;
        public final long cents;
        public final String name;
        public final boolean once;
        public final boolean check;
        public String targetAppName;

        public Mode(int withdrawId, long cents, String name, boolean once, boolean check) {
            this.withdrawId = withdrawId;
            this.cents = cents;
            this.name = name;
            this.once = once;
            this.check = check;
        }
    }

    public final List<Mode> modes = new ArrayList<>(Arrays.asList(
            new Mode(1, 30, "新人专享", true, false),
            new Mode(2, 100, "", false, false),
            new Mode(3, 500, "", false, true),
            new Mode(4, 1000, "", false, true)));
    public int schemeId = 1;
    public String rule = "1.每个档位按金额提现\\n2.大额提现需审核，1-3个工作日到账";
    /** The one-yuan withdrawal and the task earnings it needs. */
    public long oneMoneyCents = 100;
    public long oneMoneyTaskMinCents = 50;
    public int excRate = 10000;
    public int minExcGold = 100;

    public double wechatCommissionRate = 0.06;
    public double alipayCommissionRate = 0.06;
    public double publicCommissionRate = 0.08;
    public double privateCommissionRate = 0.03;
    /** The part of a fission withdrawal that is free of the WeChat / Alipay fee. */
    public long taxFreeCents = 80000;
    public long wechatDailyCents = 50000;
    public long bankDailyCents = 5000000;
    public boolean contractRequired;
    /** The share of a member's cash withdrawal that goes to the member who invited them. */
    public double divideRate = 0.1;
    /** Team members needed before team rewards open. */
    public int teamOpenNum = 5;
    public int shareAppId = 1;
    public String shareAppName = "示例应用";

    /** The node apps (appName, appIcon, packageName) a node option is withdrawn through. */
    public final List<Map<String, Object>> nodes = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> withdrawals = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> exchanges = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> fissionWithdrawals = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> divides = new HashMap<>();
    public final Map<String, Integer> contracts = new HashMap<>();
    public final Map<String, String> uploads = new HashMap<>();
    /** Each member's answers to the withdrawal authorization notice (1 agree, 0 back out). */
    public final Map<String, List<Map<String, Object>>> authActs = new HashMap<>();
    /** Members whose cash withdrawal is refused as an account error (200090) until they submit their real name. */
    public final java.util.Set<String> accountErrors = new java.util.HashSet<>();
    /** Each member's last real-name submission (idCard, name, aliAccount). */
    public final Map<String, Map<String, Object>> realNames = new HashMap<>();
    private int nextId = 1;

    Mode mode(int withdrawId) {
        for (Mode m : modes) {
            if (m.withdrawId == withdrawId) {
                return m;
            }
        }
        return null;
    }

    static List<Map<String, Object>> of(Map<String, List<Map<String, Object>>> records, String memberId) {
        return records.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    static String time(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    static String yuan(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
