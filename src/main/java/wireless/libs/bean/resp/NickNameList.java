package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * Random nicknames offered for a profile.
 */
public class NickNameList implements Serializable {
}
