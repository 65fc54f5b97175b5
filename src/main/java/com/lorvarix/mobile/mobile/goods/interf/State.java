/*
 * Callback pair: onSuccess for accepted data; onFailed for mismatched data or failure.
 */
package com.lorvarix.mobile.mobile.goods.interf;

public interface State {
	public void onSuccess(String data);// 成功的data
	public void onFailed(String data);// 成功但是返回数据不符合。或者失败
}
