/*
 * Shows three filter tabs, each tied to its own full-screen drop-down PopupWindow that is built
 * once in onCreate. A tab click highlights that tab through ChangTextViewColcor, toggles the tab's
 * own popup and dismisses the other two, so at most one popup is showing after any click. The tab
 * views sit in tv_listSelect in the order class, od, distance, which matches the indices 0, 1 and
 * 2 passed by the click handlers.
 */
package jalvedex.com.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 特产
 */
public class Specialty extends BaseActivity {

	/**
	 * Each popup belongs to one tab: m_pwSelectors to te_class, m_pwSelectors2 to te_od and
	 * m_pwSelectors3 to te_distance.
	 */
	private PopupWindow m_pwSelectors;
	private PopupWindow m_pwSelectors2;
	private PopupWindow m_pwSelectors3;

	@ViewInject(click = "teClass", id = R.id.techan_class)
	private TextView te_class;
	@ViewInject(click = "teOd", id = R.id.techan_od)
	private TextView te_od;
	@ViewInject(click = "teDistance", id = R.id.techan_distance)
	private TextView te_distance;
	private List<TextView> tv_listSelect = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_techan);
		// The order of these adds fixes the index that each handler passes to ChangTextViewColcor.
		tv_listSelect.add(te_class);
		tv_listSelect.add(te_od);
		tv_listSelect.add(te_distance);
		// All three popups must exist before any tab click, because every handler calls isShowing
		// on all of them.
		pop1();
		pop2();
		pop3();
	}

	private void pop3() {
		LinearLayout popuplayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.pop_techan3, null)
				.findViewById(R.id.popupLayout_techan3);
		// The true argument makes the popup focusable, and the MATCH_PARENT sizes make it fill the
		// space below the anchor tab.
		m_pwSelectors3 = new PopupWindow(popuplayout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		m_pwSelectors3.setBackgroundDrawable(new BitmapDrawable());
	}

	private void pop2() {
		LinearLayout popuplayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.pop_techan2, null)
				.findViewById(R.id.popupLayout_techan2);
		m_pwSelectors2 = new PopupWindow(popuplayout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		m_pwSelectors2.setBackgroundDrawable(new BitmapDrawable());

	}

	private void pop1() {
		LinearLayout popuplayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.pop_techan1, null)
				.findViewById(R.id.popupLayout_quangutechan1);
		m_pwSelectors = new PopupWindow(popuplayout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());

	}

	/**
	 * Example: with popup 2 open, tapping this tab highlights tab 0, shows popup 1 and closes
	 * popup 2. Tapping it again closes popup 1, but tab 0 stays highlighted.
	 */
	public void teClass(View v) {
		ChangTextViewColcor(0);
		if (m_pwSelectors.isShowing()) {
			m_pwSelectors.dismiss();
		} else {
			m_pwSelectors.showAsDropDown(v, 0, 0);
		}
		if (m_pwSelectors2.isShowing()) {
			m_pwSelectors2.dismiss();
		}
		if (m_pwSelectors3.isShowing()) {
			m_pwSelectors3.dismiss();
		}
	}

	public void teOd(View v) {
		ChangTextViewColcor(1);
		if (m_pwSelectors2.isShowing()) {
			m_pwSelectors2.dismiss();
		} else {
			m_pwSelectors2.showAsDropDown(v, 0, 0);

		}
		if (m_pwSelectors.isShowing()) {
			m_pwSelectors.dismiss();
		}
		if (m_pwSelectors3.isShowing()) {
			m_pwSelectors3.dismiss();
		}
	}

	public void teDistance(View v) {
		ChangTextViewColcor(2);
		if (m_pwSelectors3.isShowing()) {
			m_pwSelectors3.dismiss();
		} else {
			m_pwSelectors3.showAsDropDown(v, 0, 0);

		}
		if (m_pwSelectors.isShowing()) {
			m_pwSelectors.dismiss();
		}
		if (m_pwSelectors2.isShowing()) {
			m_pwSelectors2.dismiss();
		}
	}

	/**
	 * Gives tab j blue text and the liu1_02 background and resets the others; a j outside 0 to 2
	 * leaves every tab reset.
	 */
	private void ChangTextViewColcor(int j) {
		for (int i = 0; i < tv_listSelect.size(); i++) {
			if (j == i) {
				tv_listSelect.get(i).setTextColor(
						getResources().getColor(R.color.top_blue));
				tv_listSelect.get(i).setBackgroundResource(R.drawable.liu1_02);
			} else {
				tv_listSelect.get(i).setTextColor(
						getResources().getColor(R.color.textcolcor_606060));
				tv_listSelect.get(i).setBackgroundResource(R.drawable.liu1_04);
			}

		}
	}

	/**
	 * Resets all three tabs to the unselected text color and the liu1_04 background.
	 */
	private void ChangTextViewColcor() {
		for (int i = 0; i < tv_listSelect.size(); i++) {
			tv_listSelect.get(i).setTextColor(
					getResources().getColor(R.color.textcolcor_606060));
			tv_listSelect.get(i).setBackgroundResource(R.drawable.liu1_04);
		}
	}

}
