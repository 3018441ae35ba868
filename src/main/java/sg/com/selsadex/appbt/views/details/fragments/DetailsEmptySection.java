package sg.com.selsadex.appbt.views.details.fragments;

/**
 * Final DetailsBaseItem subtype that carries no data of its own.
 */
public final class DetailsEmptySection  extends DetailsBaseItem   { }
