package wireless.libs.bean.resp;

/**
 * The status part of a server answer: its retStatus and retMsg.
 */
public class ServerTip {
    private final String retStatus;
    private final String retMsg;

    public ServerTip(String retStatus, String retMsg) {
        this.retStatus = retStatus;
        this.retMsg = retMsg;
    }

}
