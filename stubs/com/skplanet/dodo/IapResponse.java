/*
 * Stand-in for the in-app billing SDK's answer (see IapPlugin).
 */
package com.skplanet.dodo;

public class IapResponse {
    private final String content;

    public IapResponse(String content) {
        this.content = content;
    }

    public int getContentLength() {
        return content.length();
    }

    public String getContentToString() {
        return content;
    }
}
