/*
 * Runs a supermarket screen with two switchable lists and a drop-down filter panel. The two tab
 * labels, tv_shop and tv_food, swap which RefreshListView is visible and record the choice in
 * index, so that closing the panel can re-highlight the active tab. The panel is a PopupWindow
 * anchored under tv_select, holding five independent toggle buttons (btn1–btn5) and four mutually
 * exclusive ones (btn6–btn9). One onClick handles the tabs, the panel buttons and the panel
 * backdrop, while the reset and confirm buttons act through touch listeners. Each list's adapter
 * shows six fixed rows whose expanded state is kept per position, so recycled row views show their
 * own row's state.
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

/*
超市到家
 */
public class SuperMarket extends BaseActivity implements RefreshListView.IOnRefreshListener,RefreshListView.IOnLoadMoreListener,View.OnClickListener{

    /**
     * Index of the selected exclusive button in the panel: 0 for btn6, 1 for btn7, 2 for btn8, 3
     * for btn9. Reset returns it to 0.
     */
    private int radioButtonNum =0;
    private fruitAdapter fruitAdapter_2;
    private DisplayImageOptions options;
    private ImageLoader loader;
    private RefreshListView mListView;
    private  RefreshListView mListView2;
    /**
     * A new task object is made on each pull, because an AsyncTask instance can be executed only
     * once.
     */
    private RefreshDataAsynTask mRefreshAsynTask;
    private LoadMoreDataAsynTask mLoadMoreAsynTask;
    private Context mContext;
    TextView tv_select;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;Button btn7;Button btn8;Button btn9;
    private fruit2Adapter fruit2Adapter_2;
    /**
     * The five independent toggle buttons in order, so listButton.get(0) wraps btn1 and get(4)
     * wraps btn5, each with its isCheck flag. btn6–btn9 are not in this list.
     */
    List<ListButtonPop> listButton = new ArrayList<ListButtonPop>();
    private TextView tv_food;
    private TextView tv_shop;
    //标志位，用以辅助筛选器的功能实现
    private int index=0;
    /**
     * Counts finished load-more runs. It is incremented on the background thread in
     * LoadMoreDataAsynTask.
     */
    private int pos=0;

    /**
     * Built once in initPopView. onClick calls isShowing() and dismiss() on it without a null
     * check, so it must exist before any click arrives.
     */
    private   PopupWindow m_pwSelectors = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext must be set before initPopView inflates the panel with it. initPopView also
        // runs before initView, so m_pwSelectors exists by the time the tab and select listeners
        // are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit);
        TransparentStatusbar();
        mContext = this;
        initLoader();


