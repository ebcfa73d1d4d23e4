/*
 * Robolectric test that follows Wallet's trading-details entry into TradingActivity. It takes the
 * intent that Wallet started, starts TradingActivity with that same intent, and reads the list
 * rows through the text of each row's views.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tradingDetailsOpenTradingActivityWhichListsTheTrades() {
		Wallet wallet = start(Wallet.class).get();
		wallet.findViewById(R.id.wallet_list).performClick();
		Intent next = shadowOf(wallet).getNextStartedActivity();
		assertEquals(TradingActivity.class.getName(), next.getComponent().getClassName());

		TradingActivity trading = start(TradingActivity.class, next).get();
		ListView list = (ListView) trading.findViewById(R.id.trad_listview);
		// getChildCount counts only laid-out rows, so three means all three trades are on screen;
		// row 1 is a +100.00 entry.
		assertEquals(3, list.getChildCount());
		View second = list.getChildAt(1);
		assertEquals("2015-06-12", text(second, R.id.tv_pl_time));
		assertEquals("充值", text(second, R.id.tv_name));
		assertEquals("+100.00", text(second, R.id.count));
		assertEquals("提现", text(list.getChildAt(2), R.id.tv_name));
	}
}
