// Stand-in for the maker's HTTP library, which no registry serves: the callbacks of one request,
// all called on the main thread.
package com.manyi.mobile.lib.http.callback;

import com.manyi.mobile.lib.exception.HttpException;
import com.manyi.mobile.lib.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
