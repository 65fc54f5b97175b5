/*
 * Shows freight goods fetched page by page from a server, filtered by start area, destination, car
 * length and car type, which the user picks in a drop-down grid panel. Each filter field holds its
 * label as text, and area ids in its tag_first and tag_second tags. A field click opens the panel
 * through showSelectView, and getCache fills the grid on a worker thread from a local city table
 * or from fixed lists. Closing the panel through hideSelectView reloads the list. detailData
 * spends 30 points per request, builds its parameters from the field texts and appends the results
 * to dataList, with scrollId as the paging cursor; pull-to-refresh and scrolling to the last row
 * call it again, guarded by loading.
 */
package com.lorvarix.mobile.mobile.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manyi.mobile.lib.ViewUtils;
import com.lorvarix.mobile.goods.R;
import com.lorvarix.mobile.mobile.goods.data.GetData;
import com.lorvarix.mobile.mobile.goods.db.DBManager;
import com.lorvarix.mobile.mobile.goods.entiy.Address;
import com.lorvarix.mobile.mobile.goods.entiy.Goods;
import com.lorvarix.mobile.mobile.goods.interf.State;
import com.lorvarix.mobile.mobile.goods.utils.Common;
import com.lorvarix.mobile.mobile.goods.utils.DES;
import com.lorvarix.mobile.mobile.goods.widget.MyListView;
import com.lorvarix.mobile.mobile.goods.widget.NoTouchLinearLayout;
import com.lorvarix.mobile.mobile.http.URLUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.os.PointsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the list's scroll listener, so onScrollStateChanged and onScroll drive paging.
 */
@SuppressLint("NewApi")
public class GoodsMainActivity extends ParentActivity implements OnScrollListener {
    /**
     * Codes 2 to 5 also serve as getCache types: the start and destination areas, and the car
     * length and car type lists.
     */
    private final int REQUEST_SETTING = 1;//跳转到设置
    private final int REQUEST_START = 2;//跳转到发货地
    private final int REQUEST_END = 3;//跳转到目的地
    private final int REQUEST_CAR_LENGTH = 4;//跳转到车长
    private final int REQUEST_CAR_TYPE = 5;//跳转到车型
    /**
     * The two panel animations are loaded on first use and then reset and reused; animationIn and
     * animationOut are not used by the methods here.
     */
    Animation animationIn;
    Animation animationOut;
    Animation layoutAnimationIn;
    Animation layoutAnimationOut;
    private MyListView myListView1;
    private List<Goods> dataList = new ArrayList<Goods>();
    private MyAdapter myAdapter = new MyAdapter();
    private TextView title;
    private LinearLayout progress_layout;
    private LinearLayout layoutSelect;
    private TextView right_btn;
    private TextView txtStart;//出发地
    private TextView txtEnd;//目的地

