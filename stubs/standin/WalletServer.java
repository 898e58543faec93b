// Stand-in for the wallet SDK's payment gateway (com.netease.epay.sdk: SdkConfig.url + page name),
// a payment service these machines lack. In-process HTTP on 127.0.0.1, any free port; each
// wallet's state is kept in memory under its session id (the request's "sessionId"). Payments are
// never made here: an order stays unpaid unless a test's own call to setPaid marks it paid.
package standin;

import com.netease.epay.sdk.util.PasswordEncryptor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves wallet pages over HTTP on 127.0.0.1. handle takes the page name from the path and parses
 * the JSON body; then, under the server's lock, it logs the request and passes it to answer along
 * with the wallet found by sessionId. answer handles the session-free and read-only pages itself
 * and passes the rest to answerCardsAndSms, then to answerPayments, each of which returns null for
 * pages it does not know. Each reply is the Base64 of the payload plus a sign keyed by the session
 * id. Operations needing confirmation register an Sms whose Done callback makes the change once
 * verify_sms.htm gets the right code.
 */
public class WalletServer {

    /** One user's wallet. */
    public static class Wallet {
        /**
         * Scale 2, so main.htm reports "0.00" for a new wallet; add and subtract keep the larger
         * scale of their operands, so a charge of "10" still gives "10.00".
         */
        public BigDecimal balance = new BigDecimal("0.00");
        public boolean balanceUsable = true;
        /**
         * Reported by main.htm and used to choose validateType in the quick-pay lists; checkPwd
         * compares against shortPwd and never reads this flag.
         */
        public boolean hasShortPwd;
        /** The short password as the SDK sends it. */
        public String shortPwd;
        public boolean allowCharge = true;
        /**
         * Each card is keyed by cardId, which findCard, unbind_card.htm, charge.htm and
         * forget_pwd_send_sms.htm match on; cards bound through signCard also carry a "phone" key.
         */
        public final List<JSONObject> cards = new ArrayList<>();
        /**
         * main.htm counts both lists together in hongbaoCount; get_hongbao_info.htm returns them
         * separately.
         */
        public final List<JSONObject> hongbaos = new ArrayList<>();
        public final List<JSONObject> extraHongbaos = new ArrayList<>();
        /** orderId -> paid */
        public final Map<String, Boolean> orders = new HashMap<>();

        /** Wrong tries of the pay password (shortPwd) in a row; three lock it. */
        public int pwdErrors;
        /** Small payments go without the password (the password-protect setting is off). */
        public boolean freePwd;
        /**
         * Only reported by main.htm; fingerprintPay is what open_fingerprint_pay.htm and
         * close_fingerprint_pay.htm switch.
         */
        public boolean canSetFingerprint = true;
        public boolean fingerprintPay;
        /** The phone of cards that have none of their own. */
        public String phone = "13800138000";
        /** orderId -> amount, for orders, charges and withdrawals */
        public final Map<String, BigDecimal> amounts = new HashMap<>();
        /** A validate_pwd.htm that passed lets the next charge go without the password again. */
        boolean pwdValidated;

        /**
         * cardNo is stored as given; signCard passes only the last four digits, and
         * forget_pwd_send_sms.htm requires the full number the user types to end with it.
         */
        public JSONObject addCard(String cardId, String bankName, String bankCode, String cardType, String cardNo) {
            return add(cards, "cardId", cardId, "bankName", bankName, "bankCode", bankCode, "cardType", cardType,
                    "cardNo", cardNo, "bgColor", "3a7bd5");
        }

        /** extra: one of the red packets listed after the usable ones. */
        public JSONObject addHongbao(boolean extra, String title, String amount, String validity) {
            // desc is always empty; amount and validity are stored as the caller's strings,
            // unparsed.
            return add(extra ? extraHongbaos : hongbaos, "title", title, "amount", amount, "desc", "", "validity", validity);
        }