        exit();
        setTitleBar_Right(this);
        setTitleBar_title("超市到家");
        initPopView();
        initView();
    }

    /**
     * 初始imageloader
     */
    private void initLoader() {
        // Every row uses these options: the launcher icon while loading, for an empty URI and on
        // failure, memory and disk caching, and corners rounded with radius 10.
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)      // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ic_launcher)    // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ic_launcher)   // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)      // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)        // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(10))   // 设置成圆角图片
                .build();
    }



    private void initView() {

        // mListView (the shop tab) gets this activity as its refresh and load-more listener.
        // mListView2 (the food tab) gets its own anonymous listeners.
        mListView=(RefreshListView) this.findViewById(R.id.fruit_Refreshlistview);
        mListView2=(RefreshListView) this.findViewById(R.id.fruit_Refreshlistview2);
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        fruit2Adapter_2 = new fruit2Adapter();
        mListView2.setAdapter(fruit2Adapter_2);
        // The anonymous listeners on mListView2 start no task when fired, so pulling this list
        // runs none of the AsyncTasks below.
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

        // Tapping any row opens DetailGoods. No position or id is put into the Intent, so every
        // row opens the same screen.
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,DetailGoods.class);
                startActivity(intent);
            }
        });
        fruitAdapter_2 = new fruitAdapter();
        mListView.setAdapter(fruitAdapter_2);
        // Tapping any row of the shop list opens ShopActivity, again without passing the position.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,ShopActivity.class);
                startActivity(intent);
            }
        });

        // All three labels route to onClick below, which switches on the view id.
        tv_select = (TextView) findViewById(R.id.fruit_select);
        tv_select.setOnClickListener(this);
        tv_food = (TextView)findViewById(R.id.fruit_btn_food);
        tv_food.setOnClickListener(this);
        tv_shop = (TextView)findViewById(R.id.fruit_btn_shop);
        tv_shop.setOnClickListener(this);
    }
    /**
     * Inflates the filter panel and wires its buttons. It runs before initView, so tv_shop,
     * tv_food and tv_select are still null here. That is why the touch listeners check them before
     * use.
     */
    private void initPopView(){
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup, null);
        LinearLayout popuplayout = (LinearLayout)popupView.findViewById(R.id.popupLayout);
        btn1 = (Button)popupView.findViewById(R.id.pop_button1);
         btn2 = (Button)popupView.findViewById(R.id.pop_button2);
         btn3= (Button)popupView.findViewById(R.id.pop_button3);
         btn4 = (Button)popupView.findViewById(R.id.pop_button4);
         btn5 = (Button)popupView.findViewById(R.id.pop_button5);
         btn6 = (Button)popupView.findViewById(R.id.pop_button6);
         btn7 = (Button)popupView.findViewById(R.id.pop_button7);
         btn8 = (Button)popupView.findViewById(R.id.pop_button8);
         btn9 = (Button)popupView.findViewById(R.id.pop_button9);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        // Only btn1–btn5 are registered, so the reset loop clears these five and handles btn6–btn9
        // separately.
        listButton.add(new ListButtonPop(btn1));
        listButton.add(new ListButtonPop(btn2));
        listButton.add(new ListButtonPop(btn3));
        listButton.add(new ListButtonPop(btn4));
        listButton.add(new ListButtonPop(btn5));

        final Button btn_ok = (Button)popupView.findViewById(R.id.pop_ok);
        final Button btn_no = (Button)popupView.findViewById(R.id.pop_no);

        // The panel's background area sends its click to onClick's pop_b_linear case, which closes
        // the panel.
        popupView.findViewById(R.id.pop_b_linear).setOnClickListener(this);

//        重置点击
        btn_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按钮按下逻辑
                        btn_no.setTextColor(getResources().getColor(R.color.white));
                        // On press, every toggle is set to the ordinary background, grey text and
                        // isCheck=false. For example, if btn2 and btn4 were on, both turn off
                        // while the finger is still down.
                        for (int i = 0; i < listButton.size(); i++) {
                            listButton.get(i).getBtn().setBackgroundResource(R.drawable.pop_btn_ordinary);
                            listButton.get(i).isCheck=false;
                            listButton.get(i).btn.setTextColor(getResources().getColor(R.color.grey));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 按钮弹起逻辑
                        btn_no.setTextColor(getResources().getColor(R.color.grey));
                        // On release, the exclusive group is put back to its default: btn6 is
                        // highlighted and radioButtonNum is 0. The panel stays open after a reset.
                        btn6.setBackgroundResource(R.drawable.pop_btn_click);
                        btn6.setTextColor(getResources().getColor(R.color.white));
                        radioButtonNum=0;
                        btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
                        btn7.setTextColor(getResources().getColor(R.color.grey));
                        btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
                        btn8.setTextColor(getResources().getColor(R.color.grey));
                        btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
                        btn9.setTextColor(getResources().getColor(R.color.grey));
                        // Restores the highlight on the tab named by index and dims tv_select. The
                        // other tab was already dimmed when the panel opened.
                        if (tv_shop != null && tv_food != null) {
                            if (index == 0) {
                                tv_shop.setBackgroundResource(R.drawable.liu1_02);
                                tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
                            } else if (index == 1) {
                                tv_food.setBackgroundResource(R.drawable.liu1_02);
                                tv_food.setTextColor(getResources().getColor(R.color.top_blue));
                            }
                            tv_select.setTextColor(getResources().getColor(R.color.grey));
                            tv_select.setBackgroundResource(R.drawable.liu1_04);

                        }
                       break;
                    default:
                        break;
                }
                return false; // 此处必须返回false，否则OnClickListener获取不到监听
            }
        });

