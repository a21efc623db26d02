package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The jokes page's content.
 */
public class JokeList implements Serializable {
}
