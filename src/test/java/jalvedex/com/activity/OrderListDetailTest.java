package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListDetailTest {

	@Test
	public void addressOpensAddAddressPayOpensBeforePayAndBackCloses() {
		OrderListDetail order = start(OrderListDetail.class).get();
		order.findViewById(R.id.tv_add_address).performClick();
		assertEquals(AddAddress.class.getName(),
				shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		order.findViewById(R.id.goto_pay_btn).performClick();
		assertEquals(BeforePay.class.getName(),
				shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		order.findViewById(R.id.titlebar_finish).performClick();
		assertTrue(order.isFinishing());
	}
}
