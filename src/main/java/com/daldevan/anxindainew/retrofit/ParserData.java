/*
 * Reply envelope decoded from each PostRoute response: a code and message plus the ParserBody
 * payload.
 */
package com.daldevan.anxindainew.retrofit;

public class ParserData
{
    private String code;

    private String message;

    private ParserBody body;


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ParserBody getBody() {
        return body;
    }


    /**
     * There are no setters, so values set here don't change afterwards.
     */
    public ParserData(String code, String message, ParserBody body) {
        super();
        this.code = code;
        this.message = message;
        this.body = body;
    }

}
