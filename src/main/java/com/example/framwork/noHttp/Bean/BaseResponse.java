package com.example.framwork.noHttp.Bean;

import java.io.Serializable;

/**
 * Base of response beans that mirror the envelope {"code", "message", "data"}; subclasses add data.
 */
public class BaseResponse implements Serializable {
    public int code;
    public String message;
}
