package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The hotspots on the map.
 */
public class WifiMapList implements Serializable {
}
