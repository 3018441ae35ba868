package app.article3;

/**
 * What ArticleImagePagerAdapter keeps for each gallery page it has added to its pager, so that
 * destroyItem removes only pages it added.
 */
public final class ArgumentSpec {
}
