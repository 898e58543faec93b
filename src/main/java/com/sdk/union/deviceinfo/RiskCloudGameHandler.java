/*
 * Implements the cloud-game plugin handler by passing each call straight to a RiskInfoManager
 * created with the handler. Every method first runs checkManager, then forwards source, version,
 * cached device info, extra data, support status or the activity create and destroy events.
 */
package com.sdk.union.deviceinfo;

import android.app.Activity;

import com.netease.ntunisdk.cloudplugin.AbsCloudGameHandler;

public class RiskCloudGameHandler extends AbsCloudGameHandler{
    private RiskInfoManager riskInfoManager=new RiskInfoManager();
    @Override
    public String getSource() {
        checkManager();
        return riskInfoManager.getSource();
    }
    @Override
    public String getVersion() {
        checkManager();
        return riskInfoManager.getVersion();
    }
    @Override
    public String getDeviceInfo() {
        checkManager();
        return  riskInfoManager.getDeviceInfo();
    }
    @Override
    public String getExtra(String method) {
        checkManager();
        return riskInfoManager.getExtra(method);
    }
    @Override
    public boolean isSupport() {
        checkManager();
        return riskInfoManager.isSupport();
    }
    @Override
    public void onGameActivityCreate(Activity activity) {
        checkManager();
        riskInfoManager.onGameActivityCreate(activity);
    }
    @Override
    public void onGameActivityDestroy(Activity activity) {
        checkManager();
        riskInfoManager.onGameActivityDestroy(activity);
    }
    /**
     * Guards every forwarding call. The private field is only assigned where it is declared, so
     * this throws only if that reference has somehow become null.
     */
    public void checkManager(){
        if (riskInfoManager==null){
            throw  new IllegalStateException("riskCloudGameHandler null,pls check");
        }
    }
}
