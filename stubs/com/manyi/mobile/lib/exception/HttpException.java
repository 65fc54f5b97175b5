// Stand-in for the maker's HTTP library, which no registry serves: a failed request.
package com.manyi.mobile.lib.exception;

public class HttpException extends Exception {

	public HttpException(Throwable cause) {
		super(cause);
	}
}
