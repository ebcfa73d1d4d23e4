/*
 * Checks that OrderListDetail shows the 35.00 total once and that its address row opens
 * AddAddress. Pay opens BeforePay, which must show the same amount when started from that intent.
 * The title bar's finish button closes the screen.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static jalvedex.com.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListDetailTest {

	@Test
	public void addressOpensAddAddressPayOpensBeforePayForTheSameSumAndBackCloses() {
		OrderListDetail order = start(OrderListDetail.class).get();
		// withText returns the views showing this text, and a size of 1 means the total appears
		// exactly once.
		assertEquals(1, withText(order, "合计：¥35.00").size());
		order.findViewById(R.id.tv_add_address).performClick();
		assertEquals(AddAddress.class.getName(),
				shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		order.findViewById(R.id.goto_pay_btn).performClick();
		Intent pay = shadowOf(order).getNextStartedActivity();
		assertEquals(BeforePay.class.getName(), pay.getComponent().getClassName());
		// BeforePay is started from the intent the pay button built, so the amount it shows is
		// checked for this order.
		assertEquals(1, withText(start(BeforePay.class, pay).get(), "¥35.00").size());
		order.findViewById(R.id.titlebar_finish).performClick();
		assertTrue(order.isFinishing());
	}
}
