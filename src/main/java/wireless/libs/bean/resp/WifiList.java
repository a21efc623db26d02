package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The hotspots near the user.
 */
public class WifiList implements Serializable {
}
