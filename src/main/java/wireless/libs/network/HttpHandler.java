package wireless.libs.network;

import com.dornemex.wireless.utils.ToastUtil;

import wireless.libs.bean.resp.ServerTip;

/**
 * The answer of a hotspot server request: onSuccess gets a "000" answer's status and body; any
 * other answer or a failed request is shown to the user by onFailure.
 */
public abstract class HttpHandler<T> {

    public abstract void onSuccess(ServerTip serverTip, T t);

    public void onFailure(String msg) {
        ToastUtil.show(msg);
    }
}
