package w1;

import android.os.Handler;
import android.os.Looper;

/**
 * Bridge between the game's JS and Java: answers to JS are sent on m_Handler, the main thread.
 */
public class JSBridge {
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
}
