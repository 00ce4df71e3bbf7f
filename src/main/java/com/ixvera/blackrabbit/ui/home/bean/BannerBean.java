package com.ixvera.blackrabbit.ui.home.bean;

import com.example.framwork.banner.BannerItem;

/**
 * One picture of a post's banner (its URL is the thumb).
 */
public class BannerBean extends BannerItem {
}
