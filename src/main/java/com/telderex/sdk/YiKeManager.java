package com.telderex.sdk;

import android.content.Context;

import com.vrviu.common.utils.YiKeUtil;
import com.telderex.config.YiKeConfig;
import com.telderex.download.DownloaderManager;
import com.telderex.download.ResDownloader;
import com.telderex.download.TinkerInstallDownloader;
import com.telderex.download.TwoInstallDownloader;
import com.telderex.interfaces.IDownloader;
import com.telderex.messenger.CloudMessenger;
import com.telderex.messenger.LocalMessenger;
import com.telderex.messenger.MessengerHolder;
import com.telderex.utils.SystemUtils;

/**
 * Yike manager class, all api opens from this class
 */
public class YiKeManager {

    //for messenger
    private final static MessengerHolder sImplInstance = new MessengerHolder();

    /**
     * Get an instance of micro downloader
     *
     * @return The instance of micro downloader
     */
    public static IDownloader getMicroDownloader() {
        // Fails fast: every downloader needs the shared context, so it must be set before this
        // call.
        Context context = YiKeUtil.sContext;
        if (context == null) {
            throw new RuntimeException("Please execute the [MicroManager.init() or MicroManager.initNotUi()] method first");
        }
        IDownloader downloader = null;
        // Returns null when downloads are disabled or no install mode is enabled, so callers must
        // check. Modes are tried in this order, so one-install wins when several are enabled.
        if (YiKeConfig.isDownloadEnable()) {
            //one install
            if (YiKeConfig.isSupportOneInstall()) {
                downloader = new ResDownloader(context);
            } else if (YiKeConfig.isSupportTwoInstall()) {
                //two install
                downloader = new TwoInstallDownloader(context);
            } else if (YiKeConfig.isSupportTinkerInstall()) {
                downloader = new TinkerInstallDownloader(context);
            }
        }
        return downloader;
    }

    /**
     * Get an instance of yike messenger
     *
     * @return The instance of yike messenger
     */
    public static YiKeMessenger getYiKeMessenger() {
        // Locking the holder makes concurrent first calls build only one messenger. Cloud or local
        // is decided once, at the first call, and cached from then on.
        synchronized (sImplInstance) {
            if (sImplInstance.messenger == null) {
                sImplInstance.messenger = isRunningCloud(YiKeUtil.sContext) ?
                                new CloudMessenger() : new LocalMessenger();
            }

            return sImplInstance.messenger;
        }
    }

    /**
     * Get an instance of downloader manager
     *
     * @return The instance of downloader manager
     */
    public static DownloaderManager getDownloaderManager() {
        return DownloaderManager.get();
    }

    /**
     * Get current version
     *
     * @return The version
     */
    public static String getVersion() {
        // Kept equal to the default YIKE_SDK_VERSION set in YiKeProperties, so change both
        // together.
        return "4.91.0.0";
    }

    /**
     * To determine whether the cloud environment
     *
     * @return True is cloud platform
     */
    public static boolean isRunningCloud(Context context) {
        return SystemUtils.isRunningCloud(context);
    }

    /**
     * Get micro type
     *
     * @return The micro type
     */
    public static int getMicroType() {
        return YiKeConfig.getMicroType();
    }
}
