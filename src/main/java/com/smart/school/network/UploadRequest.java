/*
 * Builds a multipart/form-data body by hand. Each entry of getParams becomes a text part, then the
 * file at filePath is copied in as an octet-stream part, and a closing boundary ends the body. The
 * URL, params and response handling come from ApiRequest.
 */
package com.smart.school.network;

import com.android.volley.AuthFailureError;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ResultData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/** The same POST as ApiRequest, sent multipart/form-data with one file (field fileField) beside the fields. */
public class UploadRequest<T> extends ApiRequest<T> {

	private static final String BOUNDARY = "----SmartSchoolUpload7d91c2";
	private final String fileField;
	private final String filePath;

	public UploadRequest(String url, Map<String, String> params, String fileField, String filePath,
			BaseHandler<T> handler, ResultBuilder<ResultData<T>> builder) {
		super(url, params, handler, builder);
		this.fileField = fileField;
		this.filePath = filePath;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Each text part is a boundary line, a Content-Disposition naming the field, a blank
			// line, the UTF-8 value and CRLF.
			for (Map.Entry<String, String> e : getParams().entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n").getBytes("UTF-8"));
				out.write(e.getValue().getBytes("UTF-8"));
				out.write("\r\n".getBytes("UTF-8"));
			}
			File file = new File(filePath);
			// The file part is named fileField and carries only the file's name, not its path.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField
					+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				// The file is copied in 8192-byte chunks until read returns -1 at end of file.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			// The CRLF ends the file data, and the boundary followed by -- closes the body.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			// getBody may only throw AuthFailureError, so a missing or unreadable file is wrapped
			// in it and the request fails.
			throw new AuthFailureError("cannot read " + filePath, e);
		}
		return out.toByteArray();
	}
}
