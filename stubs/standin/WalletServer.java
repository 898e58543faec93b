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

public class WalletServer {

    /** One user's wallet. */
    public static class Wallet {
        public BigDecimal balance = new BigDecimal("0.00");
        public boolean balanceUsable = true;
        public boolean hasShortPwd;
        /** The short password as the SDK sends it (part 2). */
        public String shortPwd;
        public boolean allowCharge = true;
        public final List<JSONObject> cards = new ArrayList<>();
        public final List<JSONObject> hongbaos = new ArrayList<>();
        public final List<JSONObject> extraHongbaos = new ArrayList<>();
        /** orderId -> paid */
        public final Map<String, Boolean> orders = new HashMap<>();

        public JSONObject addCard(String cardId, String bankName, String bankCode, String cardType, String cardNo) {
            return add(cards, "cardId", cardId, "bankName", bankName, "bankCode", bankCode, "cardType", cardType,
                    "cardNo", cardNo, "bgColor", "3a7bd5");
        }

        /** extra: one of the red packets listed after the usable ones. */
        public JSONObject addHongbao(boolean extra, String title, String amount, String validity) {
            return add(extra ? extraHongbaos : hongbaos, "title", title, "amount", amount, "desc", "", "validity", validity);
        }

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

    private final Map<String, Wallet> wallets = new HashMap<>();
    private final HttpServer server;
    /** Bodies received, as "page body" lines. */
    public final List<String> received = new ArrayList<>();

    public WalletServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized Wallet wallet(String sessionId) {
        return wallets.computeIfAbsent(sessionId, k -> new Wallet());
    }

    public synchronized void newOrder(String sessionId, String orderId) {
        wallet(sessionId).orders.put(orderId, false);
    }

    /** Only a test's own call marks an order paid. */
    public synchronized void setPaid(String sessionId, String orderId) {
        wallet(sessionId).orders.put(orderId, true);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(1);
        String reply;
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            String sessionId = body.optString("sessionId");
            JSONObject payload;
            synchronized (this) {
                received.add(page + " " + body);
                payload = answer(page, body, wallets.get(sessionId));
            }
            String msg = Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
            PasswordEncryptor encryptor = new PasswordEncryptor();
            reply = new JSONObject().put("msg", msg).put("sign", encryptor.sign(msg, encryptor.getKey(sessionId))).toString();
        } catch (JSONException e) {
            reply = "";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String page, JSONObject body, Wallet w) throws JSONException {
        if ("get_serve_pact.htm".equals(page)) {
            return ok().put("content", "本协议是用户与支付服务提供方之间就银行卡快捷支付服务的使用所订立的协议。");
        }
        if (w == null) {
            return error("000006", "登录已失效，请重新登录");
        }
        switch (page) {
            case "device_regist.htm":
                return ok();
            case "get_common_note.htm":
                return ok().put("customerPhone", "0000-00000000");
            case "main.htm":
                JSONObject balance = new JSONObject().put("amount", w.balance.toPlainString())
                        .put("useable", w.balanceUsable ? "USEABLE" : "UNUSEABLE")
                        .put("message", w.balanceUsable ? "" : "余额暂不可用");
                return ok().put("cardCount", String.valueOf(w.cards.size()))
                        .put("hongbaoCount", String.valueOf(w.hongbaos.size() + w.extraHongbaos.size()))
                        .put("hasShortPwd", w.hasShortPwd).put("isAllowCharge", w.allowCharge)
                        .put("balanceInfo", balance);
            case "get_pay_quickPay_list.htm":
                return ok().put("cardInfos", new JSONArray(w.cards));
            case "get_hongbao_info.htm":
                return ok().put("hongbaos", new JSONArray(w.hongbaos)).put("extraHongbaos", new JSONArray(w.extraHongbaos));
            case "query_order_info.htm":
                Boolean paid = w.orders.get(body.optString("orderId"));
                if (paid == null) {
                    return error("070001", "订单不存在");
                }
                return ok().put("orderStatus", paid ? "FINISH" : "INIT");
            default:
                JSONObject part2 = answerPart2(page, body, w);
                return part2 != null ? part2 : error("999999", "不支持的请求：" + page);
        }
    }

