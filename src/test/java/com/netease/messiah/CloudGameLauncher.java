package com.netease.messiah;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.netease.ntunisdk.cloudgamecommon.CloudGameMgr;
import com.sdk.union.deviceinfo.RiskInfoManager;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import standin.BridgeService;
import standin.DeviceInfoServer;

/**
 * Starts the game "in the cloud": does the cloud host's part (its bridge service resolvable and
 * bindable, its device-info endpoint on 127.0.0.1 named by the system properties), builds the main
 * Activity, prints the device info that the game got, exchanges a message each way over the bridge
 * and prints what each side receives. Not a test:
 * mvn -B test -Dtest=CloudGameLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGameLauncher {

    /** The host's part: the bridge service resolves for its action and binds to the stand-in. */
    public static BridgeService installBridge(Application app) {
        BridgeService bridge = new BridgeService();
        Intent intent = new Intent(BridgeService.ACTION).setPackage(BridgeService.PACKAGE);
        ComponentName name = new ComponentName(BridgeService.PACKAGE, BridgeService.class.getName());
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, bridge);
        // as on a device, unbinding does not report the service as disconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        return bridge;
    }

    /** The host's part: the system properties that name the device-info endpoint and the session. */
    public static DeviceInfoServer startEndpoint(String flowId) throws IOException {
        ShadowSystemProperties.override("vrviu.ls.ip_addr", "127.0.0.1");
        if (flowId != null) {
            ShadowSystemProperties.override("vrviu.client.flowid", flowId);
        }
        return new DeviceInfoServer();
    }

    /** Waits until the device-info poll thread has done what is due, its request included. */
    public static void idlePoll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().startsWith(RiskInfoManager.class.getName()) && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** Runs the main looper for a while, as the other threads answer. */
    private static void run() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void launch() throws Exception {
        BridgeService bridge = installBridge(RuntimeEnvironment.getApplication());
        DeviceInfoServer endpoint = startEndpoint("flow-" + System.currentTimeMillis());
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        idlePoll();
        System.out.println("endpoint asked for flow_id " + endpoint.requests);
        System.out.println("cloud device info: " + CloudGameMgr.getInst().getDeviceInfo());
        System.out.println("cloud extra: " + CloudGameMgr.getInst().getExtra("extra"));
        CloudMsg cloudMsg = CloudMsg.getInstance();
        System.out.println("running in the cloud: " + cloudMsg.isRunningInCloud());
        cloudMsg.setMessageHandler();
        System.out.println("game sent message " + cloudMsg.sendMessage("hello from the game"));
        run();
        bridge.deliver("hello from the cloud host");
        run();
        game.pause().stop().destroy();
        endpoint.stop();
    }
}
