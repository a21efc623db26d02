package org.zalrefen.video;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Exchanger;

/**
 * The camera's own looper thread. Once it runs, its Handler is handed back through the exchanger
 * given to the constructor.
 */
public class ViECameraThread extends Thread {
	private final Exchanger<Handler> mHandlerExchanger;

	public ViECameraThread(Exchanger<Handler> handlerExchanger) {
		super("ViECameraThread");
		mHandlerExchanger = handlerExchanger;
	}

	@Override
	public void run() {
		Looper.prepare();
		exchange(mHandlerExchanger, new Handler());
		Looper.loop();
	}

	/**
	 * Hands value to the other side of exchanger and returns what that side handed over. A null
	 * exchanger has no other side: value comes back at once.
	 */
	public static <T> T exchange(Exchanger<T> exchanger, T value) {
		if (exchanger == null) {
			return value;
		}
		try {
			return exchanger.exchange(value);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return value;
		}
	}
}
