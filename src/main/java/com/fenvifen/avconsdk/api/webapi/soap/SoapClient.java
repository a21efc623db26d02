package com.fenvifen.avconsdk.api.webapi.soap;

import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.data.bean.ServersInfo;

import java.util.List;

/**
 * Both methods are deprecated and have empty bodies, so the callback passed to them is never
 * invoked.
 */
public class SoapClient {

    /**
     * 获取服务器地址
     *
     * @param centerServerAddress 中心服务器地址
     * @param port                端口号
     * @param intranet            是否内网
     * @param callback            异步回调
     */
    @Deprecated
    public void getDomains(String centerServerAddress, String port, boolean intranet,
                           Callback<List<String>> callback) {

    }

    /**
     * @param centerServerAddress 中心服务器地址
     * @param port                端口号
     * @param callback            异步回调
     */
    @Deprecated
    public void getServers(String centerServerAddress, String port, Callback<ServersInfo>
            callback) {

    }
}
