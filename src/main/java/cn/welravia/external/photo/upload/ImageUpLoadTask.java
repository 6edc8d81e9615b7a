/*
 * Background task that posts one local file as a single multipart part named file to upUrl, then
 * parses the response body as UpLoadImageResp. It publishes percent progress after each 8 KB
 * chunk, and the caller must call setUpUrl and setLocalFilePath before execute. Any exception
 * makes doInBackground return null, which onPostExecute reports as onNetWorkError; a parsed
 * response goes to call on the UI thread.
 */
package cn.welravia.external.photo.upload;

import android.os.AsyncTask;

import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以 multipart/form-data（字段 file）把本地图片 POST 到 upUrl。
 * 上传进度（百分比）给 progress，应答给 call；连不上或读不到文件时 onNetWorkError。
 */
public class ImageUpLoadTask extends AsyncTask<Void, Integer, UpLoadImageResp> {
	private static final String BOUNDARY = "----PhotoUploadBoundary7e1f";
	private final HttpCallBack<UpLoadImageResp> mCallBack;
	private String upUrl;
	private String localFilePath;

	public ImageUpLoadTask(HttpCallBack<UpLoadImageResp> callBack) {
		mCallBack = callBack;
	}

	public void setUpUrl(String upUrl) {
		this.upUrl = upUrl;
	}

	public void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}

	@Override
	protected UpLoadImageResp doInBackground(Void... params) {
		HttpURLConnection conn = null;
		try {
			File file = new File(localFilePath);
			conn = (HttpURLConnection) new URL(upUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// The boundary in this header must match the one written around the part and at the
			// end of the body.
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			out.write(("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			long total = file.length();
			long sent = 0;
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				sent += n;
				// Percent is sent*100/total; Math.max keeps an empty file from dividing by zero.
				// For example, 4096 of 16384 bytes gives 25.
				publishProgress((int) (sent * 100 / Math.max(total, 1)));
			}
			in.close();
			// The closing delimiter has two trailing dashes and marks the end of the multipart
			// body.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// For status 400 and above, the error stream is read so a server error body still gets
			// parsed. The stream may be null, which the loop condition guards.
			InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			while (body != null && (n = body.read(buf)) != -1) {
				text.write(buf, 0, n);
			}
			return JsonUtil.toObject(new String(text.toByteArray(), "UTF-8"), UpLoadImageResp.class);
		} catch (Exception e) {
			Log.e("upload failed: " + upUrl, e);
			return null;
		} finally {
			if (conn != null) {
				// Disconnected in finally so the connection is released after success and after
				// failure.
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Runs on the UI thread with the latest percent from publishProgress.
		mCallBack.progress(values[0]);
	}

	@Override
	protected void onPostExecute(UpLoadImageResp result) {
		if (result == null) {
			mCallBack.onNetWorkError();
		} else {
			mCallBack.call(result);
		}
	}
}
