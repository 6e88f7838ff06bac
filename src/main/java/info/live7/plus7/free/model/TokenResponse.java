/*
 * Wraps the token response, exposing only its access_token string.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;

public class TokenResponse implements Serializable {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
