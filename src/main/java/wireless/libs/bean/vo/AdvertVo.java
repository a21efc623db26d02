package wireless.libs.bean.vo;

import java.io.Serializable;

/**
 * The start screen's advert.
 */
public class AdvertVo implements Serializable {
}
