package com.renrovo.core.interfaces;

/**
 * The device's public IP address, as an IP service reports it.
 */
public interface IIpProvider {
    String ipFromService(String url);

    void setIpServiceUrl(String url);

    String ip();
}
