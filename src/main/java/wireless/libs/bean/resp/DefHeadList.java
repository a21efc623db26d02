package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The default avatars offered for a profile.
 */
public class DefHeadList implements Serializable {
}