        /**
         * keyValues must alternate key and value; an odd count throws
         * ArrayIndexOutOfBoundsException at keyValues[i + 1]. A JSONException is rethrown
         * unchecked so that addCard and the static bank table need not declare it.
         */
        static JSONObject add(List<JSONObject> list, String... keyValues) {
            JSONObject item = new JSONObject();
            try {
                for (int i = 0; i < keyValues.length; i += 2) {
                    item.put(keyValues[i], keyValues[i + 1]);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            list.add(item);
            return item;
        }
    }

    /**
     * Read and written only under this object's lock: by the synchronized methods, and by handle
     * inside its synchronized block.
     */
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final HttpServer server;
    /** Bodies received, as "page body" lines. */
    public final List<String> received = new ArrayList<>();

    public WalletServer() throws IOException {
        // Port 0 lets the system choose a free port; url() reads back the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The trailing slash matters because handle drops only the first character of the path, so a
     * client appends the bare page name, e.g. url() + "main.htm".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Creates an empty wallet on first use; this, newOrder and setPaid are the only ways a session
     * gets a wallet, and without one every page but get_serve_pact.htm answers 000006.
     */
    public synchronized Wallet wallet(String sessionId) {
        return wallets.computeIfAbsent(sessionId, k -> new Wallet());
    }

    /**
     * An order made this way has no amount, so get_pay_info.htm reports orderAmount as "null" and
     * a balance payment leaves the balance untouched.
     */
    public synchronized void newOrder(String sessionId, String orderId) {
        wallet(sessionId).orders.put(orderId, false);
    }

    /** Only a test's own call marks an order paid. */
    public synchronized void setPaid(String sessionId, String orderId) {
        // Also creates the order if it did not exist, already paid; this is the only path to paid
        // for a charge, whose Done callback checks this flag.
        wallet(sessionId).orders.put(orderId, true);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // "/pay.htm" gives "pay.htm"; a deeper path keeps its inner slashes, matches no page and
        // gets 999999.
        String page = exchange.getRequestURI().getPath().substring(1);
        String reply;
        try {
            // A body that is not a JSON object throws JSONException, answered by the empty reply
            // below.
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            // A missing sessionId reads as "" and is looked up like any other id.
            String sessionId = body.optString("sessionId");
            JSONObject payload;
            // The log entry and the whole answer share one lock, so the test-side methods that
            // take the same lock (setPaid, lastSms, sendSms) see each request's changes complete.
            synchronized (this) {
                received.add(page + " " + body);
                payload = answer(page, body, wallets.get(sessionId));
            }
            // The payload goes out as Base64 of its UTF-8 JSON; the sign is computed over that
            // Base64 text, not over the raw JSON.
            String msg = Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
            PasswordEncryptor encryptor = new PasswordEncryptor();
            reply = new JSONObject().put("msg", msg).put("sign", encryptor.sign(msg, encryptor.getKey(sessionId))).toString();
        } catch (JSONException e) {
            // Only JSONException is turned into an empty body; others, such as
            // NumberFormatException from new BigDecimal on a bad amount, leave handle uncaught.
            reply = "";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        // The status is 200 even for error payloads; success or failure travels in retcode.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String page, JSONObject body, Wallet wallet) throws JSONException {
        // Answered before the wallet check, so it works without a session.
        if ("get_serve_pact.htm".equals(page)) {
            return ok().put("content", "本协议是用户与支付服务提供方之间就银行卡快捷支付服务的使用所订立的协议。");
        }
        if (wallet == null) {
            return error("000006", "登录已失效，请重新登录");
        }
        switch (page) {
            case "device_regist.htm":
                return ok();
            case "get_common_note.htm":
                return ok().put("customerPhone", "0000-00000000");
            case "main.htm":
                JSONObject balance = new JSONObject().put("amount", wallet.balance.toPlainString())
                        .put("useable", wallet.balanceUsable ? "USEABLE" : "UNUSEABLE")
                        .put("message", wallet.balanceUsable ? "" : "余额暂不可用");
                // Counts go out as strings; hasPassProtectCard is always true.
                return ok().put("cardCount", String.valueOf(wallet.cards.size()))
                        .put("hongbaoCount", String.valueOf(wallet.hongbaos.size() + wallet.extraHongbaos.size()))
                        .put("hasShortPwd", wallet.hasShortPwd).put("isAllowCharge", wallet.allowCharge)
                        .put("hasPassProtectCard", true).put("isFreePassProtect", wallet.freePwd)
                        .put("fingerprintPermissionDto", new JSONObject().put("isCanSetFingerprintPay", wallet.canSetFingerprint)
                                .put("isOpenFingerprintPay", wallet.fingerprintPay))
                        .put("balanceInfo", balance);
            case "get_pay_quickPay_list.htm":
                // These are the stored card objects themselves, so a card bound through signCard
                // also shows its "phone".
                return ok().put("cardInfos", new JSONArray(wallet.cards));
            case "get_hongbao_info.htm":
                return ok().put("hongbaos", new JSONArray(wallet.hongbaos)).put("extraHongbaos", new JSONArray(wallet.extraHongbaos));
            case "query_order_info.htm":
                // A missing orderId reads as "", which matches only an order created under that
                // id.
                Boolean paid = wallet.orders.get(body.optString("orderId"));
                if (paid == null) {
                    return error("070001", "订单不存在");
                }
                return ok().put("orderStatus", paid ? "FINISH" : "INIT");
            default:
                // The card/SMS handler goes first; a page neither handler knows gets 999999.
                JSONObject reply = answerCardsAndSms(page, body, wallet);
                if (reply == null) {
                    reply = answerPayments(page, body, wallet);
                }
                return reply != null ? reply : error("999999", "不支持的请求：" + page);
        }
    }

    /** What a verified code does: the reply to verify_sms.htm. */
    public interface Done {
        /**
         * Runs inside handle's lock during verify_sms.htm, so it may change the wallet directly;
         * its return value is the verify reply.
         */
        JSONObject apply(JSONObject body) throws JSONException;
    }

    /** A code sent by SMS; verify_sms.htm with it marks it verified and answers with done. */
    public static class Sms {
        public final String phone;
        public String code;
        public boolean verified;
        final Done done;

        Sms(String phone, Done done) {
            this.phone = phone;
            this.done = done;
        }
    }

    /**
     * Token to pending code. Only reset_pwd.htm removes an entry, so a verified token stays in the
     * map.
     */
    private final Map<String, Sms> smsByToken = new HashMap<>();
    /**
     * Phone to newest code; a later code for the same phone replaces the earlier one, even if it
     * belongs to another token.
     */
    private final Map<String, String> lastSms = new HashMap<>();
    private final Random random = new Random();

    /** The last code "sent" to phone, as the phone's owner reads it. */
    public synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** Sends a code to phone and returns the token naming the operation; done gives the reply to the right code. */
    public synchronized String sendSms(String phone, Done done) {
        String token = UUID.randomUUID().toString();
        Sms sms = new Sms(phone, done);
        smsByToken.put(token, sms);
        newCode(sms);
        return token;
    }

    private void newCode(Sms sms) {
        // Six digits, zero-padded, e.g. 42 becomes "000042".
        sms.code = String.format("%06d", random.nextInt(1000000));
        lastSms.put(sms.phone, sms.code);
    }

    /** The pages of SMS codes, cards and the short password, or null. */
    private JSONObject answerCardsAndSms(String page, JSONObject body, Wallet wallet) throws JSONException {
        // Looked up for every page; it is null when the body has no token or an unknown one.
        Sms sms = smsByToken.get(body.optString("token"));
        switch (page) {
            case "verify_sms.htm":
                if (sms == null) {
                    return error("060011", "验证码已失效，请重新获取");
                }
                if (!sms.code.equals(body.optString("smsCode"))) {
                    return error("060010", "短信验证码错误");
                }
                // Once set, resend_sms.htm refuses this token, and reset_pwd.htm accepts it.
                sms.verified = true;
                return sms.done.apply(body);
            case "resend_sms.htm":
                if (sms == null || sms.verified) {
                    return error("060011", "验证码已失效，请重新获取");
                }
                // The old code stops matching, because verify_sms.htm compares against sms.code
                // only.
                newCode(sms);
                return ok();
            case "unbind_card.htm":
                // removeIf returns whether a card matched, which chooses between ok and 050001.
                return wallet.cards.removeIf(c -> c.optString("cardId").equals(body.optString("cardId")))
                        ? ok() : error("050001", "银行卡不存在");
            case "get_support_banks.htm":
                return ok().put("supportBanks", new JSONArray(SUPPORT_BANKS)).put("ifShow", true);
            case "query_card_bin.htm":
                JSONObject bank = bankOf(body.optString("cardNo"));
                if (bank == null) {
                    return error("050002", "暂不支持该银行卡");
                }
                return ok().put("cardInfo", new JSONObject().put("bankName", bank.getString("bankName"))
                        .put("bankCode", bank.getString("bankCode")).put("cardType", bank.getString("type").toUpperCase()));
            case "card_need_verify.htm":
                // Only credit cards need extra verification; needSms is always true.
                return ok().put("needVerify", "CREDIT".equals(body.optString("cardType"))).put("needSms", true);
            case "sign_card_send_sms.htm":
                return signCard(body, wallet);
            case "forget_pwd_send_sms.htm":
                JSONObject card = findCard(wallet, body.optString("cardId"));
                // The typed number must end with the stored digits, e.g. stored "1234" accepts
                // "6225000011111234". mobilePhone must equal the card's own phone, so the card's
                // phone decides who gets the code.
                if (card == null || !body.optString("cardNo").endsWith(card.optString("cardNo"))
                        || !body.optString("mobilePhone").equals(card.optString("phone"))
                        || body.optString("name").isEmpty() || body.optString("certNo").isEmpty()) {
                    return error("060030", "银行卡信息有误，请核对");
                }
                // The Done only answers ok; verifying the code just marks the token verified,
                // which reset_pwd.htm then requires.
                return ok().put("token", sendSms(card.optString("phone"), b -> ok()));
            case "reset_pwd.htm":
                if (sms == null || !sms.verified || body.optString("password").isEmpty()) {
                    return error("060012", "请先完成短信验证");
                }
                // Removing the token allows one reset per verification.
                smsByToken.remove(body.optString("token"));
                wallet.hasShortPwd = true;
                wallet.shortPwd = body.optString("password");
                // Clears the three-try lock that checkPwd keeps.
                wallet.pwdErrors = 0;
                return ok();
            default:
                return null;
        }
    }

    /** Supported banks: a card number starting with bin belongs to the bank. */
    static final List<JSONObject> SUPPORT_BANKS = new ArrayList<>();

    static {
        // bankOf returns the first bin that prefixes the card number, so with these distinct bins
        // a number like "4392..." maps to the CMB credit entry.
        Wallet.add(SUPPORT_BANKS, "bankName", "招商银行", "bankCode", "CMB", "type", "debit", "bin", "6225");
        Wallet.add(SUPPORT_BANKS, "bankName", "工商银行", "bankCode", "ICBC", "type", "debit", "bin", "6222");
        Wallet.add(SUPPORT_BANKS, "bankName", "招商银行", "bankCode", "CMB", "type", "credit", "bin", "4392");
    }

    private static JSONObject bankOf(String cardNo) {
        for (JSONObject bank : SUPPORT_BANKS) {
            if (cardNo.startsWith(bank.optString("bin"))) {
                return bank;
            }
        }
        return null;
    }

    /** The holder's details are checked, then the bank's code goes to the phone; the right code binds the card. */
    private JSONObject signCard(JSONObject body, Wallet wallet) throws JSONException {
        String cardNo = body.optString("cardNo");
        JSONObject bank = bankOf(cardNo);
        boolean credit = bank != null && "credit".equals(bank.getString("type"));
        String phone = body.optString("mobilePhone");
        // && binds tighter than ||: every card needs a known bank, name, certNo and an 11-digit
        // mobile starting with 1, and only credit cards also need validDate and a three-digit
        // cvv2.
        if (bank == null || body.optString("name").isEmpty() || body.optString("certNo").isEmpty()
                || !phone.matches("1[0-9]{10}")
                || credit && (body.optString("validDate").isEmpty() || !body.optString("cvv2").matches("[0-9]{3}"))) {
            return error("050003", "请填写完整正确的银行卡信息");
        }
        return ok().put("token", sendSms(phone, b -> {
            // Built only when the right code is verified. The id is "c", then the card count plus
            // one, then the last four digits, e.g. a second card ending 1234 gets "c21234". A bin
            // match guarantees at least four characters.
            JSONObject card = wallet.addCard("c" + (wallet.cards.size() + 1) + cardNo.substring(cardNo.length() - 4), bank.optString("bankName"),
                    bank.optString("bankCode"), credit ? "CREDIT" : "DEBIT", cardNo.substring(cardNo.length() - 4));
            // Stored so forget_pwd_send_sms.htm and later charges send their codes to this phone
            // rather than the wallet's default.
            card.put("phone", phone);
            return ok().put("cardId", card.getString("cardId"));
        }));
    }

    /** An order of amount that the host's pay flow can pay (SessionState.idNo = orderId). */
    public synchronized void newOrder(String sessionId, String orderId, String amount) {
        newOrder(sessionId, orderId);
        // The amount must parse as a BigDecimal, else NumberFormatException reaches the caller.
        wallet(sessionId).amounts.put(orderId, new BigDecimal(amount));
    }

    /**
     * Shared by charges and withdrawals without an orderId, e.g. "charge1", then "withdraw2".
     */
    private int charges;

    /** null when the password is right; else the error, and the third wrong try in a row locks it. */
    private JSONObject checkPwd(Wallet wallet, String encrypted) throws JSONException {
        // Once locked, even the right password is refused until reset_pwd.htm clears pwdErrors.
        if (wallet.pwdErrors >= 3) {
            return error("060007", "密码错误次数过多，请找回支付密码");
        }
        // Compared exactly as the SDK sends it; a wallet with no shortPwd fails every try and
        // counts toward the lock.
        if (wallet.shortPwd != null && wallet.shortPwd.equals(encrypted)) {
            wallet.pwdErrors = 0;
            return null;
        }
        // The first wrong try reports 2 tries left, the second 1, and the third returns 060007.
        wallet.pwdErrors++;
        return wallet.pwdErrors >= 3 ? error("060007", "密码错误次数过多，请找回支付密码")
                : error("060006", "支付密码错误，还可输入" + (3 - wallet.pwdErrors) + "次");
    }

    private JSONObject findCard(Wallet wallet, String cardId) {
        for (JSONObject card : wallet.cards) {
            if (card.optString("cardId").equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    /** The pages of deposit, withdraw, paying an order, payment settings and the pay password, or null. */
    private JSONObject answerPayments(String page, JSONObject body, Wallet wallet) throws JSONException {
        String orderId = body.optString("orderId");
        switch (page) {
            case "get_charge_quickPay_list.htm":
            case "get_withdraw_quickPay_list.htm":
                JSONArray cards = new JSONArray();
                for (JSONObject card : wallet.cards) {
                    // Each card is copied through its JSON text, so the limits go into the reply
                    // and never onto the stored cards.
                    cards.put(new JSONObject(card.toString()).put("singleLimit", "5000.00").put("dailyLimit", "20000.00"));
                }
                return ok().put("cardInfos", cards).put("note", "单笔限额5000元").put("minAmount", "0.01")
                        .put("canWithdrawAmount", wallet.balance.toPlainString()).put("limitPerDeal", "5000.00")
                        .put("validateType", wallet.hasShortPwd ? "shortPwd" : "payPwd").put("mobilePhone", wallet.phone);
            case "validate_pwd.htm": {
                JSONObject wrong = checkPwd(wallet, body.optString("password"));
                if (wrong != null) {
                    return wrong;
                }
                // Consumed by the next charge.htm or withdraw.htm, whether or not that request
                // uses it.
                wallet.pwdValidated = true;
                // the token lets reset_pwd.htm set a new password, as a verified SMS code does
                Sms passed = new Sms(wallet.phone, b -> ok());
                // Pre-verified with an empty code, so its token goes straight to reset_pwd.htm
                // with no SMS round.
                passed.code = "";
                passed.verified = true;
                String resetToken = UUID.randomUUID().toString();
                smsByToken.put(resetToken, passed);
                return ok().put("token", resetToken);
            }
            case "charge.htm":
            case "withdraw.htm": {
                // The password is skipped only if validate_pwd.htm passed and this request has no
                // payPwd key; the flag is cleared either way, so it covers one request.
                boolean validated = wallet.pwdValidated && !body.has("payPwd");
                wallet.pwdValidated = false;
                JSONObject wrong = validated ? null : checkPwd(wallet, body.optString("payPwd"));
                if (wrong != null) {
                    return wrong;
                }
                JSONObject card = findCard(wallet, body.optString("cardId"));
                if (card == null) {
                    return error("040012", "银行卡不存在");
                }
                // Both pages read chargeAmount; a missing or non-numeric value throws
                // NumberFormatException, which is not caught as JSONException.
                BigDecimal amount = new BigDecimal(body.optString("chargeAmount"));
                boolean charge = "charge.htm".equals(page);
                // The balance is checked now but changed only when the code is verified, so two
                // withdrawals pending together are each checked against the same balance.
                if (!charge && amount.compareTo(wallet.balance) > 0) {
                    return error("040018", "余额不足");
                }
                String id = orderId.isEmpty() ? (charge ? "charge" : "withdraw") + ++charges : orderId;
                // putIfAbsent keeps the paid flag of an order made earlier by newOrder or setPaid.
                wallet.orders.putIfAbsent(id, false);
                wallet.amounts.put(id, amount);
                // a charge is paid by the bank: only a test's own setPaid makes it so
                String phone = card.optString("phone", wallet.phone);
                String token = sendSms(phone, b -> {
                    // A charge completes only if setPaid already marked its id; a withdrawal has
                    // no such check. The id is always in orders, so the unboxing cannot meet null.
                    if (charge && !wallet.orders.get(id)) {
                        return error("070002", "银行未确认付款，充值未完成");
                    }
                    wallet.balance = charge ? wallet.balance.add(amount) : wallet.balance.subtract(amount);
                    wallet.orders.put(id, true);
                    return ok().put("orderId", id);
                });
                return ok().put("token", token).put("phone", phone).put("orderId", id)
                        .put("orderAmount", amount.toPlainString()).put("finishTimeDesc", charge ? "" : "预计2小时内到账");
            }
            case "get_pay_info.htm":
                if (!wallet.orders.containsKey(orderId)) {
                    return error("070001", "订单不存在");
                }
                // Reports "null" when the order was created without an amount.
                return ok().put("orderAmount", String.valueOf(wallet.amounts.get(orderId)));
            case "pay.htm": {
                if (!wallet.orders.containsKey(orderId)) {
                    return error("070001", "订单不存在");
                }
                // The password is checked before the paid flag, so a wrong password counts toward
                // the lock even on an unpaid order.
                JSONObject wrong = checkPwd(wallet, body.optString("payPwd"));
                if (wrong != null) {
                    return wrong;
                }
                // payments are never made here: unpaid unless a test's own setPaid says so
                if (!wallet.orders.get(orderId)) {
                    return error("070002", "订单未支付");
                }
                BigDecimal amount = wallet.amounts.get(orderId);
                // Only payMethod "balance" with a known amount deducts; any other method finishes
                // the order without touching the balance.
                if ("balance".equals(body.optString("payMethod")) && amount != null) {
                    if (amount.compareTo(wallet.balance) > 0) {
                        return error("040018", "余额不足");
                    }
                    wallet.balance = wallet.balance.subtract(amount);
                }
                return ok().put("orderStatus", "FINISH");
            }
            case "open_pwd_protect_status.htm":
                // Turning protection on makes small payments need the password again, so freePwd
                // becomes false; closing it sets freePwd to true.
                wallet.freePwd = false;
                return ok();
            case "close_pwd_protect_status.htm":
                wallet.freePwd = true;
                return ok();
            case "open_fingerprint_pay.htm": {
                JSONObject wrong = checkPwd(wallet, body.optString("password"));
                if (wrong != null) {
                    return wrong;
                }
                wallet.fingerprintPay = true;
                return ok();
            }
            case "close_fingerprint_pay.htm":
                wallet.fingerprintPay = false;
                return ok();
            default:
                return null;
        }
    }

    private static JSONObject ok() throws JSONException {
        // "000000" marks success; every error carries its own six-digit code.
        return new JSONObject().put("retcode", "000000").put("retdesc", "成功");
    }

    private static JSONObject error(String code, String desc) throws JSONException {
        return new JSONObject().put("retcode", code).put("retdesc", desc);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads the whole body before decoding, so a multi-byte UTF-8 character split across reads
        // is still decoded whole.
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
