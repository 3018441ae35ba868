package thumbnail;

import java.util.ArrayList;
import java.util.HashMap;

import app.article.PageList;

/**
 * Maps the tabs of the spread scroller to the spreads they show: map holds, for each tab position,
 * the index of its spread; singlePages the spreads of one page, which get a single thumbnail.
 */
public final class SpreadPositionMapper {
    public final ThumbnailScrollView view;
    public final HashMap<Integer, Integer> map = new HashMap<>();
    public final ArrayList<Integer> singlePages = new ArrayList<>();

    public SpreadPositionMapper(ThumbnailScrollView view) {
        this.view = view;
    }

    /** Recomputes both from the scroller's spreads. */
    public void update() {
        map.clear();
        singlePages.clear();
        for (int i = 0; i < view.pageGroups.size(); i++) {
            final PageList spread = view.pageGroups.get(i);
            map.put(i, i);
            if (spread.pages.size() < 2) {
                singlePages.add(i);
            }
        }
    }
}
