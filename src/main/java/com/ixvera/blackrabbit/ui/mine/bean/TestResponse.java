/*
 * Extends BaseResponse with a public String data field that callers read and assign directly.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import com.example.framwork.noHttp.Bean.BaseResponse;

public class TestResponse extends BaseResponse {

    public String data;
}
