package com.ixvera.blackrabbit.common;

import com.example.framwork.noHttp.Bean.BaseResponseBean;

/**
 * A reply whose data the caller does not read (e.g. sending an SMS code): the envelope only.
 */
public class ResponseBean extends BaseResponseBean {
}
