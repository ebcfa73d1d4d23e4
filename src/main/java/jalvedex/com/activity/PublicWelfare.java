/*
 * Shows a screen with two pull-to-refresh lists of six rows each, one visible at a time, switched
 * by two tab labels, plus a filter popup opened from a third label. The active tab lives in index,
 * 0 for the shop list and 1 for the food list, and each path that closes the popup reads it to put
 * the highlight back on that tab. The popup holds five independent toggle buttons whose checked
 * flags sit in listButton, and four mutually exclusive buttons tracked by radioButtonNum.
 * initLoader and initPopView fill loader, options and m_pwSelectors, which row binding and the
 * click handlers read later. Pull-to-refresh and load-more on the first list run short background
 * waits through AsyncTask subclasses.
 */
package jalvedex.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import jalvedex.com.R;
import jalvedex.com.tool.Mconfig;
import jalvedex.com.pojo.ListButtonPop;
import jalvedex.com.view.RefreshListView;

/**
 * Acts as the refresh and load-more listener for mListView only, and as the click listener for the
 * three labels, the nine popup buttons and the popup backdrop.
 */
public class PublicWelfare extends BaseActivity implements RefreshListView.IOnRefreshListener, RefreshListView.IOnLoadMoreListener, View.OnClickListener {
    private RefreshListView mListView, mListView2;
    private DisplayImageOptions options;
    private ImageLoader loader;
    private Context mContext;
    private PopupWindow m_pwSelectors;
    private TextView tv_food, tv_shop;
    /**
     * Wraps btn1 to btn5 in order, so entry i holds the checked flag for button i+1; btn6 to btn9
     * are not in it.
     */
    List<ListButtonPop> listButton = new ArrayList<ListButtonPop>();
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    /**
     * radioButtonNum is 0 to 3 for whichever of btn6 to btn9 is selected, starting at 0; index is
     * 0 while the shop list is shown and 1 for the food list; pos counts finished load-more waits.
     */
    private int radioButtonNum = 0, index = 0, pos = 0;
    private fruitAdapter fruitAdapter_2;
    private fruit2Adapter fruit2Adapter_2;
    TextView tv_select;
    /**
     * Hold the latest task of each kind; a new instance is made per request because an AsyncTask
     * can execute only once.
     */
    private LoadMoreDataAsynTask mLoadMoreAsynTask;
    private RefreshDataAsynTask mRefreshAsynTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up any view with findViewById.
        setContentView(R.layout.activity_fruit);
        TransparentStatusbar();
        // mContext has to be set before initPopView, which inflates the popup layout from it.
        mContext = this;
        initLoader();

