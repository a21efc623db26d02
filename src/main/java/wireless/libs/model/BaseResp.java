/*
 * A generic answer envelope read from the JSON fields retStatus, retMsg and retBody, where T is
 * the body type a request expects. NetWorkWarpper checks retStatus for "000" before passing the
 * body on.
 */
package wireless.libs.model;

/**
 * The servers' answer envelope: {"retStatus": "000" on success, "retMsg": ..., "retBody": ...}.
 */
public class BaseResp<T> {
    private String retStatus;
    private String retMsg;
    private T retBody;

    public String getRetStatus() {
        return retStatus;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public T getRetBody() {
        return retBody;
    }

    @Override
    public String toString() {
        return "BaseResp{retStatus='" + retStatus + "', retMsg='" + retMsg + "', retBody=" + retBody + "}";
    }
}
