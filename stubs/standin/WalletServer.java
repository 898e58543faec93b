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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletServer {

    /** One user's wallet. */
    public static class Wallet {
        public BigDecimal balance = new BigDecimal("0.00");
        public boolean balanceUsable = true;
        public boolean hasShortPwd;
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

        private static JSONObject add(List<JSONObject> list, String... keyValues) {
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
                return error("999999", "不支持的请求：" + page);
        }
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
