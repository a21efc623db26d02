/*
 * Builds form POSTs to the hotspot server and turns their BaseResp answers into HttpHandler calls.
 * applyImageUpload sends the uid and token held by MainApplication with the image's size and type.
 * It calls handler.onSuccess only when retStatus is "000". Otherwise it calls handler.onFailure,
 * with the server's retMsg for any other status or with a fixed message when the request itself
 * fails.
 */
package wireless.libs.network.request;

import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.ImageUploadVo;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.okhttp.http.OkHttpUtil;

import okhttp3.Call;
import okhttp3.FormBody;

import wireless.libs.bean.resp.ServerTip;
import wireless.libs.model.BaseResp;
import wireless.libs.network.HttpHandler;
import wireless.libs.okhttp.ApiUrl;

/**
 * Hotspot server requests answered through an HttpHandler.
 */
public class NetWorkWarpper {

    /** Asks for an upload slot for an image of size bytes and type imageType (such as "jpg"). */
    public static void applyImageUpload(int size, String imageType, final HttpHandler<ImageUploadVo> handler) {
        FormBody body = new FormBody.Builder()
                .add("uid", MainApplication.get().getUid())
                .add("token", MainApplication.get().getmToken2())
                .add("size", String.valueOf(size))
                .add("imageType", imageType)
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL_UPLOAD + ApiUrl.UPLOADPHOTO, body,
                new HttpCallBack<BaseResp<ImageUploadVo>>() {
                    @Override
                    public void onSuccess(BaseResp<ImageUploadVo> resp) {
                        // The literal comes first, so a null retStatus counts as a failure instead
                        // of throwing.
                        if ("000".equals(resp.getRetStatus())) {
                            handler.onSuccess(new ServerTip(resp.getRetStatus(), resp.getRetMsg()), resp.getRetBody());
                        } else {
                            // Any other status goes to onFailure with the server's own message,
                            // and the body is dropped.
                            handler.onFailure(resp.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error hands the handler only a fixed message saying the
                        // image upload failed. The exception itself is not passed on.
                        handler.onFailure("上传图片失败");
                    }
                });
    }
}