    // ---- wallet part 2 (issue 14): SMS codes, cards, the short password ----

    /** What a verified code does: the reply to verify_sms.htm. */
    public interface Done {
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

    private final Map<String, Sms> smsByToken = new HashMap<>();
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
        sms.code = String.format("%06d", random.nextInt(1000000));
        lastSms.put(sms.phone, sms.code);
    }

    /** The pages of part 2, or null. */
    private JSONObject answerPart2(String page, JSONObject body, Wallet w) throws JSONException {
        Sms sms = smsByToken.get(body.optString("token"));
        switch (page) {
            case "verify_sms.htm":
                if (sms == null) {
                    return error("060011", "验证码已失效，请重新获取");
                }
                if (!sms.code.equals(body.optString("smsCode"))) {
                    return error("060010", "短信验证码错误");
                }
                sms.verified = true;
                return sms.done.apply(body);
            case "resend_sms.htm":
                if (sms == null || sms.verified) {
                    return error("060011", "验证码已失效，请重新获取");
                }
                newCode(sms);
                return ok();
            case "unbind_card.htm":
                return w.cards.removeIf(c -> c.optString("cardId").equals(body.optString("cardId")))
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
                return ok().put("needVerify", "CREDIT".equals(body.optString("cardType"))).put("needSms", true);
            case "sign_card_send_sms.htm":
                return signCard(body, w);
            case "forget_pwd_send_sms.htm":
                JSONObject card = null;
                for (JSONObject c : w.cards) {
                    card = c.optString("cardId").equals(body.optString("cardId")) ? c : card;
                }
                if (card == null || !body.optString("cardNo").endsWith(card.optString("cardNo"))
                        || !body.optString("mobilePhone").equals(card.optString("phone"))
                        || body.optString("name").isEmpty() || body.optString("certNo").isEmpty()) {
                    return error("060030", "银行卡信息有误，请核对");
                }
                return ok().put("token", sendSms(card.optString("phone"), b -> ok()));
            case "reset_pwd.htm":
                if (sms == null || !sms.verified || body.optString("password").isEmpty()) {
                    return error("060012", "请先完成短信验证");
                }
                smsByToken.remove(body.optString("token"));
                w.hasShortPwd = true;
                w.shortPwd = body.optString("password");
                return ok();
            default:
                return null;
        }
    }

    /** Supported banks: a card number starting with bin belongs to the bank. */
    static final List<JSONObject> SUPPORT_BANKS = new ArrayList<>();

    static {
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
    private JSONObject signCard(JSONObject body, Wallet w) throws JSONException {
        String cardNo = body.optString("cardNo");
        JSONObject bank = bankOf(cardNo);
        boolean credit = bank != null && "credit".equals(bank.getString("type"));
        String phone = body.optString("mobilePhone");
        if (bank == null || body.optString("name").isEmpty() || body.optString("certNo").isEmpty()
                || !phone.matches("1[0-9]{10}")
                || credit && (body.optString("validDate").isEmpty() || !body.optString("cvv2").matches("[0-9]{3}"))) {
            return error("050003", "请填写完整正确的银行卡信息");
        }
        return ok().put("token", sendSms(phone, b -> {
            JSONObject card = w.addCard("c" + (w.cards.size() + 1) + cardNo.substring(cardNo.length() - 4), bank.optString("bankName"),
                    bank.optString("bankCode"), credit ? "CREDIT" : "DEBIT", cardNo.substring(cardNo.length() - 4));
            card.put("phone", phone);
            return ok().put("cardId", card.getString("cardId"));
        }));
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("retcode", "000000").put("retdesc", "成功");
    }

    private static JSONObject error(String code, String desc) throws JSONException {
        return new JSONObject().put("retcode", code).put("retdesc", desc);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
