package com.melsatia.zxxx.activity.home;

/**
 * A headline or pushed article: the page at extra "url", titled by extra "title" if given.
 */
public class HotNewsDetailsActivity extends HomeAdDetailsActivity {
}
