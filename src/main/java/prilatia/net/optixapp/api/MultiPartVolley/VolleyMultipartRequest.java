/*
 * Builds a multipart/form-data body by hand for a Volley request whose reply is parsed as a JSON
 * object. getBody asks getParams for the text fields and getByteData for the files. It writes each
 * one as its own part, separated by this request's boundary, and ends with the closing boundary.
 * getBodyContentType announces that same boundary so the server can split the parts. Subclasses
 * supply the content by overriding those two methods, and a DataPart carries one file's name,
 * bytes and MIME type.
 */
package prilatia.net.optixapp.api.MultiPartVolley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request whose body is multipart/form-data: the text fields of {@link #getParams()} and the
 * files of {@link #getByteData()}. The answer is read as JSON like any {@link JsonObjectRequest}.
 */
public class VolleyMultipartRequest extends JsonObjectRequest {

    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";

    /**
     * Made once per request object from the clock, e.g. apiclient-123. It has to be the same
     * string in the Content-Type header and in every delimiter that getBody writes, and it is
     * because both read this one field.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    protected final JSONObject givenParameters;

    public VolleyMultipartRequest(int method, String url, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The JSON body is passed as null because getBody below produces the whole request body
        // instead.
        super(method, url, null, listener, errorListener);
        this.givenParameters = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each part opens with two hyphens, the boundary and CRLF, then its headers, a
                    // blank line, the value and a CRLF. writeBytes keeps only the low byte of each
                    // char, so names and headers go out one byte per char, while the value itself
                    // is encoded as UTF-8 through write.
                    dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    dos.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END);
                    dos.writeBytes(LINE_END);
                    dos.write(entry.getValue().getBytes("UTF-8"));
                    dos.writeBytes(LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                    // A file part adds a filename to its disposition and takes its Content-Type
                    // from the DataPart; the bytes are written as they are.
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END);
                    dos.writeBytes("Content-Type: " + part.getType() + LINE_END);
                    dos.writeBytes(LINE_END);
                    dos.write(part.getContent());
                    dos.writeBytes(LINE_END);
                }
            }
            // The closing delimiter has two extra hyphens after the boundary, e.g.
            // --apiclient-123-- and CRLF, and marks the end of the last part.
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            return bos.toByteArray();
        } catch (IOException | AuthFailureError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The files to send, by form field name.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // The default is null, so a request without an override sends only text parts, because
        // getBody skips a null map.
        return null;
    }

    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
