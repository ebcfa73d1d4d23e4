/*
 * Shows a refreshable message list built from the integers 0 to 2. Each value picks one of two row
 * layouts by its parity, a row's delete button removes it by index and redraws, and tapping a row
 * opens the message detail with that value as showTYPE. The list field is shared by the adapter,
 * the delete handlers and the click handler, so all three see removals at once.
 */
package jalvedex.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.view.RefreshListView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 消息: 偶数号是退货通知, 奇数号是店家回复; 删除后每条仍是原来的种类
 */
public class Messages extends BaseActivity {

	@ViewInject(id = R.id.messageRefreshListView)
	private RefreshListView mListView;
	private List<Integer> list = new ArrayList<Integer>();
	private MessagesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages);
		exit();
		setTitleBar_title("消息");
		TransparentStatusbar();
		for (int i = 0; i < 3; i++) {
			list.add(i);
		}
		adapter = new MessagesAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnRefreshListener(new RefreshListView.IOnRefreshListener() {
			@Override
			public void OnRefresh() {
				// Nothing is reloaded; the refresh header is just closed again.
				mListView.onRefreshComplete();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, DetailMessages.class);
				// The list's header rows count in position.
				intent.putExtra("showTYPE", list.get(position - mListView.getHeaderViewsCount()));
				startActivity(intent);
			}
		});
	}

	class MessagesAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// The kind comes from the stored value, not the position: after deleting index 0 of
			// [0, 1, 2] the list is [1, 2], and position 0 now shows value 1 with the second
			// layout.
			return list.get(position) % 2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			View del;
			if (getItemViewType(position) == 0) {
				view = getLayoutInflater().inflate(R.layout.item_messages_layout1, null);
				del = view.findViewById(R.id.item_message_del1);
			} else {
				view = getLayoutInflater().inflate(R.layout.item_messages_layout2, null);
				del = view.findViewById(R.id.item_message_del2);
			}
			del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is an int, so this removes by index, not the Integer value; the
					// rows then rebind with fresh positions.
					list.remove(position);
					notifyDataSetChanged();
				}
			});
			return view;
		}
	}
}
