package wireless.libs.bean.resp;

import java.io.Serializable;

/**
 * The Wi-Fi home's weather and news.
 */
public class WeatherNewsList implements Serializable {
}
