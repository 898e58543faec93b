// Stand-in for the mobile-login part of the login SDK's account server (a sign-in service these
// machines lack), used by standin.LoginServer for the paths under /mobile/ and for the security
// actions of every login. It works on LoginServer's accounts: checks a mobile, lists the URS accounts
// related to it, logs in as one of them by a one-time ticket, registers a mobile, sets a password
// and sends and checks codes for an account's SMS verification.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class MobileFlow {
    private static final int URS = 1, MOBILE = 7;
    private final LoginServer server;
    private final Map<String, String> tickets = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    MobileFlow(LoginServer server) {
        this.server = server;
    }

    /**
     * The security actions of a login: a mobile account without a password must set one
     * (forcePasswd), and an account without a real name is offered to set it (SET_REAL_NAME).
     */
    JSONObject withActions(LoginServer.Account a, JSONObject reply) throws JSONException {
        reply.put("forcePasswd", a.type == MOBILE && null == a.password);
        if ((a.type == URS || a.type == MOBILE) && a.realName == 0) {
            reply.put("verifyStatus", new JSONArray().put(new JSONObject().put("action", "SET_REAL_NAME")));
        }
        return reply;
    }

    JSONObject answer(String path, Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        LoginServer.Account own = null == mobile ? null : server.byName.get(mobile);
        switch (path) {
            case "/mobile/check": {
                boolean registered = null != own && own.type == MOBILE;
                return new JSONObject().put("registered", registered).put("related", !related(mobile).isEmpty())
                        .put("needConfirm", registered && own.tokens.isEmpty());
            }
            case "/mobile/related": {
                if (!takeCode(mobile, p.get("captcha"))) {
                    return LoginServer.error(5, "Wrong or expired code.");
                }
                JSONArray accounts = new JSONArray();
                for (LoginServer.Account a : related(mobile)) {
                    String ticket = Long.toHexString(random.nextLong());
                    tickets.put(ticket, a.uid);
                    accounts.put(new JSONObject().put("name", a.account).put("ticket", ticket));
                }
                return new JSONObject().put("title", "Related accounts").put("accounts", accounts)
                        .put("content", LoginServer.mask(mobile) + " is the mobile of " + accounts.length() + " account(s). Choose one to log in.");
            }
            case "/mobile/account": {
                String uid = tickets.remove(p.get("ticket"));
                return null == uid ? LoginServer.error(401, "This choice has expired; enter your mobile again.") : server.login(server.byUid.get(uid));
            }
            case "/mobile/register": {
                if (null == mobile || null != own) {
                    return LoginServer.error(6, "This mobile is already registered.");
                }
                if (!takeCode(mobile, p.get("captcha"))) {
                    return LoginServer.error(5, "Wrong or expired code.");
                }
                LoginServer.Account a = server.add(MOBILE, mobile, LoginServer.mask(mobile));
                a.mobile = mobile;
                a.password = p.get("password");
                a.realName = 1;
                return server.login(a);
            }
            case "/mobile/password":
            case "/mobile/verify": {
                LoginServer.Account a = server.byUid.get(p.get("uid"));
                if (null == a || !a.tokens.contains(p.get("token"))) {
                    return LoginServer.error(401, "The login has expired; please log in again.");
                }
                String value = p.get("value");
                if (path.equals("/mobile/password")) {
                    a.password = value;
                } else if (null == a.mobile) {
                    return LoginServer.error(7, "This account has no mobile to verify.");
                } else if (null == value) {
                    String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                    server.smsCodes.put("verify:" + a.uid, code);
                    System.out.println("[LoginServer] SMS code for " + a.mobile + ": " + code);
                } else if (!takeCode("verify:" + a.uid, value)) {
                    return LoginServer.error(5, "Wrong or expired code.");
                }
                return new JSONObject();
            }
            default:
                return LoginServer.error(404, "Unknown request " + path);
        }
    }

    private ArrayList<LoginServer.Account> related(String mobile) {
        ArrayList<LoginServer.Account> found = new ArrayList<LoginServer.Account>();
        for (LoginServer.Account a : server.byUid.values()) {
            if (a.type == URS && null != mobile && mobile.equals(a.mobile)) {
                found.add(a);
            }
        }
        return found;
    }

    private boolean takeCode(String key, String code) {
        if (null == code || !code.equals(server.smsCodes.get(key))) {
            return false;
        }
        server.smsCodes.remove(key);
        return true;
    }
}
