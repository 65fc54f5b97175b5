// Stand-in for the maker's HTTP library, which no registry serves: a request's answer.
package com.manyi.mobile.lib.http;

public class ResponseInfo<T> {
	public T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
