/*
 * Presses each of DetailOrder's two buttons and then runs the screen it started from the recorded
 * intent. Confirm leads to AfterPay, whose check button toasts and finishes it. Cancel leads to
 * ReturnGood, which rejects a blank reason and accepts and closes on a filled one.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailOrderTest {

	/**
	 * Starts a new DetailOrder, clicks the given button and returns the intent Robolectric
	 * recorded as the next started activity. That intent is null if the click started nothing, and
	 * the callers would then fail at getComponent.
	 */
	private static Intent tap(int buttonId) {
		DetailOrder order = start(DetailOrder.class).get();
		order.findViewById(buttonId).performClick();
		return shadowOf(order).getNextStartedActivity();
	}

	@Test
	public void confirmOpensAfterPayWhichConfirmsReceiptAndCloses() {
		Intent next = tap(R.id.detailorder_btn_ok);
		assertEquals(AfterPay.class.getName(), next.getComponent().getClassName());
		// AfterPay is started from the intent DetailOrder built, so it gets whatever extras that
		// intent carries.
		AfterPay after = start(AfterPay.class, next).get();
		after.findViewById(R.id.afterpay_check).performClick();
		assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
		assertTrue(after.isFinishing());
	}

	@Test
	public void cancelOpensReturnGoodWhichNeedsAReason() {
		Intent next = tap(R.id.detailorder_btn_can);
		assertEquals(ReturnGood.class.getName(), next.getComponent().getClassName());
		ReturnGood ret = start(ReturnGood.class, next).get();
		EditText reason = (EditText) ret.findViewById(R.id.re_god);
		// A reason made only of spaces must get the same toast as an empty one, and the screen
		// must stay open.
		reason.setText("   ");
		ret.findViewById(R.id.btn_ok).performClick();
		assertEquals("请填写退货原因", ShadowToast.getTextOfLatestToast());
		assertFalse(ret.isFinishing());
		// A real reason is accepted, the submitted toast shows, and ReturnGood finishes.
		reason.setText("尺码不合适");
		ret.findViewById(R.id.btn_ok).performClick();
		assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
		assertTrue(ret.isFinishing());
	}
}
