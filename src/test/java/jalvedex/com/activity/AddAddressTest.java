/*
 * Tests of the region field on AddAddress. Tapping spinner1 starts SelectCity for a result.
 * SelectCity chains three lists, province then city then county, and picking a county finishes it
 * with sheng, city and xian extras. AddAddress joins those extras into the region text, and a
 * cancelled result leaves that text unchanged.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import jalvedex.com.R;
import jalvedex.com.city.SelectCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {

	/** Taps a row of one of SelectCity's lists and returns the name that row shows. */
	private static String pick(SelectCity select, int listId, int position) {
		// Builds the row view once to read its tv_city text, then clicks a fresh view at the same
		// position with the adapter's id, so the list's item-click listener runs as it would for a
		// tap.
		ListView list = (ListView) select.findViewById(listId);
		String shown = ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.tv_city)).getText().toString();
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		return shown;
	}

	private static int rows(SelectCity select, int listId) {
		return ((ListView) select.findViewById(listId)).getAdapter().getCount();
	}

	/**
	 * Asserts both the target class and the fixed request code; the returned request keeps the
	 * Intent that the result is later fed back against.
	 */
	private static IntentForResult openSelectCity(AddAddress add) {
		add.findViewById(R.id.spinner1).performClick();
		IntentForResult sent = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(SelectCity.class.getName(), sent.intent.getComponent().getClassName());
		assertEquals(528980, sent.requestCode);
		return sent;
	}

	private static String region(AddAddress add) {
		return ((TextView) add.findViewById(R.id.spinner1)).getText().toString();
	}

	@Test
	public void provinceCityAndCountyPickedInSelectCityFillTheRegion() {
		// Province 0 has four entries, and province 0 with city 0 gives three counties. Switching
		// to province 1 lists two cities and empties the county list until a city is picked.
		AddAddress add = start(AddAddress.class).get();
		IntentForResult sent = openSelectCity(add);
		SelectCity select = start(SelectCity.class, sent.intent).get();
		assertEquals(4, rows(select, R.id.city_sheng));
		pick(select, R.id.city_sheng, 0);
		pick(select, R.id.city_shi, 0);
		assertEquals(3, rows(select, R.id.city_xian));
		// another province lists its own cities and empties the county list
		assertEquals("山东省", pick(select, R.id.city_sheng, 1));
		assertEquals(2, rows(select, R.id.city_shi));
		assertEquals(0, rows(select, R.id.city_xian));
		assertEquals("青岛市", pick(select, R.id.city_shi, 1));
		assertEquals("黄岛区", pick(select, R.id.city_xian, 2));

		// Picking a county finishes SelectCity at once with RESULT_OK and the three names as
		// extras.
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		Intent data = shadowOf(select).getResultIntent();
		assertEquals("山东省", data.getStringExtra("sheng"));
		assertEquals("青岛市", data.getStringExtra("city"));
		assertEquals("黄岛区", data.getStringExtra("xian"));
		shadowOf(add).receiveResult(sent.intent, Activity.RESULT_OK, data);
		// The region is the three names joined in the order province, city, county, with no
		// separator.
		assertEquals("山东省青岛市黄岛区", region(add));
	}

	@Test
	public void cancelledSelectCityLeavesTheRegionAsItWas() {
		AddAddress add = start(AddAddress.class).get();
		IntentForResult sent = openSelectCity(add);
		// A hand-made OK result sets the region without SelectCity, giving a known value for the
		// cancel check.
		shadowOf(add).receiveResult(sent.intent, Activity.RESULT_OK, new Intent()
				.putExtra("sheng", "河北省").putExtra("city", "保定市").putExtra("xian", "涿州市"));
		assertEquals("河北省保定市涿州市", region(add));

		sent = openSelectCity(add);
		SelectCity select = start(SelectCity.class, sent.intent).get();
		pick(select, R.id.city_sheng, 2);
		// Leaving through the title bar cancels with no data even after a province was picked, so
		// AddAddress keeps the earlier region.
		select.findViewById(R.id.titlebar_finish).performClick();
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
		assertNull(shadowOf(select).getResultIntent());
		shadowOf(add).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
		assertEquals("河北省保定市涿州市", region(add));
	}
}
