/*
 * Response carrying a service config and settings, both built with default constructors so neither
 * starts null.
 */
package com.netease.mpay.server.response;

import com.netease.mpay.core.config.ServiceConfig;
import com.netease.mpay.core.config.ServiceSettings;

public class ServiceConfigResponse extends BaseResponse {
	public ServiceConfig config = new ServiceConfig();
    public ServiceSettings settings = new ServiceSettings();
}
