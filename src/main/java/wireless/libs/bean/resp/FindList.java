package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The "find" page's content for the Service tab.
 */
public class FindList implements Serializable {
}
