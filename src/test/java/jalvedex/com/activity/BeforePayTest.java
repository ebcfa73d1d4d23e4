/*
 * Checks that BeforePay's four payment radio buttons act as one group: the first starts checked,
 * tapping another moves the check, and tapping the checked one keeps it. The confirm button toasts
 * the 1-based number of the chosen method.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeforePayTest {

	/**
	 * The order of these ids gives each position in the string checked() builds.
	 */
	private static final int[] METHODS = { R.id.beforepay_rb1, R.id.beforepay_rb2,
			R.id.beforepay_rb3, R.id.beforepay_rb4 };

	/** The methods shown checked, as a string like "0100". */
	private static String checked(BeforePay pay) {
		// One character per method, '1' if checked; for example, only the second checked reads
		// "0100".
		StringBuilder s = new StringBuilder();
		for (int id : METHODS) {
			s.append(((RadioButton) pay.findViewById(id)).isChecked() ? '1' : '0');
		}
		return s.toString();
	}

	@Test
	public void oneOfTheFourMethodsIsCheckedAtATime() {
		BeforePay pay = start(BeforePay.class).get();
		assertEquals("1000", checked(pay));
		pay.findViewById(R.id.beforepay_rb4).performClick();
		assertEquals("0001", checked(pay));
		pay.findViewById(R.id.beforepay_rb2).performClick();
		assertEquals("0100", checked(pay));
		pay.findViewById(R.id.beforepay_rb2).performClick();
		assertEquals("0100", checked(pay));
		pay.findViewById(R.id.btn_on).performClick();
		assertEquals("选择的支付方式为第2种", ShadowToast.getTextOfLatestToast());
	}
}
