package jalvedex.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import jalvedex.com.tool.Mconfig;
import jalvedex.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the tests: start screens as Android does, run posted work, the backend. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the Activity through an Intent naming it, as the launcher or startActivity would. */
	public static <T extends Activity> ActivityController<T> start(Class<T> cls) {
		return start(cls, new Intent());
	}

	public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
		// Names the class under the app's package. The passed intent is changed in place, so
		// callers copy an intent they still need.
		intent.setComponent(new ComponentName("jalvedex.com", cls.getName()));
		// setup() takes the activity through create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The views on the Activity's screen whose text holds the given text. */
	public static ArrayList<View> withText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	/** Expands the first row, binds its view to the second row and back: each shows its own state. */
	public static void assertRecycledRowShowsItsOwnState(ListView list) {
		// Position of the first data row, after any header views.
		int first = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(first, null, list);
		// This view is fetched once. Rebinding the same row view must change it in place for the
		// checks below to hold.
		View part2 = row.findViewById(R.id.fruit_b_2);
		row.findViewById(R.id.fruit_an).performClick();
		assertEquals(View.VISIBLE, part2.getVisibility());
		list.getAdapter().getView(first + 1, row, list);
		assertEquals(View.GONE, part2.getVisibility());
		list.getAdapter().getView(first, row, list);
		assertEquals(View.VISIBLE, part2.getVisibility());
		// Collapses the first row again, leaving the list as it was found.
		row.findViewById(R.id.fruit_an).performClick();
	}

	/** Runs the main looper's posted and delayed work for the given time. */
	public static void idle(long millis) {
		// Moves the looper clock forward, running only work that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs posted work until the condition holds (work from other threads included), or fails. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 25 ms is about 5 s. The sleep lets other threads make progress before the
		// main looper is drained.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more so a condition reached in the last round still passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not reached in 5 s");
		}
	}

	/** Starts the backend stand-in on a free 127.0.0.1 port and points the app's settings at it. */
	public static BackendServer backend() throws Exception {
		// Port 0 lets the system pick a free port.
		BackendServer server = BackendServer.start(0);
		Mconfig.server = "http://127.0.0.1:" + server.port();
		Mconfig.upload = Mconfig.server;
		return server;
	}
}
