/*
 * Loads three JSON configuration layers for a streamed game and serves typed lookups over them.
 * loadAppConfig fetches the app config in the background, or reads a debug file whose path is kept
 * in shared prefs. It caches each non-empty download in app-private storage and falls back to that
 * cache when a request returns nothing. loadFeatureAndSdkConfig depends on the app config already
 * being set, because it picks a user group from it whose URLs supply the feature and SDK configs,
 * fetched and cached the same way. The results sit in three fields written in onResult; getters
 * return null or a fixed default until then, and getGameStartParams maps SDK stream values onto
 * player settings.
 */
package com.telderex.micro.launch;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.light.play.sdk.PlayBitRate;
import com.light.play.sdk.PlayFrameRate;
import com.light.play.sdk.PlayOrientation;
import com.light.play.sdk.PlayQualityLevel;
import com.vrviu.common.utils.FileUtil;
import com.vrviu.common.utils.LogUtil;
import com.vrviu.common.utils.NetworkLoader;
import com.vrviu.common.utils.OkHttpRequest;
import com.vrviu.common.utils.SPUtils;
import com.vrviu.common.utils.YiKeUtil;
import com.telderex.analytics.utils.DeviceUtils;
import com.telderex.entity.BadGameParams;
import com.telderex.entity.DownloadStrategy;
import com.telderex.entity.FeatureConfig;
import com.telderex.entity.FullSpeed;
import com.telderex.entity.GameApk;
import com.telderex.entity.RunningLimit;
import com.telderex.entity.SdkConfig;
import com.telderex.entity.StreamParams;
import com.telderex.entity.TipsType;
import com.telderex.micro.base.GConfig;
import com.telderex.micro.config.PreferenceConfigCenter;
import com.telderex.sdk.EventTrack;
import com.telderex.sdk.play.mvp.GameParams;
import com.telderex.utils.SharedPrefs;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GameDataSource {

    private static final String TAG = "YIKE.GameDataSource";

    /**
     * Each field stays null until its loader's onResult assigns it, and can be reset to null when
     * both the fetch and the local cache come back empty.
     */
    private SdkConfig mSdkConfig;
    private FeatureConfig mFeatureConfig;
    private AppConfig mAppConfig;

    /**
     * The callback fires whether or not a config was obtained, so callers must check getAppConfig
     * for null afterwards.
     */
    public void loadAppConfig(GameContract.LoadCallback callback) {

        new NetworkLoader<AppConfig>() {

            @Override
            protected AppConfig doInBackground() {
                //读取调试模式的文件
                String filePath = SharedPrefs.get("debug_config");
                // A debug file path in prefs takes priority; if the file is empty or lacks an
                // app_config object, loading falls through to the network path. Debug content is
                // never written to the cache.
                if (!TextUtils.isEmpty(filePath)) {
                    String strAppConfig = com.vrviu.common.utils.FileUtil.readTextFromFile(new File(filePath));
                    if (!TextUtils.isEmpty(strAppConfig)) {
                        // The object under the app_config key is re-serialized to a string so Gson
                        // can bind it to AppConfig.
                        JSONObject jAppConfig = AppConfig.getRealValue(strAppConfig, "app_config", JSONObject.class);
                        if (jAppConfig != null) {
                            return new Gson().fromJson(jAppConfig.toString(), AppConfig.class);
                        }
                    }
                }

                // A non-empty response overwrites the cached copy; an empty one, as on a failed
                // request, is replaced by the last cached copy.
                String strAppConfig =  OkHttpRequest.methodGet(GConfig.getAppConfigUrl());

                if (!TextUtils.isEmpty(strAppConfig)) {
                    writeLocalAppConfig(strAppConfig);
                } else {
                    strAppConfig = readLocalAppConfig();
                }
                if (!TextUtils.isEmpty(strAppConfig)) {
                    JSONObject jAppConfig = AppConfig.getRealValue(strAppConfig, "app_config", JSONObject.class);
                    if (jAppConfig != null) {
                        return new Gson().fromJson(jAppConfig.toString(), AppConfig.class);
                    }
                }
                // Reached only when neither network nor cache yields a usable app_config object.
                return null;
            }

            @Override
            protected void onResult(AppConfig appConfig) {
                LogUtil.d(TAG, "loadAppConfig onResult:" + (appConfig != null ? appConfig.toString() : "NULL"));
                // Overwrites any earlier config, even with null.
                mAppConfig = appConfig;
                if (callback != null) {
                    callback.onDataLoaded();
                }
            }
        }.start();

    }

    /**
     * Must run after loadAppConfig has delivered, since getUserGroup reads mAppConfig; with no app
     * config both results come back null.
     */
    public void loadFeatureAndSdkConfig(GameContract.LoadCallback callback) {
        new NetworkLoader<Object[]>() {

            @Override
            protected Object[] doInBackground() {
                AppConfig.UserGroup userGroup = getUserGroup();
                if (userGroup != null) {
                    EventTrack.setUserGroup(userGroup.getGroupID());
                }
                LogUtil.d(TAG, "loadFeatureConfig userGroup: " + userGroup);

                // Slot 0 holds the FeatureConfig and slot 1 the SdkConfig; each stays null if its
                // URL is empty, the fetch and cache are both empty, or its key is missing.
                Object[] ret = new Object[2];
                if (userGroup == null) {
                    return ret;
                }

                //加载FeatureConfig
                if (!TextUtils.isEmpty(userGroup.getFeatureConfigUrl())) {
                    //获取配置
                    String strFeatureConfig = OkHttpRequest.methodGet(userGroup.getFeatureConfigUrl());
                    if (!TextUtils.isEmpty(strFeatureConfig)) {
                        writeLocalFeatureConfig(strFeatureConfig);
                    } else {
                        strFeatureConfig = readLocalFeatureConfig();
                    }

                    //Json解析
                    if (!TextUtils.isEmpty(strFeatureConfig)) {
                        JSONObject jFeatureConfig = AppConfig.getRealValue(strFeatureConfig, "feature_config", JSONObject.class);
                        if (jFeatureConfig != null) {
                            FeatureConfig featureConfig = new Gson().fromJson(jFeatureConfig.toString(), new TypeToken<FeatureConfig>() {
                            }.getType());
                            ret[0] = featureConfig;

                            // The loading image URL is stored with surrounding whitespace trimmed,
                            // and only when non-empty, so an earlier stored value survives a
                            // config without one.
                            if (featureConfig != null && !TextUtils.isEmpty(featureConfig.getLoadingImageUrl())) {
                                SPUtils.getInstance().put("loadingImageUrl", featureConfig.getLoadingImageUrl().trim());
                            }
                        }
                    }
                }

                //加载SdkConfig
                if (!TextUtils.isEmpty(userGroup.getSdkConfigUrl())) {

                    //获取配置
                    String strSdkConfig = OkHttpRequest.methodGet(userGroup.getSdkConfigUrl());
                    // Same download-then-cache fallback as the feature config, using a separate
                    // cache file.
                    if (!TextUtils.isEmpty(strSdkConfig)) {
                        writeLocalSdkConfig(strSdkConfig);
                    } else {
                        strSdkConfig = readLocalSdkConfig();
                    }

                    //Json解析
                    if (!TextUtils.isEmpty(strSdkConfig)) {
                        JSONObject jSdkConfig = AppConfig.getRealValue(strSdkConfig, "sdk_config", JSONObject.class);
                        if (jSdkConfig != null) {
                            SdkConfig sdkConfig = new Gson().fromJson(jSdkConfig.toString(), new TypeToken<SdkConfig>() {
                            }.getType());
                            ret[1] = sdkConfig;
                        }
                    }
                }

                return ret;
            }

            @Override
            protected void onResult(Object[] result) {
                LogUtil.d(TAG, "featureConfig : " + result[0]);
                LogUtil.d(TAG, "sdkConfig : " + result[1]);
                // Both fields are replaced unconditionally, so a reload that fails clears values
                // loaded earlier.
                mFeatureConfig = (FeatureConfig) result[0];
                mSdkConfig = (SdkConfig) result[1];

                //根据FeatureConfig做一些初始化操作
                dispatchFeatureConfig();

                if (callback != null) {
                    callback.onDataLoaded();
                }
            }
        }.start();
    }

    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    public GameApk getGameApk() {
        if (mAppConfig != null) {
            return mAppConfig.getGameApk();
        }
        return null;
    }

    /**
     * 获取游戏包名
     */
    public String getApkPackageName() {
        // Returns null if the config, its game APK or the APK resource is missing.
        if (mAppConfig != null) {
            if (mAppConfig.getGameApk() != null) {
                if (mAppConfig.getGameApk().getApkRes() != null) {
                    return mAppConfig.getGameApk().getApkRes().getPackageName();
                }
            }
        }
        return null;
    }


    public boolean isShowProgress() {
        if (mAppConfig != null) {
            return mAppConfig.isShowProgress();
        }
        return false;
    }

    /**
     * Defaults to true when no app config is loaded, unlike isShowProgress which defaults to
     * false.
     */
    public boolean isShowInstall() {
        if (mAppConfig != null) {
            return mAppConfig.isShowInstall();
        }
        return true;
    }

    /**
     * Picks the user group for this device: the first group whose rule fully matches the device ID
     * wins; otherwise the last group with an empty or "default" rule. For groups [A: default, B:
     * rule "abc.*"], device "abc123" gets B and device "xyz" gets A. Returns null when no config
     * or no group applies.
     */
    public AppConfig.UserGroup getUserGroup() {
        if (mAppConfig == null) {
            LogUtil.e(TAG, "mAppConfig is null");
            return null;
        }

        AppConfig.UserGroup defaultUserGroup = null;
        AppConfig.UserGroup regexUserGroup = null;
        String deviceID = DeviceUtils.getUniqueID();
        List<AppConfig.UserGroup> userGroups = mAppConfig.getUserGroups();
        if (userGroups != null) {
            for (AppConfig.UserGroup userGroup : userGroups) {
                if (TextUtils.isEmpty(userGroup.getUuidRule())
                        || "default".equalsIgnoreCase(userGroup.getUuidRule())) {
                    //默认条件
                    defaultUserGroup = userGroup;
                } else {
                    //优先匹配deviceID
                    if (Pattern.compile(userGroup.getUuidRule()).matcher(deviceID).matches()) {
                        regexUserGroup = userGroup;
                        // Stopping here means later groups, including later defaults, are never
                        // examined once a rule matches.
                        break;
                    }
                }
            }
        }

        if (regexUserGroup != null) {
            return regexUserGroup;
        } else {
            return defaultUserGroup;
        }
    }


    public FeatureConfig getFeatureConfig(){
        return mFeatureConfig;
    }

    public FullSpeed getFullSpeed() {
        if (mFeatureConfig != null) {
            return mFeatureConfig.getFullSpeed();
        }
        return null;
    }

    public String getGamePackageName() {
        if (mAppConfig != null) {
            if (mAppConfig.getGameApk() != null) {
                if (mAppConfig.getGameApk().getApkRes() != null) {
                    return mAppConfig.getGameApk().getApkRes().getPackageName();
                }
            }
        }
        return null;
    }

    public TipsType getTipsType() {
        if (mFeatureConfig != null) {
            return mFeatureConfig.getTipsType();
        }
        return null;
    }

    public SdkConfig getSdkConfig(){
        return mSdkConfig;
    }

    public RunningLimit getRunningLimit() {
        if (mSdkConfig != null) {
            return mSdkConfig.getRunningLimit();
        }
        return null;
    }

    public BadGameParams getBadGameParams() {
        if (mSdkConfig != null) {
            return mSdkConfig.getBadGameParams();
        }
        return null;
    }

    /**
     * Returns the first strategy whose id equals the configured strategyID, or null if the list is
     * absent or nothing matches.
     */
    public DownloadStrategy.Strategy getStrategy() {
        if (mSdkConfig != null) {
            DownloadStrategy downloadStrategy = mSdkConfig.getDownloadStrategy();
            if (downloadStrategy != null && downloadStrategy.getStrategy() != null) {
                int id = downloadStrategy.getStrategyID();
                for (DownloadStrategy.Strategy strategy : downloadStrategy.getStrategy()) {
                    if (strategy.getId() == id) {
                        return strategy;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Applies the configured theme colour; a value without a leading '#' gets one, so "FF0000"
     * becomes "#FF0000" before parsing.
     */
    private void dispatchFeatureConfig() {
        if (mFeatureConfig != null && mFeatureConfig.getColor() != null) {
            String colorStr;
            if(!mFeatureConfig.getColor().startsWith("#")) {
                colorStr = "#" + mFeatureConfig.getColor();
            } else {
                colorStr = mFeatureConfig.getColor();
            }

            // null marks a colour that failed to parse; the theme colour is then left unchanged.
            Integer color = null;
            try {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read,
                // such as a wrong hex length.
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                LogUtil.e(TAG,"dispatchFeatureConfig color is noe correct: " + mFeatureConfig.getColor());
            }

            if(color != null) {
                PreferenceConfigCenter.setThemeColor(color);
            }

        }
    }

    /**
     * Returns a fresh GameParams every call; any setting not filled in from the SDK stream params
     * keeps the GameParams default.
     */
    public GameParams getGameStartParams() {
        GameParams params = new GameParams();
        if (mSdkConfig != null) {
            StreamParams sParams = mSdkConfig.getStreamParams();
            if (sParams != null) {

                // Only the value 2 selects portrait.
                if(sParams.getOrientation() == 2) {
                    params.orientation = PlayOrientation.PORTRAIT;
                } else {
                    //所有其他值为横屏
                    params.orientation = PlayOrientation.LANDSCAPE;
                }

                if(sParams.getResolution() >= 0 && sParams.getResolution() <= 5) {
                    // Resolution indexes the enum by declaration order, so 0 is the first
                    // PlayQualityLevel and 5 the sixth; values outside 0..5 leave the default
                    // quality.
                    params.mQuality = PlayQualityLevel.values()[sParams.getResolution()];
                }

                // Only exactly 30 selects 30 fps.
                if(sParams.getFPS() == 30) {
                    params.mFrameRate = PlayFrameRate.F30;
                }else {
                    //所有其他值为60帧
                    params.mFrameRate = PlayFrameRate.F60;
                }

                if(sParams.getVideoLevel() >= 0 && sParams.getVideoLevel() <= 3) {
                    // Video level 0..3 indexes PlayBitRate by declaration order; other values
                    // leave the default bitrate.
                    params.mBitrate = PlayBitRate.values()[sParams.getVideoLevel()];
                }

                // Codec, stream protocol and cutout are copied without validation.
                params.codec = sParams.getAVC();
                params.streamProtocol = sParams.getStream();

                params.cutout = sParams.getCutout();
            }
        }

        return params;
    }

    /**
     * Cache files live in app-private storage and are named per access key, for example
     * app_config_<key>.json, so switching keys never reads another key's cache; each write
     * replaces the whole file.
     */
    private void writeLocalAppConfig(String config) {
        File dir = YiKeUtil.sContext.getFilesDir();
        FileUtil.writeFile(new File(dir, "app_config_" + GConfig.getAccessKey() + ".json"), config);
    }
    private String readLocalAppConfig() {
        File dir = YiKeUtil.sContext.getFilesDir();
        return FileUtil.readTextFromFile(new File(dir, "app_config_" + GConfig.getAccessKey() + ".json"));
    }

    private void writeLocalSdkConfig(String config) {
        File dir = YiKeUtil.sContext.getFilesDir();
        FileUtil.writeFile(new File(dir, "sdk_config_" + GConfig.getAccessKey() + ".json"), config);
    }
    private String readLocalSdkConfig() {
        File dir = YiKeUtil.sContext.getFilesDir();
        return FileUtil.readTextFromFile(new File(dir, "sdk_config_" + GConfig.getAccessKey() + ".json"));
    }

    private void writeLocalFeatureConfig(String config) {
        File dir = YiKeUtil.sContext.getFilesDir();
        FileUtil.writeFile(new File(dir, "feature_config_" + GConfig.getAccessKey() + ".json"), config);
    }
    private String readLocalFeatureConfig() {
        File dir = YiKeUtil.sContext.getFilesDir();
        return FileUtil.readTextFromFile(new File(dir, "feature_config_" + GConfig.getAccessKey() + ".json"));
    }
}
