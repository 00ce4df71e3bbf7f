/*
 * An empty Serializable type with no fields or methods of its own.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

public class OtherDynamicBean  implements Serializable {
}
