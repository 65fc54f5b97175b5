/*
 * Lets the user pick one entry and hands it back to the caller through setResult. The "style"
 * extra chooses between a province, city and district drill-down read from a local SQLite database
 * and a fixed one-level list of vehicle lengths or vehicle types. One ListView shows every level:
 * the shared field list points at the level on screen, and MyAdapter reads it on each call, so
 * each switch reassigns list and then notifies the adapter. The field type tracks the level. Item
 * clicks move it forward, while the txt1/txt2 breadcrumbs and the back key move it back. A
 * "content" extra can pre-seed the choice so the drill-down opens at the city or district level.
 */
package com.lorvarix.mobile.mobile.goods;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvarix.mobile.goods.R;
import com.lorvarix.mobile.mobile.goods.db.DBManager;
import com.lorvarix.mobile.mobile.goods.entiy.Address;
import com.lorvarix.mobile.mobile.goods.utils.Common;
import com.lorvarix.mobile.mobile.goods.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends ParentActivity {
	private static final String STR_CONTENT = "content";
	private static final String TAG = "manyi";
	private static final int TYPE_FIRST_RESULT = 1;
	private static final int TYPE_SECOND_RESULT = 2;
	private static final int TYPE_THIRD_RESULT = 3;
	/**
	 * Each table's display name is read as raw bytes from column index 2 and decoded as GBK, not
	 * read through getString.
	 */
	private static final int BLOB_COLUMN_INDEX = 2;
	private static final String BRAND = "brand";

	private String carBrand;
	private TextView title;
	private String content;
	/**
	 * list is whatever the adapter shows. list1 and list2 keep the province and city levels so the
	 * breadcrumbs can restore them without querying again.
	 */
	List<Address> list;
	List<Address> list1;
	List<Address> list2;
	List<Address> list3;
	private TextView txt1;
	private TextView txt2;
	private ListView listView1;
	/**
	 * These hold either a bare name taken from the seeded content or "name@code" after a click.
	 * The result builder checks for "@" to tell the two apart.
	 */
	private String lsProvince = null;
	private String lsCity = null;
	private String lsDistrict = null;
	// 省市区编码
	private String lsProvinceCode = "";
	private String lsCityCode = "";
	private String lsDistrictCode = "";

	private DBManager dbm;
	private SQLiteDatabase db;
	MyAdapter myAdapter;

	/**
	 * 1 = first list (province or the fixed list), 2 = city, 3 = district.
	 */
	private int type = TYPE_FIRST_RESULT;

	long mMillis;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// At level 1 back closes the activity normally. At level 2 or 3 it runs the matching
		// breadcrumb's click instead and returns true, so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK)// 监控/拦截/屏蔽返回键
		{
			if (type == TYPE_FIRST_RESULT) // 省市区
			{
				return super.onKeyDown(keyCode, event);
			} else if (type == TYPE_SECOND_RESULT) {
				txt1.performClick();
			} else if (type == TYPE_THIRD_RESULT) {
				txt2.performClick();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 1：省市区 2：车长 3：车型
	int style = Constants.CITY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.city_select);
		super.onCreate(savedInstanceState);
		title = (TextView) this.findViewById(R.id.title);
		listView1 = (ListView) this.findViewById(R.id.listView1);
		txt1 = (TextView) this.findViewById(R.id.txt_1);
		txt2 = (TextView) this.findViewById(R.id.txt_2);
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, which matches no case, so only the title-less
		// empty list is set up.
		style = intent.getIntExtra("style", 0);
		switch (style) {
		case Constants.CITY:
			title.setText("区域选择");
			content = intent.getStringExtra(STR_CONTENT);
			if (content != null && !"".equals(content)) {
				// Six parts are read as province@code@city@code@district@code. Four parts are
				// province@code@district@code, and lsCityCode stays empty. Any other count leaves
				// all fields at their defaults, so the list starts at provinces.
				String[] strs = content.split("@");
				if (strs.length == 6) {
					this.lsProvince = strs[0];
					this.lsProvinceCode = strs[1];
					this.lsCity = strs[2];
					this.lsCityCode = strs[3];
					this.lsDistrict = strs[4];
					this.lsDistrictCode = strs[5];
				} else if (strs.length == 4) {
					this.lsProvince = strs[0];
					this.lsProvinceCode = strs[1];
					this.lsDistrict = strs[2];
					this.lsDistrictCode = strs[3];

				}

			}
			break;
		case Constants.GOODS_CAR_LENGTH:
			title.setText("车长");
			break;
		case Constants.GOODS_CAR_TYPE:
			title.setText("车型");
			break;

		default:
			break;
		}

		list = new ArrayList<Address>();
		myAdapter = new MyAdapter();
		listView1.setAdapter(myAdapter);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the list currently on screen, which is why list must match what
				// the adapter last rendered.
				Address address = list.get(position);
				// The row's own "code" column was stored with setPcode, so this value becomes the
				// pcode filter for the child table.
				String pcode = address.getPcode();

				switch (type) {
				case TYPE_FIRST_RESULT:
					switch (style) {
					case Constants.CITY:
						lsProvince = address.getName() + "@"
								+ address.getPcode();
						txt1.setText(address.getName());
						txt1.setVisibility(View.VISIBLE);
						type = TYPE_SECOND_RESULT;
						// Clears the seeded city and district so old values cannot reach the
						// result. The empty lsCityCode also keeps initSpinner2 from jumping ahead.
						lsCity = lsCityCode = lsDistrict = lsDistrictCode = "";
						initSpinner2(pcode);
						break;
					// These lists have only one level, so the first click returns just the name.
					case Constants.GOODS_CAR_LENGTH:
					case Constants.GOODS_CAR_TYPE:

						Intent intent = new Intent();
						intent.putExtra(STR_CONTENT, address.getName());
						setResult(RESULT_OK, intent);
						finish();

						break;
					default:
						break;
					}

					break;
				case TYPE_SECOND_RESULT:
					switch (style) {
					case Constants.CITY:
						lsCity = address.getName() + "@" + address.getPcode();
						txt2.setText(address.getName());
						txt2.setVisibility(View.VISIBLE);
						type = TYPE_THIRD_RESULT;
						initSpinner3(pcode);
						break;

					default:
						break;

					}

					break;
				case TYPE_THIRD_RESULT:
					lsDistrict = address.getName() + "@" + address.getPcode();
					Intent intent = new Intent();
					// With a city the result has six "@" parts. For example, lsProvince "A@11",
					// lsCity "B@1101" and lsDistrict "C@110101" give "A@11@B@1101@C@110101". The
					// stored code is appended only when a value is a bare seeded name. Full-width
					// spaces (U+3000) are then removed from the whole string.
					if (lsCity != null && !"".equals(lsCity)) {

						// 去掉全角空格
						intent.putExtra(
								STR_CONTENT,
								((lsProvince.indexOf("@") > -1 ? lsProvince
										: (lsProvince + "@" + lsProvinceCode))
										+ "@"
										+ (lsCity.indexOf("@") > -1 ? lsCity
												: (lsCity + "@" + lsCityCode))
										+ "@" + lsDistrict).replace("\u3000", ""));

					} else {
						// Without a city, from a four-part seed or a skipped city level, the
						// result takes the four-part form province@code@district@code.
						if (lsProvince.indexOf("@") > -1) {
							intent.putExtra(STR_CONTENT, lsProvince + "@"
									+ lsDistrict);
						} else {
							intent.putExtra(STR_CONTENT, lsProvince + "@"
									+ lsProvinceCode + "@" + lsDistrict);
						}

					}

					setResult(RESULT_OK, intent);
					finish();
					break;

				default:
					break;
				}
			}
		});
		initSpinner1();

	}

	private void listGoTop() {
		// Scrolls to the top 200 ms after a refresh. The Handler is created on the calling thread,
		// here the UI thread, so setSelection runs there.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listView1.setSelection(0);
			}
		}, 200);

	}

	/**
	 * Goes back to the cached province list. It clears all three codes so a later initSpinner2
	 * call does not jump into a seeded city.
	 */
	public void txt1onclick(View v) {
		list = list1;
		myAdapter.notifyDataSetChanged();
		this.listGoTop();

		type = TYPE_FIRST_RESULT;
		txt1.setVisibility(View.GONE);
		txt2.setVisibility(View.GONE);

		lsProvinceCode = "";
		lsDistrictCode = "";
		lsCityCode = "";

	}

	/**
	 * Goes back to the cached city list. lsCity keeps its old value until the next city click
	 * overwrites it.
	 */
	public void txt2onclick(View v) {
		list = list2;
		myAdapter.notifyDataSetChanged();
		this.listGoTop();

		type = TYPE_SECOND_RESULT;
		txt2.setVisibility(View.GONE);
	}

	// 省份
	public void initSpinner1() {
		String sql = "";
		switch (style) {
		case Constants.CITY:
			// A new DBManager is opened for each level load and closed again after the query.
			this.dbm = new DBManager(this);
			this.dbm.openDatabase(1);
			this.db = this.dbm.getDatabase();
			list1 = new ArrayList<Address>();
			Cursor cursor = null;
			try {

				sql = "select * from province";
				cursor = db.rawQuery(sql, null);
				// Every row except the last is read inside the loop and the last row is read after
				// it. On an empty result getString throws, the exception is caught, and the level
				// list stays empty.
				cursor.moveToFirst();

				switch (style) {
				case Constants.CITY:
					while (!cursor.isLast()) {
						String colCode = cursor.getString(cursor
								.getColumnIndex("code"));
						byte[] buffer = cursor.getBlob(BLOB_COLUMN_INDEX);

						// Decoding with a named charset can throw, which is one reason the read
						// sits inside the try.
						String colName = new String(buffer, "gbk");
						Address address = new Address();
						address.setName(colName);
						address.setPcode(colCode);

						list1.add(address);
						cursor.moveToNext();
					}
					String colCode = cursor.getString(cursor
							.getColumnIndex("code"));
					byte[] buffer = cursor.getBlob(BLOB_COLUMN_INDEX);

					String colName = new String(buffer, "gbk");
					Address address = new Address();
					address.setName(colName);
					address.setPcode(colCode);

					list1.add(address);

					break;

				default:
					break;
				}

			} catch (Exception e) {

				Common.printLog(e.toString());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			this.dbm.closeDatabase();
			this.db.close();
			list = list1;
			// A seeded province code skips the province level. The breadcrumb shows the seeded
			// name and the city list for that code loads at once.
			if (!"".equals(lsProvinceCode)) {
				type = TYPE_SECOND_RESULT;
				txt1.setText(lsProvince);
				txt1.setVisibility(View.VISIBLE);
				this.initSpinner2(lsProvinceCode);
			} else {
				myAdapter.notifyDataSetChanged();
				this.listGoTop();
			}
			break;

		case Constants.GOODS_CAR_LENGTH:
			// list is still the ArrayList made in onCreate here. The code "1" on these entries is
			// never read, because a click returns only the name.
			this.list.clear();
			list.add(new Address("不限车长", "1"));
			list.add(new Address("4.2米", "1"));
			list.add(new Address("4.5米", "1"));
			list.add(new Address("5米", "1"));
			list.add(new Address("6.2米", "1"));
			list.add(new Address("6.8米", "1"));
			list.add(new Address("7.2米", "1"));
			list.add(new Address("7.7米", "1"));
			list.add(new Address("7.8米", "1"));
			list.add(new Address("8.2米", "1"));
			list.add(new Address("8.6米", "1"));
			list.add(new Address("8.7米", "1"));
			list.add(new Address("9.6米", "1"));
			list.add(new Address("11.7米", "1"));
			list.add(new Address("12.5米", "1"));
			list.add(new Address("13米", "1"));
			list.add(new Address("13.5米", "1"));
			list.add(new Address("14米", "1"));
			list.add(new Address("16米", "1"));
			list.add(new Address("17米", "1"));
			list.add(new Address("17.5米", "1"));
			list.add(new Address("18米", "1"));
			list.add(new Address("其他", "1"));
			myAdapter.notifyDataSetChanged();

			break;
		case Constants.GOODS_CAR_TYPE:
			this.list.clear();
			list.add(new Address("不限车型", "1"));
			list.add(new Address("平板", "1"));
			list.add(new Address("高栏", "1"));
			list.add(new Address("厢式", "1"));
			list.add(new Address("高低板", "1"));
			list.add(new Address("保温冷藏", "1"));
			list.add(new Address("危险品", "1"));
			myAdapter.notifyDataSetChanged();
			break;

		}

	}

	// 城市

	public void initSpinner2(String parentCode) {
		this.dbm = new DBManager(this);
		this.dbm.openDatabase(1);
		this.db = this.dbm.getDatabase();
		list2 = new ArrayList<Address>();

		Cursor cursor = null;
		try {

			String sql = "select * from city where pcode=?";
			cursor = db.rawQuery(sql, new String[] { parentCode });
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String colCode = cursor.getString(cursor
						.getColumnIndex("code"));
				byte[] buffer = cursor.getBlob(BLOB_COLUMN_INDEX);

				String colName = new String(buffer, "gbk");
				Address address = new Address();
				address.setName(colName);
				address.setPcode(colCode);

				list2.add(address);
				cursor.moveToNext();
			}
			String colCode = cursor.getString(cursor.getColumnIndex("code"));
			byte[] buffer = cursor.getBlob(BLOB_COLUMN_INDEX);

			String colName = new String(buffer, "gbk");
			Address address = new Address();
			address.setName(colName);
			address.setPcode(colCode);

			list2.add(address);
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		this.dbm.closeDatabase();
		this.db.close();
		list = list2;
		// A seeded city code skips ahead to that city's districts.
		if (!"".equals(lsCityCode)) {
			type = TYPE_THIRD_RESULT;
			txt2.setText(lsCity);
			txt2.setVisibility(View.VISIBLE);
			this.initSpinner3(lsCityCode);
		} else {
			// A province with exactly one city skips the city level and goes straight to its
			// districts. lsCity stays empty, so the result uses the four-part form.
			if (list2.size() == 1) {

				Address address = list2.get(0);

				type = TYPE_THIRD_RESULT;
				this.initSpinner3(address.getPcode());
			} else {
				myAdapter.notifyDataSetChanged();
				this.listGoTop();
			}

		}

	}

	// 区县
	public void initSpinner3(String parentCode) {
		this.dbm = new DBManager(this);
		this.dbm.openDatabase(1);
		this.db = this.dbm.getDatabase();
		list3 = new ArrayList<Address>();

		Cursor cursor = null;
		try {

			String sql = "select * from district where pcode=?";
			cursor = db.rawQuery(sql, new String[] { parentCode });
			cursor.moveToFirst();

			while (!cursor.isLast()) {
				String colCode = cursor.getString(cursor
						.getColumnIndex("code"));
				byte[] buffer = cursor.getBlob(BLOB_COLUMN_INDEX);

				String colName = new String(buffer, "gbk");
				Address address = new Address();
				address.setName(colName);
				address.setPcode(colCode);

				list3.add(address);
				cursor.moveToNext();
			}
			String colCode = cursor.getString(cursor.getColumnIndex("code"));
			byte[] buffer = cursor.getBlob(BLOB_COLUMN_INDEX);

			String colName = new String(buffer, "gbk");
			Address address = new Address();
			address.setName(colName);
			address.setPcode(colCode);

			list3.add(address);

		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		this.dbm.closeDatabase();
		this.db.close();
		// The district level is never cached for a breadcrumb, because a district click ends the
		// activity.
		list = list3;
		myAdapter.notifyDataSetChanged();
		this.listGoTop();
	}

	/**
	 * Every method reads the outer list field, so reassigning list without calling
	 * notifyDataSetChanged would leave stale rows on screen.
	 */
	private class MyAdapter extends BaseAdapter {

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
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text_content;
			// Inflated rows keep their TextView in the view tag, so recycled rows skip
			// findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(CityActivity.this).inflate(
						R.layout.single_text, null);

				text_content = (TextView) convertView.findViewById(R.id.txt_1);
				convertView.setTag(text_content);
			} else {
				text_content = (TextView) convertView.getTag();
			}
			Address address = list.get(position);

			text_content.setText(address.getName());
			return convertView;
		}

	}
}
