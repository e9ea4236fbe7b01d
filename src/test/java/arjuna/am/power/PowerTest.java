/*
 * Checks that a layout panel switches each of its twenty button and content pairs on and off, one
 * pair per parameter run. Each pair's off flag lives in its own preferences file, where true means
 * off: the button shows unselected and the content is GONE. The tests cover a click turning only
 * its own pair off and back on, rebuilt views reading the stored flag, the defaults when nothing
 * is stored, and the panel dropping and restoring its broadcast receivers when removed from and
 * re-added to the window.
 */
package arjuna.am.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric stands in for the host app: an Activity inflates the shipped layout, as a host
 * does, and pair N is driven through its views "buttonN" and "contentN".
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PowerTest {

	@Parameters(name = "pair {0}")
	public static List<Object[]> pairs() {
		List<Object[]> pairs = new ArrayList<>();
		// Pairs run from 1 to 20 inclusive, matching the loop over the other pairs below.
		for (int n = 1; n <= 20; n++) {
			pairs.add(new Object[] {n});
		}
		return pairs;
	}

	private final int n;

	public PowerTest(int n) {
		this.n = n;
	}

	@Test
	public void clickTurnsThePairOffThenOnAndStoresIt() {
		// Storing false first makes the pair start on, so the first click must turn it off.
		store(n, false);
		Activity host = inflate();
		View button = view(host, "button", n);

		button.performClick();
		// Idling the main looper lets anything the click queued run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertPair(host, n, false, View.GONE);
		assertTrue(prefs(n).getBoolean("MICON" + n, false));

		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertPair(host, n, true, View.VISIBLE);
		assertFalse(prefs(n).getBoolean("MICON" + n, true));

		// A click must not change any other pair's views or write a flag into that pair's file.
		for (int other = 1; other <= 20; other++) {
			if (other != n) {
				assertPair(host, other, true, View.VISIBLE);
				assertFalse(prefs(other).contains("MICON" + other));
			}
		}
	}

	@Test
	public void viewsBuiltAgainStartFromTheStoredFlag() {
		store(n, true);
		// Each inflate builds fresh views, so the state can only come from the stored flag.
		assertPair(inflate(), n, false, View.GONE);

		store(n, false);
		assertPair(inflate(), n, true, View.VISIBLE);
	}

	@Test
	public void withNothingStoredBothViewsStartOn() {
		Activity host = inflate();
		assertPair(host, n, true, View.VISIBLE);
		assertEquals(id(host, "a2m_icon_tombol", "drawable"),
				shadowOf(((ImageView) view(host, "button", n)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void panelLetsGoOfItsReceiversWhileOutOfTheWindow() {
		Activity host = inflate();
		ViewGroup frame = host.findViewById(android.R.id.content);
		View layout = frame.getChildAt(0);
		// Taking the layout out of the content frame detaches it from the window.
		frame.removeView(layout);
		assertEquals(0, receivers());

		frame.addView(layout);
		// Two receivers are counted, each registered for pair n's ON or OFF action.
		assertEquals(2, receivers());
		view(host, "button", n).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertPair(host, n, false, View.GONE);
	}

	private int receivers() {
		int count = 0;
		for (ShadowApplication.Wrapper wrapper
				: shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			// Only receivers for this run's pair count, so other pairs' receivers are ignored.
			if (wrapper.intentFilter.hasAction("MIC." + n + ".ON")
					|| wrapper.intentFilter.hasAction("MIC." + n + ".OFF")) {
				count++;
			}
		}
		return count;
	}

	private static Activity inflate() {
		// setup() brings the Activity to resumed, so the inflated layout is attached to a window.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.setContentView(R.layout.a2m_power);
		return host;
	}

	private static void assertPair(Activity host, int pair, boolean selected, int visibility) {
		assertEquals("button" + pair, selected, view(host, "button", pair).isSelected());
		assertEquals("content" + pair, visibility, view(host, "content", pair).getVisibility());
	}

	private static View view(Activity host, String kind, int pair) {
		return host.findViewById(id(host, kind + pair, "id"));
	}

	private static int id(Activity host, String name, String type) {
		return host.getResources().getIdentifier(name, type, host.getPackageName());
	}

	private static SharedPreferences prefs(int pair) {
		// Mode 0 is MODE_PRIVATE; the file name and the key both carry the pair number.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MICOFF" + pair, 0);
	}

	private static void store(int pair, boolean off) {
		prefs(pair).edit().putBoolean("MICON" + pair, off).commit();
	}
}
