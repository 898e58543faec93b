// Stand-in for the login SDK's account server (a sign-in service these machines lack): an in-process
// HTTP server on 127.0.0.1 that speaks the wire format of com.netease.mpay.server.ServerClient (form
// POST to <serviceUrl><path>, JSON answer with "code" 0 or an error "message"). Accounts live in
// memory, seeded from stubs/standin/login-accounts.tsv. Tests and launchers start it and point
// MpayConstants.serviceUrl at url().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LoginServer {
    public static final String SEED = "stubs/standin/login-accounts.tsv";
    private static final int URS = 1, GUEST = 2, MOBILE = 7, SMS_QUOTA = 3;

    static class Account {
        String uid, account, password, mobile, nickname;
        int type, balance, realName;
        final Set<String> tokens = new HashSet<String>();
    }

    /**
     * In this stub, accounts, tokens and SMS codes live only in these maps, so every account added
     * after seeding and every token issued is gone once the process ends; a real account server
     * keeps them.
     */
    final Map<String, Account> byUid = new HashMap<String, Account>();
    final Map<String, Account> byName = new HashMap<String, Account>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    private final MobileFlow mobileFlow = new MobileFlow(this);
    private final Map<String, Integer> smsSent = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();
    private String upstreamNumber;
    private HttpServer http;

    /** Starts a server seeded from the default data file on a free port of 127.0.0.1. */
    public static LoginServer start() throws IOException {
        LoginServer server = new LoginServer();
        server.seed(new File(SEED));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/mpay/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/mpay";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to a mobile and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void seed(File file) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 2) {
                continue;
            }
            if (f[0].equals("sms-upstream")) {
                upstreamNumber = f[1];
                continue;
            }
            Account a = add(f[0].equals("urs") ? URS : MOBILE, f[1], f[4]);
            a.password = f[2].equals("-") ? null : f[2];
            a.mobile = f[3].equals("-") ? null : f[3];
            a.balance = Integer.parseInt(f[5]);
            a.realName = Integer.parseInt(f[6]);
        }
    }

    Account add(int type, String name, String nickname) {
        Account a = new Account();
        a.uid = String.valueOf(100001 + byUid.size());
        a.type = type;
        a.account = name;
        a.nickname = nickname;
        byUid.put(a.uid, a);
        if (null != name) {
            byName.put(name.toLowerCase(Locale.ROOT), a);
        }
        return a;
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            Map<String, String> p = form(ex.getRequestBody());
            synchronized (this) {
                reply = answer(ex.getRequestURI().getPath().substring("/mpay".length()), p);
            }
            if (!reply.has("code")) {
                reply.put("code", 0);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        if (path.startsWith("/mobile/")) {
            return mobileFlow.answer(path, p);
        }
        Account named = null == p.get("username") ? null : byName.get(p.get("username").toLowerCase(Locale.ROOT));
        switch (path) {
            case "/login/urs":
                if (null == named || named.type != URS) {
                    return error(1, "This account does not exist.");
                }
                return null != named.password && named.password.equals(p.get("password")) ? bindGuest(named, p) : error(2, "Wrong password.");
            case "/urs/mobiles": {
                if (null == named) {
                    return error(1, "This account does not exist.");
                }
                JSONArray mobiles = new JSONArray();
                if (null != named.mobile) {
                    mobiles.put(new JSONObject().put("mobile", named.mobile).put("mobileDisplay", mask(named.mobile)));
                }
                return new JSONObject().put("mobiles", mobiles).put("guideText", null == named.mobile ? ""
                        : "Log in with a code sent to " + mask(named.mobile) + ".");
            }
            case "/sms/send": {
                String mobile = p.get("mobile");
                if (null == mobile || (null != p.get("username") && (null == named || !mobile.equals(named.mobile)))) {
                    return error(3, "This mobile is not related to the account.");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                int sent = smsSent.containsKey(mobile) ? smsSent.get(mobile) + 1 : 1;
                smsSent.put(mobile, sent);
                if (sent > SMS_QUOTA) {
                    return error(4, "Too many codes today; send the code by SMS yourself.")
                            .put("dialog", new JSONObject().put("title", upstreamNumber).put("message", code));
                }
                // Nothing is texted to the mobile in this stub: the code is only printed here and
                // kept in smsCodes, where lastSmsCode reads it.
                System.out.println("[LoginServer] SMS code for " + mobile + ": " + code);
                return new JSONObject();
            }
            case "/login/sms": {
                String mobile = p.get("mobile");
                String code = smsCodes.get(mobile);
                if (null == code || !code.equals(p.get("captcha"))) {
                    return error(5, "Wrong or expired code.");
                }
                smsCodes.remove(mobile);
                if (null != p.get("username")) {
                    return null != named && mobile.equals(named.mobile) ? login(named) : error(3, "This mobile is not related to the account.");
                }
                Account a = byName.get(mobile);
                return login(null != a ? a : add(MOBILE, mobile, mask(mobile)));
            }
            case "/login/guest": {
                Account a = add(GUEST, null, null);
                a.nickname = "Guest " + a.uid;
                return login(a);
            }
            case "/login/oauth": {
                String name = "oauth:" + p.get("oauth_uid");
                Account a = byName.containsKey(name) ? byName.get(name) : add(Integer.parseInt(p.get("type")), name, p.get("oauth_uid"));
                return login(a);
            }
            case "/login/token":
            case "/account/status":
            case "/account/balance":
            case "/logout": {
                Account a = byUid.get(p.get("uid"));
                if (null == a || !a.tokens.contains(p.get("token"))) {
                    return error(401, "The login has expired; please log in again.");
                }
                if (path.equals("/login/token")) {
                    return login(a);
                } else if (path.equals("/account/balance")) {
                    return new JSONObject().put("balance", a.balance);
                } else if (path.equals("/logout")) {
                    a.tokens.remove(p.get("token"));
                    return new JSONObject();
                }
                return new JSONObject().put("enabled", null != a.password).put("visible", a.type == URS)
                        .put("checked", null != a.mobile).put("forced", a.realName != 0).put("level", a.realName);
            }
            default:
                return error(404, "Unknown request " + path);
        }
    }

    /**
     * The URS login of a guest bind (its "guest_uid" and "guest_token" sent along): the guest's login must be
     * live; it ends, and the URS login answers with the guest's uid as bindUid. Without them, a plain login.
     */
    private JSONObject bindGuest(Account urs, Map<String, String> p) throws JSONException {
        if (null == p.get("guest_uid")) {
            return login(urs);
        }
        Account guest = byUid.get(p.get("guest_uid"));
        if (null == guest || guest.type != GUEST || !guest.tokens.contains(p.get("guest_token"))) {
            return error(401, "The guest login has expired; please log in again.");
        }
        guest.tokens.clear();
        return login(urs).put("bindUid", guest.uid);
    }

    /** Issues a new token for the account and answers with the LoginResponse keys. */
    JSONObject login(Account a) throws JSONException {
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) {
            token.append(String.format("%02x", b));
        }
        a.tokens.add(token.toString());
        return mobileFlow.withActions(a, new JSONObject().put("uid", a.uid).put("token", token.toString()).put("type", a.type)
                .putOpt("account", a.account).put("clientUsername", null != a.account ? a.account : a.nickname)
                .put("nickname", a.nickname).put("needMask", a.type == URS || a.type == MOBILE).put("forcePasswd", false)
                .putOpt("maskRelatedMobile", null == a.mobile ? null : mask(a.mobile)));
    }

    static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    static String mask(String mobile) {
        return mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
