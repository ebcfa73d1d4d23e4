/*
 * Checks Messages' list, which shows three rows after the header views. The first row is a notice
 * and the second a reply, told apart by which delete button each holds. Clicking the reply opens
 * DetailMessages with showTYPE 1. Deleting the reply leaves two rows, and the row that moves into
 * its place is a notice with an even showTYPE.
 */
package jalvedex.com.activity;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import jalvedex.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Test
	public void aRowOpensItsDetailAndDeleteRemovesThatRowLeavingTheOthersTheirKind() {
		Messages messages = start(Messages.class).get();
		ListView list = (ListView) messages.findViewById(R.id.messageRefreshListView);
		// Rows are indexed after the header views, so positions hold whatever number of headers
		// the list has.
		int header = list.getHeaderViewsCount();
		assertEquals(header + 3, list.getChildCount());
		assertNotNull(list.getChildAt(header).findViewById(R.id.item_message_del1));
		View reply = list.getChildAt(header + 1);
		assertNotNull(reply.findViewById(R.id.item_message_del2));

		list.performItemClick(reply, header + 1, list.getItemIdAtPosition(header + 1));
		Intent next = shadowOf(messages).getNextStartedActivity();
		assertEquals(DetailMessages.class.getName(), next.getComponent().getClassName());
		// The default of -9 makes a missing extra fail the check.
		assertEquals(1, next.getIntExtra("showTYPE", -9));

		reply.findViewById(R.id.item_message_del2).performClick();
		// Lets the list lay out again after the delete, before its child count is read.
		idle(0);
		assertEquals(header + 2, list.getChildCount());
		View notice = list.getChildAt(header + 1);
		assertNotNull(notice.findViewById(R.id.item_message_del1));
		list.performItemClick(notice, header + 1, list.getItemIdAtPosition(header + 1));
		// Only parity is checked, since the moved row only needs to be a notice.
		assertEquals(0, shadowOf(messages).getNextStartedActivity().getIntExtra("showTYPE", -9) % 2);
	}
}
