/*
 * Lists three fixed trading records from three parallel arrays, one row per index, using a holder
 * cached in each row's tag so recycled rows skip the view lookups.
 */
package jalvedex.com.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jalvedex.com.R;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 交易明细：固定的示例记录
 */
public class TradingActivity extends BaseActivity {
	@ViewInject(id = R.id.trad_listview)
	private ListView listView;

	/**
	 * The arrays are read by the same index: record i is dates[i], kinds[i] and amounts[i]. Rows
	 * are counted from dates, so kinds and amounts must be at least as long.
	 */
	private String[] dates = { "2015-06-18", "2015-06-12", "2015-06-03" };
	private String[] kinds = { "购物消费", "充值", "提现" };
	private String[] amounts = { "-36.50", "+100.00", "-50.00" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trading);
		exit();
		setTitleBar_title("交易明细");
		TransparentStatusbar();
		listView.setAdapter(new TradingAdapter());
	}

	class TradingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dates.length;
		}

		@Override
		public Object getItem(int position) {
			// Rows are filled straight from the arrays, so no item object is needed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHold viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHold();
				convertView = getLayoutInflater().inflate(R.layout.item_trading, null);
				viewHold.tv_date = (TextView) convertView.findViewById(R.id.tv_pl_time);
				viewHold.tv_kind = (TextView) convertView.findViewById(R.id.tv_name);
				viewHold.tv_amount = (TextView) convertView.findViewById(R.id.count);
				convertView.setTag(viewHold);
			} else {
				// A recycled row carries the holder set when it was first inflated, so only the
				// texts are reset below.
				viewHold = (ViewHold) convertView.getTag();
			}
			viewHold.tv_date.setText(dates[position]);
			viewHold.tv_kind.setText(kinds[position]);
			viewHold.tv_amount.setText(amounts[position]);
			return convertView;
		}

		class ViewHold {
			TextView tv_date, tv_kind, tv_amount;
		}
	}
}
