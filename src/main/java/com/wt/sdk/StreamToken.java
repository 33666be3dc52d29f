/*
 * Immutable value that TokenStreamUtil.parseStreamToken fills from a token string and the fields
 * of its payload. Every null argument becomes an empty string, so no field is ever null.
 */
package com.wt.sdk;

public class StreamToken {
    private final String token;
    private final String rid;
    private final String unct;
    private final String sigress;
    /**
     * Holds the toString form of the payload value, so a numeric exp is stored as text.
     */
    private final String exp;

    public StreamToken(String token, String rid, String unct, String sigress, String exp) {
        if (token != null) {
            this.token = token;
        } else {
            this.token = "";
        }
        if (rid != null) {
            this.rid = rid;
        } else {
            this.rid = "";
        }
        if (unct != null) {
            this.unct = unct;
        } else {
            this.unct = "";
        }
        if (sigress != null) {
            this.sigress = sigress;
        } else {
            this.sigress = "";
        }
        if (exp != null) {
            this.exp = exp;
        } else {
            this.exp = "";
        }
    }

    public String getExp() {
        return exp;
    }

    public String getRid() {
        return rid;
    }

    public String getSigress() {
        return sigress;
    }

    public String getUnct() {
        return unct;
    }
}
