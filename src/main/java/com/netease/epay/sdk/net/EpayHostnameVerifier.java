/*
 * Accepts a TLS hostname only when it equals gateway.example exactly; neither the session nor the
 * owning HttpRequester is consulted.
 */
package com.netease.epay.sdk.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class EpayHostnameVerifier implements HostnameVerifier
{
    final HttpRequester owner;

    EpayHostnameVerifier(HttpRequester requester)
    {
        owner = requester;
    }

    @Override
    public boolean verify(String hostname, SSLSession session)
    {
        return "gateway.example".equals(hostname);
    }
}