//        确定点击
        btn_ok.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按钮按下逻辑
                        btn_ok.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case MotionEvent.ACTION_UP:
                        // 按钮弹起逻辑
                        btn_ok.setTextColor(getResources().getColor(R.color.grey));
                        // Confirm re-highlights the active tab, dims tv_select and closes the
                        // panel. The dismiss sits inside the null check, so the panel closes only
                        // once the tab labels exist.
                        if (tv_shop != null && tv_food != null) {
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
                        }
                        break;
                    default:
                        break;
                }
                return false; // 此处必须返回false，否则OnClickListener获取不到监听
            }
        });





        // The panel fills the screen below its anchor, and the false argument makes it
        // non-focusable.
        m_pwSelectors = new PopupWindow(popuplayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());
    }
    /**
     * The first three cases handle the screen's labels, the pop_button cases handle the panel, and
     * pop_b_linear is the panel backdrop.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fruit_btn_shop:
                // Selects the shop tab: index becomes 0 and mListView is shown. If the panel is
                // open it is closed and tv_select is dimmed, so the tab and select highlights
                // never show together.
                index =0;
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
            case R.id.fruit_btn_food:
                // Selects the food tab: index becomes 1 and mListView2 is shown. Otherwise this
                // mirrors the shop case.
                index=1;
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
            case R.id.fruit_select:
                // tv_select works as an open/close toggle. When the panel is showing, a tap
                // restores the active tab's highlight from index and closes it.
                if (m_pwSelectors.isShowing()) {
                    if (tv_shop != null && tv_food != null) {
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
                    }

                }else{
//                原背景如果是默认颜色的情况，或者是非明亮显示
                    if (tv_shop != null && tv_food != null&&tv_select!=null) {
                        // Opening dims both tabs and highlights tv_select, then drops the panel
                        // directly below tv_select with zero x and y offset.
                        tv_shop.setBackgroundResource(R.drawable.liu1_04);
                        tv_food.setBackgroundResource(R.drawable.liu1_04);
                        tv_shop.setTextColor(getResources().getColor(R.color.grey));
                        tv_food.setTextColor(getResources().getColor(R.color.grey));
                        tv_select.setTextColor(getResources().getColor(R.color.top_blue));
                        tv_select.setBackgroundResource(R.drawable.liu1_02);
                        m_pwSelectors.showAsDropDown(tv_select, 0, 0);
                    }

                }
                break;
            case R.id.pop_button1:
                // Each pop_button1–5 case flips its own flag. For example, the first tap on btn3
                // finds isCheck false, sets pop_btn_click with white text and stores true. A
                // second tap restores pop_btn_ordinary, grey text and false. Here v is the same
                // button as the btnN being recolored.
                if(listButton.get(0).isCheck){
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn1.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(0).isCheck=false;
                }else{
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn1.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(0).isCheck=true;
                }
                break;
            case R.id.pop_button2:
                if(listButton.get(1).isCheck){
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn2.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(1).isCheck=false;
                }else{
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn2.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(1).isCheck=true;
                }
                break;
            case R.id.pop_button3:
                if(listButton.get(2).isCheck){
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn3.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(2).isCheck=false;
                }else{
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn3.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(2).isCheck=true;
                }
                break;
            case R.id.pop_button4:
                if(listButton.get(3).isCheck){
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn4.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(3).isCheck=false;
                }else{
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn4.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(3).isCheck=true;
                }
                break;
            case R.id.pop_button5:
                if(listButton.get(4).isCheck){
                    v.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn5.setTextColor(getResources().getColor(R.color.grey));
                    listButton.get(4).isCheck=false;
                }else{
                    v.setBackgroundResource(R.drawable.pop_btn_click);
                    btn5.setTextColor(getResources().getColor(R.color.white));
                    listButton.get(4).isCheck=true;
                }
                break;
            case R.id.pop_button6:

                // btn6–btn9 act as a radio group: the tapped one gets pop_btn_click and white
                // text, the other three get pop_btn_ordinary and grey text, and radioButtonNum
                // records the choice.
                btn6.setBackgroundResource(R.drawable.pop_btn_click);
                btn6.setTextColor(getResources().getColor(R.color.white));
                radioButtonNum=0;
                btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn7.setTextColor(getResources().getColor(R.color.grey));
                btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn8.setTextColor(getResources().getColor(R.color.grey));
                btn9.setBackgroundResource(R.drawable.pop_btn_ordinary);
                btn9.setTextColor(getResources().getColor(R.color.grey));

                break;
            case R.id.pop_button7:
                // Tapping btn7 sets radioButtonNum to 1. Tapping it again just repeats the same
                // state, because this group never toggles off.
                radioButtonNum=1;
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
                radioButtonNum=2;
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
                    radioButtonNum=3;
                    btn9.setBackgroundResource(R.drawable.pop_btn_click);
                    btn9.setTextColor(getResources().getColor(R.color.white));
                    btn7.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn7.setTextColor(getResources().getColor(R.color.grey));
                    btn6.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn6.setTextColor(getResources().getColor(R.color.grey));
                    btn8.setBackgroundResource(R.drawable.pop_btn_ordinary);
                    btn8.setTextColor(getResources().getColor(R.color.grey));
                break;

//            点击空白处
            case R.id.pop_b_linear:
                // A tap on the backdrop closes the panel first, then restores the active tab's
                // highlight and dims tv_select, the same as the other close paths.
                m_pwSelectors.dismiss();
                if (tv_shop != null && tv_food != null) {
                    if (index == 0) {
                        tv_shop.setBackgroundResource(R.drawable.liu1_02);
                        tv_shop.setTextColor(getResources().getColor(R.color.top_blue));
                    } else if (index == 1) {
                        tv_food.setBackgroundResource(R.drawable.liu1_02);
                        tv_food.setTextColor(getResources().getColor(R.color.top_blue));
         }
                    tv_select.setTextColor(getResources().getColor(R.color.grey));
                    tv_select.setBackgroundResource(R.drawable.liu1_04);
                }
                break;

        }
    }

    /**
     * @see RefreshListView.IOnRefreshListener#OnRefresh()
     */
    public void OnRefresh() {
        // 用来模拟刷新数据
        mRefreshAsynTask = new RefreshDataAsynTask();
        // When this task finishes, its onPostExecute tells mListView to end the refresh.
        mRefreshAsynTask.execute();
    }

    /**
     * Runs the refresh work off the main thread and reports completion on the main thread, where
     * touching mListView is allowed.
     */
    class RefreshDataAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // 在此添加网络请求操作
            try {
                // Blocks only the background thread for 2000 ms. If the thread is interrupted, the
                // trace is printed and the task still returns normally.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // 通知刷新数据完毕
            mListView.onRefreshComplete();
        }
    }

    /**
     * @see RefreshListView.IOnLoadMoreListener#OnLoadMore()
     */
    public void OnLoadMore() {
        // 用来模拟刷新数据
        mLoadMoreAsynTask = new LoadMoreDataAsynTask();
        mLoadMoreAsynTask.execute();
    }

    class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // 在此添加网络请求操作
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // This increment is the only work the load-more task does. onPostExecute below leaves
            // the list untouched.
            pos++;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }
    /**
     * Adapter for mListView with a fixed count of 6 rows and no item objects. Its open array is
     * sized from getCount() in a field initializer, which works because getCount returns the
     * constant 6, giving six false entries.
     */
    class fruitAdapter extends BaseAdapter{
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
            ViewHold holder = null;
            // A fresh view is inflated once and its child views are cached in a ViewHold tag. A
            // recycled view reuses the cached children and skips the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHold();
                convertView = getLayoutInflater().inflate(R.layout.fruit_adapter_item,null);
                holder.tv_an = (TextView)convertView.findViewById(R.id.fruit_an);
                holder.l_b1=(LinearLayout)convertView.findViewById(R.id.fruit_b_1);
                holder.l_b2=(LinearLayout)convertView.findViewById(R.id.fruit_b_2);
                holder.ima=(ImageView)convertView.findViewById(R.id.fruit_item_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }

            // Every row loads the same image, built by appending a fixed path to Mconfig.upload,
            // with the rounded-corner options from initLoader.
            loader.displayImage(
                    Mconfig.upload + "/upload/touxiang/1112.jpg", holder.ima,
                    options);
            // The listener needs a final copy of the holder. It is re-attached on every getView,
            // so it always acts on the current position and view.
            final ViewHold finalHolder = holder;
            holder.tv_an.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps which of the two row sections is visible and changes the label's
                    // right-side icon: shuiguobiao_21 when l_b2 opens, lll when l_b1 returns.
                    if(finalHolder.l_b1.getVisibility() ==View.VISIBLE){

                        finalHolder.l_b1.setVisibility(View.GONE);
                        finalHolder.l_b2.setVisibility(View.VISIBLE);
                        Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
                        // setCompoundDrawables draws with the drawable's existing bounds, so the
                        // bounds are set to its minimum size first. Without this the icon would
                        // have empty bounds.
                        img_off.setBounds(0,0,img_off.getMinimumWidth(),img_off.getMinimumHeight());
                        finalHolder.tv_an.setCompoundDrawables(null,null,img_off,null);


                    }else{
                        finalHolder.l_b1.setVisibility(View.VISIBLE);
                        finalHolder.l_b2.setVisibility(View.GONE);
                            Drawable img_off = getResources().getDrawable(R.drawable.lll);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            finalHolder.tv_an.setCompoundDrawables(null,null,img_off,null);


                    }
                    // The stored state is read back from the view after the swap, so
                    // open[position] is true exactly when l_b2 is now visible.
                    open[position] = finalHolder.l_b2.getVisibility() == View.VISIBLE;
                }
            });
            // Syncs a recycled view with its row. Suppose row 0 was expanded (open[0]=true) and
            // its view is reused for position 3 (open[3]=false). l_b2 is visible, the values
            // differ, and one simulated click collapses the view and writes false back to open[3].
            // When they already match, nothing changes.
            if (open[position] != (holder.l_b2.getVisibility() == View.VISIBLE)) {
                holder.tv_an.callOnClick();
            }

            return convertView;
        }
        class ViewHold{
            TextView tv_an;
            LinearLayout l_b1,l_b2;
            ImageView ima;
        }
    }
    /**
     * Adapter for mListView2. It matches fruitAdapter, with its own six-entry open array, but
     * inflates fruit_adapter_item2 for its rows.
     */
    class fruit2Adapter extends BaseAdapter{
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
            ViewHold holder = null;
            if (convertView == null) {
                holder = new ViewHold();
                // The second row layout must contain the same ids (fruit_an, fruit_b_1, fruit_b_2
                // and fruit_item_imageview) that the holder looks up.
                convertView = getLayoutInflater().inflate(R.layout.fruit_adapter_item2,null);
                holder.tv_an = (TextView)convertView.findViewById(R.id.fruit_an);
                holder.l_b1=(LinearLayout)convertView.findViewById(R.id.fruit_b_1);
                holder.l_b2=(LinearLayout)convertView.findViewById(R.id.fruit_b_2);
                holder.ima=(ImageView)convertView.findViewById(R.id.fruit_item_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }
            loader.displayImage(
                    Mconfig.upload + "/upload/touxiang/1112.jpg", holder.ima,
                    options);

            final ViewHold finalHolder = holder;
            holder.tv_an.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(finalHolder.l_b1.getVisibility() ==View.VISIBLE){

                        finalHolder.l_b1.setVisibility(View.GONE);
                        finalHolder.l_b2.setVisibility(View.VISIBLE);
                        Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
                        img_off.setBounds(0,0,img_off.getMinimumWidth(),img_off.getMinimumHeight());
                        finalHolder.tv_an.setCompoundDrawables(null,null,img_off,null);


                    }else{
                        finalHolder.l_b1.setVisibility(View.VISIBLE);
                        finalHolder.l_b2.setVisibility(View.GONE);
                        Drawable img_off = getResources().getDrawable(R.drawable.lll);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        finalHolder.tv_an.setCompoundDrawables(null,null,img_off,null);


                    }
                    open[position] = finalHolder.l_b2.getVisibility() == View.VISIBLE;
                }
            });
            // Same resync as in fruitAdapter: one callOnClick flips the recycled view when l_b2's
            // visibility disagrees with open[position], and the click handler rewrites
            // open[position] unchanged.
            if (open[position] != (holder.l_b2.getVisibility() == View.VISIBLE)) {
                holder.tv_an.callOnClick();
            }

            return convertView;
        }
        class ViewHold{
            TextView tv_an;
            LinearLayout l_b1,l_b2;
            ImageView ima;
        }
    }
}
