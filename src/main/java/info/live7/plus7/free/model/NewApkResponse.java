/*
 * Update check response: has_new tells whether a newer build exists, along with a message and the
 * download_url.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;

public class NewApkResponse implements Serializable {
    private boolean has_new;
    private String message, download_url;

    public boolean getHas_new() {
        return has_new;
    }

    public String getMessage() {
        return message;
    }

    public String getDownload_url() {
        return download_url;
    }
}
