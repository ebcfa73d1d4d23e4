package jalvedex.com;

import static jalvedex.com.TestSupport.idle;
import static jalvedex.com.TestSupport.start;
import static jalvedex.com.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zxing.android.CaptureActivity;

import jalvedex.com.activity.DetailGoods;
import jalvedex.com.activity.FruitActivity;
import jalvedex.com.activity.Medicine;
import jalvedex.com.activity.PublicWelfare;
import jalvedex.com.activity.SearchActivity;
import jalvedex.com.activity.Specialty;
import jalvedex.com.activity.SuperMarket;
import jalvedex.com.activity.Vegetables;
import jalvedex.com.activity.WaterStations;
import jalvedex.com.education.EduMainActivity;
import jalvedex.com.view.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {

	@Before
	public void setUp() {
		MainActivity.arrt.clear();
	}

	private static String next(MainActivity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static int dot(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static AMapLocation fix(String city) {
		AMapLocation location = new AMapLocation("lbs");
		location.setErrorCode(0);
		location.setCity(city);
		return location;
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void homeShowsCityBannerAndOpensEachScreen() {
		MainActivity a = start(MainActivity.class).get();
		assertEquals("北京", ((TextView) a.findViewById(R.id.top_adds)).getText().toString());

		// the banner pages every 2.5 s and its dot follows, wrapping after the last page
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		LinearLayout dots = (LinearLayout) a.findViewById(R.id.viewpager_cr);
		assertEquals(4, dots.getChildCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.yuan_03, dot((ImageView) dots.getChildAt(0)));
		idle(2400);
		assertEquals(0, pager.getCurrentItem());
		idle(100);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.yuan_05, dot((ImageView) dots.getChildAt(0)));
		assertEquals(R.drawable.yuan_03, dot((ImageView) dots.getChildAt(1)));
		for (int page : new int[] { 2, 3, 0 }) {
			idle(2550);
			assertEquals(page, pager.getCurrentItem());
		}
		assertEquals(R.drawable.yuan_03, dot((ImageView) dots.getChildAt(0)));
		assertEquals(R.drawable.yuan_05, dot((ImageView) dots.getChildAt(3)));

		Class<?>[] screens = { FruitActivity.class, Vegetables.class, SuperMarket.class,
				EduMainActivity.class, WaterStations.class, Medicine.class, Specialty.class,
				PublicWelfare.class };
		GridView grid = (GridView) a.findViewById(R.id.home_grid1);
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals("cell " + i, screens[i].getName(), next(a));
		}
		GridView newest = (GridView) a.findViewById(R.id.home_gridview3);
		newest.performItemClick(newest.getChildAt(0), 0, 0);
		assertEquals(DetailGoods.class.getName(), next(a));
		a.findViewById(R.id.top_edit).performClick();
		assertEquals(SearchActivity.class.getName(), next(a));
		a.findViewById(R.id.top_saoyisao).performClick();
		assertEquals(CaptureActivity.class.getName(), next(a));
	}

	@Test
	public void loadingDialogClosesAfterThreeSeconds() {
		start(MainActivity.class);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		idle(2900);
		assertTrue(loading.isShowing());
		idle(100);
		assertFalse(loading.isShowing());
	}

	@Test
	public void pullingTheListDownRefreshesIt() throws Exception {
		MainActivity a = start(MainActivity.class).get();
		RefreshListView list = (RefreshListView) a.findViewById(R.id.index_listview);
		TextView tips = (TextView) list.findViewById(R.id.head_tipsTextView);
		View head = (View) tips.getParent().getParent();
		assertTrue(head.getPaddingTop() < 0);
		touch(list, MotionEvent.ACTION_DOWN, 10);
		for (int y = 20; y <= 300; y += 10) {
			touch(list, MotionEvent.ACTION_MOVE, y);
		}
		assertEquals("松开刷新", tips.getText().toString());
		touch(list, MotionEvent.ACTION_UP, 300);
		assertEquals("正在刷新...", tips.getText().toString());
		assertEquals(0, head.getPaddingTop());
		waitFor(() -> "下拉刷新".equals(tips.getText().toString()));
		assertTrue(head.getPaddingTop() < 0);
	}

	@Test
	public void recreatingKeepsEachPictureOnceAndStopsTheOldBanner() {
		ActivityController<MainActivity> c = start(MainActivity.class);
		int newest = ((GridView) c.get().findViewById(R.id.home_gridview3)).getAdapter().getCount();
		int week = ((GridView) c.get().findViewById(R.id.home_gridview2)).getAdapter().getCount();
		assertEquals(35, newest);
		ViewPager old = (ViewPager) c.get().findViewById(R.id.viewpager);
		c.recreate();
		assertEquals(newest, ((GridView) c.get().findViewById(R.id.home_gridview3)).getAdapter().getCount());
		assertEquals(week, ((GridView) c.get().findViewById(R.id.home_gridview2)).getAdapter().getCount());
		idle(2500);
		assertEquals(0, old.getCurrentItem());
		assertEquals(1, ((ViewPager) c.get().findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void aNewCityAsksToSwitchAndSwitchingSavesIt() {
		RuntimeEnvironment.getApplication().getSharedPreferences("config_kd", Context.MODE_PRIVATE)
				.edit().putString("city", "上海").commit();
		MainActivity a = start(MainActivity.class).get();
		TextView city = (TextView) a.findViewById(R.id.top_adds);
		assertEquals("上海", city.getText().toString());

		// the same city, or a failed fix without a city, does not ask
		a.onLocationChanged(fix("上海"));
		AMapLocation failed = new AMapLocation("lbs");
		failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
		a.onLocationChanged(failed);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		a.onLocationChanged(fix("广州"));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals("所在城市为：广州", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("广州", city.getText().toString());
		assertEquals("广州", a.getSharedPreferences("config_kd", Context.MODE_PRIVATE)
				.getString("city", null));
		a.onLocationChanged(fix("广州"));
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static AlertDialog pressBack(MainActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("确定要退出吗", shadowOf(exit).getMessage().toString());
		assertFalse(a.isFinishing());
		return exit;
	}

	@Test
	public void backAsksAndConfirmingClosesTheApp() {
		MainActivity a = start(MainActivity.class).get();
		AlertDialog exit = pressBack(a);
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(exit.isShowing());
		assertFalse(a.isFinishing());
		exit = pressBack(a);
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(a.isFinishing());
	}
}
