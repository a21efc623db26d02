/*
 * Declares a worker that exposes its AccessPoint and whose offline, check, confirm, login and
 * connect steps each return an RxJava Observable of WorkResult.
 */
package com.dornemex.wireless.wifi;

import rx.Observable;

public interface IConnectWorker {
    AccessPoint getAccessPoint();
    Observable<WorkResult> offline();
    Observable<WorkResult> check();
    Observable<WorkResult> confirm();
    Observable<WorkResult> login();
    Observable<WorkResult> connect();
    void destory();
}
