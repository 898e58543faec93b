/*
 * Supplies download settings from an SdkConfig, either passed in or parsed with Gson from an
 * embedded JSON default. getAutoDownload returns the config's auto-download block. getStrategy
 * picks the configured strategy id, swaps in the non-Wi-Fi id when the active network is not
 * Wi-Fi, and returns the matching strategy entry. Both getters return null when a needed part of
 * the config is missing.
 */
package com.telderex.download.strategy;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vrviu.common.utils.NetworkUtil;
import com.vrviu.common.utils.YiKeUtil;
import com.telderex.entity.DownloadInfo;
import com.telderex.entity.DownloadStrategy;
import com.telderex.entity.SdkConfig;

public class DefaultDownloadStrategy implements IDownloadStrategy {

    /**
     * Sets strategyID 2 and nonWifiStrategyID 3, and defines strategy entries with ids 1, 2 and 3,
     * so this default resolves to entry 2 on Wi-Fi and entry 3 otherwise.
     */
    private static final String DEFAULT_CONFIG = "{\"DownloadInfo\":{\"autoDownload\":{\"downloadPopup\":0,\"naturalMin\":0,\"netType\":0,\"type\":1,\"waitSec\":30},\"downloadLimit\":{\"DeviceBlackList\":[\"MI\",\"vivo\"],\"RAM\":1024,\"ROM\":1024}},\"DownloadStrategy\":{\"nonWifiStrategyID\":3,\"strategy\":[{\"id\":1,\"label\":\"固定速率\",\"speed\":1},{\"c1\":800,\"factor1\":1.4,\"factor2\":1.9,\"factor3\":3,\"id\":2,\"initSpeed\":4000,\"label\":\"优先画质\",\"lossRate1\":0,\"lossRate2\":1,\"lossRate3\":5,\"minSpeed\":4000,\"minVideoQualitys\":{\"FPS\":60,\"resolution\":3,\"videoLevel\":2},\"p1\":0.8},{\"c1\":50,\"factor1\":1.3,\"factor2\":1.7,\"factor3\":3,\"id\":3,\"initSpeed\":0,\"label\":\"非WIFI下载\",\"minSpeed\":0,\"minVideoQualitys\":{\"FPS\":60,\"resolution\":3,\"videoLevel\":2},\"p1\":0.5}],\"strategyID\":2},\"StreamParams\":{\"AVC\":0,\"FPS\":60,\"cutout\":0,\"orientation\":2,\"resolution\":3,\"stream\":1,\"videoLevel\":2},\"VideoQuality\":{\"downVideoLevel\":1,\"enable\":false,\"videoLevel\":2}}";

    private final SdkConfig mSdkConfig;

    public DefaultDownloadStrategy() {
        // The anonymous TypeToken subclass gives Gson the SdkConfig type to build.
        mSdkConfig = new Gson().fromJson(DEFAULT_CONFIG, new TypeToken<SdkConfig>() {
        }.getType());
    }

    public DefaultDownloadStrategy(SdkConfig config) {
        // A null config is accepted; both getters then return null.
        mSdkConfig = config;
    }

    @Override
    public DownloadInfo.AutoDownload getAutoDownload() {
        if (mSdkConfig != null && mSdkConfig.getDownloadInfo() != null) {
            return mSdkConfig.getDownloadInfo().getAutoDownload();
        }
        return null;
    }

    @Override
    public DownloadStrategy.Strategy getStrategy() {
        if (mSdkConfig != null && mSdkConfig.getDownloadStrategy() != null && mSdkConfig.getDownloadStrategy().getStrategy() != null) {
            int strategyID = mSdkConfig.getDownloadStrategy().getStrategyID();
            int nonWifiStrategyID = mSdkConfig.getDownloadStrategy().getNonWifiStrategyID();
            // network type 1 is Wi-Fi; any other network uses the non-Wi-Fi strategy
            if (NetworkUtil.getNetworkTypeActive(YiKeUtil.sContext) != 1) {
                strategyID = nonWifiStrategyID;
            }

            // Linear scan; if two entries share the id the earlier one wins.
            for (DownloadStrategy.Strategy strategyItem : mSdkConfig.getDownloadStrategy().getStrategy()) {
                if (strategyItem.getId() == strategyID) {
                    return strategyItem;
                }
            }
        }
        // Reached when the config is incomplete or no entry has the chosen id.
        return null;
    }
}
