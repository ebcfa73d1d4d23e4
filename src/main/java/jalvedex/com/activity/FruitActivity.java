/*
 * Shows two switchable lists under a pair of tab labels, with a drop-down filter panel opened from
 * a third label. The index field records which list is showing, and onClick, the popup's touch
 * handlers and the outside-tap handler all read it to re-highlight the matching tab when the panel
 * closes. The panel holds five independent toggle buttons, tracked through listButton, and four
 * single-choice buttons, tracked through radioButtonNum. Each list uses a fixed six-row adapter
 * whose rows expand and collapse, with the state kept per position. Pull-to-refresh and load-more
 * on the first list run short background tasks.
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
 * Serves as the refresh and load-more listener for the first list and as the single click handler
 * for the tabs, the filter label, the nine popup buttons and the popup's outer layout, so onClick
 * tells them apart by view id.
 */
public class FruitActivity extends BaseActivity implements RefreshListView.IOnRefreshListener, RefreshListView.IOnLoadMoreListener, View.OnClickListener {

    /**
     * First list, visible while index is 0; the two tab clicks keep exactly one of the two lists
     * visible.
     */
    private RefreshListView mListView;
    private RefreshListView mListView2;
    /**
     * Filter panel, built once in initPopView and shown as a drop-down anchored under tv_select.
     */
    private PopupWindow m_pwSelectors;
    TextView tv_select;

    /**
     * Each refresh or load-more callback creates a new task and overwrites these fields.
     */
    private RefreshDataAsynTask mRefreshAsynTask;
    private LoadMoreDataAsynTask mLoadMoreAsynTask;
    private Context mContext;
    private TextView tv_food;
    private TextView tv_shop;
    private fruitAdapter fruitAdapter_2;
    private fruit2Adapter fruit2Adapter_2;
    private DisplayImageOptions options;

    private ImageLoader loader;

    /**
     * Holds wrappers for btn1 to btn5 in order, so list index i belongs to button i+1; onClick and
     * the cancel button's touch handler read and write each wrapper's isCheck flag.
     */
    List<ListButtonPop> listButton = new ArrayList<ListButtonPop>();
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn7;
    Button btn8;
    Button btn9;

    /**
     * Set to 0, 1, 2 or 3 when btn6, btn7, btn8 or btn9 is chosen; the cancel button puts it back
     * to 0.
     */
    private int radioButtonNum = 0;    //选中的哪一个radioButton;
    /**
     * Also decides which tab regains the highlight whenever the filter panel closes.
     */
    private int index = 0;   //0为商家，1为吃的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit);
        TransparentStatusbar();
        mContext = this;

        // mContext must be set before initPopView, because the panel is inflated from it. The
        // loader and options must exist before initView attaches the adapters, because every
        // getView call uses them. The panel must be built before initView registers the click
        // listeners, because onClick uses m_pwSelectors.
        initLoader();
        exit();
        setTitleBar_Right(this);

