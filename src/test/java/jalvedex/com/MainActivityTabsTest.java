/*
 * Robolectric tests for four of MainActivity's bottom tabs: cart, orders, "me" and settings. Each
 * test clicks through real views and checks text, visibility, toasts, dialogs and the next
 * Activity the screen starts. Before each test, setUp resets static state, launches MainActivity
 * and runs three seconds of looper time. The helpers below wrap the common steps of switching tab,
 * reading the started Activity and finding cart rows. The head-photo tests run a full round trip:
 * popup, then album or camera Intent, then ClipActivity, then the result fed back into
 * MainActivity, with Gallery and writePhoto supplying the picture.
 */
package jalvedex.com;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static jalvedex.com.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.byl.clipheadphoto.ClipActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import jalvedex.com.activity.Collection;
import jalvedex.com.activity.DetailOrder;
import jalvedex.com.activity.FeedBack;
import jalvedex.com.activity.LoginActivity;
import jalvedex.com.activity.Messages;
import jalvedex.com.activity.OrderListDetail;
import jalvedex.com.activity.Personal;
import jalvedex.com.activity.RegActivity;
import jalvedex.com.activity.SetNext;
import jalvedex.com.activity.SetPass;
import jalvedex.com.activity.Wallet;
import jalvedex.com.tool.Mconfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The four tabs after 首页 on MainActivity: 购物车, 订单, 我的, 设置. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

	/**
	 * Kept as a field so a test can recreate the Activity; after controller.recreate() the field
	 * main must be read again from the controller.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		// These statics are reset before every launch so no earlier test's values carry into this
		// one.
		Mconfig.lastActivity = null;
		MainActivity.arrt.clear();
		controller = start(MainActivity.class);
		main = controller.get();
		idle(3000); // the loading dialog closes
	}

	/**
	 * Clicks a bottom-bar button; callers then find the tab's views through main by id.
	 */
	private View tab(int id) {
		main.findViewById(id).performClick();
		return main.findViewById(R.id.fragment_container);
	}

	/**
	 * getNextStartedActivity removes the Intent it returns, so each call sees only what was
	 * started since the previous call; null means nothing was started.
	 */
	private String next() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/**
	 * Child i of carfragment_content is one cart group, and its item_item_carlist holds that
	 * group's item rows; the tests below find six rows in each of groups 0 and 1.
	 */
	private ViewGroup cartGroup(int i) {
		ViewGroup content = (ViewGroup) main.findViewById(R.id.carfragment_content);
		return (ViewGroup) content.getChildAt(i).findViewById(R.id.item_item_carlist);
	}

	// ---- 3. 购物车 ----

	@Test
	public void cartTicksCountInTheBottomBarAndSettles() {
		// The bottom bar stays hidden until a row is ticked; the count text follows the number of
		// ticked rows, and the total stays 0.0 for these rows.
		tab(R.id.category);
		View bottom = main.findViewById(R.id.carfragment_bottom);
		TextView carNum = (TextView) main.findViewById(R.id.carfragment_carnum);
		View first = cartGroup(0).getChildAt(0).findViewById(R.id.item_car_checkbox);
		View second = cartGroup(1).getChildAt(3).findViewById(R.id.item_car_checkbox);
		assertEquals(View.GONE, bottom.getVisibility());

		first.performClick();
		second.performClick();
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertEquals("2件商品共0.0元", carNum.getText().toString());

		// Unticking goes 2 → 1 with the bar still shown, then 1 → 0, which hides the bar and
		// raises the "nothing to settle" toast.
		first.performClick();
		assertEquals("1件商品共0.0元", carNum.getText().toString());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		second.performClick();
		assertEquals("0件商品共0.0元", carNum.getText().toString());
		assertEquals(View.GONE, bottom.getVisibility());
		assertEquals("没有任何要结算的物品", ShadowToast.getTextOfLatestToast());

		// With one row ticked again, the settle button opens OrderListDetail.
		first.performClick();
		main.findViewById(R.id.shop_btn_count).performClick();
		assertEquals(OrderListDetail.class.getName(), next());
	}

	@Test
	public void cartQuantityGoesUpAndDownButNotBelowZero() {
		// Row 2 of group 0 starts at 1: one add gives 2 and two subtracts give 0 without a toast,
		// because only a subtract at 0 is refused.
		tab(R.id.category);
		View row = cartGroup(0).getChildAt(2);
		TextView num = (TextView) row.findViewById(R.id.num);
		row.findViewById(R.id.add_button).performClick();
		assertEquals("2", num.getText().toString());
		row.findViewById(R.id.sub_button).performClick();
		row.findViewById(R.id.sub_button).performClick();
		assertEquals("0", num.getText().toString());
		assertNull(ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.sub_button).performClick();
		assertEquals("0", num.getText().toString());
		assertEquals("不能再少啦！", ShadowToast.getTextOfLatestToast());
		// the other rows keep their own quantity
		assertEquals("1", ((TextView) cartGroup(0).getChildAt(1).findViewById(R.id.num)).getText().toString());
	}

	/**
	 * The delete flow: a confirm dialog whose negative button leaves the row in place and whose
	 * positive button removes it.
	 */
	@Test
	public void cartDeleteAsksThenRemovesThatRowAndItsTick() {
		// Ticks row 4 of group 1 and row 0 of group 0 so the count reads 2 before the delete.
		tab(R.id.category);
		ViewGroup group = cartGroup(1);
		View row = group.getChildAt(4);
		TextView carNum = (TextView) main.findViewById(R.id.carfragment_carnum);
		row.findViewById(R.id.item_car_checkbox).performClick();
		cartGroup(0).getChildAt(0).findViewById(R.id.item_car_checkbox).performClick();
		assertEquals("2件商品共0.0元", carNum.getText().toString());
		row.findViewById(R.id.tv_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// idle(0) runs the posted dismissal; cancelling keeps all six rows.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(ask.isShowing());
		assertEquals(6, group.getChildCount());

		row.findViewById(R.id.tv_delete).performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("删除", shadowOf(ask).getTitle().toString());
		// Confirming removes exactly that row (5 left, index -1) and drops its tick, so the count
		// goes 2 → 1 while group 0 keeps its six rows and the bar stays visible.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(5, group.getChildCount());
		assertEquals(-1, group.indexOfChild(row));
		assertEquals(6, cartGroup(0).getChildCount());
		assertEquals("1件商品共0.0元", carNum.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.carfragment_bottom).getVisibility());
	}

	// ---- 4. 订单 ----

	private void assertOrders(int rowId, int background) {
		// The order list always has six rows, and only rows 1, 2, 4 and 5 (i % 3 != 0) hold the
		// given action view; rows 0 and 3 must lack it. The tab strip's background resource
		// identifies the selected status.
		ViewGroup rows = (ViewGroup) main.findViewById(R.id.order_layout);
		assertEquals(6, rows.getChildCount());
		for (int i = 0; i < 6; i++) {
			assertEquals(i % 3 != 0, rows.getChildAt(i).findViewById(rowId) != null);
		}
		assertEquals(background, shadowOf(main.findViewById(R.id.tab_menue).getBackground()).getCreatedFromResId());
	}

	@Test
	public void ordersTabsRefillTheListAndMoveTheHighlight() {
		// The index button shows the order screen; the two colours are read from resources to
		// compare against each tab's current text colour.
		tab(R.id.index);
		int blue = main.getResources().getColor(R.color.top_blue);
		int grey = main.getResources().getColor(R.color.textcolcor_434343);
		TextView all = (TextView) main.findViewById(R.id.order_rb1);
		TextView unpaid = (TextView) main.findViewById(R.id.order_rb2);
		TextView coming = (TextView) main.findViewById(R.id.order_rb3);
		assertOrders(R.id.oe2, R.drawable.dingbucaozi_02);
		assertEquals(blue, all.getCurrentTextColor());

		// Each status tab refills the same six rows with its own action view, swaps the strip
		// background and moves the blue text to itself while the tab left behind turns grey.
		unpaid.performClick();
		assertOrders(R.id.oe3, R.drawable.dingbuvcaozui_02);
		assertEquals(blue, unpaid.getCurrentTextColor());
		assertEquals(grey, all.getCurrentTextColor());

		coming.performClick();
		assertOrders(R.id.oe4, R.drawable.dingbucaozuo_02);
		assertEquals(blue, coming.getCurrentTextColor());
		assertEquals(grey, unpaid.getCurrentTextColor());

		all.performClick();
		assertOrders(R.id.oe2, R.drawable.dingbucaozi_02);
		// findViewById returns the first oe2 in the layout, which is in row 1, because row 0 has
		// none; it opens DetailOrder.
		main.findViewById(R.id.order_layout).findViewById(R.id.oe2).performClick();
		assertEquals(DetailOrder.class.getName(), next());
	}

	// ---- 5. 我的 ----

	@Test
	public void meOpensLoginRegisterAndItsRowsWithARedMessageCount() {
		// rows and screens pair up by index; user_name and me_personal_layout both lead to
		// Personal. Each next() call consumes one Intent, so every iteration checks only its own
		// click.
		tab(R.id.me);
		int[] rows = { R.id.tv_login, R.id.tv_reg, R.id.me_wallet_layout, R.id.me_personal_layout,
				R.id.user_name, R.id.mefragment_message_layout, R.id.mefrag_coll, R.id.updatepass };
		Class<?>[] screens = { LoginActivity.class, RegActivity.class, Wallet.class, Personal.class,
				Personal.class, Messages.class, Collection.class, SetPass.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next());
		}

		// The message label is a Spanned with a single red span from 2 to 5, which covers the
		// full-width bracketed count "（3）" and leaves the two leading characters uncoloured.
		Spanned message = (Spanned) ((TextView) main.findViewById(R.id.mefragment_message)).getText();
		assertEquals("消息（3）", message.toString());
		ForegroundColorSpan[] red = message.getSpans(0, message.length(), ForegroundColorSpan.class);
		assertEquals(1, red.length);
		assertEquals(Color.RED, red[0].getForegroundColor());
		assertEquals(2, message.getSpanStart(red[0]));
		assertEquals(5, message.getSpanEnd(red[0]));
	}

	/** The gallery: one picture, its file given in the DATA column as MediaStore does. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static so the test can set the path before Robolectric builds the provider; every query
		 * returns this path, whatever the uri, projection or selection.
		 */
		static String file;

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// One DATA column with a single row, which is the shape MainActivity reads the picked
			// file path from.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not served: insert gives back no uri, and delete and update report zero
			// rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Writes a solid blue w×h PNG; PNG ignores the quality argument of 100.
	 */
	private static void writePhoto(File file, int w, int h) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Tapping the round head opens the photo-source popup, fetched as the latest PopupWindow the
	 * application shadow recorded.
	 */
	private PopupWindow headPopup() {
		main.findViewById(R.id.head).performClick();
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws
	public void headPhotoFromTheAlbumIsCroppedAndShownInTheRoundHead() throws Exception {
		// The 60×40 picture is expected back as a 40×40 head, which is the shorter side, once
		// ClipActivity has cropped it.
		File photo = new File(main.getCacheDir(), "album.png");
		writePhoto(photo, 60, 40);
		Gallery.file = photo.getAbsolutePath();
		Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
		tab(R.id.me);
		ImageView head = (ImageView) main.findViewById(R.id.head);

		PopupWindow popup = headPopup();
		// Choosing the album closes the popup and asks for any image through ACTION_GET_CONTENT.
		popup.getContentView().findViewById(R.id.albums).performClick();
		assertFalse(popup.isShowing());
		Intent album = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		assertEquals("image/*", album.getType());

		// MainActivity turns the returned content uri into a file path through the DATA column and
		// passes that path to ClipActivity as the "path" extra.
		shadowOf(main).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://test.gallery/images/1")));
		Intent clip = shadowOf(main).getNextStartedActivity();
		assertEquals(ClipActivity.class.getName(), clip.getComponent().getClassName());
		assertEquals(photo.getAbsolutePath(), clip.getStringExtra("path"));

		// A copy of the clip Intent is used because start() overwrites its component; the confirm
		// button is found by its text and must be unique.
		ClipActivity clipper = start(ClipActivity.class, new Intent(clip)).get();
		clickText(clipper, "确定");
		assertTrue(clipper.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(clipper).getResultCode());

		// Holding the old drawable lets the check prove the head image was replaced, not just
		// redrawn.
		Object before = head.getDrawable();
		shadowOf(main).receiveResult(clip, Activity.RESULT_OK, shadowOf(clipper).getResultIntent());
		assertTrue(before != head.getDrawable());
		Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
		assertEquals(40, shown.getWidth());
		assertEquals(40, shown.getHeight());
	}

	/**
	 * Requires exactly one view with this text, so an ambiguous label fails the test instead of
	 * clicking the wrong view.
	 */
	private static void clickText(Activity activity, String text) {
		java.util.ArrayList<View> found = withText(activity, text);
		assertEquals(1, found.size());
		found.get(0).performClick();
	}

	@Test
	public void cameraPhotoIsCroppedFromTheFileTheCameraWasToldToWrite() throws Exception {
		// The capture Intent names an output uri; the test writes a 30×50 PNG at that path, as a
		// camera app would.
		tab(R.id.me);
		PopupWindow popup = headPopup();
		popup.getContentView().findViewById(R.id.photograph).performClick();
		Intent camera = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePhoto(new File(output.getPath()), 30, 50);
		// the screen may be recreated while the camera has it covered
		idle(1000);
		// The result goes to a fresh instance. Since the clip Intent must still carry the same
		// path, the output location has to survive recreation.
		controller.recreate();
		main = controller.get();
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		Intent clip = shadowOf(main).getNextStartedActivity();
		assertEquals(ClipActivity.class.getName(), clip.getComponent().getClassName());
		assertEquals(output.getPath(), clip.getStringExtra("path"));

		// cancel closes the popup; a cancelled or empty album result starts nothing
		popup = headPopup();
		popup.getContentView().findViewById(R.id.cancel).performClick();
		assertFalse(popup.isShowing());
		popup = headPopup();
		popup.getContentView().findViewById(R.id.albums).performClick();
		Intent album = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(album, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		shadowOf(main).receiveResult(album, Activity.RESULT_OK, null);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	// ---- 6. 设置 ----

	@Test
	public void settingsShowTheCacheSizeAndReReadItAfterClearing() throws Exception {
		// a picture the ImageLoader fetched, kept in its disk cache
		ImageLoader.getInstance().getDiskCache().save(Mconfig.upload + "/upload/a.jpg",
				new ByteArrayInputStream(new byte[2048]), null);
		// The cache holds one 2048-byte file, which shows as 2048 / 1024 = 2.00 KB with two
		// decimals.
		tab(R.id.more);
		TextView size = (TextView) main.findViewById(R.id.load_cache_sice);
		assertEquals("2.00KB", size.getText().toString());

		// Clearing shows a dialog, and the size is re-read only when three seconds have passed:
		// still 2.00KB at 2900 ms, then 0B and the dialog closed at 3000 ms.
		main.findViewById(R.id.clear_cache).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(2900);
		assertEquals("2.00KB", size.getText().toString());
		idle(100);
		assertEquals("0B", size.getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The feedback and settings rows open FeedBack and SetNext.
		main.findViewById(R.id.feedback_raletive).performClick();
		assertEquals(FeedBack.class.getName(), next());
		main.findViewById(R.id.setfragment_set).performClick();
		assertEquals(SetNext.class.getName(), next());
	}

	@Test
	public void shareOpensTheShareSheetWithTheAppsTitleAndText() {
		// Share starts a chooser titled with the app name that wraps an ACTION_SEND Intent
		// carrying the subject and the share text.
		tab(R.id.more);
		main.findViewById(R.id.set_share).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("酷点帮帮", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The inner send Intent travels as the chooser's EXTRA_INTENT parcelable.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(send);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("酷点帮帮", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("让酷点帮你 http://www.baidu.com", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
