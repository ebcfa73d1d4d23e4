/*
 * Checks that DetailMessages picks its body text from the "showTYPE" int extra, with even values
 * giving the return notice and odd values the shop reply.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailMessagesTest {

	/**
	 * Starts a new DetailMessages with the given showTYPE extra and returns the text of its
	 * content view, so each call reads a separate activity.
	 */
	private static String shown(int showType) {
		DetailMessages detail = start(DetailMessages.class,
				new Intent().putExtra("showTYPE", showType)).get();
		return ((TextView) detail.findViewById(R.id.detalimessages_content)).getText().toString();
	}

	@Test
	public void evenRowsShowTheReturnNoticeOddRowsTheShopReply() {
		String notice = "您的订单25497已经退货成功，请注意查看。";
		String reply = "店家回复您的评价：感谢您对本店的支持，期待您的下次光临。";
		// Types 0 and 2 both give the notice and type 1 gives the reply, so the choice follows
		// parity and not the exact value.
		assertEquals(notice, shown(0));
		assertEquals(reply, shown(1));
		assertEquals(notice, shown(2));
	}
}
