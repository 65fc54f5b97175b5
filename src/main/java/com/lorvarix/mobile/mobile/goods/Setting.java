package com.lorvarix.mobile.mobile.goods;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorvarix.mobile.goods.R;

/**
 * 设置: its submit button returns RESULT_OK, and the goods screen reloads from the first page.
 */
public class Setting extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_setting);
		findViewById(R.id.btnSubmit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
