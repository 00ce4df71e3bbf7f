package com.example.framwork.banner;

import java.util.List;

public class ADDataProvider {

    /** Fills the banner with these items. */
    public static void initAdvertisementRound(SimpleImageBanner banner, List<BannerItem> items) {
        banner.setSource(items);
    }
}
