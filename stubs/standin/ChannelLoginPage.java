// Stand-in for the sign-in screens of the outside services whose screens are not in the tree: Weibo
// ("weibo_sso_login", "weibo_login"), WeChat ("weixin_login"), Google ("google_login") and Facebook
// ("facebook_login"). It signs the user in at once, as that service would, with an id of that
// service made for this device (or the one the caller passes), then logs that account in at the
// login server (LoginServer's /login/oauth, through the SDK's WeiboLoginTask), keeps it as an
// account of its channel and returns the result extras the login home reads. Launchers and tests
// put these keys into MpayActivity.DELEGATES; the SDK's own code never names this class.
package standin;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.netease.mpay.ActionBarDelegate;
import com.netease.mpay.auth.QqInstallChecker;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.WeiboLoginTask;
import com.netease.mpay.task.base.QueryCallback;

import java.util.UUID;

public class ChannelLoginPage extends ActionBarDelegate {
    public static final String[] KEYS = {"weibo_sso_login", "weibo_login", "weixin_login", "google_login", "facebook_login"};

    public ChannelLoginPage(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Intent in = activity.getIntent();
        String key = in.getStringExtra("netease_mpay__key");
        final String channel = key.substring(0, key.indexOf('_'));
        final int type = channel.equals("weibo") ? 3 : channel.equals("weixin") ? 9 : channel.equals("google") ? 5 : 4;
        final String gameId = in.getStringExtra("0");
        // each screen reads the user type under its own key (see LoginDelegate's launches)
        final String userType = in.getStringExtra(type == 5 ? "4" : type == 4 ? "11" : "user_type");
        TextView label = new TextView(activity);
        label.setText("Signing in with " + channel + "…");
        activity.setContentView(label);

        QqInstallChecker.Token token = new QqInstallChecker.Token();
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String given = key.equals("weibo_sso_login") ? in.getStringExtra("3") : type == 4 ? in.getStringExtra("7") : null;
        token.uid = null != given ? given : channel + "-" + UUID.nameUUIDFromBytes((activity.getPackageName() + device).getBytes());
        token.accessToken = key.equals("weibo_sso_login") ? in.getStringExtra("2") : UUID.randomUUID().toString();
        token.type = type;
        new WeiboLoginTask(activity, gameId, userType, token, false, new BaseAuthTask.AuthTaskCallback() {
            @Override
            public void onSuccess(String name, LoginResponse r) {
                activity.setResult(0, new Intent().putExtra("0", r.clientUsername).putExtra("1", r.uid).putExtra("2", r.token)
                        .putExtra("3", r.bindUid).putExtra("12", r.nickname).putExtra("13", r.avatarUrl).putExtra("5", type));
                activity.finish();
            }

            @Override
            public void onError(QueryCallback.ErrorType errorType, String message) {
                activity.setResult(12, new Intent().putExtra("11", message));
                activity.finish();
            }
        }).execute();
    }
}
