package sg.com.selsadex.composescreen.screen.home.categorybar;

import kotlin.jvm.functions.Function3;
import sg.com.selsadex.composescreen.model.SectionItem;

/**
 * A category tab's content (CategoryTabs): the section's icon over its name (TabItemContent.kt), as the home
 * bar (mode 0) or centred in a column as the media bar draws it (mode 1).
 */
public final class TabItemContent implements Function3 {
    public final int index;
    public final int selectedIndex;
    public final SectionItem item;
    public final int mode;

    public TabItemContent(int index, int selectedIndex, SectionItem item, int mode) {
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changed) {
        Function3 content = mode == 0 ? TabItemContentKt.tabItemContent(selectedIndex, index, item)
                : TabItemContentKt.columnTabItemContent(selectedIndex, index, item);
        // The content is a new composable lambda each time: the bits of this lambda's own slot (the second, bits 4-6)
        // say whether this one changed, and must not tell the new one that it is the same.
        return content.invoke(columnScope, composer, ((Number) changed).intValue() & ~0x70);
    }
}
