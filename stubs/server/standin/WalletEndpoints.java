/*
 * Stand-in backend (see StandInServer): the wallet part's endpoints (wz-wallet): cash withdrawal
 * (options, apply, records, cash/gold ledgers, node apps), gold exchange, the invite (fission)
 * wallet with its withdrawal, e-contract, invoice and records, the invite config, the fission
 * info, the invite income lists, the invite page's friends and rewards, and the team. A member's
 * cash withdrawal gives the member who invited them a share (WalletState.divideRate) in their
 * fission wallet. The e-contract signing page (outside e-sign service) is stood in by
 * /contract/sign, which signs the contract of the member it names. A member in
 * WalletState.accountErrors gets 200090 (account error) on a cash withdrawal until a real name
 * (name, 18-character ID number, optional Alipay account) is submitted.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WalletEndpoints implements StandInServer.Part {
    private static final String[] TYPE_NAMES = {"", "微信", "对公账户", "银行卡", "支付宝"};
    private static final long[] MIN_CENTS = {0, 11, 50, 10000, 11};

    @Override
    public void register(StandInServer s) {
        s.post("/app/api/wz/app/withdraw/cfg", r -> {
            State.User u = r.user();
            WalletState w = r.state.wallet;
            List<Map<String, Object>> list = new ArrayList<>();
            for (WalletState.Mode m : w.modes) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("withdrawId", m.withdrawId);
                item.put("amount", m.cents / 100.0);
                item.put("desc", WalletState.yuan(m.cents) + "元");
                item.put("remark", m.name);
                item.put("isAssign", m.targetAppName == null ? 1 : 2);
                item.put("appNodeType", m.targetAppName == null ? null : 1);
                item.put("targetAppName", m.targetAppName);
                item.put("isNeedCheck", m.check ? 1 : 2);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("schemeId", w.schemeId);
            data.put("rule", w.rule);
            data.put("wxBind", u.wxBind);
            data.put("list", list);
            return data;
        });
        s.post("/user/api/wz/user/withdraw/apply", WalletEndpoints::withdraw);
        s.post("/user/api/wz/user/real-name/submit", r -> {
            if (r.str("name").trim().isEmpty() || !r.str("idCard").matches("\\d{17}[\\dXx]")) {
                throw new StandInServer.Fail("400", "姓名或身份证号有误");
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            for (String k : new String[]{"idCard", "name", "aliAccount"}) {
                fields.put(k, r.str(k));
            }
            r.state.wallet.realNames.put(r.user().memberId, fields);
            r.state.wallet.accountErrors.remove(r.user().memberId);
            return null;
        });
        s.post("/user/api/wz/user/withdraw/authAct", r -> {
            Map<String, Object> act = new LinkedHashMap<>();
            act.put("act", r.integer("act", 0));
            act.put("payType", r.integer("payType", 0));
            act.put("withdrawType", r.integer("withdrawType", 0));
            WalletState.of(r.state.wallet.authActs, r.user().memberId).add(act);
            return null;
        });
        s.post("/user/api/wz/user/withdraw/getRec", r -> page(WalletState.of(r.state.wallet.withdrawals, r.user().memberId), 1, 3));
        s.post("/user/api/wz/user/withdraw/list", r -> page(WalletState.of(r.state.wallet.withdrawals, r.user().memberId),
                r.integer("pageNum", 1), r.integer("pageSize", 20)));
        // One-yuan withdrawal: once per user, when the task earnings (newcomer and partner tasks) reach the minimum.
        s.post("/app/api/wz/activity/one-money/cfg", r -> {
            State.User u = r.user();
            WalletState w = r.state.wallet;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("withdrawAmount", WalletState.yuan(w.oneMoneyCents));
            data.put("taskMinAmount", WalletState.yuan(w.oneMoneyTaskMinCents));
            data.put("taskAmount", WalletState.yuan(taskCents(r, u)));
            data.put("status", oneMoney(w, u) == null ? 0 : 1);
            data.put("rule", "任务收益满" + WalletState.yuan(w.oneMoneyTaskMinCents) + "元可提现一次");
            return data;
        });
        s.post("/app/api/wz/activity/one-money/withdraw-apply", r -> {
            State.User u = r.user();
            WalletState w = r.state.wallet;
            if (oneMoney(w, u) != null) {
                throw new StandInServer.Fail("602008", "已提现");
            }
            if (taskCents(r, u) < w.oneMoneyTaskMinCents) {
                throw new StandInServer.Fail("602007", "任务收益不足");
            }
            u.withdrawnCents += w.oneMoneyCents;
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("withdrawId", 0);
            rec.put("name", "一元提现");
            rec.put("amount", WalletState.yuan(w.oneMoneyCents));
            rec.put("fee", "0.00");
            rec.put("createTime", WalletState.time("yyyy-MM-dd HH:mm:ss"));
            rec.put("status", 2);
            rec.put("statusDesc", "提现成功");
            WalletState.of(w.withdrawals, u.memberId).add(0, rec);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", rec.get("amount"));
            data.put("desc", rec.get("amount") + "元已提现到微信");
            return data;
        });
        s.post("/app/api/wz/app/node-list", r -> {
            r.user();
            return page(r.state.wallet.nodes, r.integer("pageNum", 1), r.integer("pageSize", 20));
        });
        s.post("/app/api/wz/exc-gold-cfg", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("excRate", r.state.wallet.excRate);
            data.put("minExcGold", r.state.wallet.minExcGold);
            return data;
        });
        s.post("/user/api/wz/user/exchange/apply", WalletEndpoints::exchange);
        s.post("/user/api/wz/user/exchange/list", r -> page(WalletState.of(r.state.wallet.exchanges, r.user().memberId),
                r.integer("pageNum", 1), r.integer("pageSize", 20)));
        // The cash (fundType 0) or gold (1) ledger, income (direction 0) or spending (1), from the
        // withdrawals and exchanges kept and the gold credited (State.User.goldIncome).
        s.post("/user/api/wz/user/fund/list", r -> {
            State.User u = r.user();
            boolean gold = r.integer("fundType", 0) == 1;
            boolean income = r.integer("direction", 0) == 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : WalletState.of(r.state.wallet.withdrawals, u.memberId)) {
                if (!gold && !income) {
                    rows.add(fund(rec.get("name"), "-" + rec.get("amount"), rec));
                }
            }
            for (Map<String, Object> rec : u.goldIncome) {
                if (gold && income) {
                    rows.add(fund(rec.get("title"), "+" + rec.get("gold"), rec));
                }
            }
            for (Map<String, Object> rec : WalletState.of(r.state.wallet.exchanges, u.memberId)) {
                if (gold != income) {
                    rows.add(gold ? fund("兑换现金", "-" + rec.get("gold"), rec) : fund("金币兑换", "+" + rec.get("showAmount"), rec));
                }
            }
            return page(rows, r.integer("pageNum", 1), r.integer("pageSize", 20));
        });

        s.post("/user/api/wz/fission/multi/money", r -> {
            State.User u = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("availableWithdrawal", WalletState.yuan(u.fissionCents));
            data.put("todayAmount", WalletState.yuan(shares(r, u, WalletState.time("yyyy-MM-dd"))));
            data.put("yesterdayAmount", WalletState.yuan(shares(r, u,
                    new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() - 86400000L)))));
            data.put("totalAmount", WalletState.yuan(shares(r, u, null)));
            return data;
        });
        s.post("/app/api/wz/multiFission/withdraw/myWallet", WalletEndpoints::myWallet);
        s.post("/app/api/wz/multiFission/withdraw/getFourElementsStatus", r -> {
            State.User u = r.user();
            int type = r.integer("withdrawType", 1);
            boolean complete = type == 3 ? filled(r, "bankAccount", "bankAccountIdCard", "bankAccountMobile", "bankAccountNumber")
                    : type != 4 || filled(r, "name", "identity", "mobile", "alipayAccount");
            // bank and Alipay pass the four elements to the payment provider: once the user agreed (authAct 1)
            boolean agreed = type < 3 || WalletState.of(r.state.wallet.authActs, u.memberId).stream()
                    .anyMatch(a -> Integer.valueOf(1).equals(a.get("act")) && Integer.valueOf(type).equals(a.get("withdrawType")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("actionType", complete && agreed ? 1 : 2);
            data.put("payType", type);
            return data;
        });
        s.post("/app/api/wz/multiFission/withdraw/check/sign", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isSign", contractState(r, r.user()));
            return data;
        });
        s.post("/app/api/wz/multiFission/withdraw/getSignContractUrl", r -> {
            State.User u = r.user();
            r.state.wallet.contracts.putIfAbsent(u.memberId, 3);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", r.baseUrl() + "/contract/sign?memberId=" + u.memberId);
            return data;
        });
        s.post("/contract/sign", r -> {
            r.state.wallet.contracts.put(r.str("memberId"), 2);
            return "已签署";
        });
        s.post("/app/api/wz/multiFission/withdraw/apply", WalletEndpoints::fissionWithdraw);
        s.post("/app/api/wz/multiFission/income/withdrawStat", r -> months(r, false));
        s.post("/app/api/wz/multiFission/income/billingStat", r -> months(r, true));
        s.post("/app/api/wz/multiFission/income/withdrawDetail", r -> fissionRecord(r, r.user()));
        s.post("/app/api/wz/multiFission/income/invoice", r -> {
            r.user();
            Map<String, Object> receiver = receiver(r.str("invoiceId"));
            if (receiver == null) {
                throw new StandInServer.Fail("404", "开票信息不存在");
            }
            return receiver;
        });
        s.post("/app/api/wz/multiFission/file/upload/image", r -> {
            Matcher m = Pattern.compile("filename=\"([^\"]+)\"").matcher(r.str("_raw"));
            if (!m.find()) {
                throw new StandInServer.Fail("400", "未收到文件");
            }
            String path = "/upload/invoice/" + r.state.wallet.nextId() + "_" + m.group(1);
            r.state.wallet.uploads.put(path, m.group(1));
            return path;
        });
        s.post("/app/api/wz/multiFission/income/commitInvoice", r -> {
            State.User u = r.user();
            Map<String, Object> record = fissionRecord(r, u);
            int status = (Integer) record.get("paymentStatusInt");
            if (status != 1 && status != 3) {
                throw new StandInServer.Fail("400", "该提现无需上传发票");
            }
            if (!r.state.wallet.uploads.containsKey(r.str("invoiceFile"))) {
                throw new StandInServer.Fail("400", "发票文件不存在");
            }
            record.put("invoiceFile", r.str("invoiceFile"));
            record.put("paymentStatusInt", 2);
            record.put("paymentStatus", "已到账");
            record.put("settlementTime", WalletState.time("yyyy-MM-dd HH:mm:ss"));
            return null;
        });
        s.post("/app/api/wz/multiFission/income/summary", r -> {
            r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("inviteNewTaskDivideAmt", "");
            return data;
        });
        s.post("/app/api/wz/multiFission/income/getDivideModel", r -> {
            List<Map<String, Object>> models = new ArrayList<>();
            Map<String, Object> direct = new LinkedHashMap<>();
            direct.put("divideMode", 1);
            direct.put("name", "直推分成");
            models.add(direct);
            return models;
        });
        s.post("/app/api/wz/multiFission/income/dayStat", WalletEndpoints::dayStat);
        s.post("/app/api/wz/multiFission/income/detail", WalletEndpoints::incomeDetail);
        s.post("/app/api/wz/multiFission/myTeam", WalletEndpoints::myTeam);
        s.post("/app/api/wz/multiFission/inviteList", r -> {
            r.user();
            List<State.User> level = new ArrayList<>();
            level.add(member(r, r.str("queryMemberId")));
            for (int i = 0; i <= r.integer("type", 0); i++) {
                List<State.User> next = new ArrayList<>();
                for (State.User p : level) {
                    next.addAll(invited(r, p.memberId));
                }
                level = next;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User m : level) {
                Map<String, Object> row = person(m);
                row.put("teamNum", team(r, m.memberId).size());
                rows.add(row);
            }
            return page(rows, r.integer("pageNum", 1), r.integer("pageSize", 10));
        });
        s.post("/app/api/wz/multiFission/otherTeam", r -> {
            State.User me = r.user();
            State.User other = member(r, r.str("queryMemberId"));
            long total = 0;
            for (Map<String, Object> d : WalletState.of(r.state.wallet.divides, me.memberId)) {
                String from = (String) d.get("memberId");
                if (from.equals(other.memberId) || team(r, other.memberId).contains(from)) {
                    total += (Long) d.get("shareCents");
                }
            }
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("name", "团队贡献");
            level.put("amount", WalletState.yuan(total));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(level);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickName", "用户" + other.memberId);
            data.put("totalContribution", WalletState.yuan(total));
            data.put("identityLevel", 1);
            data.put("list", list);
            return data;
        });
        s.post("/app/api/wz/multiFission/recommendList", r -> {
            State.User u = r.user();
            Map<String, Object> app = new LinkedHashMap<>();
            app.put("appId", r.state.wallet.shareAppId);
            app.put("appName", r.state.wallet.shareAppName);
            app.put("iconPath", "");
            app.put("rewardDesc", "邀请好友得分成");
            List<Map<String, Object>> apps = new ArrayList<>();
            apps.add(app);
            Map<String, Object> data = list(apps);
            data.put("directNum", String.valueOf(invited(r, u.memberId).size()));
            return data;
        });
        // The classic invite page's terms: the share of the invited members' withdrawals (type 2).
        s.post("/app/api/wz/activity/invite/cfg", r -> {
            State.User u = r.user();
            WalletState w = r.state.wallet;
            List<State.User> direct = invited(r, u.memberId);
            long withdrawn = 0;
            for (State.User m : direct) {
                withdrawn += m.withdrawnCents;
            }
            int team = team(r, u.memberId).size();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("inviteNum", direct.size());
            data.put("rewardAmount", shares(r, u, null) / 100.0);
            data.put("inviteRewardType", 2);
            data.put("userRewardRate", w.divideRate);
            data.put("effectRewardAmount", withdrawn / 100.0);
            data.put("myRewardAmount", shares(r, u, null) / 100.0);
            data.put("withdrawDes", "好友提现，你得" + Math.round(w.divideRate * 100) + "%分成");
            data.put("teamFlag", team >= w.teamOpenNum ? 1 : 0);
            data.put("teamNumBalance", Math.max(0, w.teamOpenNum - team));
            return data;
        });
        // The invite page's friends (已邀请): the members this one invited, each with the shares its withdrawals
        // brought; a friend is activated once it has withdrawn; type 1: only the ones not activated yet.
        s.post("/app/api/wz/activity/inviteAct/inviteUserTaskRecord", r -> {
            State.User u = r.user();
            List<State.User> direct = invited(r, u.memberId);
            List<Map<String, Object>> rows = new ArrayList<>();
            int notActivated = 0;
            for (State.User m : direct) {
                notActivated += m.withdrawnCents == 0 ? 1 : 0;
                if (r.integer("type", 0) == 1 && m.withdrawnCents > 0) {
                    continue;
                }
                long brought = 0;
                for (Map<String, Object> d : WalletState.of(r.state.wallet.divides, u.memberId)) {
                    brought += m.memberId.equals(d.get("memberId")) ? (Long) d.get("shareCents") : 0;
                }
                Map<String, Object> row = person(m);
                row.put("tag", m.withdrawnCents > 0 ? "已激活" : "未激活");
                row.put("rewardDesc", WalletState.yuan(brought) + "元");
                row.put("details", m.withdrawnCents > 0 ? "好友已提现" + WalletState.yuan(m.withdrawnCents) + "元" : "好友提现后你得分成");
                rows.add(row);
            }
            Map<String, Object> data = list(rows);
            data.put("profit", WalletState.yuan(shares(r, u, null)));
            data.put("allNum", direct.size());
            data.put("noActivatedNum", notActivated);
            return data;
        });
        // The invite page's rewards (已赚): each share of an invited member's withdrawal, newest first.
        s.post("/app/api/wz/activity/inviteAct/parentUserRewardRecord", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : WalletState.of(r.state.wallet.divides, r.user().memberId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", d.get("nickName"));
                row.put("memberId", d.get("memberId"));
                row.put("amount", d.get("actualDivideAmount"));
                row.put("rewardType", d.get("divideModeName"));
                row.put("time", d.get("withdrawTime"));
                row.put("desc", "好友提现" + d.get("withdrawAmount") + "元，分成" + d.get("actualRate"));
                rows.add(row);
            }
            return list(rows);
        });
        // The share of a catalogue app asked for by its id (a product's page), else of this app (its sign
        // or nothing); the app itself adds the place (loc) to the link.
        s.post("/app/api/wz/app/share/cfg", r -> {
            State.User u = r.user();
            ScreensState.App shared = r.state.screens.apps.get(r.integer("shareAppId", 0));
            int appId = shared == null ? r.state.wallet.shareAppId : shared.appId;
            String name = shared == null ? r.state.wallet.shareAppName : shared.appName;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appId", appId);
            data.put("title", name + "邀你一起赚");
            data.put("desc", "下载" + name + "，边玩边赚");
            data.put("shareAppName", name);
            data.put("shareTitle", "分享" + name);
            data.put("shareDesc", "好友通过链接下载\\n你得奖励");
            data.put("iconPath", "");
            data.put("shareUrl", r.baseUrl() + "/invite?memberId=" + u.memberId + "&appId=" + appId);
            return data;
        });
        s.post("/app/api/wz/fission/cfg", r -> {
            State.User u = r.user();
            WalletState w = r.state.wallet;
            long shares = shares(r, u, null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("prenticeNum", invited(r, u.memberId).size());
            data.put("prenticeContrRewardAmount", shares / 100.0);
            data.put("inviteDivideRate", w.divideRate);
            int team = team(r, u.memberId).size();
            data.put("teamFlag", team >= w.teamOpenNum ? 1 : 0);
            data.put("teamNum", team);
            data.put("teamRewardAmount", shares / 100.0);
            data.put("teamRemainNum", Math.max(0, w.teamOpenNum - team));
            data.put("inviteRuleDesc", "好友提现，你得" + Math.round(w.divideRate * 100) + "%分成");
            data.put("teamRuleDesc", "团队满" + w.teamOpenNum + "人开启团队奖励");
            return data;
        });
        s.post("/app/api/wz/multiFission/info", r -> {
            State.User u = r.user();
            List<State.User> direct = invited(r, u.memberId);
            java.time.LocalDate today = java.time.LocalDate.now();
            Map<String, Object> data = person(u);
            data.put("devId", u.devId);
            data.put("maxLevel", 1);
            data.put("inviteRewardRate", Math.round(r.state.wallet.divideRate * 100) + "%");
            data.put("directNum", String.valueOf(direct.size()));
            data.put("actDirectNum", String.valueOf(direct.size()));
            data.put("totalInviteNum", String.valueOf(team(r, u.memberId).size()));
            data.put("todayInviteNum", String.valueOf(direct.stream().filter(m -> m.created.equals(today)).count()));
            data.put("yesterdayInviteNum", String.valueOf(direct.stream().filter(m -> m.created.equals(today.minusDays(1))).count()));
            data.put("todayAmount", WalletState.yuan(shares(r, u, today.toString())));
            data.put("yesterdayAmount", WalletState.yuan(shares(r, u, today.minusDays(1).toString())));
            data.put("availableWithdrawal", WalletState.yuan(u.fissionCents));
            return data;
        });
        s.post("/app/api/wz/multiFission/infoRule", r -> {
            State.User u = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("identityLevel", 1);
            data.put("identityName", "会员");
            data.put("directNum", invited(r, u.memberId).size());
            data.put("directTeamNum", team(r, u.memberId).size());
            data.put("rewardType", 1);
            data.put("isWelfare", 1);
            data.put("divideRate", Math.round(r.state.wallet.divideRate * 100) + "%");
            data.put("isNextWelfare", 0);
            data.put("isShowCondition", 0);
            return data;
        });
        s.post("/app/api/wz/fission/teamMemberList", r -> {
            State.User u = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User m : invited(r, u.memberId)) {
                Map<String, Object> row = person(m);
                row.put("teamNum", team(r, m.memberId).size());
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", rows);
            return data;
        });
        s.post("/app/api/wz/fission/teamRewardList", r -> {
            State.User u = r.user();
            String start = r.str("startDate");
            String end = r.str("endDate");
            List<Map<String, Object>> rows = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> d : WalletState.of(r.state.wallet.divides, u.memberId)) {
                String date = (String) d.get("date");
                if (!start.isEmpty() && (date.compareTo(start) < 0 || date.compareTo(end) > 0)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", d.get("nickName") + "提现");
                row.put("reward", d.get("actualDivideAmount"));
                row.put("time", d.get("withdrawTime"));
                rows.add(row);
                total += (Long) d.get("shareCents");
            }
            Map<String, Object> data = page(rows, r.integer("pageNum", 1), r.integer("pageSize", 15));
            data.put("totalAmount", total / 100.0);
            return data;
        });
    }

    private static Object withdraw(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        WalletState w = r.state.wallet;
        WalletState.Mode m = w.mode(r.integer("withdrawId", 0));
        if (m == null || r.integer("schemeId", 0) != w.schemeId) {
            throw new StandInServer.Fail("400", "提现档位不存在");
        }
        if (u.wxBind != 1) {
            throw new StandInServer.Fail("200091", "请先绑定微信再提现"); // a cash withdrawal is paid to WeChat
        }
        if (w.accountErrors.contains(u.memberId)) {
            throw new StandInServer.Fail("200090", "提现账户异常，请完善实名信息");
        }
        List<Map<String, Object>> records = WalletState.of(w.withdrawals, u.memberId);
        if (m.once) {
            for (Map<String, Object> rec : records) {
                if (rec.get("withdrawId").equals(m.withdrawId)) {
                    throw new StandInServer.Fail("600013", "该档位仅可提现一次");
                }
            }
        }
        if (u.cashCents + u.gold / 100 < m.cents) {
            throw new StandInServer.Fail("600012", "余额不足");
        }
        long fromCash = Math.min(u.cashCents, m.cents);
        u.cashCents -= fromCash;
        u.gold -= (int) ((m.cents - fromCash) * 100);
        u.withdrawnCents += m.cents;
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("withdrawId", m.withdrawId);
        rec.put("name", "微信提现");
        rec.put("amount", WalletState.yuan(m.cents));
        rec.put("fee", "0.00");
        rec.put("createTime", WalletState.time("yyyy-MM-dd HH:mm:ss"));
        rec.put("status", m.check ? 0 : 2);
        rec.put("statusDesc", m.check ? "审核中" : "提现成功");
        records.add(0, rec);
        State.User master = u.masterId == null ? null : find(r, u.masterId);
        if (master != null) {
            long share = Math.round(m.cents * w.divideRate);
            master.fissionCents += share;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("memberId", u.memberId);
            d.put("nickName", "用户" + u.memberId);
            d.put("superiorMemberId", "");
            d.put("appName", "");
            d.put("divideMode", 1);
            d.put("divideModeName", "直推分成");
            d.put("withdrawAmount", WalletState.yuan(m.cents));
            d.put("actualRate", Math.round(w.divideRate * 100) + "%");
            d.put("actualDivideAmount", WalletState.yuan(share));
            d.put("shareCents", share);
            d.put("withdrawTime", rec.get("createTime"));
            d.put("date", WalletState.time("yyyy-MM-dd"));
            WalletState.of(w.divides, master.memberId).add(0, d);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", rec.get("amount"));
        data.put("fee", rec.get("fee"));
        data.put("isCheck", m.check ? 1 : 0);
        return data;
    }

    private static Object exchange(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        WalletState w = r.state.wallet;
        int gold = r.integer("gold", 0);
        if (gold < w.minExcGold || gold % w.minExcGold != 0) {
            throw new StandInServer.Fail("400", "兑换金币数须为" + w.minExcGold + "的整数倍");
        }
        if (gold > u.gold) {
            throw new StandInServer.Fail("600012", "金币不足");
        }
        long cents = (long) gold * 100 / w.excRate;
        u.gold -= gold;
        u.cashCents += cents;
        u.exchangedGold += gold;
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("gold", gold);
        rec.put("showAmount", WalletState.yuan(cents));
        rec.put("createTime", WalletState.time("yyyy-MM-dd HH:mm:ss"));
        WalletState.of(w.exchanges, u.memberId).add(0, rec);
        return rec;
    }

    private static Object myWallet(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        WalletState w = r.state.wallet;
        Map<String, Object> data = new LinkedHashMap<>(u.fissionAccount);
        data.put("withdrawnAmount", u.fissionWithdrawnCents / 100.0);
        data.put("availableWithdrawal", u.fissionCents / 100.0);
        data.put("wechatCanWithdrawal", Math.max(0, w.wechatDailyCents - today(r, u, 1)) / 100.0);
        data.put("bankCanWithdrawal", Math.max(0, w.bankDailyCents - today(r, u, 3)) / 100.0);
        data.put("commission", w.taxFreeCents / 100.0);
        data.put("wechatCommissionRate", w.wechatCommissionRate);
        data.put("alipayCommissionRate", w.alipayCommissionRate);
        data.put("publicCommissionRate", w.publicCommissionRate);
        data.put("privateCommissionRate", w.privateCommissionRate);
        List<Map<String, Object>> invoices = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("invoiceId", id);
            item.put("invoiceName", receiver(id).get("companyName"));
            item.put("invoiceRate", id.equals("1") ? 0.03 : 0.06);
            invoices.add(item);
        }
        data.put("invoiceList", invoices);
        return data;
    }

    private static Object fissionWithdraw(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        WalletState w = r.state.wallet;
        int type = r.integer("withdrawType", 0);
        long cents = Math.round(r.body.has("availableWithdrawal") ? r.body.get("availableWithdrawal").getAsDouble() * 100 : 0);
        if (type < 1 || type > 4 || cents <= 0) {
            throw new StandInServer.Fail("400", "提现参数错误");
        }
        if (cents > u.fissionCents) {
            throw new StandInServer.Fail("600012", "可提现金额不足");
        }
        if (cents < MIN_CENTS[type]) {
            throw new StandInServer.Fail("400", "最小提现金额" + WalletState.yuan(MIN_CENTS[type]) + "元");
        }
        long daily = type == 1 ? w.wechatDailyCents : type == 3 ? w.bankDailyCents : Long.MAX_VALUE;
        if (today(r, u, type) + cents > daily) {
            throw new StandInServer.Fail("600013", "今日提现已达上限");
        }
        if (contractState(r, u) != 0 && contractState(r, u) != 2) {
            throw new StandInServer.Fail("200099", "请先签署电子合同");
        }
        String[] account = type == 2 ? new String[]{"companyName", "companyBankName", "companyBankAccount", "invoiceId"}
                : type == 3 ? new String[]{"bankAccount", "bankAccountIdCard", "bankAccountMobile", "bankAccountNumber"}
                : type == 4 ? new String[]{"name", "identity", "mobile", "alipayAccount"} : new String[0];
        if (!filled(r, account) || (type == 2 && r.integer("billingType", 0) <= 0)) {
            throw new StandInServer.Fail("400", "账户信息不完整");
        }
        double rate = type == 1 ? w.wechatCommissionRate : type == 4 ? w.alipayCommissionRate
                : type == 3 ? w.privateCommissionRate
                : Math.max(0, w.publicCommissionRate - (r.str("invoiceId").equals("1") ? 0.03 : 0.06));
        long taxed = type == 1 || type == 4 ? Math.max(0, cents - w.taxFreeCents) : cents;
        long fee = Math.round(taxed * rate);
        u.fissionCents -= cents;
        u.fissionWithdrawnCents += cents;
        Map<String, Object> rec = new LinkedHashMap<>();
        for (String key : account) {
            rec.put(key, r.str(key));
            u.fissionAccount.put(key, r.str(key));
        }
        rec.put("withdrawId", w.nextId());
        rec.put("type", type);
        rec.put("withdrawType", TYPE_NAMES[type]);
        rec.put("withdrawAmount", WalletState.yuan(cents));
        rec.put("cents", cents);
        rec.put("cashAmt", WalletState.yuan(cents - fee));
        rec.put("commission", WalletState.yuan(fee));
        rec.put("paymentStatusInt", type == 2 ? 1 : 2);
        rec.put("paymentStatus", type == 2 ? "待上传发票" : "已到账");
        rec.put("applyTime", WalletState.time("yyyy-MM-dd HH:mm:ss"));
        rec.put("settlementTime", type == 2 ? "" : rec.get("applyTime"));
        rec.put("month", WalletState.time("yyyy-MM"));
        rec.put("date", WalletState.time("yyyy-MM-dd"));
        rec.put("remark", "");
        if (type == 2) {
            rec.put("billingType", r.integer("billingType", 1));
            rec.put("invoiceType", receiver(r.str("invoiceId")).get("companyName"));
            u.fissionAccount.put("billingType", r.integer("billingType", 1));
        }
        WalletState.of(w.fissionWithdrawals, u.memberId).add(0, rec);
        return null;
    }

    /** The user's fission withdrawals grouped by month; billing: only those waiting for an invoice. */
    private static Object months(StandInServer.Request r, boolean billing) throws StandInServer.Fail {
        State.User u = r.user();
        String month = r.str("startTime");
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        int waiting = 0;
        for (Map<String, Object> rec : WalletState.of(r.state.wallet.fissionWithdrawals, u.memberId)) {
            int status = (Integer) rec.get("paymentStatusInt");
            boolean wait = status == 1 || status == 3;
            waiting += wait ? 1 : 0;
            if ((billing && !wait) || (!month.isEmpty() && !month.equals(rec.get("month")))) {
                continue;
            }
            Map<String, Object> group = groups.computeIfAbsent((String) rec.get("month"), k -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("month", k);
                g.put("cents", 0L);
                g.put("list", new ArrayList<Map<String, Object>>());
                return g;
            });
            group.put("cents", (Long) group.get("cents") + (Long) rec.get("cents"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("withdrawId", rec.get("withdrawId"));
            row.put("title", rec.get("withdrawType") + "提现");
            row.put("amount", rec.get("withdrawAmount"));
            row.put("status", rec.get("paymentStatus"));
            row.put("applyTime", rec.get("applyTime"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = (List<Map<String, Object>>) group.get("list");
            rows.add(row);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : groups.values()) {
            g.put("totalAmount", WalletState.yuan((Long) g.remove("cents")));
            g.put("invoiceNum", waiting);
            list.add(g);
        }
        return page(list, r.integer("pageNum", 1), r.integer("pageSize", 10));
    }

    private static Object dayStat(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        Map<String, Long> days = new LinkedHashMap<>();
        long total = 0;
        for (Map<String, Object> d : inRange(r, u)) {
            days.merge((String) d.get("date"), (Long) d.get("shareCents"), Long::sum);
            total += (Long) d.get("shareCents");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : days.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("statDate", e.getKey());
            row.put("incomeAmount", WalletState.yuan(e.getValue()));
            row.put("totalIncomeSummary", WalletState.yuan(total));
            list.add(row);
        }
        return page(list, r.integer("pageNum", 1), r.integer("pageSize", 20));
    }

    private static Object incomeDetail(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        String member = r.str("withdrawMemberId");
        int mode = r.integer("divideMode", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> d : inRange(r, u)) {
            if ((member.isEmpty() || member.equals(d.get("memberId"))) && (mode == 0 || d.get("divideMode").equals(mode))) {
                rows.add(new LinkedHashMap<>(d));
                total += (Long) d.get("shareCents");
            }
        }
        for (Map<String, Object> row : rows) {
            row.put("totalIncomeSummary", WalletState.yuan(total));
        }
        return page(rows, r.integer("pageNum", 1), r.integer("pageSize", 20));
    }

    private static Object myTeam(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        List<State.User> direct = invited(r, u.memberId);
        List<Map<String, Object>> parents = new ArrayList<>();
        for (State.User p = u.masterId == null ? null : find(r, u.masterId); p != null && parents.size() < 3;
             p = p.masterId == null ? null : find(r, p.masterId)) {
            Map<String, Object> parent = person(p);
            parents.add(parent);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("actDirectNum", direct.size());
        data.put("teamNum", String.valueOf(team(r, u.memberId).size()));
        data.put("todayDirectNum", "0");
        data.put("totalDirectNum", String.valueOf(direct.size()));
        data.put("directTeamNum", String.valueOf(team(r, u.memberId).size() - direct.size()));
        data.put("identityLevel", 1);
        data.put("myParentList", parents);
        return data;
    }

    private static Map<String, Object> fissionRecord(StandInServer.Request r, State.User u) throws StandInServer.Fail {
        for (Map<String, Object> rec : WalletState.of(r.state.wallet.fissionWithdrawals, u.memberId)) {
            if (rec.get("withdrawId").equals(r.str("withdrawId"))) {
                return rec;
            }
        }
        throw new StandInServer.Fail("404", "提现记录不存在");
    }

    private static int contractState(StandInServer.Request r, State.User u) {
        Integer state = r.state.wallet.contracts.get(u.memberId);
        return state != null ? state : r.state.wallet.contractRequired ? 1 : 0;
    }

    private static long today(StandInServer.Request r, State.User u, int type) {
        long sum = 0;
        for (Map<String, Object> rec : WalletState.of(r.state.wallet.fissionWithdrawals, u.memberId)) {
            if (rec.get("type").equals(type) && WalletState.time("yyyy-MM-dd").equals(rec.get("date"))) {
                sum += (Long) rec.get("cents");
            }
        }
        return sum;
    }

    private static long shares(StandInServer.Request r, State.User u, String date) {
        long sum = 0;
        for (Map<String, Object> d : WalletState.of(r.state.wallet.divides, u.memberId)) {
            if (date == null || date.equals(d.get("date"))) {
                sum += (Long) d.get("shareCents");
            }
        }
        return sum;
    }

    private static List<Map<String, Object>> inRange(StandInServer.Request r, State.User u) {
        String start = r.str("startTime");
        String end = r.str("endTime");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : WalletState.of(r.state.wallet.divides, u.memberId)) {
            String date = (String) d.get("date");
            if (start.isEmpty() || end.isEmpty() || (date.compareTo(start) >= 0 && date.compareTo(end) <= 0)) {
                list.add(d);
            }
        }
        return list;
    }

    private static Map<String, Object> receiver(String invoiceId) {
        if (!"1".equals(invoiceId) && !"2".equals(invoiceId)) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("companyName", "1".equals(invoiceId) ? "收票公司甲" : "收票公司乙");
        data.put("taxNumber", "91000000000000000" + invoiceId);
        data.put("companyAddress", "收票地址" + invoiceId);
        data.put("openAccountBank", "开户银行" + invoiceId);
        data.put("account", "6222000000000000" + invoiceId);
        data.put("reciveAddress", "收票地址" + invoiceId);
        data.put("reciver", "财务" + invoiceId);
        data.put("mobile", "0000000000" + invoiceId);
        data.put("fax", "");
        return data;
    }

    private static boolean filled(StandInServer.Request r, String... keys) {
        for (String key : keys) {
            if (r.str(key).trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static State.User find(StandInServer.Request r, String memberId) {
        for (State.User u : r.state.users.values()) {
            if (u.memberId.equals(memberId)) {
                return u;
            }
        }
        return null;
    }

    private static State.User member(StandInServer.Request r, String memberId) throws StandInServer.Fail {
        State.User u = find(r, memberId);
        if (u == null) {
            throw new StandInServer.Fail("404", "用户不存在");
        }
        return u;
    }

    private static List<State.User> invited(StandInServer.Request r, String memberId) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : r.state.users.values()) {
            if (memberId.equals(u.masterId)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Every member below memberId, up to four levels. */
    private static List<String> team(StandInServer.Request r, String memberId) {
        List<String> all = new ArrayList<>();
        List<String> level = new ArrayList<>();
        level.add(memberId);
        for (int i = 0; i < 4 && !level.isEmpty(); i++) {
            List<String> next = new ArrayList<>();
            for (String id : level) {
                for (State.User u : invited(r, id)) {
                    next.add(u.memberId);
                }
            }
            all.addAll(next);
            level = next;
        }
        return all;
    }

    private static Map<String, Object> person(State.User u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("memberId", u.memberId);
        p.put("nickName", "用户" + u.memberId);
        p.put("identityName", "会员");
        p.put("identityLevel", 1);
        return p;
    }

    private static long taskCents(StandInServer.Request r, State.User u) {
        ScreensState.Member m = r.state.screens.member(u);
        return m.newbieCents + m.laborCents;
    }

    private static Map<String, Object> oneMoney(WalletState w, State.User u) {
        for (Map<String, Object> rec : WalletState.of(w.withdrawals, u.memberId)) {
            if ("一元提现".equals(rec.get("name"))) {
                return rec;
            }
        }
        return null;
    }

    private static Map<String, Object> fund(Object title, String showAmount, Map<String, Object> rec) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("showAmount", showAmount);
        row.put("createTime", rec.get("createTime"));
        return row;
    }

    private static Map<String, Object> list(List<?> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", items);
        return data;
    }

    private static Map<String, Object> page(List<?> items, int pageNum, int pageSize) {
        int from = Math.min(items.size(), Math.max(0, (pageNum - 1) * pageSize));
        return list(new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize))));
    }
}
