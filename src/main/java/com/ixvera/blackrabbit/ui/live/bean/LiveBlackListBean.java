/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

public class LiveBlackListBean implements Serializable {
}
