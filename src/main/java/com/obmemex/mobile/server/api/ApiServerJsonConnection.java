/*
 * Runs one server call as an AsyncTask. The subclass's postToServer supplies the raw reply text,
 * the JSON handler parses it, and the handler's response object is passed to the optional listener
 * and returned as the task result. Set apiResponseListener before calling request to receive the
 * callbacks.
 */
package com.obmemex.mobile.server.api;

import android.os.AsyncTask;

import com.obmemex.mobile.server.json.ApiJsonDefaultHandler;
import com.obmemex.mobile.util.StrUtils;
import com.dortenor.common.utilities.Log;

public abstract class ApiServerJsonConnection extends AsyncTask<String,Void,ApiResponse>{
	protected ApiResponseListener apiResponseListener;
	protected StringBuilder sb;
	protected ApiJsonDefaultHandler handler;
	
	public ApiServerJsonConnection(ApiJsonDefaultHandler handler) {
		this.handler = handler;
	}

	@Override
	protected ApiResponse doInBackground(String... params) {
		// The listener is called here inside doInBackground, so it runs on the background thread,
		// not in onPostExecute.
		String response = null;
		response = this.postToServer();
		ApiResponse resp = null;
		Log.d("postToServer response:"+ response);
		// A null or empty reply skips parsing, so the result is whatever the handler already held,
		// possibly null, which leads to onResponseFailed.
		if(!StrUtils.Companion.isEmpty(response))
			this.handler.parse(response);
		resp = this.handler.getResponse();
    	
		if(this.apiResponseListener!=null){
			if(resp!=null){
				this.apiResponseListener.onResponseSuccess(resp);
			}else{
				this.apiResponseListener.onResponseFailed();
			}
		}
		
		return resp;
	}
	
	@Override
	protected void onPostExecute(ApiResponse result) {
		super.onPostExecute(result);
	}
	
	public void request(){
    	// doInBackground ignores this parameter, and an AsyncTask instance can be executed only
    	// once.
    	this.execute(new String[]{""});
	}
	
	public abstract String postToServer();
}