        exit();
        setTitleBar_Right(this);
        setTitleBar_title("公益");
        // The popup's listeners read tv_shop, tv_food and tv_select only when events arrive, so
        // building the popup before initView assigns those fields works.
        initPopView();
        initView();
    }


    /**
     * Fills loader and options, which both adapters use in getView to load each row's image.
     */
    private void initLoader() {
        //使用ImageLoader的单例模式加载图片
        loader = ImageLoader.getInstance();
        //DisplayImageOptions是用于设置图片显示的类
        //详细的用法，可以参考文档
        options = new DisplayImageOptions.Builder()
                //正在加载的时候填充的图片
                .showImageOnLoading(R.drawable.ic_launcher)
                //uri为空的时候显示的图片
                .showImageForEmptyUri(R.drawable.ic_launcher)
                //加载失败的时候显示的图片
                .showImageOnFail(R.drawable.ic_launcher)
                //设置是否缓存在内存当中
                .cacheInMemory(true)
                //设置是否缓存在手机ROM当中
                .cacheOnDisk(true)
                //使用RoundedBitmapDisplayer这个类，把得到的图片圆角处理
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    /**
     * Wires both lists: mListView, the shop list, gets this activity as refresh and load-more
     * listener and a row tap opens ShopActivity, while a tap on a mListView2 row opens
     * DetailGoods.
     */
    private void initView() {
        mListView = (RefreshListView) findViewById(R.id.fruit_Refreshlistview);
        mListView2 = (RefreshListView) findViewById(R.id.fruit_Refreshlistview2);
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        fruit2Adapter_2 = new fruit2Adapter();
        mListView2.setAdapter(fruit2Adapter_2);
        mListView2.setOnRefreshListener(new RefreshListView.IOnRefreshListener() {
            @Override
            public void OnRefresh() {
            }
        });
        mListView2.setOnLoadMoreListener(new RefreshListView.IOnLoadMoreListener() {
            @Override
            public void OnLoadMore() {
            }
        });
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DetailGoods.class);
                startActivity(intent);
            }
        });
        fruitAdapter_2 = new fruitAdapter();
        mListView.setAdapter(fruitAdapter_2);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                startActivity(intent);
            }
        });
        // The filter label and both tab labels all route to onClick, which tells them apart by
        // view id.
        tv_select = (TextView) findViewById(R.id.fruit_select);
        tv_select.setOnClickListener(this);
        tv_food = (TextView) findViewById(R.id.fruit_btn_food);
        tv_food.setOnClickListener(this);
        tv_shop = (TextView) findViewById(R.id.fruit_btn_shop);
        tv_shop.setOnClickListener(this);
    }

    /**
     * Inflates the popup once; its view and buttons are reused each time it is shown, so toggle
     * and radio looks persist between openings.
     */
    private void initPopView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup, null);
        LinearLayout popuplayout = (LinearLayout) view.findViewById(R.id.popupLayout);
        btn1 = (Button) view.findViewById(R.id.pop_button1);
        btn2 = (Button) view.findViewById(R.id.pop_button2);
        btn3 = (Button) view.findViewById(R.id.pop_button3);
        btn4 = (Button) view.findViewById(R.id.pop_button4);
        btn5 = (Button) view.findViewById(R.id.pop_button5);
        btn6 = (Button) view.findViewById(R.id.pop_button6);
        btn7 = (Button) view.findViewById(R.id.pop_button7);
        btn8 = (Button) view.findViewById(R.id.pop_button8);
        btn9 = (Button) view.findViewById(R.id.pop_button9);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        listButton.add(new ListButtonPop(btn1));
        listButton.add(new ListButtonPop(btn2));
        listButton.add(new ListButtonPop(btn3));
        listButton.add(new ListButtonPop(btn4));
        listButton.add(new ListButtonPop(btn5));
        final Button btn_ok = (Button) view.findViewById(R.id.pop_ok);
        final Button btn_no = (Button) view.findViewById(R.id.pop_no);
        // pop_b_linear is inside the popup; since the window fills the parent, taps on this area
        // reach onClick and close it.
        view.findViewById(R.id.pop_b_linear).setOnClickListener(this);
        // The reset button works on touch phases: press clears all five toggles, release selects
        // btn6 again and restores the tab highlight while leaving the popup open. Returning false
        // lets the button keep its normal touch handling.
        btn_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_no.setTextColor(getResources().getColor(R.color.white));
                        for (int i = 0; i < listButton.size(); i++) {
                            listButton.get(i).getBtn().setBackgroundResource(R.drawable.pop_btn_ordinary);
                            listButton.get(i).isCheck = false;
                            listButton.get(i).btn.setTextColor(getResources().getColor(R.color.grey));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        btn_no.setTextColor(getResources().getColor(R.color.grey));
                        btn6.setBackgroundResource(R.drawable.pop_btn_click);
                        btn6.setTextColor(getResources().getColor(R.color.white));
                        radioButtonNum = 0;
                        btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
                        btn7.setTextColor(getResources().getColor(R.color.grey));
                        btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
                        btn8.setTextColor(getResources().getColor(R.color.grey));
                        btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
                        btn9.setTextColor(getResources().getColor(R.color.grey));
                        // A null label ends the release handling here, after the radio group has
                        // already been reset.
                        if (tv_shop == null || tv_food == null) {
                            break;
                        }
                        // Example: with index 1 the food label is highlighted again; the shop
                        // label keeps the grey look onClick gave it when the popup opened.
                        if (index == 0) {
                            tv_shop.setBackgroundResource(R.drawable.liu1_02);
                            tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
                        } else if (index == 1) {
                            tv_food.setBackgroundResource(R.drawable.liu1_02);
                            tv_food.setTextColor(getResources().getColor(R.color.top_blue));
                        }
                        tv_select.setTextColor(getResources().getColor(R.color.grey));
                        tv_select.setBackgroundResource(R.drawable.liu1_04);
                        break;
                }
                return false;
            }
        });
        // The confirm button whitens its text on press; on release it greys it, restores the
        // active tab's highlight and dismisses the popup.
        btn_ok.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_ok.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case MotionEvent.ACTION_UP:
                        btn_ok.setTextColor(getResources().getColor(R.color.grey));
                        if (tv_shop == null || tv_food == null) {
                            break;
                        }
                        if (index == 0) {
                            tv_shop.setBackgroundResource(R.drawable.liu1_02);
                            tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
                        } else if (index == 1) {
                            tv_food.setBackgroundResource(R.drawable.liu1_02);
                            tv_food.setTextColor(getResources().getColor(R.color.top_blue));
                        }
                        tv_select.setTextColor(getResources().getColor(R.color.grey));
                        tv_select.setBackgroundResource(R.drawable.liu1_04);
                        m_pwSelectors.dismiss();
                        break;
                }
                return false;
            }
        });
        // The content is popupLayout, a child of the inflated view, sized to the whole parent;
        // false makes the window non-focusable.
        m_pwSelectors = new PopupWindow(popuplayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Handles every label and popup button by view id; the popup button cases change only button
     * looks and the flags in listButton and radioButtonNum.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fruit_btn_food:
                // Switching to the food tab hides the shop list and closes an open popup with the
                // select label back to grey; the food label is highlighted directly, so no restore
                // by index is needed.
                index = 1;
                mListView.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                tv_shop.setBackgroundResource(R.drawable.liu1_04);
                tv_food.setBackgroundResource(R.drawable.liu1_02);
                tv_food.setTextColor(getResources().getColor(R.color.top_blue));
                tv_shop.setTextColor(getResources().getColor(R.color.grey));
                if (m_pwSelectors.isShowing()) {

                    m_pwSelectors.dismiss();
                    tv_select.setTextColor(getResources().getColor(R.color.grey));
                    tv_select.setBackgroundResource(R.drawable.liu1_04);
                }
                break;
            case R.id.fruit_btn_shop:
                // 0 marks the shop tab, matching the highlight restore code
                index = 0;
                tv_shop.setBackgroundResource(R.drawable.liu1_02);
                tv_food.setBackgroundResource(R.drawable.liu1_04);
                tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
                tv_food.setTextColor(getResources().getColor(R.color.grey));
                mListView2.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                if (m_pwSelectors.isShowing()) {
                    m_pwSelectors.dismiss();
                    tv_select.setTextColor(getResources().getColor(R.color.grey));
                    tv_select.setBackgroundResource(R.drawable.liu1_04);
                }
                break;
            // Toggles the popup: when open, it puts the highlight back on the tab named by index
            // and closes; when closed, it greys both tabs, marks the select label and drops the
            // popup below it at offset 0, 0.
            case R.id.fruit_select:
                if (m_pwSelectors.isShowing()) {
                    // Leaving here keeps the popup open.
                    if (tv_shop == null || tv_food == null) {
                        break;
                    }
                    if (index == 0) {
                        tv_shop.setBackgroundResource(R.drawable.liu1_02);
                        tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
                    } else if (index == 1) {
                        tv_food.setBackgroundResource(R.drawable.liu1_02);
                        tv_food.setTextColor(getResources().getColor(R.color.top_blue));
                    }
                    tv_select.setTextColor(getResources().getColor(R.color.grey));
                    tv_select.setBackgroundResource(R.drawable.liu1_04);
                    m_pwSelectors.dismiss();
                } else {
                    if (tv_shop == null || tv_food == null || tv_select == null) {
                        break;
                    }
                    tv_shop.setBackgroundResource(R.drawable.liu1_04);
                    tv_food.setBackgroundResource(R.drawable.liu1_04);
                    tv_shop.setTextColor(getResources().getColor(R.color.grey));
                    tv_food.setTextColor(getResources().getColor(R.color.grey));
                    tv_select.setTextColor(getResources().getColor(R.color.top_blue));
                    tv_select.setBackgroundResource(R.drawable.liu1_02);
                    m_pwSelectors.showAsDropDown(tv_select, 0, 0);
                }
                break;
            // Each of btn1 to btn5 flips its own entry in listButton and its look; the button
            // number minus one is the entry index, so button 3 uses listButton.get(2).
            case R.id.pop_button1:
                if (listButton.get(0).isCheck) {
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn1.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(0).isCheck = false;
                } else {
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn1.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(0).isCheck = true;
                }
                break;
            case R.id.pop_button2:
                if (listButton.get(1).isCheck) {
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn2.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(1).isCheck = false;
                } else {
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn2.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(1).isCheck = true;
                }
                break;
            case R.id.pop_button3:
                if (listButton.get(2).isCheck) {
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn3.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(2).isCheck = false;
                } else {
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn3.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(2).isCheck = true;
                }
                break;
            case R.id.pop_button4:
                if (listButton.get(3).isCheck) {
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn4.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(3).isCheck = false;
                } else {
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn4.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(3).isCheck = true;
                }
                break;
            case R.id.pop_button5:
                if (listButton.get(4).isCheck) {
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn5.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(4).isCheck = false;
                } else {
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn5.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(4).isCheck = true;
                }
                break;
            // btn6 to btn9 act as one choice: the chosen button gets the clicked look and its
            // number in radioButtonNum, from 0 for btn6 up to 3 for btn9, and the other three are
            // set back to plain.
            case R.id.pop_button6:
                btn6.setBackgroundResource(R.drawable.pop_btn_click);
                btn6.setTextColor(getResources().getColor(R.color.white));
                radioButtonNum = 0;
                btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn7.setTextColor(getResources().getColor(R.color.grey));
                btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn8.setTextColor(getResources().getColor(R.color.grey));
                btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn9.setTextColor(getResources().getColor(R.color.grey));
                break;
            case R.id.pop_button7:
                radioButtonNum = 1;
                btn7.setBackgroundResource(R.drawable.pop_btn_click);
                btn7.setTextColor(getResources().getColor(R.color.white));
                btn6.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn6.setTextColor(getResources().getColor(R.color.grey));
                btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn8.setTextColor(getResources().getColor(R.color.grey));
                btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn9.setTextColor(getResources().getColor(R.color.grey));
                break;
            case R.id.pop_button8:
                radioButtonNum = 2;
                btn8.setBackgroundResource(R.drawable.pop_btn_click);
                btn8.setTextColor(getResources().getColor(R.color.white));
                btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn7.setTextColor(getResources().getColor(R.color.grey));
                btn6.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn6.setTextColor(getResources().getColor(R.color.grey));
                btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn9.setTextColor(getResources().getColor(R.color.grey));
                break;
            case R.id.pop_button9:
                radioButtonNum = 3;
                btn9.setBackgroundResource(R.drawable.pop_btn_click);
                btn9.setTextColor(getResources().getColor(R.color.white));
                btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn7.setTextColor(getResources().getColor(R.color.grey));
                btn6.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn6.setTextColor(getResources().getColor(R.color.grey));
                btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn8.setTextColor(getResources().getColor(R.color.grey));
                break;
            // The window is dismissed first, so a tap on the backdrop closes it even when a label
            // is null, then the active tab is highlighted.
            case R.id.pop_b_linear:
                m_pwSelectors.dismiss();
                if (tv_shop == null || tv_food == null) {
                    break;
                }
                if (index == 0) {
                    tv_shop.setBackgroundResource(R.drawable.liu1_02);
                    tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
                } else if (index == 1) {
                    tv_food.setBackgroundResource(R.drawable.liu1_02);
                    tv_food.setTextColor(getResources().getColor(R.color.top_blue));
                }
                tv_select.setTextColor(getResources().getColor(R.color.grey));
                tv_select.setBackgroundResource(R.drawable.liu1_04);
                break;
        }
    }

    /**
     * Pull-to-refresh on mListView starts a fresh task whose completion ends the list's refresh
     * state.
     */
    @Override
    public void OnRefresh() {
        mRefreshAsynTask = new RefreshDataAsynTask();
        mRefreshAsynTask.execute();
    }

    /**
     * Load-more on mListView starts a fresh task each time it fires.
     */
    @Override
    public void OnLoadMore() {
        mLoadMoreAsynTask = new LoadMoreDataAsynTask();
        mLoadMoreAsynTask.execute();
    }

    /**
     * Waits two seconds off the main thread, then ends the refresh in onPostExecute, which runs on
     * the main thread.
     */
    class RefreshDataAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // An interrupt only cuts the wait short; the method still returns null, so
            // onRefreshComplete still follows unless the task is cancelled.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Touches the list view, so it belongs here on the main thread rather than in
            // doInBackground.
            mListView.onRefreshComplete();
        }
    }

    /**
     * Waits two seconds in the background and counts the pass in pos.
     */
    class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // pos rises by one per finished wait, also after an interrupt: after three load-more
            // pulls it is 3.
            pos++;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Adapter for the shop list: six fixed rows, each with an image and a label that switches
     * between two parts of the row. getItem and getItemId return null and 0, so item clicks work
     * from position alone.
     */
    class fruitAdapter extends BaseAdapter {
        // Which rows are expanded, by position, so a recycled row view shows its own row's state.
        private boolean[] open = new boolean[getCount()];

        @Override
        public int getCount() {
            // open is sized from this value when the adapter is built, so the count must stay
            // fixed for the adapter's life or open[position] can run past the end.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row reuses its views through the tag holder instead of looking them up
            // again.
            ViewHold holder;
            if (convertView == null) {
                holder = new ViewHold();
                convertView = getLayoutInflater().inflate(R.layout.fruit_adapter_item, null);
                holder.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
                holder.l_b1 = (LinearLayout) convertView.findViewById(R.id.fruit_b_1);
                holder.l_b2 = (LinearLayout) convertView.findViewById(R.id.fruit_b_2);
                holder.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }
            // Every row loads the same image path under Mconfig.upload; with memory and disk
            // caching set in options, later rows can be served from cache.
            String  img_url = Mconfig.upload + "/upload/touxiang/1112.jpg";
            loader.displayImage(img_url,holder.ima,options);
            // A final copy so the click listener can capture the holder.
            final ViewHold hold = holder;
            // The click swaps the row's parts and records the state in open for its position.
            hold.tv_an.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hold.l_b1.getVisibility() == View.VISIBLE) {
                        hold.l_b1.setVisibility(View.GONE);
                        hold.l_b2.setVisibility(View.VISIBLE);
                        Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
                        // setCompoundDrawables draws with the bounds already on the drawable, so
                        // they are set to its minimum size first.
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        hold.tv_an.setCompoundDrawables(null, null, img_off, null);
                    } else {
                        hold.l_b1.setVisibility(View.VISIBLE);
                        hold.l_b2.setVisibility(View.GONE);
                        Drawable img_off = getResources().getDrawable(R.drawable.lll);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        hold.tv_an.setCompoundDrawables(null, null, img_off, null);
                    }
                    // Reads the state from the views, so the recorded value matches the screen
                    // after either branch.
                    open[position] = hold.l_b2.getVisibility() == View.VISIBLE;
                }

            });
            // A recycled view may still show another row's state. Example: row 1 expanded (open[1]
            // true) scrolls off and its view is reused for row 4 with open[4] false; l_b2 is
            // visible, the values differ, and the click collapses it. The listener must be set
            // above first, or callOnClick would run the old listener and write into the old row's
            // slot.
            if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
                hold.tv_an.callOnClick();
            }
            return convertView;
        }

        /**
         * Holds one row's looked-up views, stored as that row view's tag.
         */
        class ViewHold {
            LinearLayout l_b1, l_b2;
            ImageView ima;
            TextView tv_an;
        }
    }

    /**
     * Works like fruitAdapter for the food list but inflates the second row layout; the two
     * adapters keep separate open arrays.
     */
    class fruit2Adapter extends BaseAdapter {
        // Which rows are expanded, by position, so a recycled row view shows its own row's state.
        private boolean[] open = new boolean[getCount()];

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold holder;
            if (convertView == null) {
                holder = new ViewHold();
                // The row layout is the one difference from fruitAdapter.
                convertView = getLayoutInflater().inflate(R.layout.fruit_adapter_item2, null);
                holder.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
                holder.l_b1 = (LinearLayout) convertView.findViewById(R.id.fruit_b_1);
                holder.l_b2 = (LinearLayout) convertView.findViewById(R.id.fruit_b_2);
                holder.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }
            String  img_url = Mconfig.upload + "/upload/touxiang/1112.jpg";
            loader.displayImage(img_url,holder.ima,options);
            final ViewHold hold = holder;
            // The same toggle as the first adapter, its state kept per position in open.
            hold.tv_an.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hold.l_b1.getVisibility() == View.VISIBLE) {
                        hold.l_b1.setVisibility(View.GONE);
                        hold.l_b2.setVisibility(View.VISIBLE);
                        Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        hold.tv_an.setCompoundDrawables(null, null, img_off, null);
                    } else {
                        hold.l_b1.setVisibility(View.VISIBLE);
                        hold.l_b2.setVisibility(View.GONE);
                        Drawable img_off = getResources().getDrawable(R.drawable.lll);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        hold.tv_an.setCompoundDrawables(null, null, img_off, null);
                    }
                    open[position] = hold.l_b2.getVisibility() == View.VISIBLE;
                }

            });
            // Brings a recycled view in line with this position's saved state, as in fruitAdapter;
            // the listener above must already be set.
            if (open[position] != (hold.l_b2.getVisibility() == View.VISIBLE)) {
                hold.tv_an.callOnClick();
            }
            return convertView;
        }

        class ViewHold {
            LinearLayout l_b1, l_b2;
            ImageView ima;
            TextView tv_an;
        }
    }
}
