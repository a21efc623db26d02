package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The head-line page's hot news.
 */
public class HotInfoList implements Serializable {
}