    private TextView txtCarLength;//车长
    private TextView txtCarType;//车型
    private TextView txtCity;//市
    private GridView gridViewData;
    private Button buttonBack;
    /**
     * The filter field the panel is editing now; showSelectView sets it the first time, so
     * hideSelectView and the grid click handler rely on a field having been opened first.
     */
    private TextView tempTextView;
    /**
     * A white underline bar placed under the active field, created once by showSelectView and then
     * only shown or hidden.
     */
    View tempView;
    private RelativeLayout layoutFilterHead;
    private NoTouchLinearLayout layoutSelectBack;
    private ImageView imageQH;
    private RelativeLayout layoutGoods;
    /**
     * The cursor returned by the last answer; "" means the next request is a first page, which
     * clears dataList before the rows arrive.
     */
    String scrollId = "";
    private TextView txtDescription;
    /**
     * Looked up lazily by showEmptyShip and handed to the list as its empty view.
     */
    private View emptyView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the settings screen matters; it restarts the list from its first
        // page, and other codes or a cancel change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SETTING:
                    scrollId = "";
                    detailData();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_main);
        ViewUtils.inject(this);
        myListView1 = (MyListView) findViewById(R.id.myListView1);
        title = (TextView) findViewById(R.id.title);
        progress_layout = (LinearLayout) findViewById(R.id.progress_layout);
        layoutSelect = (LinearLayout) findViewById(R.id.layoutSelect);
        right_btn = (TextView) findViewById(R.id.right_btn);
        txtStart = (TextView) findViewById(R.id.txtStart);
        txtEnd = (TextView) findViewById(R.id.txtEnd);

        txtCarLength = (TextView) findViewById(R.id.txtCarLength);
        txtCarType = (TextView) findViewById(R.id.txtCarType);
        txtCity = (TextView) findViewById(R.id.txtCity);

        gridViewData = (GridView) findViewById(R.id.gridViewData);
        buttonBack = (Button) findViewById(R.id.buttonBack);
        layoutFilterHead = (RelativeLayout) findViewById(R.id.layoutFilterHead);
        layoutSelectBack = (NoTouchLinearLayout) findViewById(R.id.layoutSelectBack);
        imageQH = (ImageView) findViewById(R.id.imageQH);
        layoutGoods = (RelativeLayout) findViewById(R.id.layoutGoods);
        txtDescription = (TextView) findViewById(R.id.txtDescription);

        title.setText("货源信息");
        // The settings button is wired below but stays invisible.
        right_btn.setVisibility(View.INVISIBLE);
        right_btn.setText("设置");
        right_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GoodsMainActivity.this, Setting.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_SETTING);
            }
        });

        txtStart.setOnClickListener(new MyOnClick());
        txtEnd.setOnClickListener(new MyOnClick());
        // The start field's first panel query uses this value as ParentId. The destination starts
        // at "0", the same id the back button uses when tag_second is "-1".
        txtStart.setTag(R.id.tag_first, "370100");
        txtEnd.setTag(R.id.tag_first, "0");

        txtCarLength.setOnClickListener(new MyOnClick());
        txtCarType.setOnClickListener(new MyOnClick());

        buttonBack.setOnClickListener(new MyOnClick());
        imageQH.setOnClickListener(new MyOnClick());


        // A touch on the dimmed backdrop closes an open panel, which also reloads. Returning false
        // lets the touch carry on to other handlers.
        layoutSelectBack.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (layoutSelect.getVisibility() == View.VISIBLE) {
                    hideSelectView(null);
                }
                return false;
            }
        });

        // A transparent selector, so grid cells show no highlight when pressed.
        gridViewData.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        gridViewData.setAdapter(adapter);
        gridViewData.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries of depth 3 end the choice: the field gets the entry name, or, for the
                // two "不限" area entries, the header's area name, and the panel closes. Any other
                // depth descends: its Pcode becomes the field's tag_first and the children of that
                // id are loaded. Car length and type entries are all depth 3, so a click on one
                // always closes the panel.
                Address address = selectDataList.get(position);
                if (address.getDeep() == 3) {
                    if ("不限城市".equals(address.getName()) || "不限区域".equals(address.getName())) {
                        tempTextView.setText(txtCity.getText());
                    } else {
                        tempTextView.setText(address.getName());
                    }
                    hideSelectView(null);
                } else {
                    tempTextView.setTag(R.id.tag_first, address.getPcode());
                    getCache(REQUEST_START, false, tempTextView.getTag(R.id.tag_first).toString());
                }
            }
        });

        // Choosing the header takes the whole area that the panel is inside, copying both its name
        // and its id into the active field.
        txtCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tempTextView.setText(txtCity.getText());
                tempTextView.setTag(R.id.tag_first, txtCity.getTag(R.id.tag_first));
                hideSelectView(null);
            }
        });

        myListView1.setAdapter(myAdapter);
        myListView1.setOnScrollListener(this);
        // Pull-to-refresh drops the cursor so the list reloads from its first page.
        myListView1.setonRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scrollId = "";
                detailData();
            }
        });
        myListView1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one maps the list position back to its dataList index.
                startActivity(new Intent(GoodsMainActivity.this, GoodsDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("goods", (Serializable) dataList.get(position - 1)));
            }
        });


        // 设置服务器地址
        URLUtils.HOST = "https://goods.example";
        // The first load runs at creation and is charged points like any other request.
        detailData();

    }

    /**
     * 显示下拉选择界面
     *
     * @param showHead
     * @param v
     */
    private void showSelectView(boolean showHead, TextView v) {
        // On the first open there is no earlier field, so v also stands as the field to deselect
        // below.
        if (tempTextView == null) {
            tempTextView = v;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        Common.printLog("width" + v.getWidth() + "x" + v.getX() + "y" + v.getY());
        if (tempView == null) {
            tempView = new View(GoodsMainActivity.this);
            tempView.setBackgroundColor(getResources().getColor(R.color.my_color_white));
            layoutGoods.addView(tempView);
        } else {
            tempView.setVisibility(View.VISIBLE);
        }
        // The bar is as wide as the field and 4 px high, placed below the filter row at the
        // field's x and raised by 3 dp. For example, a field at x 180 that is 120 px wide gets a
        // 120x4 bar with a left margin of 180.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                v.getWidth(), 4);
        rp.addRule(RelativeLayout.BELOW, R.id.layoutFilter);
        rp.leftMargin = (int) v.getX();
        rp.topMargin = Common.dip2px(this, -3);
        tempView.setLayoutParams(rp);
        // The old field is deselected before the new one takes over, so only one field looks
        // active.
        tempTextView.setSelected(false);
        tempTextView.setTextColor(getResources().getColor(R.color.my_color_home_description));
        tempTextView = v;
        tempTextView.setSelected(true);
        tempTextView.setTextColor(getResources().getColor(R.color.my_color_1));
        // The header row with the area name and back button is shown only for the two area
        // pickers.
        if (showHead) {
            layoutFilterHead.setVisibility(View.VISIBLE);
        } else {
            layoutFilterHead.setVisibility(View.GONE);
        }
        if (layoutAnimationIn == null) {
            layoutAnimationIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        } else {
            layoutAnimationIn.reset();
        }
        layoutAnimationIn.start();
        layoutSelect.setAnimation(layoutAnimationIn);
        layoutSelect.setVisibility(View.VISIBLE);
        layoutSelectBack.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏选择界面
     */
    private void hideSelectView(TextView v) {
        // A non-null v becomes the active field, so a field that is clicked while the panel is
        // open stays current for the next open.
        tempTextView.setSelected(false);
        tempTextView.setTextColor(getResources().getColor(R.color.my_color_home_description));
        if (v != null) {
            tempTextView = v;
        }
        if (tempView != null) {
            tempView.setVisibility(View.GONE);
        }
        if (layoutAnimationOut == null) {
            layoutAnimationOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        } else {
            layoutAnimationOut.reset();
        }
        layoutAnimationOut.start();
        layoutSelect.setAnimation(layoutAnimationOut);
        layoutSelect.setVisibility(View.GONE);
        layoutSelectBack.setVisibility(View.GONE);
        // Every close, including a backdrop touch with nothing picked, restarts the list from its
        // first page with whatever the fields now show.
        scrollId = "";
        detailData();
    }


    /**
     * 自定义点击事件
     *
     */
    public class MyOnClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Each field toggles the panel: if it is open, any field click closes it and reloads;
            // otherwise that field opens it.
            if (v == txtStart) {
                if (layoutSelect.getVisibility() == View.VISIBLE) {
                    hideSelectView(txtStart);
                } else {
                    showSelectView(true, txtStart);
                    // The start picker opens at the level held in tag_first. The destination uses
                    // the same query path, and recursion always continues with REQUEST_START.
                    getCache(REQUEST_START, false, txtStart.getTag(R.id.tag_first).toString());
                }
            } else if (v == txtEnd) {
                if (layoutSelect.getVisibility() == View.VISIBLE) {
                    hideSelectView(txtEnd);
                } else {
                    showSelectView(true, txtEnd);
                    getCache(REQUEST_END, false, txtEnd.getTag(R.id.tag_first).toString());
                }
            } else if (v == txtCarLength) {
                if (layoutSelect.getVisibility() == View.VISIBLE) {
                    hideSelectView(txtCarLength);
                } else {
                    showSelectView(false, txtCarLength);
                    // Car length and car type come from fixed lists, so no parent id is needed.
                    getCache(REQUEST_CAR_LENGTH, false, "");
                }
            } else if (v == txtCarType) {
                if (layoutSelect.getVisibility() == View.VISIBLE) {
                    hideSelectView(txtCarType);
                } else {
                    showSelectView(false, txtCarType);
                    getCache(REQUEST_CAR_TYPE, false, "");
                }
            } else if (v == buttonBack) {
                // At the 全国 level there is nothing above. The active field shows 全国, then back
                // closes the panel, which reloads with it.
                if ("全国".equals(txtCity.getText().toString())) {
                    tempTextView.setText("全国");
                    hideSelectView(null);
                } else {
                    // tag_second holds the GrandId of the rows the panel shows, which getCache
                    // set, so querying with it lists the level above. isUp makes getCache's
                    // single-row skip move up instead of down.
                    String s = "-1".equals(tempTextView.getTag(R.id.tag_second).toString()) ? "0" : tempTextView.getTag(R.id.tag_second).toString();
                    getCache(REQUEST_START, true, s);
                }
            } else if (v == imageQH) {
                // Swapping needs both ends chosen, which is tested by the placeholder words still
                // appearing in the text.
                if (txtStart.getText().toString().contains("始发地")) {
                    Common.showToast(GoodsMainActivity.this, "请先选择出发地");
                } else if (txtEnd.getText().toString().contains("目的地")) {
                    Common.showToast(GoodsMainActivity.this, "请先选择目的地");
                } else {
                    String start = txtStart.getText().toString();
                    String end = txtEnd.getText().toString();
                    Object tagStartFirst = txtStart.getTag(R.id.tag_first);
                    Object tagEndFirst = txtEnd.getTag(R.id.tag_first);
                    Object tagStartSecond = txtStart.getTag(R.id.tag_second);
                    Object tagEndSecond = txtEnd.getTag(R.id.tag_second);
                    txtEnd.setText(start);
                    txtStart.setText(end);
                    // The tags are swapped with the texts so each field's area ids stay with its
                    // label for later panel opens.
                    txtStart.setTag(R.id.tag_first, tagEndFirst);
                    txtStart.setTag(R.id.tag_second, tagEndSecond);
                    txtEnd.setTag(R.id.tag_first, tagStartFirst);
                    txtEnd.setTag(R.id.tag_second, tagStartSecond);
                    scrollId = "";
                    detailData();
                }
            }
        }
    }


    private List<String> dataListCache = new ArrayList<String>();

    /**
     * 从本地缓存获取已选数据
     *
     * @param type   2:出发城市,3:到达城市,4:车长,5:车型
     */
    private void getCache(final int type, final boolean isUp, final String ParentId) {
        // Each call starts its own thread. The area branch reads the local city table; the
        // single-row case calls getCache again, which starts another thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The entries are gathered here; the grid's own list changes on the UI thread.
                final List<Address> list = new ArrayList<Address>();
                switch (type) {
                    case REQUEST_START:
                    case REQUEST_END:
                        final DBManager dbm = new DBManager(GoodsMainActivity.this);
                        final SQLiteDatabase db = dbm.openDatabase(1);
                        final Cursor cursor = db.rawQuery("SELECT * from city WHERE ParentId=?;", new String[]{ParentId});
                        // A level with no rows has nothing to list, so the panel keeps the level it
                        // shows.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            dbm.closeDatabase();
                            return;
                        }
                        try {
                            // A second query fetches the parent row of the listed level to fill
                            // the header name and id. Its failures are ignored, so the header
                            // keeps its old name.
                            final Cursor cursorCity = db.rawQuery("SELECT * from city WHERE Id=?;", new String[]{cursor.getString(cursor.getColumnIndex("ParentId"))});
                            cursorCity.moveToFirst();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    txtCity.setText(cursorCity.getString(cursor.getColumnIndex("ShortName")));
                                    txtCity.setTag(R.id.tag_first, cursorCity.getString(cursor.getColumnIndex("Id")));
                                    cursorCity.close();
                                }
                            });
                        } catch (Exception e) {

                        }
                        // A level with just one row is skipped. The field's tag_first becomes that
                        // row's Id when going down, or its GrandId when going up, and the query
                        // repeats from there. For example, if the asked parent has only child X,
                        // the panel shows X's children instead of X alone.
                        if (cursor.getCount() == 1) {

                            if (isUp) {
                                tempTextView.setTag(R.id.tag_first, cursor.getString(cursor.getColumnIndex("GrandId")));
                            } else {
                                tempTextView.setTag(R.id.tag_first, cursor.getString(cursor.getColumnIndex("Id")));
                            }
                            cursor.close();
                            dbm.closeDatabase();
                            getCache(REQUEST_START, isUp, tempTextView.getTag(R.id.tag_first).toString());
                            return;
                        }
                        Common.printLog("ParentId:" + ParentId);
                        // The depth of the first row decides the leading "不限" entry: depth 2 adds
                        // "不限城市" and depth 3 adds "不限区域", both as depth-3 leaves built from the
                        // first row's Id and GrandId. Other depths get no such entry.
                        int Deep = cursor.getInt(cursor.getColumnIndex("Deep"));
                        switch (Deep) {
                            case 2:
                                list.add(new Address("不限城市", cursor.getString(cursor.getColumnIndex("Id")), 3, cursor.getString(cursor.getColumnIndex("GrandId"))));
                                break;
                            case 3:
                                list.add(new Address("不限区域", cursor.getString(cursor.getColumnIndex("Id")), 3, cursor.getString(cursor.getColumnIndex("GrandId"))));
                                break;
                        }
                        list.add(new Address(cursor.getString(cursor.getColumnIndex("ShortName")), cursor.getString(cursor.getColumnIndex("Id")), cursor.getInt(cursor.getColumnIndex("Deep")), cursor.getString(cursor.getColumnIndex("GrandId"))));
                        // The first row's GrandId is saved for the back button, which uses it to
                        // climb one level.
                        tempTextView.setTag(R.id.tag_second, cursor.getString(cursor.getColumnIndex("GrandId")));
                        while (cursor.moveToNext()) {
                            list.add(new Address(cursor.getString(cursor.getColumnIndex("ShortName")), cursor.getString(cursor.getColumnIndex("Id")), cursor.getInt(cursor.getColumnIndex("Deep")), cursor.getString(cursor.getColumnIndex("GrandId"))));
                        }
                        cursor.close();
                        dbm.closeDatabase();

                        showSelectData(list);

                        break;
                    case REQUEST_CAR_LENGTH:
                        // "不限车长" and "不限车型" still contain the placeholder words "车长" and "车型", so
                        // detailData sends no length or type filter when they are chosen.
                        list.add(new Address("不限车长", "", 3, ""));
                        list.add(new Address("4.2米", "1", 3, ""));
                        list.add(new Address("4.5米", "1", 3, ""));
                        list.add(new Address("5米", "1", 3, ""));
                        list.add(new Address("6.2米", "1", 3, ""));

                        list.add(new Address("6.8米", "1", 3, ""));
                        list.add(new Address("7.2米", "1", 3, ""));
                        list.add(new Address("7.7米", "1", 3, ""));
                        list.add(new Address("7.8米", "1", 3, ""));
                        list.add(new Address("8.2米", "1", 3, ""));

                        list.add(new Address("8.6米", "1", 3, ""));
                        list.add(new Address("8.7米", "1", 3, ""));
                        list.add(new Address("9.6米", "1", 3, ""));
                        list.add(new Address("11.7米", "1", 3, ""));
                        list.add(new Address("12.5米", "1", 3, ""));

                        list.add(new Address("13米", "1", 3, ""));
                        list.add(new Address("13.5米", "1", 3, ""));
                        list.add(new Address("14米", "1", 3, ""));
                        list.add(new Address("16米", "1", 3, ""));
                        list.add(new Address("17米", "1", 3, ""));

                        list.add(new Address("17.5米", "1", 3, ""));
                        list.add(new Address("18米", "1", 3, ""));
                        list.add(new Address("其他", "1", 3, ""));

                        showSelectData(list);
                        break;
                    case REQUEST_CAR_TYPE:
                        list.add(new Address("不限车型", "1", 3, ""));
                        list.add(new Address("平板", "1", 3, ""));
                        list.add(new Address("高栏", "1", 3, ""));

                        list.add(new Address("厢式", "1", 3, ""));
                        list.add(new Address("高低板", "1", 3, ""));
                        list.add(new Address("保温冷藏", "1", 3, ""));
                        list.add(new Address("危险品", "1", 3, ""));

                        showSelectData(list);
                        break;
                }

            }
        }.start();

    }

    /**
     * Shows the entries in the grid. The grid reads selectDataList as it draws, so the list is
     * replaced and the grid told on the UI thread.
     */
    private void showSelectData(final List<Address> list) {
        // selectDataList is both cleared and refilled inside one UI-thread task, so the grid never
        // draws a half-built list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectDataList.clear();
                selectDataList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void detailData() {
        // 查询积分剩余结果
        float pointsBalance = PointsManager.getInstance(this).queryPoints();
        // With fewer than 30 points the activity closes. Otherwise every call, whether first page,
        // next page, refresh or retry, spends 30 points before the request is built.
        if (pointsBalance < 30) {
            Common.showToast(this, "您的积分不足，请先获取积分");
            finish();
        } else {
            //使用30分
            PointsManager.getInstance(this).spendPoints(30);
            // A host without "http" runs a demo mode that adds 12 blank goods instead of calling
            // the server.
            if (URLUtils.HOST.contains("http")) {
                Map<String, String> map = new HashMap<String, String>();
                // If no start area has been chosen, "济南" is written into the field and then used
                // as the start point.
                if (txtStart.getText().toString().contains("始发地")) {
                    txtStart.setText("济南");
                }
                // A nationwide start is refused without a request, leaving an empty list and a
                // message; the 30 points are already spent by then.
                if ("全国".equals(txtStart.getText().toString())) {
                    myListView1.onRefreshComplete();
                    dataList.clear();
                    myAdapter.notifyDataSetChanged();
                    scrollId = "";
                    showEmptyShip("始发地至少选择省份级别");
                    return;
                } else {
                    map.put("startPoint", txtStart.getText().toString());
                }

                if (!txtEnd.getText().toString().contains("目的地")) {
                    // A nationwide destination is sent as an empty endPoint.
                    map.put("endPoint", "全国".equals(txtEnd.getText().toString()) ? "" : txtEnd.getText().toString());
                }

                if (!txtCarLength.getText().toString().contains("车长")) {
                    map.put("length", txtCarLength.getText().toString());
                }
                if (!txtCarType.getText().toString().contains("车型")) {
                    map.put("type", txtCarType.getText().toString());
                }
                if ("".equals(scrollId)) {
                    dataList.clear();
                } else {
                    map.put("scrollId", scrollId);
                }

                Common.printLog(map.toString());
                // Set here and cleared in both callbacks, so onScrollStateChanged does not start a
                // second page while one is pending.
                loading = true;
                GetData.getInstance().getGoodsInfo(GoodsMainActivity.this, progress_layout, map, new State() {
                    @Override
                    public void onSuccess(String resp) {
                        loading = false;
                        try {
                            // The answer is read as body.goods, an array of goods objects, with
                            // body.scrollId as the next cursor; each field comes through
                            // getJsonString.
                            JSONObject jo = new JSONObject(resp).getJSONObject("body");
                            JSONArray array = jo.getJSONArray("goods");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject joSub = array.getJSONObject(i);
                                Goods goods = new Goods(getJsonString(joSub, "id"), getJsonString(joSub, "url"), getJsonString(joSub, "startPoint"), getJsonString(joSub, "endPoint"), getJsonString(joSub, "vehicle"), getJsonString(joSub, "phone"), getJsonString(joSub, "startTime"), getJsonString(joSub, "end"), getJsonString(joSub, "sourceValue"),
                                        getJsonString(joSub, "sourceKey"),
                                        getJsonString(joSub, "fullName"),
                                        getJsonString(joSub, "demand"),
                                        getJsonString(joSub, "inputTime"),
                                        getJsonString(joSub, "publishTime"));
                                dataList.add(goods);
                            }
                            // scrollId still holds the request's cursor here, so the empty message
                            // shows only when a first page comes back with no rows.
                            if ("".equals(scrollId) && array.length() == 0) {
                                showEmptyShip(null);
                            } else {
                                hideEmptyShip();
                            }
                            scrollId = getJsonString(jo, "scrollId");
                            myListView1.onRefreshComplete();
                            myAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The rows cleared for a first page go, and the refresh ends.
                            myListView1.onRefreshComplete();
                            myAdapter.notifyDataSetChanged();
                            showEmptyShip(null);
                        }
                    }

                    @Override
                    public void onFailed(String resp) {
                        loading = false;
                        Common.showToast(GoodsMainActivity.this, resp);
                        // A failure with an empty message retries at once through detailData,
                        // which is charged another 30 points. Any other message shows the empty
                        // view.
                        if ("".equals(resp)) {
                            detailData();
                        } else {
                            showEmptyShip(null);
                        }
                        myListView1.onRefreshComplete();
                    }
                });
            } else {
                Common.showToast(this, "演示模式");
                // Demo rows are appended without clearing, so each demo refresh adds 12 more.
                for (int i = 0; i < 12; i++) {
                    dataList.add(new Goods());
                }
                myListView1.onRefreshComplete();
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /***
     * 显示错误页面
     *
     * @param description
     */
    private void showEmptyShip(String description) {
        // The message defaults to "当前线路暂无货源" when no description is given. The list shows the
        // empty view only while its adapter has no rows.
        if (emptyView == null) {
            emptyView = findViewById(R.id.layoutEmpty);
        }
        if (description != null) {
            txtDescription.setText(description);
        } else {
            txtDescription.setText("当前线路暂无货源");
        }
        myListView1.setEmptyView(emptyView);
    }

    /***
     * 隐藏错误页面
     */
    private void hideEmptyShip() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // lastItem is a list position, and list positions run one ahead of dataList (item clicks
        // read position - 1). So lastItem == dataList.size() means the last goods row is on
        // screen, and the next page is loaded unless a load is still under way.
        if (lastItem == dataList.size() && !loading) {
            detailData();
        }
    }

    private int lastItem = 0;
    // True from a request's start until its answer or failure arrives.
    private boolean loading = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The first visible index is handed to the list itself; lastItem feeds the paging check in
        // onScrollStateChanged.
        myListView1.firstItemIndex = firstVisibleItem;
        lastItem = view.getLastVisiblePosition();
    }

    // 市选择
    private MySelectAdapter adapter = new MySelectAdapter();
    /**
     * The grid's backing list, replaced only on the UI thread by showSelectData.
     */
    private List<Address> selectDataList = new ArrayList<Address>();

    @SuppressLint("InflateParams")
    private class MySelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Always null; the grid click handler reads selectDataList directly instead of calling
            // getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txtContent;
            if (convertView == null) {
                // A new cell stores its text view as the view tag, so a recycled cell skips the
                // lookup.
                convertView = LinearLayout.inflate(GoodsMainActivity.this, R.layout.grid_item, null);
                txtContent = (TextView) convertView.findViewById(R.id.txtContent);
                convertView.setTag(txtContent);
            } else {
                txtContent = (TextView) convertView.getTag();
            }
            txtContent.setText(selectDataList.get(position).getName());
            return convertView;
        }

    }

    /**
     * 货源列表
     */
    @SuppressLint("InflateParams")
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder myHolder;
            if (convertView == null) {
                convertView = LinearLayout.inflate(GoodsMainActivity.this, R.layout.goods_item, null);
                myHolder = new MyHolder();
                myHolder.txtStart = (TextView) convertView.findViewById(R.id.txtStart);
                myHolder.txtEnd = (TextView) convertView.findViewById(R.id.txtEnd);
                myHolder.txtDataSource = (TextView) convertView.findViewById(R.id.txtDataSource);
                myHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
                myHolder.txtMobile = (TextView) convertView.findViewById(R.id.txtMobile);
                myHolder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
                myHolder.txtDemand = (TextView) convertView.findViewById(R.id.txtDemand);
                convertView.setTag(myHolder);
            } else {
                myHolder = (MyHolder) convertView.getTag();
            }
            // Row views are recycled, so every field is set again for the goods at this position.
            Goods goods = dataList.get(position);
            myHolder.txtStart.setText(goods.getStartPoint());
            myHolder.txtEnd.setText(goods.getEndPoint());
            myHolder.txtDataSource.setText(goods.getVehicle());
            myHolder.txtName.setText(goods.getFullName());
            // Phones arrive encrypted. If decryption fails, the field stays empty rather than keep
            // the text of the goods the reused row showed before.
            myHolder.txtMobile.setText("");
            try {
                myHolder.txtMobile.setText(DES.decrypt(goods.getPhone()));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty publish time is shown as "刚刚".
            myHolder.txtTime.setText("".equals(goods.getPublishTime()) ? "刚刚" : goods.getPublishTime());
            // The demand text is parsed as HTML, so markup from the server is rendered.
            myHolder.txtDemand.setText(Html.fromHtml(goods.getDemand()));
            // This replaces the vehicle text set earlier on the same view, so the field ends with
            // the source label, or "网络抓取" when the source is empty.
            myHolder.txtDataSource.setText("数据来源:" + ("".equals(goods.getSourceValue()) ? "网络抓取" : goods.getSourceValue()));
            return convertView;
        }

        /**
         * Holds a row's text views, found once when the row is inflated, and is stored as the
         * row's tag.
         */
        private class MyHolder {
            private TextView txtStart;
            private TextView txtEnd;
            private TextView txtName;
            private TextView txtMobile;
            private TextView txtTime;
            private TextView txtDemand;
            private TextView txtDataSource;

        }
    }

}