        initPopView();
        initView();
    }

    private void initLoader() {
        loader = ImageLoader.getInstance();
        // The launcher icon covers loading, empty-URI and failure alike, and
        // RoundedBitmapDisplayer(10) draws each image with rounded corners of radius 10 pixels.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(10))// 是否设置为圆角，弧度为多少
                .build();// 创建配置过得DisplayImageOption对象
    }

    private void initView() {

        mListView = (RefreshListView) findViewById(R.id.fruit_Refreshlistview);
        mListView2 = (RefreshListView) findViewById(R.id.fruit_Refreshlistview2);

        //刷新的接口监听
        mListView.setOnRefreshListener(this);
        //刷新更多的接口监听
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
        // The position is ignored and no extras are added, so every row of the second list opens
        // the same DetailGoods screen.
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DetailGoods.class);
                startActivity(intent);
            }
        });

        fruitAdapter_2 = new fruitAdapter();
        mListView.setAdapter(fruitAdapter_2);
        // In the same way, every row of the first list opens ShopActivity without extras.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                startActivity(intent);
            }
        });

        // The filter label and both tabs share this activity's onClick, which switches on their
        // ids.
        tv_select = (TextView) findViewById(R.id.fruit_select);
        tv_select.setOnClickListener(this);
        tv_food = (TextView) findViewById(R.id.fruit_btn_food);
        tv_food.setOnClickListener(this);
        tv_shop = (TextView) findViewById(R.id.fruit_btn_shop);
        tv_shop.setOnClickListener(this);
    }

    private void initPopView() {
        // Inflated with no parent; the popupLayout view inside it becomes the PopupWindow content
        // at the end of this method.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.popup, null);
        LinearLayout popuplayout = (LinearLayout) layout.findViewById(R.id.popupLayout);
        btn1 = (Button) layout.findViewById(R.id.pop_button1);
        btn2 = (Button) layout.findViewById(R.id.pop_button2);
        btn3 = (Button) layout.findViewById(R.id.pop_button3);
        btn4 = (Button) layout.findViewById(R.id.pop_button4);
        btn5 = (Button) layout.findViewById(R.id.pop_button5);
        btn6 = (Button) layout.findViewById(R.id.pop_button6);
        btn7 = (Button) layout.findViewById(R.id.pop_button7);
        btn8 = (Button) layout.findViewById(R.id.pop_button8);
        btn9 = (Button) layout.findViewById(R.id.pop_button9);
        // All nine panel buttons go to onClick. Buttons 1 to 5 toggle independently, and buttons 6
        // to 9 behave as one single-choice group.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);

        // Only the five independent toggles are wrapped, so the reset loop in the cancel handler
        // touches only these.
        listButton.add(new ListButtonPop(btn1));
        listButton.add(new ListButtonPop(btn2));
        listButton.add(new ListButtonPop(btn3));
        listButton.add(new ListButtonPop(btn4));
        listButton.add(new ListButtonPop(btn5));

        // The confirm and cancel buttons use touch listeners instead of click listeners, so their
        // text turns white while pressed and grey again on release.
        final Button btn_ok = (Button) layout.findViewById(R.id.pop_ok);
        final Button btn_no = (Button) layout.findViewById(R.id.pop_no);

        layout.findViewById(R.id.pop_b_linear).setOnClickListener(this);

        // On press, the cancel button clears all five toggles to unchecked, grey and ordinary
        // background. On release, it selects btn6 (radioButtonNum 0), resets btn7 to btn9, then
        // re-highlights the tab for index and greys tv_select.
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

                        // The two tab views are assigned only in initView, which runs after this
                        // listener is created, so the handler checks them for null first.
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
                // Returning false leaves the event unconsumed, so the button's own touch handling,
                // including its pressed state, still runs.
                return false;
            }
        });
        // Confirm leaves the toggle flags and radioButtonNum exactly as the user set them. On
        // release it only restores the tab highlight and closes the panel.
        btn_ok.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_ok.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case MotionEvent.ACTION_UP:
                        btn_ok.setTextColor(getResources().getColor(R.color.grey));
                        //还原点击的那个背景，关闭popuwindow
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
                }
                return false;
            }
        });
        // The panel fills the parent in both dimensions and is created non-focusable, with
        // popuplayout as its content.
        m_pwSelectors = new PopupWindow(popuplayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, false);
        m_pwSelectors.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        // Every tab, filter, panel-button and outer-layout click arrives here and is told apart by
        // view id.
        switch (v.getId()) {
            // Switches to the second list. If the panel is open it is closed and tv_select greyed,
            // while the panel's toggle and single-choice selections stay as they were.
            case R.id.fruit_btn_food://吃的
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
            // Mirror of the food-tab case: sets index back to 0, highlights tv_shop and shows the
            // first list instead of the second.
            case R.id.fruit_btn_shop://商家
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
            // Toggles the panel. Opening it greys both tabs and highlights tv_select. Closing it
            // restores the tab that matches index; for example, with index 1 and the panel open, a
            // tap gives tv_food the liu1_02 background and top_blue text, greys tv_select, then
            // dismisses.
            case R.id.fruit_select://点击下拉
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
                } else {
                    if (tv_shop != null && tv_food != null && tv_select != null) {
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
            // Flips isCheck for the first wrapper and paints the pressed view, which is btn1
            // itself, as checked or plain. Cases 2 to 5 follow the same pattern using list indexes
            // 1 to 4.
            case R.id.pop_button1://点击第一个button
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
            case R.id.pop_button2://点击第二个button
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
            case R.id.pop_button3://点击第三个button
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
            case R.id.pop_button4://点击第四个button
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
            case R.id.pop_button5://点击第五个button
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
            // btn6 to btn9 form a radio group: the tapped button gets pop_btn_click with white
            // text, and the other three go back to ordinary and grey. Tapping btn8, for example,
            // leaves radioButtonNum at 2 and only btn8 highlighted.
            case R.id.pop_button6://点击第六个button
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
            case R.id.pop_button7://点击第七个button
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
            case R.id.pop_button8://点击第八个button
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
            case R.id.pop_button9://点击第九个button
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
            // A tap on the outer layout closes the panel first, then restores the same tab
            // highlight that confirm and the filter label restore.
            case R.id.pop_b_linear://选中最外层的布局，关闭popwindows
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

    /*****************
     * 商家适配器
     ***************/
    class fruitAdapter extends BaseAdapter {
        // Which rows are expanded, by position, so a recycled row view shows its own row's state.
        private boolean[] open = new boolean[getCount()];

        /**
         * Always reports six rows with no backing data, so getItem returns null and getItemId
         * returns 0 for every position.
         */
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

        /**
         * Reuses rows through the holder stored in the view's tag. The click listener is set again
         * on every call, because a recycled view may now stand for a different position, and the
         * new listener captures this call's position and holder.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHold holder;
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
            // Every row requests the same image, a URL made of Mconfig.upload followed by a fixed
            // path. The memory and disk caching set in options lets repeated rows reuse it.
            loader.displayImage(Mconfig.upload + "/upload/touxiang/1112.jpg", holder.ima,
                    options);
            holder.tv_an.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expand state is recorded per position in open after the swap.
                    if (holder.l_b1.getVisibility() == View.VISIBLE) {
                        holder.l_b1.setVisibility(View.GONE);
                        holder.l_b2.setVisibility(View.VISIBLE);
                        // setCompoundDrawables draws each drawable within the bounds it already
                        // has, so the bounds are set to the drawable's minimum size beforehand.
                        // Without this step the icon would not show at its proper size.
                        Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        holder.tv_an.setCompoundDrawables(null, null, img_off, null);
                    } else {
                        holder.l_b1.setVisibility(View.VISIBLE);
                        holder.l_b2.setVisibility(View.GONE);
                        Drawable img_off = getResources().getDrawable(R.drawable.lll);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        holder.tv_an.setCompoundDrawables(null, null, img_off, null);
                    }
                    open[position] = holder.l_b2.getVisibility() == View.VISIBLE;
                }
            });
            // Brings a possibly recycled row into line with its recorded state. For example, a
            // view last used by expanded row 2 (l_b2 visible) and now bound to row 4 with open[4]
            // false is a mismatch, so the simulated click collapses it and stores false again for
            // row 4. Matching rows are left alone.
            if (open[position] != (holder.l_b2.getVisibility() == View.VISIBLE)) {
                holder.tv_an.callOnClick();
            }
            return convertView;
        }

        /**
         * Caches the four child views found once per inflated row, so later getView calls skip
         * findViewById.
         */
        class ViewHold {
            TextView tv_an;
            LinearLayout l_b1;
            LinearLayout l_b2;
            ImageView ima;
        }
    }

    /*******
     * 吃得适配器
     **********/
    class fruit2Adapter extends BaseAdapter {
        // Which rows are expanded, by position, so a recycled row view shows its own row's state.
        private boolean[] open = new boolean[getCount()];

        /**
         * Same fixed six-row, data-less contract as the first adapter.
         */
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

        /**
         * Works like the first adapter's getView, but inflates fruit_adapter_item2. It looks up
         * the same child ids in that layout and keeps its own open array.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHold holder;
            if (convertView == null) {
                holder = new ViewHold();
                convertView = getLayoutInflater().inflate(R.layout.fruit_adapter_item2, null);
                holder.tv_an = (TextView) convertView.findViewById(R.id.fruit_an);
                holder.l_b1 = (LinearLayout) convertView.findViewById(R.id.fruit_b_1);
                holder.l_b2 = (LinearLayout) convertView.findViewById(R.id.fruit_b_2);
                holder.ima = (ImageView) convertView.findViewById(R.id.fruit_item_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }
            loader.displayImage(Mconfig.upload + "/upload/touxiang/1112.jpg", holder.ima,
                    options);
            holder.tv_an.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.l_b1.getVisibility() == View.VISIBLE) {
                        holder.l_b1.setVisibility(View.GONE);
                        holder.l_b2.setVisibility(View.VISIBLE);
                        Drawable img_off = getResources().getDrawable(R.drawable.shuiguobiao_21);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        holder.tv_an.setCompoundDrawables(null, null, img_off, null);
                    } else {
                        holder.l_b1.setVisibility(View.VISIBLE);
                        holder.l_b2.setVisibility(View.GONE);
                        Drawable img_off = getResources().getDrawable(R.drawable.lll);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        holder.tv_an.setCompoundDrawables(null, null, img_off, null);
                    }
                    // Records the new state after the swap. When the click comes from the sync
                    // check below, this writes back the value that the check compared against.
                    open[position] = holder.l_b2.getVisibility() == View.VISIBLE;
                }
            });
            // Re-applies the expand state for this position when the reused view shows the other
            // state. One simulated click flips the row and updates open.
            if (open[position] != (holder.l_b2.getVisibility() == View.VISIBLE)) {
                holder.tv_an.callOnClick();
            }
            return convertView;
        }

        class ViewHold {
            TextView tv_an;
            LinearLayout l_b1;
            LinearLayout l_b2;
            ImageView ima;
        }
    }

    @Override
    public void OnRefresh() {

        // An AsyncTask instance can be executed only once, so each refresh builds a new task.
        mRefreshAsynTask = new RefreshDataAsynTask();
        mRefreshAsynTask.execute();
    }

    @Override
    public void OnLoadMore() {

        // For the same reason, each load-more event builds a new task.
        mLoadMoreAsynTask = new LoadMoreDataAsynTask();
        mLoadMoreAsynTask.execute();
    }

    /**
     * Incremented once per load-more task, from that task's background thread.
     */
    private int pos = 0;

    /**
     * Stands in a fixed two-second wait on a worker thread, then ends the first list's refresh on
     * the main thread.
     */
    class RefreshDataAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            //实现刷新的操作
            try {
                // An interruption is only printed. The method still returns normally, so
                // onPostExecute runs and the refresh still ends.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, which makes it the place to tell the list
            // that refreshing has finished.
            mListView.onRefreshComplete();
        }
    }

    /**
     * Waits two seconds on a worker thread and then counts the round in pos.
     */
    class LoadMoreDataAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            //实现加载更多的操作
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached after the sleep even if it was interrupted, so every executed task adds
            // exactly one to pos.
            pos++;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

}
