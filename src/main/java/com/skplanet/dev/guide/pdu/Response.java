/*
 * Gson fills these public fields by name from the answer's nested "result" object.
 */
package com.skplanet.dev.guide.pdu;

/**
 * The billing SDK's answer to a payment request.
 */
public class Response {
    public Result result;

    public static class Result {
        public String code;
        public String txid;
        public String receipt;
    }
}
