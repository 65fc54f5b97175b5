package com.lorvarix.mobile.mobile.goods;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.lorvarix.mobile.goods.R;
import com.lorvarix.mobile.mobile.goods.entiy.Goods;
import com.lorvarix.mobile.mobile.goods.utils.DES;

/**
 * 货源详情: the goods handed over in the extra "goods".
 */
public class GoodsDetail extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		Goods goods = (Goods) getIntent().getSerializableExtra("goods");
		((TextView) findViewById(R.id.txtStart)).setText(goods.getStartPoint());
		((TextView) findViewById(R.id.txtEnd)).setText(goods.getEndPoint());
		((TextView) findViewById(R.id.txtPlate)).setText(goods.getVehicle());
		((TextView) findViewById(R.id.txtName)).setText(goods.getFullName());
		try {
			((TextView) findViewById(R.id.txtMobile)).setText(DES.decrypt(goods.getPhone()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.txtStartTime)).setText(goods.getStartTime());
		((TextView) findViewById(R.id.txtEndTime)).setText(goods.getEnd());
		((TextView) findViewById(R.id.txtDemand)).setText(Html.fromHtml(goods.getDemand()));
		((TextView) findViewById(R.id.txtLink)).setText(goods.getUrl());
	}
}
