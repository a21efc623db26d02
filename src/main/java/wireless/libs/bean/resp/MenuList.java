package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The head-line page's menu.
 */
public class MenuList implements Serializable {
}
