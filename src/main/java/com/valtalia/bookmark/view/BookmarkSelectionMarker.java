/*
 * Empty marker interface; it declares no members, so implementing it only tags a type.
 */
package com.valtalia.bookmark.view;

public interface BookmarkSelectionMarker {
}
