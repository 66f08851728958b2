/*
 * Keeps one shared Converter that turns the billing SDK's JSON text into a Response, so callers
 * check for null instead of catching parse errors.
 */
package com.skplanet.dev.guide.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.skplanet.dev.guide.pdu.Response;

public class ConverterFactory {
    private static final Converter converter = new Converter();

    public static Converter getConverter() {
        return converter;
    }

    /**
     * Reads the billing SDK's answer; null where the text is no answer with a result code.
     */
    public static class Converter {
        private final Gson gson = new Gson();

        public Response fromJson(String json) {
            try {
                Response response = gson.fromJson(json, Response.class);
                // An answer whose result has no code is refused as well, so a non-null return
                // always has result.code set; malformed text throws JsonParseException and also
                // ends as null.
                return response == null || response.result == null || response.result.code == null ? null : response;
            } catch (JsonParseException e) {
                return null;
            }
        }
    }
}
