package app.article3;

/**
 * What an article page's media views (image and web views) tell when the user enters or leaves full
 * screen on the media at a position; the article pager adapter handles it.
 */
public interface ArticleMediaController {
    void openFullScreen(int position);

    void closeFullScreen(int position);
}
