package com.lorvarix.mobile.mobile.goods;

import static com.lorvarix.mobile.mobile.goods.TestSupport.await;
import static com.lorvarix.mobile.mobile.goods.TestSupport.givePoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorvarix.mobile.goods.R;
import com.lorvarix.mobile.mobile.goods.entiy.Goods;
import com.lorvarix.mobile.mobile.goods.widget.MyListView;

import java.util.Arrays;
import java.util.List;

import net.youmi.android.os.PointsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The goods screen's jobs, against the goods server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsMainActivityTest {
	private GoodsMainActivity activity;
	private volatile Throwable crash;

	/** A worker thread of the screen that dies fails the test. */
	@Before
	public void catchCrashes() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
	}

	@After
	public void noWorkerCrashed() throws Exception {
		joinWorkers();
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(crash);
	}

	/** Waits for the screen's worker threads to end. */
	private static void joinWorkers() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == GoodsMainActivity.class) {
				thread.join();
			}
		}
	}

	@Test
	public void withoutPointsTheScreenClosesAtStart() {
		activity = Robolectric.buildActivity(GoodsMainActivity.class).setup().get();
		assertEquals("您的积分不足，请先获取积分", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstPageShowsTheGoodsFromJinanAndSpendsThirtyPoints() throws Exception {
		start();
		assertEquals(270, PointsManager.getInstance(activity).queryPoints());
		assertEquals("济南", text(R.id.txtStart));
		assertEquals(5, goods().getCount());
		View first = goods().getView(0, null, list());
		assertEquals("济南市历下区", text(first, R.id.txtStart));
		assertEquals("青岛市南区", text(first, R.id.txtEnd));
		assertEquals("13800000001", text(first, R.id.txtMobile));
		assertEquals("刚刚", text(first, R.id.txtTime));
		assertEquals("数据来源:网络抓取", text(first, R.id.txtDataSource));
		View second = goods().getView(1, null, list());
		assertEquals("钢材20吨", text(second, R.id.txtDemand));
		assertEquals("数据来源:物流网", text(second, R.id.txtDataSource));
		assertEquals("12-17 08:10", text(second, R.id.txtTime));
	}

	@Test
	public void scrollingToTheLastRowAppendsTheNextPageAndAnEmptyPageKeepsTheRows() throws Exception {
		start();
		scrollToEnd();
		assertEquals(8, goods().getCount());
		assertEquals(240, PointsManager.getInstance(activity).queryPoints());
		scrollToEnd();
		assertEquals(8, goods().getCount());
		assertEquals(View.VISIBLE, list().getVisibility());
	}

	@Test
	public void pullToRefreshReloadsTheFirstPage() throws Exception {
		start();
		pull(600);
		assertEquals(240, PointsManager.getInstance(activity).queryPoints());
		awaitLoad();
		assertEquals(5, goods().getCount());
	}

	@Test
	public void aShortPullDoesNotRefresh() throws Exception {
		start();
		pull(30);
		assertEquals(270, PointsManager.getInstance(activity).queryPoints());
	}

	@Test
	public void aFailingAnswerShowsItsMessageAndTheEmptyView() throws Exception {
		start();
		((TextView) activity.findViewById(R.id.txtStart)).setText("");
		pull(600);
		awaitLoad();
		assertEquals("startPoint is required", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEmpty).getVisibility());
	}

	@Test
	public void aRowTapOpensTheDetailOfThatGoods() throws Exception {
		start();
		list().performItemClick(null, 2, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals("济南市市中区", ((Goods) intent.getSerializableExtra("goods")).getStartPoint());
		Activity detail = Robolectric.buildActivity(GoodsDetail.class, intent).setup().get();
		assertEquals("北京市东城区", ((TextView) detail.findViewById(R.id.txtEnd)).getText().toString());
		assertEquals("13800000002", ((TextView) detail.findViewById(R.id.txtMobile)).getText().toString());
		assertEquals("钢材20吨", ((TextView) detail.findViewById(R.id.txtDemand)).getText().toString());
	}

	@Test
	public void settingsResultOkReloadsTheFirstPage() throws Exception {
		start();
		activity.findViewById(R.id.right_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Setting.class.getName(), intent.getComponent().getClassName());
		Activity setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
		setting.findViewById(R.id.btnSubmit).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(240, PointsManager.getInstance(activity).queryPoints());
		awaitLoad();
		assertEquals(5, goods().getCount());
	}

	@Test
	public void startPanelWalksTheLevelsAndAPickReloads() throws Exception {
		openStartPanelAtShandong();
		tap(R.id.buttonBack);
		awaitPanel("全国", "山东", "北京", "江苏");
		pick(1);
		awaitPanel("北京市", "不限区域", "东城区", "西城区");
		pick(1);
		assertEquals(View.GONE, activity.findViewById(R.id.layoutSelect).getVisibility());
		assertEquals("东城区", text(R.id.txtStart));
		awaitLoad();
		assertEquals(1, goods().getCount());
		assertEquals("北京市东城区", text(goods().getView(0, null, list()), R.id.txtStart));
	}

	@Test
	public void aTapOnTheHeaderCityPicksItAndNoGoodsShowsTheEmptyView() throws Exception {
		openStartPanelAtShandong();
		tap(R.id.txtCity);
		assertEquals("山东", text(R.id.txtStart));
		assertEquals("370000", activity.findViewById(R.id.txtStart).getTag(R.id.tag_first));
		awaitLoad();
		assertEquals(0, goods().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEmpty).getVisibility());
		assertEquals("当前线路暂无货源", text(R.id.txtDescription));
	}

	@Test
	public void aCityWithoutDistrictsKeepsThePanelAtItsLevel() throws Exception {
		openStartPanelAtShandong();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("manyi_goods_place.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.delete("city", "ParentId=?", new String[] { "370200" });
		db.close();
		pick(2);
		joinWorkers();
		assertNull(crash);
		awaitPanel("山东", "不限城市", "济南", "青岛");
	}

	@Test
	public void backAtTheTopLevelPicksAllOfChinaWhichIsRefusedWithoutARequest() throws Exception {
		openStartPanelAtShandong();
		tap(R.id.buttonBack);
		awaitPanel("全国", "山东", "北京", "江苏");
		tap(R.id.buttonBack);
		assertEquals("全国", text(R.id.txtStart));
		assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
		assertEquals(0, goods().getCount());
		assertEquals("始发地至少选择省份级别", text(R.id.txtDescription));
	}

	@Test
	public void carLengthPickReloadsWithItAndNoLimitLeavesItOut() throws Exception {
		start();
		tap(R.id.txtCarLength);
		await(() -> panel().size() == 23 && "不限车长".equals(panel().get(0)));
		assertEquals(View.GONE, activity.findViewById(R.id.layoutFilterHead).getVisibility());
		pick(12);
		assertEquals("9.6米", text(R.id.txtCarLength));
		awaitLoad();
		assertEquals(2, goods().getCount());
		tap(R.id.txtCarLength);
		await(() -> panel().size() == 23);
		pick(0);
		assertEquals("不限车长", text(R.id.txtCarLength));
		awaitLoad();
		assertEquals(5, goods().getCount());
	}

	@Test
	public void swapNeedsADestinationThenSwapsTextsAndTags() throws Exception {
		start();
		tap(R.id.imageQH);
		assertEquals("请先选择目的地", ShadowToast.getTextOfLatestToast());
		tap(R.id.txtEnd);
		awaitPanel("全国", "山东", "北京", "江苏");
		pick(0);
		awaitPanel("山东", "不限城市", "济南", "青岛");
		pick(2);
		awaitPanel("青岛", "不限区域", "市南区", "市北区");
		pick(0);
		assertEquals("青岛", text(R.id.txtEnd));
		awaitLoad();
		assertEquals(2, goods().getCount());
		tap(R.id.imageQH);
		assertEquals("青岛", text(R.id.txtStart));
		assertEquals("济南", text(R.id.txtEnd));
		assertEquals("370200", activity.findViewById(R.id.txtStart).getTag(R.id.tag_first));
		assertEquals("370100", activity.findViewById(R.id.txtEnd).getTag(R.id.tag_first));
		awaitLoad();
		assertEquals(1, goods().getCount());
		assertEquals("青岛市南区", text(goods().getView(0, null, list()), R.id.txtStart));
	}

	private void start() throws Exception {
		givePoints(300);
		activity = Robolectric.buildActivity(GoodsMainActivity.class).setup().get();
		awaitLoad();
	}

	/** Opens the start panel, on 济南's districts, and goes back to 山东's cities. */
	private void openStartPanelAtShandong() throws Exception {
		start();
		tap(R.id.txtStart);
		awaitPanel("济南", "不限区域", "历下区", "市中区", "槐荫区");
		tap(R.id.buttonBack);
		awaitPanel("山东", "不限城市", "济南", "青岛");
	}

	private void awaitLoad() throws Exception {
		await(() -> activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
	}

	private void awaitPanel(String header, String... names) throws Exception {
		await(() -> header.equals(text(R.id.txtCity)) && Arrays.asList(names).equals(panel()));
	}

	private MyListView list() {
		return (MyListView) activity.findViewById(R.id.myListView1);
	}

	private ListAdapter goods() {
		return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
	}

	private List<String> panel() {
		return TestSupport.names((GridView) activity.findViewById(R.id.gridViewData));
	}

	private void pick(int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridViewData);
		grid.performItemClick(null, position, 0);
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	private String text(int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Scrolls the last goods row into view and lets the list report a fling that ends there. */
	private void scrollToEnd() throws Exception {
		list().setSelection(goods().getCount());
		await(() -> list().getLastVisiblePosition() == goods().getCount());
		activity.onScrollStateChanged(list(), AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		activity.onScrollStateChanged(list(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		awaitLoad();
	}

	/** Drags the list down by dy pixels from its top and lets go. */
	private void pull(int dy) {
		long now = SystemClock.uptimeMillis();
		float x = list().getWidth() / 2f;
		float y = 10;
		list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
	}
}
