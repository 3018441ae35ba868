/*
 * Mutable holder for a raw, untyped list of items, null until assigned.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo;

import java.util.List;

public final class DownloadedPdfRepoState {
    public List items;
}
